/*
 * Shows a centred dialog that summarises a batch card binding. newInstance packs the begin number,
 * end number, card count and usage scene into the fragment arguments. onCreate reads them back
 * into fields, and onViewCreated writes each non-null one into a labelled text view.
 * onCreateDialog and onCreateView set the window's size, background and dim. Confirm and close
 * clicks are only forwarded to the listener given through setListener, so that listener must be
 * set for either button to have any effect.
 */
package com.velnetro.risense_store.mvvm.entity_card.entity_card_Batch_binding.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.binding.DialogEntityCardBatchBindingBinding;
import com.velnetro.risense_store.common.utils.WindowUtils;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 卡信息详情弹窗-------实体卡批量绑定
 */
public final class EntityCardBindingDialog extends DialogFragment {

    /**
     * Copied from the arguments in onCreate. Any of them may be null when its argument was
     * missing, and then its label keeps whatever text the layout gives it.
     */
    private String beginNo;
    private String endNo;
    private String cardNumber;
    private String useScene;
    public static final Companion companion = new Companion(null);
    /**
     * Set by the caller and may stay null, in which case both buttons do nothing.
     */
    private OnDialogActionListener listener;

    /**
     * Callback pair raised by the two buttons; the dialog only forwards the click and decides
     * nothing itself.
     */
    public interface OnDialogActionListener {
        // 确认事件
        void onConfirm();

        // 关闭事件
        void close();
    }

    /**
     * 监听事件，操作
     */
    public final void setListener(OnDialogActionListener onDialogActionListener) {
        // Can be set before or after the dialog is shown, since the click handlers read the field
        // at click time.
        this.listener = onDialogActionListener;
    }

    /**
     * 静态方法 dialog实例
     */
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Any argument may be null. The values are carried only in the fragment's argument Bundle,
         * which Android restores when it re-creates the fragment.
         */
        public final EntityCardBindingDialog newInstance(String beginNo, String endNo, String cardNumber, String useScene) {
            Bundle bundle = new Bundle();
            EntityCardBindingDialog dialog = new EntityCardBindingDialog();
            bundle.putString("beginNo", beginNo);
            bundle.putString("endNo", endNo);
            bundle.putString("cardNumber", cardNumber);
            // The scene is stored under "useScend", the same key onCreate reads; the two strings
            // must match or the scene label is never set.
            bundle.putString("useScend", useScene);
            dialog.setArguments(bundle);
            return dialog;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // getArguments() is null when the dialog was built without newInstance, and every field
        // then stays null.
        Bundle arguments = getArguments();
        this.beginNo = arguments != null ? arguments.getString("beginNo") : null;
        Bundle arguments2 = getArguments();
        this.endNo = arguments2 != null ? arguments2.getString("endNo") : null;
        Bundle arguments3 = getArguments();
        this.cardNumber = arguments3 != null ? arguments3.getString("cardNumber") : null;
        Bundle arguments4 = getArguments();
        this.useScene = arguments4 != null ? arguments4.getString("useScend") : null;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        FragmentActivity activity = getActivity();
        // Throws a NullPointerException if the fragment is not attached to an activity when the
        // dialog is built.
        Objects.requireNonNull(activity);
        Dialog dialog = new Dialog(activity);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.shape_bg_corner8_white);
        }
        Window window2 = dialog.getWindow();
        View decorView;
        if (!(window2 == null || (decorView = window2.getDecorView()) == null)) {
            decorView.setPadding(0, 0, 0, 0);
        }
        // attributes comes from the first window reference; when the dialog has no window, every
        // layout step below is skipped.
        WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
        if (attributes != null) {
            // The dialog is centred on screen.
            attributes.gravity = Gravity.CENTER;
        }
        // Width is three quarters of the screen width, truncated to an int. A 1000 px wide screen
        // gives 750 px, and a 1081 px one gives 810.75, stored as 810.
        int widthpx = WindowUtils.getWidthpx(getActivity());
        if (attributes != null) {
            attributes.width = (int) (widthpx * 0.75d);
        }
        if (attributes != null) {
            // The height follows the layout.
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        if (window != null) {
            window.setAttributes(attributes);
        }
        return dialog;
    }

    private DialogEntityCardBatchBindingBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        if (getDialog() != null) {
            Dialog dialog = getDialog();
            // The no-title feature has to be requested before the dialog's content is set, which
            // is why it happens here before the view is returned.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        if (getDialog() != null) {
            Dialog dialog = getDialog();
            Window window = dialog.getWindow();
            if (window != null) {
                // Dims whatever lies behind the dialog to 80 percent.
                window.setDimAmount(0.8f);
            }
        }
        DialogEntityCardBatchBindingBinding inflated = DialogEntityCardBatchBindingBinding.inflate(inflater, viewGroup, false);
        // Kept for onViewCreated, which reaches the text views and buttons through it.
        this.binding = inflated;
        return inflated.getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Each label is a fixed prefix followed by the raw value; for example, a cardNumber of 50
        // shows as the card-count prefix followed by 50.
        if (this.beginNo != null) {
            String text = "开始编号：" + this.beginNo;
            this.binding.beginNoText.setText(text);
        }
        if (this.endNo != null) {
            String text = "结束编号：" + this.endNo;
            this.binding.endNoText.setText(text);
        }
        if (this.cardNumber != null) {
            String text = "绑卡数量：" + this.cardNumber;
            this.binding.cardNumberText.setText(text);
        }
        if (this.useScene != null) {
            String text = "使用场景：" + this.useScene;
            this.binding.useSceneText.setText(text);
        }
        // 取消
        // Neither button dismisses the dialog here; closing is left to the listener, and with no
        // listener set a click does nothing.
        this.binding.closeButton.setOnClickListener(v -> {
            if (getListener(EntityCardBindingDialog.this) != null) {
                OnDialogActionListener listener = getListener(EntityCardBindingDialog.this);
                if (listener != null) {
                    listener.close();
                }
            }
        });
        // 确定
        this.binding.confirmButton.setOnClickListener(v -> {
            if (getListener(EntityCardBindingDialog.this) != null) {
                OnDialogActionListener listener = getListener(EntityCardBindingDialog.this);
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    /**
     * Returns the given dialog's current listener, which each button handler checks for null
     * before calling it.
     */
    public static final /* synthetic */ OnDialogActionListener getListener(EntityCardBindingDialog dialog) {
        return dialog.listener;
    }
}

package com.velnetro.risense_store.mvvm.entity_card.entity_card_Batch_binding.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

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
     * Each field is null when its argument is missing, and onViewCreated then leaves that text
     * view unchanged.
     */
    private String beginNo;
    private String endNo;
    private String cardNumber;
    private String useScene;
    /**
     * Pass values through newInstance so they travel in the arguments bundle, which Android
     * restores when it recreates the fragment.
     */
    public static final Companion companion = new Companion(null);
    private OnDialogActionListener listener;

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
         * Each value goes into the arguments under a key that onCreate must read back with the
         * same spelling.
         */
        public final EntityCardBindingDialog newInstance(String str, String str2, String str3, String str4) {
            Bundle bundle = new Bundle();
            EntityCardBindingDialog dialog = new EntityCardBindingDialog();
            bundle.putString("beginNo", str);
            bundle.putString("endNo", str2);
            bundle.putString("cardNumber", str3);
            // The key is spelled "useScend" here and in onCreate; renaming it on only one side
            // silently leaves useScene null.
            bundle.putString("useScend", str4);
            dialog.setArguments(bundle);
            return dialog;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // With no arguments at all, all four fields stay null and the dialog shows only the
        // layout's default texts.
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
        // Both windows come from the same dialog, so these attributes belong to the window styled
        // above.
        WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
        if (attributes != null) {
            // 17 is Gravity.CENTER, so the dialog is centred on screen.
            attributes.gravity = 17;
        }
        int widthpx = WindowUtils.getWidthpx(getActivity());
        if (attributes != null) {
            double d2 = (double) widthpx;
            // The width is 75% of the screen width, e.g. 1080 px gives 810 px.
            attributes.width = (int) (d2 * 0.75d);
        }
        if (attributes != null) {
            // -2 is WRAP_CONTENT, so the height follows the layout.
            attributes.height = -2;
        }
        if (window != null) {
            // The edited attributes take effect only once they are set back on the window.
            window.setAttributes(attributes);
        }
        return dialog;
    }

    private DialogEntityCardBatchBindingBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        if (getDialog() != null) {
            Dialog dialog = getDialog();
            // 1 is FEATURE_NO_TITLE; it has to be requested before the dialog's content is set,
            // which is why it happens here before the view is returned.
            dialog.requestWindowFeature(1);
        }
        if (getDialog() != null) {
            Dialog dialog2 = getDialog();
            Window window = dialog2.getWindow();
            if (window != null) {
                window.setDimAmount(0.8f);
            }
        }
        // The binding is stored so onViewCreated can fill in the texts; it is non-null from here
        // on.
        DialogEntityCardBatchBindingBinding inflate = DialogEntityCardBatchBindingBinding.inflate(inflater, viewGroup, false);
        this.binding = inflate;
        LinearLayout linearLayout = inflate.getRoot();
        return linearLayout;
    }


    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (this.beginNo != null) {
            String str = "开始编号：" + this.beginNo;
            DialogEntityCardBatchBindingBinding dialogEntityCardBatchBindingBinding = this.binding;
            TextView textView = dialogEntityCardBatchBindingBinding.beginNoText;
            textView.setText(str);
        }
        if (this.endNo != null) {
            String str2 = "结束编号：" + this.endNo;
            DialogEntityCardBatchBindingBinding dialogEntityCardBatchBindingBinding2 = this.binding;
            TextView textView2 = dialogEntityCardBatchBindingBinding2.endNoText;
            textView2.setText(str2);
        }
        if (this.cardNumber != null) {
            String str3 = "绑卡数量：" + this.cardNumber;
            DialogEntityCardBatchBindingBinding dialogEntityCardBatchBindingBinding3 = this.binding;
            TextView textView3 = dialogEntityCardBatchBindingBinding3.cardNumberText;
            textView3.setText(str3);
        }
        if (this.useScene != null) {
            String str4 = "使用场景：" + this.useScene;
            DialogEntityCardBatchBindingBinding dialogEntityCardBatchBindingBinding4 = this.binding;
            TextView textView4 = dialogEntityCardBatchBindingBinding4.useSceneText;
            textView4.setText(str4);
        }
        // 取消
        DialogEntityCardBatchBindingBinding dialogEntityCardBatchBindingBinding5 = this.binding;
        // Neither button dismisses the dialog here; closing is left to the listener, and with no
        // listener set a click does nothing.
        dialogEntityCardBatchBindingBinding5.closeButton.setOnClickListener(view2 -> {
            if (getListener(EntityCardBindingDialog.this) != null) {
                OnDialogActionListener listener = getListener(EntityCardBindingDialog.this);
                if (listener != null) {
                    listener.close();
                }
            }
        });
        // 确定
        DialogEntityCardBatchBindingBinding dialogEntityCardBatchBindingBinding6 = this.binding;
        dialogEntityCardBatchBindingBinding6.confirmButton.setOnClickListener(view1 -> {
            if (getListener(EntityCardBindingDialog.this) != null) {
                OnDialogActionListener listener = getListener(EntityCardBindingDialog.this);
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    /**
     * The listener is read at click time, so a listener set after the dialog is shown still
     * receives the clicks.
     */
    public static final /* synthetic */ OnDialogActionListener getListener(EntityCardBindingDialog dialog) {
        return dialog.listener;
    }
}

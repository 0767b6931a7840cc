/*
 * Screen for binding a chosen number of cards from one card batch, opened with a batch key carried
 * in its intent. On creation it asks the view model for the batch info, then fills the batch
 * fields and the next unbound card range from it. The submit button stays enabled only while the
 * three inputs and the batch data are all present. Submitting sends the bind count, batch id, key
 * and rounded recharge and sale amounts to the view model. Its bind response opens an
 * EntityCardBindingDialog with the bound range; confirming it saves a screenshot of that dialog
 * when file permission allows, while the close and save paths set RESULT_OK, dismiss the dialog
 * and finish.
 */
package com.velnetro.risense_store.mvvm.entity_card.entity_card_Batch_binding.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.entitycard.PhysicalCardBatchInfoV3Res;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.base.BaseActivity2;
import com.velnetro.risense_store.entitycard.binding.viewmodel.CardBatchBindingViewModel;
import com.velnetro.risense_store.binding.EntityCardBatchBinding;
import com.velnetro.risense_store.common.base.LoadState;
import com.velnetro.risense_store.common.coopertuils.MoneyInputFilter;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.Arith;
import com.velnetro.risense_store.common.weight.CustomDialog;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Acts as the dialog's action listener, so the EntityCardBindingDialog's confirm and close actions
 * come back to onConfirm and close here.
 */
public final class EntityCardBatchBindingActivity extends BaseActivity2 implements EntityCardBindingDialog.OnDialogActionListener {
    public static final Companion Companion = new Companion(null);
    /**
     * Inflated on first access, which happens in onCreate's setContentView, so every later
     * getBinding returns the same view tree.
     */
    private final Lazy bindingLazy = LazyKt.lazy(new BindingInitializer());
    /**
     * Obtained through ViewModelProvider scoped to this activity, so the same view model and its
     * LiveData survive configuration changes.
     */
    private final Lazy viewModelLazy = LazyKt.lazy(new ViewModelInitializer());
    /**
     * Read from the intent extra that Companion.start writes; it may be null, and submit stays
     * disabled while it is.
     */
    private String cardBatchKey;

    /**
     * Replaced on each bind response; the screenshot, close and permission paths all act on
     * whichever instance was created last.
     */
    private EntityCardBindingDialog dialogFragment;
    /**
     * Last batch info delivered by the view model; its batch id gates submit and is sent with the
     * bind request.
     */
    private PhysicalCardBatchInfoV3Res cardBatchInfo;

    private final EntityCardBatchBinding getBinding() {
        return (EntityCardBatchBinding) this.bindingLazy.getValue();
    }

    private final CardBatchBindingViewModel getViewModel() {
        return (CardBatchBindingViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Static entry point kept beside the Companion so callers can start the screen for a result
     * without going through Companion.
     */
    public static final void start(Activity context, String cardBatchKey, int requestCode) {
        Companion.start(context, cardBatchKey, requestCode);
    }

    /**
     * Wires inputs, tip dialogs and view-model observers, and only then queries the batch info, so
     * the first result finds every observer in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());
        StatusBarCompat.translucentStatusBar(this, true, getBinding().titleBar);
        StatusBarCompat.setDarkIconMode(this);
        // Must be read before submit or updateSubmitEnabled run, since both depend on it.
        this.cardBatchKey = getIntent().getStringExtra("cardBatchKey");
        getBinding().back.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EntityCardBatchBindingActivity.this.finish();
            }
        });
        // One filter array is shared by both money inputs; setFilters replaces any filters a field
        // already had.
        MoneyInputFilter[] filters = {new MoneyInputFilter(100000)};
        EditText saleMoneyInput = getBinding().etSaleMoney;
        saleMoneyInput.setFilters(filters);
        EditText rechargeMoneyInput = getBinding().etRechargeMoney;
        rechargeMoneyInput.setFilters(filters);
        // Relies on updateSubmitEnabled having enabled the button only when all three inputs are
        // non-empty and the batch id and key exist, so the parses and checkNotNull calls below
        // have values to work with.
        getBinding().tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditText rechargeInput = getBinding().etRechargeMoney;
                double rechargeValue = Double.parseDouble(rechargeInput.getText().toString());
                // Rounds to two decimals with rounding mode 4, ROUND_HALF_UP, before
                // Arith.getLongMoney; for example, input 19.999 becomes 20.00 and is passed on as
                // 20.0.
                Long rechargeMoney = Arith.getLongMoney(new BigDecimal(rechargeValue).setScale(2, 4).doubleValue());
                EditText saleInput = getBinding().etSaleMoney;
                double saleValue = Double.parseDouble(saleInput.getText().toString());
                Long saleMoney = Arith.getLongMoney(new BigDecimal(saleValue).setScale(2, 4).doubleValue());
                CardBatchBindingViewModel viewModel = getViewModel();
                EditText bindAmountInput = getBinding().etBindAmount;
                int bindAmount = Integer.parseInt(bindAmountInput.getText().toString());
                PhysicalCardBatchInfoV3Res info = cardBatchInfo;
                Long cardBatchId;
                if (info != null) {
                    cardBatchId = info.getCardBatchId();
                } else {
                    cardBatchId = null;
                }
                // Intrinsics.checkNotNull throws NullPointerException when the batch info or its
                // id is missing.
                Intrinsics.checkNotNull(cardBatchId);
                long cardBatchIdValue = cardBatchId;
                String key = cardBatchKey;
                Intrinsics.checkNotNull(key);
                long rechargeMoneyValue = rechargeMoney;
                viewModel.bindCard(bindAmount, cardBatchIdValue, key, rechargeMoneyValue, saleMoney);
            }
        });
        // Keeps the shown end number in step with the bind count and recomputes whether submit is
        // allowed on every edit.
        getBinding().etBindAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    String amount = editable.toString();
                    TextView beginNumberView = getBinding().tvBeginNumber;
                    String beginNumber = beginNumberView.getText().toString();
                    // Skips the range update until batch info has written a begin number.
                    if (beginNumber.length() > 0) {
                        TextView endNumberView;
                        String endNumber;
                        if (amount.length() > 0 && Long.parseLong(amount) > 0L) {
                            // With a begin number of 1030 and a count of 70, the end shown is 1030
                            // + 69 = 1099.
                            long count = Long.parseLong(amount);
                            long begin = Long.parseLong(beginNumber);
                            endNumberView = getBinding().tvEndNumber;
                            // the last card number of the range starting at the begin number
                            endNumber = String.valueOf(begin + (count - 1L));
                        } else {
                            // An empty or zero count shows the not-set text instead of a number.
                            endNumberView = getBinding().tvEndNumber;
                            endNumber = EntityCardBatchBindingActivity.this.getResources().getString(R.string.not_set);
                        }
                        endNumberView.setText(endNumber);
                    }
                }
                // Runs even when the begin number is still empty, so the submit state follows
                // every keystroke.
                EntityCardBatchBindingActivity.this.updateSubmitEnabled();
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });
        // The money fields only affect whether submit is enabled, not the shown range.
        getBinding().etRechargeMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                EntityCardBatchBindingActivity.this.updateSubmitEnabled();
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });
        getBinding().etSaleMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                EntityCardBatchBindingActivity.this.updateSubmitEnabled();
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });
        // Each tap builds a new single-button CustomDialog with fixed text; BindTipListener
        // dismisses it on its positive button.
        getBinding().rechargeTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CustomDialog dialog = new CustomDialog(EntityCardBatchBindingActivity.this);
                dialog.setMessage("\u7528\u6237\u7ed1\u5b9a\u5b9e\u4f53\u5361\u65f6\uff0c\u81ea\u52a8\u89e6\u53d1\u5145\u503c\u529f\u80fd\uff0c\u5145\u503c\u91d1\u989d\u4e3a\u8bbe\u7f6e\u7684\u6fc0\u6d3b\u5145\u503c\u91d1\u989d");
                dialog.setPositive("\u786e\u5b9a");
                dialog.setSingle(true);
                dialog.setOnClickBottomListener(new BindTipListener(dialog));
                dialog.show();
            }
        });
        // Same pattern as the recharge tip, with its own text and SaleTipListener.
        getBinding().saleTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CustomDialog dialog = new CustomDialog(EntityCardBatchBindingActivity.this);
                dialog.setMessage("\u7528\u4e8e\u8bb0\u5f55\u5356\u7ed9\u7528\u6237\u65f6\u7684\u552e\u4ef7\uff0c\u53ea\u505a\u53c2\u8003\u4f5c\u7528");
                dialog.setPositive("\u786e\u5b9a");
                dialog.setSingle(true);
                dialog.setOnClickBottomListener(new SaleTipListener(dialog));
                dialog.show();
            }
        });
        // Fills the screen from the batch info; the field is stored first, so the
        // updateSubmitEnabled fired by the bind-amount setText below already sees the batch id.
        getViewModel().getBatchInfo().observe(this, new Observer<PhysicalCardBatchInfoV3Res>() {
            @Override
            public final void onChanged(PhysicalCardBatchInfoV3Res res) {
                EntityCardBatchBindingActivity.this.cardBatchInfo = res;
                String cardBatchNo = res.getCardBatchNo();
                if (cardBatchNo != null) {
                    TextView batchNumberView = getBinding().tvBatchNumber;
                    batchNumberView.setText(cardBatchNo);
                }
                Integer batchBindStoreNum = res.getBatchBindStoreNum();
                if (batchBindStoreNum != null) {
                    int boundCount = batchBindStoreNum.intValue();
                    TextView boundQuantityView = getBinding().tvBoundQuantity;
                    boundQuantityView.setText(String.valueOf(boundCount));
                }
                // The begin number is the batch start plus the bound count; for example, start
                // 1000 with 30 bound shows 1030.
                if (res.getBatchBeginNo() != null && res.getBatchBindStoreNum() != null) {
                    TextView beginNumberView = getBinding().tvBeginNumber;
                    String batchBeginNo = res.getBatchBeginNo();
                    Long beginNumber;
                    if (batchBeginNo != null) {
                        long batchBegin = Long.parseLong(batchBeginNo);
                        Integer boundStoreNum = res.getBatchBindStoreNum();
                        Intrinsics.checkNotNull(boundStoreNum);
                        // the first card not yet bound to the store
                        beginNumber = batchBegin + boundStoreNum.intValue();
                    } else {
                        beginNumber = null;
                    }
                    beginNumberView.setText(String.valueOf(beginNumber));
                }
                // The batch end number shown here is overwritten when the unbound count is set
                // below, because that setText fires the bind-amount watcher, which recomputes the
                // end from the begin number.
                if (res.getBatchEndNo() != null) {
                    TextView endNumberView = getBinding().tvEndNumber;
                    endNumberView.setText(res.getBatchEndNo());
                }
                String useScence = res.getUseScence();
                if (useScence != null) {
                    TextView useSceneView = getBinding().tvUseScene;
                    useSceneView.setText(useScence);
                }
                Integer batchUnbindStoreNum = res.getBatchUnbindStoreNum();
                if (batchUnbindStoreNum != null) {
                    // Pre-fills the bind count with every unbound card; with 70 unbound and a
                    // begin of 1030, the watcher then shows 1099 as the end.
                    getBinding().etBindAmount.setText(String.valueOf(res.getBatchUnbindStoreNum()));
                    EditText bindAmountInput = getBinding().etBindAmount;
                    MoneyInputFilter[] amountFilters = new MoneyInputFilter[1];
                    Integer unboundStoreNum = res.getBatchUnbindStoreNum();
                    Intrinsics.checkNotNull(unboundStoreNum);
                    double maxAmount = unboundStoreNum.intValue();
                    // The bind-amount field gets a MoneyInputFilter built from the unbound count,
                    // replacing the filter set on it before.
                    amountFilters[0] = new MoneyInputFilter(maxAmount);
                    bindAmountInput.setFilters(amountFilters);
                    TextView restCanBindView = getBinding().tvRestCanBind;
                    restCanBindView.setText(String.valueOf(res.getBatchUnbindStoreNum()));
                }
            }
        });
        // Loading shows the progress view; Success hides it and shows a tip only for a non-empty
        // message; Failed hides it and always shows the message; any other state is ignored.
        getViewModel().getLoadState().observe(this, new Observer<LoadState>() {
            @Override
            public final void onChanged(LoadState state) {
                if (state instanceof LoadState.Loading) {
                    EntityCardBatchBindingActivity.this.showProgress(null, null);
                } else {
                    if (state instanceof LoadState.Success) {
                        EntityCardBatchBindingActivity.this.hideLoading();
                        if (state.getMsg().length() <= 0) {
                            return;
                        }
                    } else {
                        if (!(state instanceof LoadState.Failed)) {
                            return;
                        }
                        EntityCardBatchBindingActivity.this.hideLoading();
                    }
                    EntityCardBatchBindingActivity.this.showTip(state.getMsg());
                }
            }
        });
        // Any bind response opens the result dialog; its begin, end and count are read from the
        // screen as they stand when the response arrives.
        getViewModel().getBindResponse().observe(this, new Observer<Response>() {
            @Override
            public final void onChanged(Response response) {
                EntityCardBatchBindingActivity activity = EntityCardBatchBindingActivity.this;
                TextView beginNumberView = getBinding().tvBeginNumber;
                String beginNumber = beginNumberView.getText().toString();
                TextView endNumberView = getBinding().tvEndNumber;
                String endNumber = endNumberView.getText().toString();
                EditText bindAmountInput = getBinding().etBindAmount;
                String bindAmount = bindAmountInput.getText().toString();
                PhysicalCardBatchInfoV3Res info = activity.cardBatchInfo;
                // The use scene comes from the stored batch info and is null when none has
                // arrived.
                activity.dialogFragment = EntityCardBindingDialog.companion.newInstance(beginNumber, endNumber, bindAmount,
                        info != null ? info.getUseScence() : null);
                EntityCardBindingDialog shownDialog = activity.dialogFragment;
                if (shownDialog != null) {
                    shownDialog.show(activity.getSupportFragmentManager(), EntityCardBindingDialog.class.getSimpleName());
                }
                // Registers this activity for the dialog's confirm and close actions right after
                // showing it.
                EntityCardBindingDialog listeningDialog = activity.dialogFragment;
                if (listeningDialog != null) {
                    listeningDialog.setListener(activity);
                }
            }
        });
        // Sends the key even if the intent had none; the result arrives through the batch info
        // observer above.
        getViewModel().queryBatchInfo(this.cardBatchKey);
    }

    /**
     * Enables submit only when recharge and sale are non-empty, the bind count is a positive
     * number, batch info with an id has arrived and a batch key exists; any failed check leaves it
     * disabled.
     */
    public final void updateSubmitEnabled() {
        EditText rechargeMoneyInput = getBinding().etRechargeMoney;
        String rechargeMoney = rechargeMoneyInput.getText().toString();
        EditText saleMoneyInput = getBinding().etSaleMoney;
        String saleMoney = saleMoneyInput.getText().toString();
        EditText bindAmountInput = getBinding().etBindAmount;
        String bindAmount = bindAmountInput.getText().toString();
        TextView submitView = getBinding().tvSubmit;
        boolean enabled = false;
        if (rechargeMoney.length() > 0) {
            if (saleMoney.length() > 0) {
                // A count of 0 keeps submit disabled even though the field is non-empty.
                if (bindAmount.length() > 0 && Long.parseLong(bindAmount) > 0) {
                    PhysicalCardBatchInfoV3Res info = this.cardBatchInfo;
                    if ((info != null ? info.getCardBatchId() : null) != null) {
                        enabled = this.cardBatchKey != null;
                    }
                }
            }
        }
        submitView.setEnabled(enabled);
    }

    /**
     * The view must already be laid out, since Bitmap.createBitmap rejects a zero width or height;
     * RGB_565 keeps no alpha channel.
     */
    public final Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    // Saves the shown dialog as a PNG in DCIM and lets the media scanner pick it up
    public final void saveScreenshot(String fileName) {
        // Saves only when a dialog fragment exists and its dialog is showing; otherwise it falls
        // through to the result, dismiss and finish steps at the end.
        EntityCardBindingDialog fragment = this.dialogFragment;
        if (!(fragment == null || (fragment != null ? fragment.getDialog() : null) == null)) {
            EntityCardBindingDialog checkedFragment = this.dialogFragment;
            Dialog dialog = checkedFragment != null ? checkedFragment.getDialog() : null;
            Intrinsics.checkNotNull(dialog);
            if (dialog.isShowing()) {
                EntityCardBindingDialog shownFragment = this.dialogFragment;
                Window window;
                View decorView;
                // Captures the dialog window's decor view, so the whole dialog is drawn, not just
                // its content view.
                if (shownFragment == null || (dialog = shownFragment.getDialog()) == null || (window = dialog.getWindow()) == null) {
                    decorView = null;
                } else {
                    decorView = window.getDecorView();
                }
                Intrinsics.checkNotNull(decorView);
                Bitmap bitmap = captureView(decorView);
                File file = null;
                try {
                    File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                    // The file goes straight into the public DCIM directory under the given name.
                    file = new File(externalStoragePublicDirectory.getPath() + File.separator + fileName);
                    try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        fileOutputStream.flush();
                    }
                } catch (Exception e) {
                    // Any failure while writing still sets RESULT_OK, dismisses the dialog and
                    // finishes, after showing a failure tip.
                    e.printStackTrace();
                    showTip("截图失败");
                    setResult(-1);
                    EntityCardBindingDialog failedFragment = this.dialogFragment;
                    if (failedFragment != null) {
                        failedFragment.dismiss();
                    }
                    finish();
                    return;
                }
                // The dialog is dismissed before the media scan, and the activity finishes whether
                // or not the scan succeeds.
                setResult(-1);
                EntityCardBindingDialog dismissedFragment = this.dialogFragment;
                if (dismissedFragment != null) {
                    dismissedFragment.dismiss();
                }
                try {
                    // From API 19 the file is scanned with MediaScannerConnection; older versions
                    // broadcast a scan request instead.
                    if (Build.VERSION.SDK_INT >= 19) {
                        MediaScannerConnection.scanFile(this, new String[]{file != null ? file.getPath() : null}, null, null);
                    } else if (file == null || !file.isDirectory()) {
                        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        intent.setData(Uri.fromFile(file));
                        sendBroadcast(intent);
                    } else {
                        // Only for a directory does it send a media-mounted broadcast covering the
                        // whole external storage.
                        Intent intent = new Intent("android.intent.action.MEDIA_MOUNTED");
                        intent.setClassName("com.android.providers.media", "com.android.providers.media.MediaScannerReceiver");
                        intent.setData(Uri.fromFile(Environment.getExternalStorageDirectory()));
                        sendBroadcast(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
                return;
            }
        }
        // Reached when no dialog is showing; nothing is saved, but the screen still closes with
        // RESULT_OK.
        setResult(-1);
        EntityCardBindingDialog remainingFragment = this.dialogFragment;
        if (remainingFragment != null) {
            remainingFragment.dismiss();
        }
        finish();
    }

    /**
     * Dialog close action: sets RESULT_OK, dismisses the dialog only when it is showing, then
     * finishes.
     */
    @Override
    public void close() {
        setResult(-1);
        EntityCardBindingDialog fragment = this.dialogFragment;
        if (!(fragment == null || (fragment != null ? fragment.getDialog() : null) == null)) {
            EntityCardBindingDialog checkedFragment = this.dialogFragment;
            Dialog dialog = checkedFragment != null ? checkedFragment.getDialog() : null;
            Intrinsics.checkNotNull(dialog);
            if (dialog.isShowing()) {
                EntityCardBindingDialog shownFragment = this.dialogFragment;
                if (shownFragment != null) {
                    shownFragment.dismiss();
                }
            }
        }
        finish();
    }

    /**
     * A grant saves the screenshot under a timestamp name; a refusal shows a tip and closes the
     * screen with RESULT_OK, just as a failed save does.
     */
    @Override
    protected void onFilePermissionGrantResult(boolean granted, boolean flag) {
        super.onFilePermissionGrantResult(granted, flag);
        if (granted) {
            // The name follows the yyyy-MM-dd_HH-mm-ss pattern in the default locale with ".png"
            // added, so saves in the same second get the same name.
            saveScreenshot(new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault()).format(new Date()) + ".png");
            return;
        }
        showTip("截图失败没有权限");
        setResult(-1);
        EntityCardBindingDialog fragment = this.dialogFragment;
        if (fragment != null) {
            fragment.dismiss();
        }
        finish();
    }

    /**
     * Dialog confirm action: saves at once when file permission is held, otherwise requests it and
     * leaves the save to the grant result.
     */
    @Override
    public void onConfirm() {
        if (isHaveFilePermission()) {
            saveScreenshot(new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault()).format(new Date()) + ".png");
        } else {
            requestPermissionForFile();
        }
    }

    /**
     * Holds the static start helper.
     */
    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Launches for a result under the caller's request code; the close and save paths here set
         * RESULT_OK before finishing.
         */
        public final void start(Activity context, String cardBatchKey, int requestCode) {
            Intent intent = new Intent();
            intent.setClass(context, EntityCardBatchBindingActivity.class);
            intent.putExtra("cardBatchKey", cardBatchKey);
            context.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Lazy factory that inflates the view binding from this activity's layout inflater.
     */
    private final class BindingInitializer extends Lambda<EntityCardBatchBinding> implements Function0<EntityCardBatchBinding> {
        BindingInitializer() {
            super(0);
        }

        @Override
        public final EntityCardBatchBinding invoke() {
            EntityCardBatchBinding binding = EntityCardBatchBinding.inflate(EntityCardBatchBindingActivity.this.getLayoutInflater());
            return binding;
        }
    }

    /**
     * Lazy factory that fetches the activity-scoped CardBatchBindingViewModel.
     */
    private final class ViewModelInitializer extends Lambda<CardBatchBindingViewModel> implements Function0<CardBatchBindingViewModel> {
        ViewModelInitializer() {
            super(0);
        }

        @Override
        public final CardBatchBindingViewModel invoke() {
            ViewModel viewModel = new ViewModelProvider(EntityCardBatchBindingActivity.this).get(CardBatchBindingViewModel.class);
            return (CardBatchBindingViewModel) viewModel;
        }
    }
}

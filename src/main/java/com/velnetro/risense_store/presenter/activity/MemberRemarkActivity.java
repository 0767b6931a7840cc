/*
 * Edits one member's remark and hands the saved text back to the screen that started it. launch
 * puts the uid and current remark in the intent, and loadData reads them and fills the field.
 * Tapping save sends the trimmed text to the presenter and keeps it in pendingRemark. onVipUpdated
 * moves it into savedRemark only on success. The back button and system back both end through
 * finishWithResult.
 */
package com.velnetro.risense_store.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.membership.VipDetailResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.contract.VipDetailCallback;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.presenter.MembershipCardPresenter;

import app.util.ViewUtils;

/**
 * 编辑会员备注
 */
public class MemberRemarkActivity extends BaseActivity<MembershipCardPresenter> implements VipDetailCallback {

    private TextView titleView;
    private TextView countView;
    private EditText remarkInput;

    /**
     * Read from the launch intent in loadData, with -1 when the extra is absent.
     */
    private Long uid;

    /**
     * Set once a save succeeds and never reset, so later failed saves still return RESULT_OK.
     */
    private boolean saved = false;

    /**
     * Text sent by the latest save tap, held until the presenter's answer arrives in onVipUpdated.
     */
    private String pendingRemark;

    private String savedRemark;

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_member_remark;
    }

    /**
     * Uses startActivityForResult, so the caller receives the remark under "remark" with reqCode
     * in onActivityResult.
     */
    public static void launch(Activity activity, Long uid, int reqCode, String remark) {
        Intent intent = new Intent(activity, MemberRemarkActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("remark", remark);
        activity.startActivityForResult(intent, reqCode);
    }

    /**
     * RESULT_OK is set only after a successful save. Otherwise the caller gets the default
     * cancelled result. The returned text is the last remark that was saved successfully.
     */
    private void finishWithResult() {
        if (saved) {
            Intent data = new Intent();
            data.putExtra("remark", savedRemark);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    /**
     * Hides the keyboard on every way out before the activity closes.
     */
    @Override
    public void finish() {
        ViewUtils.hideSoftInput(remarkInput);
        super.finish();
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.tv_default_title));
        StatusBarCompat.setDarkIconMode(this);

        findViewById(R.id.img_back).setOnClickListener((v) -> {
            finishWithResult();
        });
        titleView = findViewById(R.id.tv_save);
        remarkInput = findViewById(R.id.edit_note);
        countView = findViewById(R.id.tv_count);

        remarkInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the remaining count out of 100, from the untrimmed length: 30 typed
                // characters show 70.
                countView.setText(String.valueOf(100 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The trimmed text, possibly empty, is sent as-is, and each tap sends a new request.
        titleView.setOnClickListener((v) -> {
            String remark = remarkInput.getText().toString().trim();
            pendingRemark = remark;
            executor.modifyCardRemark(uid, remark);
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        Intent launchIntent = getIntent();
        this.uid = launchIntent.getLongExtra("uid", -1);
        String remark = launchIntent.getStringExtra("remark");
        // A null or empty remark leaves the field blank. Otherwise the cursor is placed after the
        // last character.
        if (!TextUtils.isEmpty(remark)) {
            remarkInput.setText(remark);
            remarkInput.setSelection(remark.length());
        }
    }

    @Override
    public MembershipCardPresenter initExecutor() {
        return new MembershipCardPresenter(this);
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    /**
     * Detail results are not used here, so this callback does nothing.
     */
    @Override
    public void onVipDetail(boolean success, String errorMsg, VipDetailResponse response) {
    }

    @Override
    public void onVipUpdated(boolean success, String errorMsg, Response response) {
        // Success needs both the callback flag and response code 0. A failure after an earlier
        // success keeps the earlier saved remark as the result.
        if (success && response != null && response.getCode() == 0) {
            showTip(mContext.getResources().getString(R.string.student_aging_tip));
            savedRemark = pendingRemark;
            saved = true;
        } else {
            showTip(errorMsg);
        }
    }
}

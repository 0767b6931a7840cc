/*
 * Edits one staff member's display name and the set of fuel guns assigned to them. loadData reads
 * staff_id and, unless it is -1, requests that staff member's gun list; onOilGunList fills the
 * name field and builds one selectable tag per gun. Tapping a tag flips the bean's selectedStatus
 * between 1 and 0 inside gunList, so the beans themselves hold the current selection. Save
 * validates the trimmed name (non-empty, at most 15 characters), collects the ids of beans whose
 * status is 1 and calls assignStaff; onOilGunAck then returns RESULT_OK and closes the screen on
 * success.
 */
package com.velnetro.risense_store.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.oilservice.OilGunBean;
import com.cytaza.server.packet.store.response.oilservice.OilGunListResponse;
import com.cytaza.server.packet.store.response.oilservice.StaffListResponse;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.view.FlowLayout;
import com.velnetro.risense_store.contract.OilGunCallback;
import com.velnetro.risense_store.presenter.OilGunPresenter2;

import io.rong.imkit.R;

import java.util.ArrayList;
import java.util.List;

public class OilStaffEditActivity extends BaseActivity<OilGunPresenter2> implements OilGunCallback {
    private EditText nameEdit;
    private FlowLayout gunFlowLayout;
    private LinearLayout contentLayout;
    private LinearLayout errorLayout;
    private TextView emptyHint;
    private TextView saveButton;
    /**
     * -1 when the intent carries no staff_id; in that case neither loadData nor the retry button
     * sends a request.
     */
    private long staffId;

    /**
     * Holds the same bean objects the tags toggle, so save reads the selection from here rather
     * than from the views.
     */
    private List<OilGunBean> gunList;

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.s_line));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.fl_right_view).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_title)).setText(mContext.getResources().getString(R.string.staff_edit));
        findViewById(R.id.btn_bar_back).setOnClickListener(v -> finish());

        nameEdit = (EditText) findViewById(R.id.name_edit);
        gunFlowLayout = (FlowLayout) findViewById(R.id.gun_flow_layout);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        errorLayout = (LinearLayout) findViewById(R.id.staff_edit_error_layout);
        emptyHint = (TextView) findViewById(R.id.tip_view);
        findViewById(R.id.staff_edit_fresh_btn).setOnClickListener(v -> {
            if(staffId!= -1)
            executor.loadStaffGunList(staffId);
        });

        saveButton = (TextView) findViewById(R.id.save_button);
        saveButton.setOnClickListener(v -> {
            // Trimmed before the checks: "  Al  " counts as the 2-character name "Al".
            String shownName = nameEdit.getText().toString().trim();
            if (TextUtils.isEmpty(shownName)) {
                showTip(mContext.getResources().getString(R.string.staff_name_no_empty));
                nameEdit.requestFocus();
            } else if (shownName.length() > 15) {
                showTip(mContext.getResources().getString(R.string.staff_name_over_length));
                nameEdit.requestFocus();
            } else {
                List<Long> gunIds = new ArrayList<>();
                if (gunList != null && !gunList.isEmpty()) {
                    for (OilGunBean bean : gunList)
                        if (Integer.valueOf(1).equals(bean.getSelectedStatus())) gunIds.add(bean.getGunId());
                }
                if(!TextUtils.isEmpty(shownName))
                executor.assignStaff(staffId, shownName, gunIds);
            }
        });
    }

    @Override
    protected int setContentView(Bundle bundle) {
        return R.layout.activity_oil_staff_edit;
    }

    @Override
    protected void loadData() {
        super.loadData();
        staffId = getIntent().getLongExtra("staff_id", -1);
        if(staffId!=-1)
        executor.loadStaffGunList(staffId);
    }

    @Override
    public OilGunPresenter2 initExecutor() {
        return new OilGunPresenter2(this);
    }

    private void addGunTags(List<OilGunBean> reList) {
        for (OilGunBean gunBean : reList) {
            // Inflated with attachToRoot false so the tag gets the flow layout's layout params but
            // is only added by the addView call below.
            TextView tagView = (TextView) LayoutInflater.from(this).inflate(R.layout.tag_textview, gunFlowLayout, false);
            tagView.setText(gunBean.getGunName());
            // A null status shows the tag as unselected.
            tagView.setSelected(gunBean.getSelectedStatus()!=null && 1 == gunBean.getSelectedStatus());
            // The lambda captures this bean and its tag, so each click writes the new status into
            // the bean and mirrors it in the tag's selected state.
            tagView.setOnClickListener(v -> {
                if (Integer.valueOf(1).equals(gunBean.getSelectedStatus())) {
                    gunBean.setSelectedStatus(0);
                    tagView.setSelected(false);
                } else {
                    gunBean.setSelectedStatus(1);
                    tagView.setSelected(true);
                }
            });
            gunFlowLayout.addView(tagView);
        }
    }

    @Override
    public void onStaffList(boolean success, String msg, StaffListResponse response, int status) {

    }

    @Override
    public void onOilGunList(boolean success, String msg, OilGunListResponse response) {
        if (success && response != null && response.getCode() == 0) {
            contentLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            saveButton.setVisibility(View.VISIBLE);
            String staffShowName = response.getStaffShowName();
            if (!TextUtils.isEmpty(staffShowName)) {
                nameEdit.setText(staffShowName);
                // Places the cursor at the end of the name but never past index 15; for a
                // 20-character name it sits after the 15th character.
                nameEdit.setSelection(Math.min(staffShowName.length(), 15));
            }

            gunList = response.getResList();
            if (gunList != null && !gunList.isEmpty()) {
                addGunTags(gunList);
                emptyHint.setVisibility(View.GONE);
                gunFlowLayout.setVisibility(View.VISIBLE);
            } else {
                // With no guns only the hint is shown; saving still works and sends an empty id
                // list.
                emptyHint.setVisibility(View.VISIBLE);
                gunFlowLayout.setVisibility(View.GONE);
            }
        } else {
            // On failure the save button is hidden, so assignStaff cannot be sent before the staff
            // data has loaded.
            contentLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.GONE);
            showTip(msg);
        }
    }

    @Override
    public void onOilGunAck(boolean success, String msg, Response response) {
        if (success && response != null && response.getCode() == 0) {
            showTip(mContext.getResources().getString(R.string.staff_edit_done));
            // RESULT_OK tells the starting screen that the staff data changed.
            setResult(RESULT_OK);
            finish();
        } else {
            showTip(msg);
        }
    }

    /**
     * The int argument is used as the request code for startActivityForResult, so the caller's
     * onActivityResult must compare against the same value.
     */
    public static void start(Activity activity, Long staffId, int resultCode) {
        Intent intent = new Intent();
        intent.setClass(activity, OilStaffEditActivity.class);
        intent.putExtra("staff_id", staffId);
        activity.startActivityForResult(intent, resultCode);
    }
}

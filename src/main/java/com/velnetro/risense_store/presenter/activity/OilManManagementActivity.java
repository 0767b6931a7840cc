/*
 * Staff screen with two tabs, on-duty loaded as status 1 and off-duty as status 0. Both lists are
 * requested at start and cached in onDutyStaff and offDutyStaff. A tab tap swaps the cached list
 * into one shared StaffAdapter without a network call. showingOnDuty decides which status a swipe
 * refresh reloads and which onStaffList results are drawn rather than only cached. Picking a staff
 * member opens OilStaffEditActivity with request code 100, and a RESULT_OK reloads both statuses.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.oilservice.OilGunListResponse;
import com.cytaza.server.packet.store.response.oilservice.StaffBean;
import com.cytaza.server.packet.store.response.oilservice.StaffListResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.adapter2.StaffAdapter;
import com.velnetro.risense_store.contract.OilGunCallback;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.presenter.OilGunPresenter2;

import java.util.List;

/**
 * 员工管理
 */
public class OilManManagementActivity extends BaseActivity<OilGunPresenter2> implements OilGunCallback, StaffAdapter.StaffSelectListener {

    /**
     * Stopped at the end of every onStaffList call, whichever status it carries.
     */
    private SwipeRefreshLayout refreshLayout;

    private RelativeLayout onDutyTab;
    private RelativeLayout offDutyTab;
    private TextView onDutyLabel;
    private View onDutyIndicator;
    private TextView offDutyLabel;
    private View offDutyIndicator;
    private RecyclerView staffRecycler;
    private LinearLayout emptyLayout;

    //标记当前是在职还是离职类型
    private boolean showingOnDuty = true;

    private StaffAdapter staffAdapter;

    /**
     * Per-status caches; each stays null until its first result and is set back to null when its
     * load fails.
     */
    private List<StaffBean> onDutyStaff;
    private List<StaffBean> offDutyStaff;

    @Override
    protected void initView() {
        super.initView();

        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.fragment_root_view));
        StatusBarCompat.setDarkIconMode(this);

        //返回
        View backBtn = findViewById(R.id.btn_back);
        backBtn.setOnClickListener(view -> finish());

        refreshLayout = findViewById(R.id.srl_refresh);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                int status;
                // Maps the visible tab to the server status, for example the on-duty tab reloads
                // status 1; only that one list is refreshed.
                if (showingOnDuty) {
                    status = 1;
                } else {
                    status = 0;
                }
                executor.loadStaffList(status);
            }
        });

        onDutyTab = findViewById(R.id.rl_staff_on);
        offDutyTab = findViewById(R.id.rl_staff_off);

        // Initial selection matches showingOnDuty starting as true.
        offDutyTab.setSelected(false);
        onDutyTab.setSelected(true);

        // The labels and indicators used inside these listeners are looked up further down in
        // initView; this works because a click can only arrive after initView has returned.
        onDutyTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showingOnDuty = true;
                onDutyLabel.setSelected(true);
                onDutyIndicator.setVisibility(View.VISIBLE);
                offDutyLabel.setSelected(false);
                offDutyIndicator.setVisibility(View.GONE);
                // A null or empty cache shows the empty view; the adapter keeps its previous data
                // while hidden.
                if (onDutyStaff == null || onDutyStaff.size() == 0) {
                    staffRecycler.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    staffRecycler.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    staffAdapter.setData(onDutyStaff);
                }
            }
        });

        onDutyLabel = findViewById(R.id.tv_staff_on_tip);
        onDutyIndicator = findViewById(R.id.v_staff_on_indicator);

        offDutyTab = findViewById(R.id.rl_staff_off);

        offDutyTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showingOnDuty = false;
                onDutyLabel.setSelected(false);
                onDutyIndicator.setVisibility(View.GONE);
                offDutyLabel.setSelected(true);
                offDutyIndicator.setVisibility(View.VISIBLE);
                if (offDutyStaff == null || offDutyStaff.size() == 0) {
                    staffRecycler.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    // The off-duty tab refills the adapter from the cache in the same way, without
                    // reloading.
                    staffAdapter.setData(offDutyStaff);
                    staffRecycler.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                }
            }
        });

        offDutyLabel = findViewById(R.id.tv_staff_off_tip);
        offDutyIndicator = findViewById(R.id.v_staff_off_indicator);

        emptyLayout = findViewById(R.id.ll_staff_empty);
        staffRecycler = findViewById(R.id.rv_man_list);
        staffRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Row taps come back through onStaffSelected, which this activity implements.
        staffAdapter = new StaffAdapter(this, this);
        staffRecycler.setAdapter(staffAdapter);

        // One loading dialog covers two requests; the first onStaffList to arrive hides it, even
        // if the other is still pending.
        showLoading("",null);
        executor.loadStaffList(1);
        executor.loadStaffList(0);
    }

    @Override
    public OilGunPresenter2 initExecutor() {
        return new OilGunPresenter2(this);
    }

    @Override
    public void onOilGunAck(boolean succeed, String errmsg, Response resp) {

    }

    @Override
    public void onStaffList(boolean succeed, String errmsg, StaffListResponse resp, int status) {
        // status says which list this response belongs to, since both loads share this callback.
        hideLoading();
        if (succeed && resp != null) {
            List<StaffBean> resList = resp.getResList();

            //根据在职离职展示数据
        if (status == 1) {
            onDutyStaff = resList;
        } else {
            offDutyStaff = resList;
        }
            // Only a result for the visible tab is drawn; for example a status 0 result while
            // on-duty is shown is just cached.
            if (showingOnDuty) {
                if (status == 1) {
                    if (onDutyStaff == null || onDutyStaff.size() == 0) {
                        staffRecycler.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        staffRecycler.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                        staffAdapter.setData(onDutyStaff);
                    }
                }
            } else {
                if (status == 0) {
                    if (offDutyStaff == null || offDutyStaff.size() == 0) {
                        staffRecycler.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        staffRecycler.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                        staffAdapter.setData(offDutyStaff);
                    }
                }
            }
        } else {
            // A failed load clears that status's cache, so switching to its tab later shows the
            // empty view.
            if (status == 1) {
                onDutyStaff = null;
            } else {
                offDutyStaff = null;
            }
            // Since && binds tighter than ||, this reads as (on-duty and status 1) or (off-duty
            // and status 0): the empty view appears only if the failed status is the one on
            // screen.
            if (showingOnDuty && status == 1 || (!showingOnDuty && status == 0)) {
                staffRecycler.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onOilGunList(boolean succeed, String errmsg, OilGunListResponse resp) {

    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.oil_service_man_management_activity;
    }

    @Override
    public void onStaffSelected(StaffBean staff) {
        // A null selection is ignored.
        if (staff != null) {
            OilStaffEditActivity.start(this, staff.getStaffId(), 100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both statuses are fetched again, refreshing both caches rather than only the visible
        // tab.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            executor.loadStaffList(1);
            executor.loadStaffList(0);
        }
    }
}

/*
 * Shows the logged-in staff member's fuel orders as a paged, pull-to-refresh list with totals, and
 * handles clocking on and off. loadOrderPage sends a work-status check and a page request
 * together. onCheckWork fills the attendance fields (nowWorking, lastOnWorkTime, minWorkTime,
 * enableStaffOnWork, workStateLoaded), and onWorkFuelPage replaces or appends rows depending on
 * pageIndex. The clock button reads those attendance fields to choose between clocking on, a
 * notice, a confirmation dialog or an immediate clock-off. The dialog field is shared with the
 * callbacks that dismiss it. A successful result in onWorkFailed reloads from page 1, which also
 * refreshes the attendance view.
 */
package com.velnetro.risense_store.presenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.base_common.log.Logger;
import com.cytaza.server.packet.store.dto.v2.FuelOrderPageDTO;
import com.cytaza.server.packet.store.response.v2.work.PageWorkFuelResponse;
import com.cytaza.server.packet.store.response.work.CheckWorkResponse;
import com.cytaza.server.packet.store.response.work.OffWorkRes;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.Arith;
import com.velnetro.risense_store.common.weight.CustomDialog;
import com.velnetro.risense_store.contract.WorkCallback;
import com.velnetro.risense_store.presenter.WorkPresenter;
import com.velnetro.risense_store.adapter2.FuelOrderAdapter2;
import com.velnetro.risense_store.view.recycleview.RefreshLoadListener;
import com.velnetro.risense_store.view.recycleview.SuperRecyclerView;

import app.util.PrefsUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 油站管理
 */
public class GasStationActivity extends BaseActivity<WorkPresenter> implements RefreshLoadListener,
		View.OnClickListener, WorkCallback,CustomDialog.OnClickBottomListener {

	/**
	 * Page number starting at 1. Refresh and a successful onWorkFailed reset it to 1, onLoadMore
	 * raises it, and a failed later page lowers it again. onWorkFuelPage replaces rows on page 1
	 * and appends them on later pages.
	 */
	private int pageIndex = 1;

	private ImageView backImage;
	private SuperRecyclerView recyclerView;
	private FuelOrderAdapter2 adapter;
	private LinearLayout emptyLayout;
	private LinearLayout bottomLayout;
	private View recordButton;
	private SwipeRefreshLayout refreshLayout;
	private TextView staffNameText;
	private TextView notWorkingHint;
	private LinearLayout onWorkLayout;
	private TextView onWorkTimeText;
	private TextView workTimeText;
	private LinearLayout workingLayout;
	private TextView clockButton;
	private TextView originalSumText;
	private TextView priceSumText;
	private TextView couponText;
	private View summaryPanel;
	/**
	 * Only an exact 0 blocks clock actions; null, meaning onCheckWork has not supplied a value,
	 * lets them through.
	 */
	private Integer enableStaffOnWork;

	@Override
	protected int setContentView(Bundle savedInstanceState) {
		return R.layout.activity_gas_station;
	}

	@Override
	protected void initView() {
		super.initView();

		StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.topView));
		StatusBarCompat.setDarkIconMode(this);

		onWorkTimeLayout = findViewById(R.id.onWorkTimeLayout);
		staffNameText = (TextView) findViewById(R.id.staffNameText);
		notWorkingHint = (TextView) findViewById(R.id.not_working_hint);
		onWorkLayout = (LinearLayout) findViewById(R.id.onworkLayout);
		workingLayout = (LinearLayout) findViewById(R.id.workingLayout);
		onWorkTimeText = (TextView) findViewById(R.id.onWorkTimeText);//上班打卡时间
		workTimeText = (TextView) findViewById(R.id.workTiemText); //下班打卡时间
		clockButton = (TextView) findViewById(R.id.clockButton);
		clockButton.setOnClickListener(this);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.layou_refresh);
		backImage = (ImageView) findViewById(R.id.iv_back);
		recyclerView = (SuperRecyclerView) findViewById(R.id.gas_list_res);
		recordButton = findViewById(R.id.record_button);
		emptyLayout = (LinearLayout) findViewById(R.id.empty_view);
		originalSumText = (TextView) findViewById(R.id.orriginalPriceSum);
		priceSumText = (TextView) findViewById(R.id.priceSum);
		couponText = (TextView) findViewById(R.id.coupon);
		summaryPanel = findViewById(R.id.summaryPanel);
		// This id comes from io.rong.imkit's R class rather than the app's own R.
		bottomLayout = (LinearLayout) findViewById(io.rong.imkit.R.id.bottom);
		recyclerView.setNestedScrollingEnabled(false);
		recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		recyclerView.setLoadNextListener(this);
		backImage.setOnClickListener(this);
		recordButton.setOnClickListener(this);
		adapter = new FuelOrderAdapter2(this, 1);
		recyclerView.setAdapter(adapter);

		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {

				// setLoadToEnd(false) re-enables load-more after an earlier empty or failed page
				// stopped it. Resetting pageIndex to 1 makes the reply replace the list.
				refreshLayout.setRefreshing(true);
				recyclerView.setLoadToEnd(false);
				pageIndex = 1;
				loadOrderPage();
			}
		});

	}

	@Override
	protected void loadData() {
		super.loadData();
		// pageIndex is still 1 here, so the first reply fills the list from scratch.
		loadOrderPage();
	}

	@Override
	public WorkPresenter initExecutor() {
		return new WorkPresenter(this);
	}

	public void loadOrderPage() {
		// Every refresh, load-more and reload after a successful onWorkFailed also re-queries the
		// work status, so the clock area stays in step; pages hold 20 rows.
		executor.checkWork();
		executor.fetchWorkFuelPage(null,pageIndex,20);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.record_button:
			WorkerRecordListActivity.start(this);
			break;
		case R.id.clockButton:
			// Without a loaded work status, only the stored error is shown.
			if(!workStateLoaded){
				// errorMessage is only set by a failed onCheckWork, so before any check result it
				// is still null.
				showTip(errorMessage);
				return;
			}
			if( enableStaffOnWork != null && enableStaffOnWork == 0){
				showTip("店铺设置员工端不能操作考勤");
				return;
			}
			// Epoch milliseconds, the same unit as lastOnWorkTime, so their difference is the
			// elapsed time on duty.
			long cuTime = new Date().getTime();
			// minWorkTime is in minutes; for example, 90 becomes 1.5 hours. A null from the server
			// was already turned into 0.
			float minTime = minWorkTime / 60f ; //小时
			// Clock-on is chosen only when the user is not on duty and no clock-on time is
			// recorded; any other state goes to the clock-off checks below, which unbox
			// lastOnWorkTime.
			if( nowWorking != 1 && lastOnWorkTime == null  ){
				//上班
				executor.clockOn();
			}else{
				//下班
				if( minTime <4 ){
					//最小上班时间 小于4小时
					if(cuTime - lastOnWorkTime < minTime * (60 * 60 * 1000) ){
						//小于最小上班时间

						dialog = new CustomDialog(this);
						// Both buttons only close this notice, so no clock-off request is sent
						// from it.
						dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
							@Override
							public void onPositiveClick() {
								dialog.dismiss();
							}

							@Override
							public void onNegativeClick() {
								dialog.dismiss();
							}
						});
						dialog.setTitle("示例商家温馨提示您");
						dialog.setPositive("确定");
						dialog.setSingle(true);
						dialog.setMessage("下班时间还没到哦");
						dialog.show();
					}else if( cuTime - lastOnWorkTime < 4 * 60 * 60 * 1000 ){
						//大于最小上班时间 小于4小时
						dialog = new CustomDialog(this);
						// Uses the activity as listener, so its onPositiveClick sends clockOff
						// after the dialog is dismissed.
						dialog.setOnClickBottomListener(this);
						dialog.setNegtive("取消");
						dialog.setPositive("确定");
						dialog.setTitle("示例商家温馨提示您");
						dialog.setMessage("您确定现在下班打卡吗?");
						dialog.show();
					}else{
						// At least 4 hours on duty, so the clock-off goes out without
						// confirmation.
						executor.clockOff();
					}
				}else{
					//最小上班时间 不小于4小时
					if(cuTime - lastOnWorkTime < minTime * (60 * 60 * 1000) ){
						//小于最小上班时间
						dialog = new CustomDialog(this);
						dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
							@Override
							public void onPositiveClick() {
								dialog.dismiss();
							}

							@Override
							public void onNegativeClick() {
								dialog.dismiss();
							}
						});
						dialog.setTitle("示例商家温馨提示您");
						dialog.setPositive("确定");
						dialog.setSingle(true);
						dialog.setMessage("下班时间还没到哦");
						dialog.show();
					}else{
						executor.clockOff();
					}
				}
			}
			break;
		}
	}
	@Override
	public void onWorkFuelPage(boolean success, String errorMessage, PageWorkFuelResponse response) {

		Logger.log("checkWorkResult: " + response);
		if (success) {
			// A null reply or null data is handled as an empty, finished list whatever the page
			// index. This hides the list, totals and bottom bar, including rows from earlier
			// pages.
			if(response == null || response.getResData() ==null){
				recyclerView.setLoadToEnd(true);
				refreshLayout.setRefreshing(false);
				recyclerView.setLoadingState(false);
				recyclerView.setVisibility(View.GONE);
				bottomLayout.setVisibility(View.GONE);
				summaryPanel.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
				return;
			}
			// The totals come only from a page-1 reply. A null sum or count leaves the text from
			// the previous load in place.
			if (pageIndex == 1) {
				if (response.getResData().size() > 0) {
					adapter.replaceData(response.getResData());
					recyclerView.setVisibility(View.VISIBLE);
					bottomLayout.setVisibility(View.VISIBLE);
					summaryPanel.setVisibility(View.VISIBLE);
					emptyLayout.setVisibility(View.GONE);
					if (response.getOriginalPriceSum() != null) {
						// Both sums are formatted to two decimal places through the Arith helpers
						// and suffixed with 元.
						originalSumText.setText(Arith.getFormattedMoneyForYuan((Arith.getmoney(response.getOriginalPriceSum()).doubleValue()), 2) + "元");
					}
					if (response.getPriceSum() != null) {
						priceSumText.setText(Arith.getFormattedMoneyForYuan((Arith.getmoney(response.getPriceSum()).doubleValue()), 2) + "元");
					}
					if (response.getCouponTimes() != null) {
						couponText.setText("优惠" + response.getCouponTimes() + "次");
					}
				} else {
					// Replacing with an empty list clears rows left from before the refresh, so an
					// empty first page really shows the empty view.
					ArrayList<FuelOrderPageDTO> dataList = new ArrayList<>();
					adapter.replaceData(dataList);
					recyclerView.setVisibility(View.GONE);
					bottomLayout.setVisibility(View.GONE);
					summaryPanel.setVisibility(View.GONE);
					emptyLayout.setVisibility(View.VISIBLE);
				}
			} else {
				emptyLayout.setVisibility(View.GONE);
				recyclerView.setVisibility(View.VISIBLE);
				bottomLayout.setVisibility(View.VISIBLE);
				summaryPanel.setVisibility(View.VISIBLE);
				// Later pages append to the rows already shown and show the list again in case it
				// was hidden.
				adapter.addData(response.getResData());
			}
			// Only a page with zero rows marks the end; a page of 1–19 rows still allows another
			// load-more, which then returns empty.
			if (response.getResData().size() == 0) {
				recyclerView.setLoadToEnd(true);
			}
			refreshLayout.setRefreshing(false);
			recyclerView.setLoadingState(false);
		}else{
			// A failure on a later page keeps the rows already shown and steps pageIndex back so
			// the same page is asked for next time.
			if (pageIndex > 1) {
				pageIndex--;
				refreshLayout.setRefreshing(false);
				recyclerView.setLoadingState(false);
				showTip(errorMessage);
				return;
			}
			// On a page-1 failure the list is hidden.
			recyclerView.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
			summaryPanel.setVisibility(View.GONE);
			// Blocks load-more after a page-1 failure until a pull-to-refresh resets it.
			recyclerView.setLoadToEnd(true);
			refreshLayout.setRefreshing(false);
			recyclerView.setLoadingState(false);
			emptyLayout.setVisibility(View.VISIBLE);
			showTip(errorMessage);
		}
	}

	/**
	 * Left empty because pull-to-refresh is handled by the SwipeRefreshLayout listener set in
	 * initView.
	 */
	@Override
	public void onRefresh(boolean b) {

	}

	@Override
	public void onLoadMore() {
		// Incremented before the request and rolled back if that page fails, so the next
		// load-more asks for the same page again.
		pageIndex++;
		// Shows the swipe spinner while the next page loads; onWorkFuelPage clears it on every
		// path.
		refreshLayout.setRefreshing(true);
		loadOrderPage();
	}

    /**
     * 1 means on duty: onCheckWork then labels the button 下班 and shows the working layout.
     */
    private Integer nowWorking;
	/**
	 * Epoch milliseconds of the last clock-on; it is compared with the current time and shown as
	 * HH:mm.
	 */
	private Long lastOnWorkTime;
	private String errorMessage ;
	private Long minWorkTime;
	private boolean workStateLoaded = false;
	/**
	 * Holds whichever notice or confirmation dialog was created last, so the work callbacks can
	 * close it.
	 */
	private CustomDialog dialog;
	/**
	 * Looked up in initView; shown only when a clock-on time exists.
	 */
	private View onWorkTimeLayout;
	@Override
	public void onCheckWork(boolean success, String errorMessage, CheckWorkResponse checkWorkResponse) {
		Logger.log("checkWorkStateResult: " + checkWorkResponse);
		if(success){
			// Set before the fields below; the clock button trusts these values from now until a
			// failed check clears the flag.
			workStateLoaded = true;
			nowWorking = checkWorkResponse.getNowWorking();
			clockButton.setVisibility(View.VISIBLE);
			staffNameText.setText(checkWorkResponse.getStaffName());
			onWorkLayout.setVisibility(View.GONE);
			if(checkWorkResponse.getNowWorking() == 1){
				clockButton.setText("下班");
				notWorkingHint.setVisibility(View.GONE);
				workingLayout.setVisibility(View.VISIBLE);
				workTimeText.setText(checkWorkResponse.getWorkTime());
			}else{
				clockButton.setText("上班");
				notWorkingHint.setVisibility(View.VISIBLE);
				workingLayout.setVisibility(View.GONE);
			}
			lastOnWorkTime = checkWorkResponse.getLastOnWorkTime();
            enableStaffOnWork = checkWorkResponse.getEnableStaffOnWork();
			// A null minimum becomes 0, so the under-minimum notice never applies and clock-off
			// only depends on the 4-hour confirmation window.
			minWorkTime = checkWorkResponse.getMinWorkTime() == null ? 0 :  checkWorkResponse.getMinWorkTime();
			if( checkWorkResponse.getLastOnWorkTime() != null ){
				// SimpleDateFormat.format accepts the Long as epoch milliseconds and formats it in
				// the device's default time zone.
				SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
				String time = sdf.format(checkWorkResponse.getLastOnWorkTime());
				onWorkTimeText.setText("上班打卡时间: " + time);
				onWorkTimeLayout.setVisibility(View.VISIBLE );
				onWorkTimeText.setVisibility(View.VISIBLE );
			}else{
				// INVISIBLE rather than GONE keeps the row's space, so the header does not shift
				// between states.
				onWorkTimeLayout.setVisibility(View.INVISIBLE);
				onWorkTimeText.setVisibility(View.INVISIBLE );
			}
			PrefsUtils.putInt("ENABLE_STAFF_ONWORK",checkWorkResponse.getEnableStaffOnWork());
		}else{
			// Clearing the flag makes the clock button show this stored error instead of acting on
			// stale attendance fields.
			workStateLoaded = false;
			this.errorMessage = errorMessage;
			showTip(errorMessage);
		}
	}

	@Override
	public void onWorkFailed(boolean success, String errorMessage) {
		// On success, any open dialog is closed and the list reloads from page 1; through
		// loadOrderPage this also re-checks work status, which updates the button.
		if(success){
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			pageIndex = 1;
			loadOrderPage();
		}else{
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			showTip(errorMessage);
		}
	}

	@Override
	public void onOffWork(boolean success, String errorMessage, OffWorkRes offWorkRes) {
		Logger.log("offWorkResult:  " + success);
		if(success){
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			// Hides the clock button and shows the clock-on and clock-off times from the response;
			// the next onCheckWork makes the button visible again.
			clockButton.setVisibility(View.GONE);
			onWorkLayout.setVisibility(View.VISIBLE);
			onWorkTimeText.setText(offWorkRes.getOnWorkTime());
			workTimeText.setText(offWorkRes.getOffWorkTime());
		}else{
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			showTip(errorMessage);
		}
	}

	@Override
	public void onNegativeClick() {
		// Only the confirmation dialog, which has the activity as listener, reaches this; closing
		// it sends nothing.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * The confirmation dialog is dismissed here before the clock-off request is sent.
	 */
	@Override
	public void onPositiveClick() {
		// clockOff is sent only while the dialog is still showing, so a click after the dialog is
		// gone sends no request.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			executor.clockOff();
		}
	}
}

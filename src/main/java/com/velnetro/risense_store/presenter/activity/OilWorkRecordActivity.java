/*
 * Shows a business summary and per-staff fuelling records for a time range, starting with the
 * current day. initView builds the views, sets startTime and endTime to today's bounds, and asks
 * StaffRecordPresenter for the records. The presenter answers through onOilWorkRecord, which picks
 * the content, empty or error layout and fills the totals and the adapter. Tapping the date row
 * builds a new WorkRecordDatePicker, and its selection comes back in onDateOrTimeSelected, which
 * orders the range, stores it and reloads. The millisecond pair goes to the presenter, while the
 * matching formatted strings are shown on screen and handed back to the picker.
 */
package com.velnetro.risense_store.presenter.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.base_common.log.Logger;
import com.cytaza.server.packet.store.response.oilservice.OilWorkRecordResponse;
import com.cytaza.server.packet.store.response.oilservice.SingleStaffRecordResponse;
import com.cytaza.server.packet.store.response.oilservice.StaffRecordDetailResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.adapter2.OilRecordAdapter;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.Arith;
import com.velnetro.risense_store.common.view.WorkRecordDatePicker;
import com.velnetro.risense_store.contract.OilWorkRecordCallback;
import com.velnetro.risense_store.presenter.StaffRecordPresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 加油记录（营业报表）
 */

public class OilWorkRecordActivity extends BaseActivity<StaffRecordPresenter> implements OilWorkRecordCallback, OilRecordAdapter.RecordListener, WorkRecordDatePicker.DatePickerTimeListener {

    private LinearLayout backLayout;

    private LinearLayout dateLayout;

    private TextView dateRangeText;

    private TextView realProfitText;

    private TextView businessAmountText;

    private TextView discountAmountText;

    private TextView fuelQuantityText;

    private RecyclerView recordList;

    private LinearLayout contentLayout;//内容
    private LinearLayout emptyLayout;//无数据或者无营业员
    private LinearLayout errorLayout;//加载失败

    private TextView retryText;

    private OilRecordAdapter adapter;

    /**
     * Range in epoch milliseconds, sent to loadStaffWorkRecord and passed on to the single-staff
     * screen; after a selection it always holds startTime <= endTime.
     */
    private long startTime;
    private long endTime;

    /**
     * Display form of the same range, shown in dateRangeText and given to each new picker.
     */
    private String startDate;
    private String endDate;

    /**
     * A new instance replaces this one on every tap of the date row, so no picker state survives
     * between openings.
     */
    private WorkRecordDatePicker datePicker;


    /**
     * Start of the current day in the device's default time zone. set(y, M, d, h, m, s) does not
     * touch MILLISECOND, so it is cleared separately.
     */
    private long getTodayStartMillis() {
        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH);
        int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(nowYear, nowMonth, nowDay, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime().getTime();
    }

    /**
     * End of the current day at 23:59:59 in the default time zone. Here the milliseconds
     * carry over from now, so the value lies inside the final second.
     */
    private long getTodayEndMillis() {
        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH);
        int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(nowYear, nowMonth, nowDay, 23, 59, 59);
        return calendar.getTime().getTime();
    }

    /**
     * Fills the three money totals, the fuel quantity and the list adapter from one response; a
     * null response leaves the previous values on screen.
     */
    private void showRecordData(OilWorkRecordResponse data){
        if (data == null){
            return;
        }
        setMoneyText(businessAmountText, data.getBusinessAmount());
        setMoneyText(realProfitText, data.getRealProfit());
        setMoneyText(discountAmountText, data.getDiscountAmount());
        Double fuelQuantity = data.getFuelQuantity();
        // The negated comparison also sends NaN to the placeholder, since NaN >= 0 is false; for
        // example -1.0 and NaN both show unknow_value, while 0.0 shows "0.0".
        if (fuelQuantity == null || !(fuelQuantity >= 0)){
            fuelQuantityText.setText(mContext.getResources().getString(R.string.unknow_value));
        }else {
            fuelQuantityText.setText(String.valueOf(fuelQuantity));
        }
        List<OilWorkRecordResponse> workRecordResponses = data.getResList();
        adapter.setWorkRecords(workRecordResponses);
    }

    /**
     * Null or negative amounts show the no_data placeholder. Any other value goes through
     * Arith.getMoney before formatting, and this screen adds no unit string around the figure.
     */
    private void setMoneyText(TextView textView, Long moneyL){
        if (moneyL == null || moneyL < 0){
            textView.setText(mContext.getResources().getString(R.string.no_data));
        }else {
            double moneyD = Arith.getMoney(moneyL).doubleValue();
            textView.setText(Arith.getFormattedMoneyForYuan(moneyD, 2));
        }
    }

    /**
     * 创建日期选择器，返回当前显示的日期
     */
    private String showDatePicker(String timeR) {
        String timeS = "";
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        // Month is Calendar.MONTH + 1 because Calendar counts months from zero. An empty argument
        // falls back to today's date in GMT+08:00, built without zero padding, so a month of 3
        // stays "3". A non-empty argument, such as the startDate set in initView, is returned
        // unchanged.
        if (TextUtils.isEmpty(timeR)) {
            timeS = year + "-" + month + "-" + day;
        } else {
            timeS = timeR;
        }
        Logger.log("showCustomerDatePicker currentShowDate : " + timeS);
        long date = System.currentTimeMillis();
        long endD = date;
        // Digits and colons are not pattern letters, so SimpleDateFormat copies "23:59:59"
        // literally. Parsing the result with the full pattern gives the last second of today in
        // the default zone, with zero milliseconds. If parsing fails, endD keeps the current time.
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd 23:59:59");
        String dateStr = simpleDateFormat2.format(date);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Logger.log("showCustomerDatePicker format : " + dateStr);
        try {
            endD = format.parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Logger.log("showCustomerDatePicker endDate : " + endD);
        datePicker = new WorkRecordDatePicker(this, this, 1, endD, startDate, endDate);
        datePicker.setCancelable(true);
        datePicker.setCanShowPreciseTime(true);
        datePicker.setLightColor("#000000");//设置选中的字体颜色
        datePicker.setCanShowTips();
        datePicker.setScrollLoop(false);
        datePicker.setCanShowAnim(false);//不显示动画效果
        return timeS;
    }

    @Override
    public void onOilWorkRecord(boolean succ, String msg, OilWorkRecordResponse resultData) {
        hideLoading();
        // A result counts as success only when the call succeeded, a body arrived and its code is
        // 0. Anything else shows the error layout and the message, and the retry text then repeats
        // the same range.
        if (succ && resultData != null && resultData.getCode() == 0){
            errorLayout.setVisibility(View.GONE);
            // Only a non-null empty list selects the empty layout; a null list falls through to
            // the content branch and is handed to the adapter as it is.
            if (resultData.getResList() != null && resultData.getResList().isEmpty()){
                emptyLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
            }else {
                emptyLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                showRecordData(resultData);
            }
        } else {
            errorLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            showTip(msg);
        }
    }

    /**
     * This screen only requests the range summary, so the single-staff and detail callbacks have
     * nothing to do.
     */
    @Override
    public void onSingleStaffRecord(boolean succ, String msg, SingleStaffRecordResponse resultData) {

    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_oil_work_record;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.top_view));
        StatusBarCompat.setLightIconMode(this);
        StatusBarCompat.fixInput(this);

        backLayout = findViewById(R.id.back_layout);
        backLayout.setOnClickListener(v -> finish());

        dateLayout = findViewById(R.id.layout_date);
        dateLayout.setOnClickListener(view -> {
            // startDate is non-empty once initView has run, so the picker opens on the current
            // range start in "yyyy-MM-dd HH:mm" form.
            String currentD = showDatePicker(startDate);
            datePicker.show(currentD);
        });

        dateRangeText = findViewById(R.id.tv_date_range);

        realProfitText = findViewById(R.id.tv_real_profit);
        businessAmountText = findViewById(R.id.tv_business_amount);
        discountAmountText = findViewById(R.id.tv_discount_amount);
        fuelQuantityText = findViewById(R.id.tv_fuel_quantity);

        recordList = findViewById(R.id.record_list);
        recordList.setLayoutManager(new LinearLayoutManager(mContext));

        adapter = new OilRecordAdapter(false, this);
        recordList.setAdapter(adapter);

        contentLayout = findViewById(R.id.layout_content);
        emptyLayout = findViewById(R.id.layout_empty);
        errorLayout = findViewById(R.id.layout_load_error);
        retryText = findViewById(R.id.tv_retry);

        // The first load covers today. Because the format keeps only minutes, the end shows as
        // 23:59 even though endTime lies in the final second.
        startTime = getTodayStartMillis();
        endTime = getTodayEndMillis();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        startDate = sdf.format(new Date(startTime));
        endDate = sdf.format(new Date(endTime));

        dateRangeText.setText(String.format(mContext.getResources().getString(R.string.date_range), startDate, endDate));

        // Retry reads the fields at click time, so it reloads whatever range was selected last.
        retryText.setOnClickListener(v -> {
            showLoading("", null);
            executor.loadStaffWorkRecord(startTime, endTime);
        });

        showLoading("", null);
        executor.loadStaffWorkRecord(startTime, endTime);
    }

    @Override
    public void onStaffRecordDetail(boolean succ, String msg, StaffRecordDetailResponse resultData) {

    }

    @Override
    public StaffRecordPresenter initExecutor() {
        return new StaffRecordPresenter(this);
    }

    /**
     * The picker may return the two ends in either order, and the else branch swaps every value so
     * the stored range is ascending. For example, a start of 10:00 and an end of 08:00 are stored
     * and shown as 08:00 to 10:00. The reload always uses the stored fields.
     */
    @Override
    public void onDateOrTimeSelected(String startDate, String endDate, long startTime, long endTime) {
        if(startTime<=endTime){
            this.startDate = startDate;
            this.endDate = endDate;
            dateRangeText.setText(String.format(mContext.getResources().getString(R.string.date_range), startDate, endDate));
            this.startTime = startTime;
            this.endTime = endTime;
        }else {
            this.startDate = endDate;
            this.endDate = startDate;
            dateRangeText.setText(String.format(mContext.getResources().getString(R.string.date_range), endDate, startDate));
            this.startTime = endTime;
            this.endTime = startTime;
        }
        showLoading("", null);
        executor.loadStaffWorkRecord(this.startTime, this.endTime);
    }

    @Override
    public void onStaffSelected(long staffId, String staffName) {
        // -1 marks an entry without a staff member; any other id opens the single-staff screen for
        // the same range that produced this list.
        if (staffId != -1){
            OilSingleWorkRecordActivity.start(OilWorkRecordActivity.this, startTime, endTime, staffId, staffName);
        }
    }

    /**
     * Choosing a single record does nothing on this summary screen.
     */
    @Override
    public void onRecordSelected(long recordId) {
    }
}

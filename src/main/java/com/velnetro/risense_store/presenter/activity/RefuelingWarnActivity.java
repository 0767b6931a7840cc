/*
 * Shows the refueling warning list for one day and lets the user pick another day. initView sets
 * the starting day, either from a timeStamp extra given to startWithTimeStamp or from yesterday.
 * It keeps the display string in selectedDate and the query value in timestamp. loadData asks
 * WorkWarningPresenter for that timestamp, and onWorkWarningList switches between the list, empty
 * and network-error views. Picking a date updates both fields and reloads, the retry button
 * reloads the same day, and tapping a row opens the detail page with the row serialized to JSON.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.base_common.log.Logger;
import com.cytaza.server.packet.store.dto.WarningListInfo;
import com.cytaza.server.packet.store.response.workwarn.WorkWarningListV3Res;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.view.RefuelingWarnDatePicker;
import com.velnetro.risense_store.common.weight.CustomDialog;
import com.velnetro.risense_store.contract.WorkWarningListCallback;
import com.velnetro.risense_store.presenter.WorkWarningPresenter;
import com.velnetro.risense_store.adapter2.WarningListAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * 加油预警页面
 */
public class RefuelingWarnActivity extends BaseActivity<WorkWarningPresenter> implements RefuelingWarnDatePicker.DatePickerTimeListener, WarningListAdapter.OnWarningClickListener, WorkWarningListCallback {

    private TextView startDateText, totalPersonText, totalOrderText;
    private View datePickerButton;
    private RecyclerView recyclerView;
    private WarningListAdapter warnAdapter;
    private RefuelingWarnDatePicker datePicker;
    /**
     * Day shown in startDateText, formatted yyyy-MM-dd; it is also the preset handed to the
     * picker.
     */
    private String selectedDate;
    /**
     * Epoch milliseconds of the day being queried; loadData sends this, not selectedDate.
     */
    private long timestamp;
    private View detailButton;

    private View emptyView;
    private View contentView, errorView;
    private View retryButton;
    /**
     * Explanation text from the last successful response, shown by the detail button's dialog.
     */
    private String warningExplain;
    /**
     * Raw value of the timeStamp launch extra; it is 0 when none was given.
     */
    private long timeStamp=0;
    /**
     * Rebuilds the date picker on each call and returns the date to preset it with. When date is
     * empty, a fallback is built from the GMT+8 clock as year-month-day, with one subtracted from
     * the day of month. MONTH is zero-based, hence the +1, and the parts are not zero-padded,
     * unlike the yyyy-MM-dd strings used elsewhere.
     */
    private String resolveDate(String date){
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE)-1;
        if (TextUtils.isEmpty(date)) {
            date = year + "-" + month + "-" + day;
        }
        // Bound passed to the picker: the current moment minus one day, in the device's default
        // time zone.
        Calendar calendarEnd = Calendar.getInstance();
        // 获取前一天的日期
        calendarEnd.add(Calendar.DAY_OF_MONTH,-1);
        // 获取前一天日期的毫秒值
        long minDate = calendarEnd.getTime().getTime();

        // Constructed again on every click, so these settings are reapplied each time and the
        // minus-one-day bound follows the current clock.
        datePicker = new RefuelingWarnDatePicker(this, this, 1604160000000L, minDate);
        datePicker.setCancelable(true);
        datePicker.setCanShowPreciseTime(false);
        datePicker.setLightColor("#000000");
        datePicker.setCanShowTips();
        datePicker.setScrollLoop(false);
        datePicker.setCanShowAnim(false);
        return date;
    }

    public static void start(Context context){
        Intent intent = new Intent();
        intent.setClass(context,RefuelingWarnActivity.class);
        context.startActivity(intent);
    }
    /**
     * initView reads the value back as timeStamp; 0 there selects the default day, so passing 0
     * behaves like start.
     */
    public static void startWithTimeStamp(Context context,Long timeStamp){
        Intent intent = new Intent();
        intent.setClass(context,RefuelingWarnActivity.class);
        intent.putExtra("timeStamp",timeStamp);
        context.startActivity(intent);
    }

    @Override
    public void onWorkWarningList(boolean succees, String msg, WorkWarningListV3Res workWarningListV3Res) {
        // A failed call and a null response both show the error page.
        if (succees && workWarningListV3Res != null) {
            contentView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            List<WarningListInfo> returnData = workWarningListV3Res.getResList();
            if (workWarningListV3Res.getResList() != null && workWarningListV3Res.getResList().size() > 0) {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                warnAdapter.setData(returnData);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            // The detail button appears only when there is an explanation to show.
            if (workWarningListV3Res.getWarningExplain()==null){
                detailButton.setVisibility(View.GONE);
            }else{
                detailButton.setVisibility(View.VISIBLE);
                warningExplain = workWarningListV3Res.getWarningExplain();
            }
            totalPersonText.setText("共" + workWarningListV3Res.getTotalPerson() + "人");
            totalOrderText.setText("共" + workWarningListV3Res.getTotalOrderNum() + "单");
        } else {
            showTip(msg);
            contentView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            // Hidden on failure; warningExplain still holds the value from the last successful
            // load.
            detailButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.nav_bar));
        StatusBarCompat.setDarkIconMode(this);
        Intent intent = getIntent();
        try{
            // A missing extra gives 0, which selects the yesterday branch below.
            this.timeStamp = intent.getLongExtra("timeStamp", 0);
        }catch (Exception e){
            e.printStackTrace();
        }
        detailButton = findViewById(R.id.tv_explain);
        detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog dialog = new CustomDialog(RefuelingWarnActivity.this);
                dialog.setTitle("预警说明");
                dialog.setMessage(warningExplain);
                dialog.setPositive("好的");
                dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                });
                dialog.setSingle(true);
                dialog.show();
            }
        });
        findViewById(R.id.bar_back).setOnClickListener(v -> this.finish());
        datePickerButton = findViewById(R.id.date_picker_btn);
        datePickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // resolveDate returns selectedDate unchanged unless it is empty, and it also
                // builds the datePicker used on the next line, so the order matters.
                String date = selectedDate;
                date = resolveDate(date);
                datePicker.show(date);
            }
        });
        startDateText = findViewById(R.id.tv_start_date);
        totalPersonText = findViewById(R.id.tv_total_person);
        totalOrderText = findViewById(R.id.tv_total_order);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration decoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.divider_help));
        recyclerView.addItemDecoration(decoration);
        warnAdapter = new WarningListAdapter(this, this);
        recyclerView.setAdapter(warnAdapter);

        emptyView = findViewById(R.id.warn_empty);
        contentView = findViewById(R.id.content_layout);
        errorView = findViewById(R.id.networkErrorPage);
        retryButton = findViewById(R.id.retryLoadData);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reloads with the current timestamp, so a retry asks for the same day.
                loadData();
            }
        });
        if (timeStamp!=0){
            // The passed value is used as given, not moved to the start of its day as in the other
            // branch.
            timestamp = timeStamp;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // The long is boxed, and DateFormat.format treats a Number as epoch milliseconds.
            selectedDate = sdf.format(timeStamp);
        }else{
            // 只精确到天
            // 获取系统当前时间
            Calendar calendar = Calendar.getInstance();
            // 让系统当前日期减去1天
            calendar.add(Calendar.DAY_OF_MONTH,-1);
            // 格式化日期
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            long milTime = calendar.getTime().getTime();
            selectedDate = sdf.format(milTime);
            try {
                // Parsing the formatted date back drops the time of day, so timestamp becomes
                // midnight of yesterday in the default time zone. Example: with the clock at
                // 15:30, the query value is 15.5 hours earlier than milTime.
                timestamp = sdf.parse(selectedDate).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
                // If parsing fails, the unrounded time is used instead.
                timestamp = milTime;
            }

        }
        startDateText.setText(selectedDate);
    }

    @Override
    protected void loadData() {
        super.loadData();
        executor.loadWorkWarnings(timestamp);
    }

    @Override
    public void onDateOrTimeSelected(String date, long timestamp) {
        // Takes the picker's timestamp as given; both the display string and the query value are
        // replaced before the reload.
        this.timestamp = timestamp;
        Logger.debug(date);
        selectedDate = date;
        startDateText.setText(date);
        loadData();
    }

    @Override
    public void onWarningClick(WarningListInfo warning) {
        // The row is passed to the detail page as a JSON string, not as an object.
        RefuelingWarnDetailActivity.launch(this, warning.toJsonString());
    }

    @Override
    public WorkWarningPresenter initExecutor() {
        return new WorkWarningPresenter(this);
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_refueling_warn;
    }
}

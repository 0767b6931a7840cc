/*
 * The picked date lives in mSelectedTime, a Calendar kept inside [beginTime, endTime]. show fills
 * the year wheel and calls linkageMonthUnit, which calls linkageDayUnit, so each wheel's list is
 * rebuilt from the one above it. Wheel picks come back through onSelect and rerun that chain from
 * the wheel that moved. Bad constructor arguments build no dialog, and canShow then stays false,
 * so show and the styling setters have no effect.
 */
package com.velnetro.risense_store.common.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.utils.DateFormatUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Bottom dialog with three wheels (year, month, day) for one date between beginTime and endTime,
 * after the model of WorkRecordDatePicker. Confirm reports the date as "yyyy-MM-dd" with the
 * timestamp of that day's local midnight.
 */
public class RefuelingWarnDatePicker implements View.OnClickListener, PickerView.OnSelectListener {

    private final DecimalFormat mDecimalFormat = new DecimalFormat("00");
    private final List<String> mYearUnits = new ArrayList<>();
    private final List<String> mMonthUnits = new ArrayList<>();
    private final List<String> mDayUnits = new ArrayList<>();
    private Dialog mPickerDialog;
    private PickerView mDpvYear;
    private PickerView mDpvMonth;
    private PickerView mDpvDay;
    private View tv_year;
    private View tv_month;
    private View tv_day;
    private DatePickerTimeListener mCallback;
    private Calendar mBeginTime;
    private Calendar mEndTime;
    /**
     * The one source of the picked year, month and day; each wheel's list and position are rebuilt
     * from it.
     */
    private final Calendar mSelectedTime = Calendar.getInstance();
    /**
     * The day to aim for when the day list is rebuilt. linkageDayUnit stores its clamped result
     * here, so after a move from the 31st to February it stays 28 or 29.
     */
    private int mSelectedDay;
    private boolean mCanShowPreciseTime;
    private boolean mCanDialogShow;
    private boolean mCanShowDay = true;

    public RefuelingWarnDatePicker(Context context, DatePickerTimeListener callback, long beginTime, long endTime) {
        // beginTime must be positive and earlier than endTime; otherwise no dialog is built.
        if (context == null || callback == null || beginTime <= 0 || beginTime >= endTime) {
            mCanDialogShow = false;
            return;
        }
        mCallback = callback;
        mBeginTime = Calendar.getInstance();
        mBeginTime.setTimeInMillis(beginTime);
        mEndTime = Calendar.getInstance();
        mEndTime.setTimeInMillis(endTime);
        initView(context);
        mCanDialogShow = true;
    }

    private boolean canShow() {
        return mCanDialogShow && mPickerDialog != null;
    }

    private void initView(Context context) {
        mPickerDialog = new Dialog(context, R.style.PickerDialog);
        mPickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mPickerDialog.setContentView(R.layout.dialog_refueling_warn_date_picker);
        Window window = mPickerDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
        mPickerDialog.findViewById(R.id.tv_cancel).setOnClickListener(this);
        mPickerDialog.findViewById(R.id.tv_confirm).setOnClickListener(this);
        tv_year = mPickerDialog.findViewById(R.id.tv_year);
        tv_month = mPickerDialog.findViewById(R.id.tv_month);
        tv_day = mPickerDialog.findViewById(R.id.tv_day);
        mDpvYear = mPickerDialog.findViewById(R.id.dpv_year);
        mDpvYear.setOnSelectListener(this);
        mDpvMonth = mPickerDialog.findViewById(R.id.dpv_month);
        mDpvMonth.setOnSelectListener(this);
        mDpvDay = mPickerDialog.findViewById(R.id.dpv_day);
        mDpvDay.setOnSelectListener(this);
    }

    public void setCancelable(boolean cancel) {
        if (canShow()) {
            mPickerDialog.setCancelable(cancel);
        }
    }

    /** With precise time, show(String) reads "yyyy-MM-dd HH:mm"; without, "yyyy-MM-dd". */
    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        mCanShowPreciseTime = canShowPreciseTime;
    }

    /** Without the day wheel a month is picked: show(String) reads "yyyy-MM" and the listener gets it. */
    public void setCanShowDay(boolean canShowDay) {
        mCanShowDay = canShowDay;
        if (canShow()) {
            // When the wheel is shown, the day label keeps its current visibility, so a hidden
            // label stays hidden.
            mDpvDay.setVisibility(canShowDay ? View.VISIBLE : View.GONE);
            tv_day.setVisibility(canShowDay ? tv_day.getVisibility() : View.GONE);
        }
    }

    public void setLightColor(String color) {
        if (!canShow()) {
            return;
        }
        mDpvYear.setLightColor(color);
        mDpvMonth.setLightColor(color);
        mDpvDay.setLightColor(color);
    }

    /** Shows the year, month and day labels beside the wheels. */
    public void setCanShowTips() {
        if (!canShow()) {
            return;
        }
        tv_year.setVisibility(View.VISIBLE);
        tv_month.setVisibility(View.VISIBLE);
        tv_day.setVisibility(View.VISIBLE);
    }

    public void setScrollLoop(boolean scrollLoop) {
        if (!canShow()) {
            return;
        }
        mDpvYear.setCanScrollLoop(scrollLoop);
        mDpvMonth.setCanScrollLoop(scrollLoop);
        mDpvDay.setCanScrollLoop(scrollLoop);
    }

    public void setCanShowAnim(boolean canShowAnim) {
        if (!canShow()) {
            return;
        }
        mDpvYear.setCanShowAnim(canShowAnim);
        mDpvMonth.setCanShowAnim(canShowAnim);
        mDpvDay.setCanShowAnim(canShowAnim);
    }

    /** Opens the dialog on the given date, clamped into the picker's range. */
    public void show(String date) {
        if (!canShow() || TextUtils.isEmpty(date)) {
            return;
        }
        // Without the day wheel the input is a month, so "-01" turns it into the first day of that
        // month before parsing.
        long time = mCanShowDay ? DateFormatUtils.str2Long(date, mCanShowPreciseTime) : DateFormatUtils.str2Long(date + "-01", false);
        // Clamps into the range: a date before beginTime opens on beginTime, and one after endTime
        // opens on endTime.
        time = Math.max(mBeginTime.getTimeInMillis(), Math.min(mEndTime.getTimeInMillis(), time));
        mSelectedTime.setTimeInMillis(time);
        mSelectedDay = mSelectedTime.get(Calendar.DATE);
        mYearUnits.clear();
        for (int year = mBeginTime.get(Calendar.YEAR); year <= mEndTime.get(Calendar.YEAR); year++) {
            mYearUnits.add(String.valueOf(year));
        }
        mDpvYear.setDataList(mYearUnits);
        // Wheel indexes count from the range's first year, e.g. 2024 in a 2022–2025 range is index
        // 2.
        mDpvYear.setSelected(mSelectedTime.get(Calendar.YEAR) - mBeginTime.get(Calendar.YEAR));
        mDpvYear.setCanScroll(mYearUnits.size() > 1);
        linkageMonthUnit();
        mPickerDialog.show();
    }

    /** Months of the selected year that lie in the range; then the days. */
    private void linkageMonthUnit() {
        int year = mSelectedTime.get(Calendar.YEAR);
        // Months are limited only in the range's first and last year. E.g. begin 2023-03-15 and
        // end 2024-02-10 give 03–12 for 2023 and 01–02 for 2024.
        int monthMin = year == mBeginTime.get(Calendar.YEAR) ? mBeginTime.get(Calendar.MONTH) + 1 : 1;
        int monthMax = year == mEndTime.get(Calendar.YEAR) ? mEndTime.get(Calendar.MONTH) + 1 : 12;
        int month = Math.max(monthMin, Math.min(monthMax, mSelectedTime.get(Calendar.MONTH) + 1));
        // The day is set to 1 before the month so a lenient Calendar cannot roll over; 31 January
        // moved to February would otherwise land in March.
        mSelectedTime.set(Calendar.DATE, 1);
        mSelectedTime.set(Calendar.MONTH, month - 1);
        mMonthUnits.clear();
        for (int m = monthMin; m <= monthMax; m++) {
            mMonthUnits.add(mDecimalFormat.format(m));
        }
        mDpvMonth.setDataList(mMonthUnits);
        mDpvMonth.setSelected(month - monthMin);
        mDpvMonth.setCanScroll(mMonthUnits.size() > 1);
        // The day list uses the remembered day, because the day in mSelectedTime was just set to
        // 1.
        linkageDayUnit(mSelectedDay);
    }

    /** Days of the selected month that lie in the range; the selected day is clamped into them. */
    private void linkageDayUnit(int day) {
        boolean beginMonth = mSelectedTime.get(Calendar.YEAR) == mBeginTime.get(Calendar.YEAR)
                && mSelectedTime.get(Calendar.MONTH) == mBeginTime.get(Calendar.MONTH);
        boolean endMonth = mSelectedTime.get(Calendar.YEAR) == mEndTime.get(Calendar.YEAR)
                && mSelectedTime.get(Calendar.MONTH) == mEndTime.get(Calendar.MONTH);
        // Days are cut only in the range's first and last month. In the range above, March 2023
        // runs 15–31 and February 2024 runs 01–10.
        int dayMin = beginMonth ? mBeginTime.get(Calendar.DATE) : 1;
        // getActualMaximum gives the month's real length, 28 to 31, leap years included.
        int dayMax = endMonth ? mEndTime.get(Calendar.DATE) : mSelectedTime.getActualMaximum(Calendar.DATE);
        mSelectedDay = Math.max(dayMin, Math.min(dayMax, day));
        mSelectedTime.set(Calendar.DATE, mSelectedDay);
        mDayUnits.clear();
        for (int d = dayMin; d <= dayMax; d++) {
            mDayUnits.add(mDecimalFormat.format(d));
        }
        mDpvDay.setDataList(mDayUnits);
        mDpvDay.setSelected(mSelectedDay - dayMin);
        mDpvDay.setCanScroll(mDayUnits.size() > 1);
    }

    @Override
    public void onSelect(View view, String selected) {
        int value;
        try {
            // Wheel items are zero-padded numbers such as "03", which parse to 3. Any item that
            // does not parse is ignored.
            value = Integer.parseInt(selected);
        } catch (NumberFormatException e) {
            return;
        }
        int id = view.getId();
        if (id == R.id.dpv_year) {
            // Day 1 first keeps a year change from rolling 29 February into March.
            // linkageMonthUnit then clamps the month, and linkageDayUnit restores the day.
            mSelectedTime.set(Calendar.DATE, 1);
            mSelectedTime.set(Calendar.YEAR, value);
            linkageMonthUnit();
        } else if (id == R.id.dpv_month) {
            mSelectedTime.set(Calendar.DATE, 1);
            // The wheel shows months 1–12 but Calendar months start at 0. The remembered day is
            // then restored and clamped, e.g. 31 becomes 30 in April.
            mSelectedTime.set(Calendar.MONTH, value - 1);
            linkageDayUnit(mSelectedDay);
        } else if (id == R.id.dpv_day) {
            // A day pick only needs the day list clamped again; it cannot change the month or the
            // year.
            linkageDayUnit(value);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm && mCallback != null) {
            // Going through the date string drops the time of day, so the timestamp matches the
            // reported date rather than mSelectedTime.
            String date = DateFormatUtils.long2Str(mSelectedTime.getTimeInMillis(), false);
            long timestamp = DateFormatUtils.str2Long(date, false);
            // Without the day wheel only the first seven characters, "yyyy-MM", are reported; the
            // timestamp still belongs to the picked day.
            mCallback.onDateOrTimeSelected(mCanShowDay ? date : date.substring(0, 7), timestamp);
        }
        // This runs for cancel as well as confirm, so either button closes the dialog.
        mPickerDialog.dismiss();
    }

    /** Closes the dialog if it is open. */
    public void onDestroy() {
        // Checking isShowing first means only an open dialog is dismissed.
        if (canShow() && mPickerDialog.isShowing()) {
            mPickerDialog.dismiss();
        }
    }

    /** Receives the picked date ("yyyy-MM-dd") and the timestamp of its local midnight. */
    public interface DatePickerTimeListener {
        void onDateOrTimeSelected(String date, long timestamp);
    }
}

/*
 * Shows a bottom-anchored dialog of five linked year, month, day, hour and minute wheels for
 * picking a start and an end date-time, then reports both to a listener. Each wheel change updates
 * the shared Calendar mSelectedTime and starts a chain: month, then day, hour and minute, each
 * rebuilt by posted callbacks so every wheel offers only values inside the begin/end bounds. The
 * start or end tab decides which of the two query fields the picked value is written to. A 30-day
 * span check gates the confirm button, and the 3-, 7- and 30-day shortcuts bypass the wheels.
 * Callers construct the picker, optionally configure it, then call show().
 */
package com.velnetro.risense_store.common.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cytaza.base_common.log.Logger;
import com.velnetro.risense_store.common.utils.DateFormatUtils;

import io.rong.imkit.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WorkRecordDatePicker implements View.OnClickListener, PickerView.OnSelectListener {

    private static final long LINKAGE_DELAY_DEFAULT = 100L;
    private static final int MAX_MONTH_UNIT = 12;
    private static final int MAX_HOUR_UNIT = 23;
    private static final int MAX_MINUTE_UNIT = 59;
    private static final int SCROLL_UNIT_HOUR = 1;
    private static final int SCROLL_UNIT_MINUTE = 2;
    private List<String> mYearUnits = new ArrayList<String>();
    private List<String> mMonthUnits = new ArrayList<String>();
    private List<String> mDayUnits = new ArrayList<String>();
    private List<String> mHourUnits = new ArrayList<String>();
    private List<String> mMinuteUnits = new ArrayList<String>();
    private TextView mTvHourUnit;
    private TextView mTvMinuteUnit;
    private PickerView mDpvMinute;
    private PickerView mDpvHour;
    private PickerView mDpvDay;
    private PickerView mDpvMonth;
    private PickerView mDpvYear;
    private DecimalFormat mDecimalFormat = new DecimalFormat("00");
    private Context mContext;
    /**
     * Bit flags for which of hour (1) and minute (2) may scroll; the value 3 means both, and only
     * initScrollUnit changes it.
     */
    private int mScrollUnits = SCROLL_UNIT_HOUR | SCROLL_UNIT_MINUTE;
    private Dialog mPickerDialog;
    private boolean mCanShowPreciseTime;
    private DatePickerTimeListener mCallback;
    /**
     * mBeginTime and mEndTime bound what the wheels can reach. mStartDate and mEndDate below are
     * the query interval the user is editing, a separate pair.
     */
    private Calendar mBeginTime;
    private Calendar mEndTime;
    /**
     * Working value that every wheel reads and writes; the linkage methods clamp its fields into
     * range.
     */
    private Calendar mSelectedTime;
    private int mBeginYear;
    private int mBeginMonth;
    private int mBeginDay;
    private int mBeginHour;
    private int mBeginMinute;
    private int mEndYear;
    private int mEndMonth;
    private int mEndDay;
    private int mEndHour;
    private int mEndMinute;
    /**
     * False while the start-to-end span exceeds 2592000000 ms (30 × 86,400,000 ms); confirm then
     * shows a toast and keeps the dialog open.
     */
    private boolean canClick = true;
    /**
     * Counts wheel-driven linkage chains still running; when the last one finishes, the minute
     * step re-enters onSelect so the start or end text gets written.
     */
    private int mPendingLinkages;


    /**
     * Millisecond values reported to the listener; they track mStartDate and mEndDate and are
     * refreshed on every wheel pick or shortcut.
     */
    private long mStartTimeStamp;
    private long mEndTimeStamp;
    /**
     * 1 means wheel picks edit the start field, 2 means the end field; set by the two tabs in
     * initView.
     */
    private int selectposition = 1;
    private String mStartDate;
    private String mEndDate;
    private boolean mCanDialogShow;
    private TextView tv_time_start;
    private View start_line;
    private TextView tv_time_end;
    private View end_line;
    private LinearLayout ll_record_layout;


    /**
     * @param context   上下文对象
     * @param callback  回调
     * @param beginTime 可选的起始时间戳
     * @param endTime   可选的结束时间戳
     */
    public WorkRecordDatePicker(Context context, DatePickerTimeListener callback, long beginTime,
                                long endTime, String startDate, String endDate) {
        // On any of these checks failing, no dialog is built, so mPickerDialog stays null and
        // canShow() keeps most public methods as no-ops.
        if (context == null || callback == null || beginTime <= 0 || beginTime >= endTime) {
            mCanDialogShow = false;
            return;
        }
        mStartDate = startDate;
        mEndDate = endDate;
        mContext = context;
        mCallback = callback;
        // Parsed from the query strings, not from beginTime/endTime, so the initial span check in
        // initView measures the query interval.
        mStartTimeStamp = DateFormatUtils.str2Long(startDate, true);
        mEndTimeStamp = DateFormatUtils.str2Long(endDate, true);
        mBeginTime = Calendar.getInstance();
        mBeginTime.setTimeInMillis(beginTime);
        mEndTime = Calendar.getInstance();
        mEndTime.setTimeInMillis(endTime);
        mSelectedTime = Calendar.getInstance();
        // initView must run first because initData fills the wheel views that initView looks up.
        initView();
        initData();

        // just for log
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Logger.debug(new StringBuilder("beginTime = ").append(sdf.format(beginTime))
                .append(", endTime = ").append(sdf.format(endTime)).toString());
        Logger.debug(new StringBuilder("startDate = ").append(startDate)
                .append(", endDate = ").append(endDate).toString());

        // Set last, so a picker whose constructor returned early is never marked showable.
        mCanDialogShow = true;
    }

    /**
     * @param context   上下文对象
     * @param callback  回调
     * @param beginTime 可选的起始时间，格式必须为：yyyy-MM-dd HH:mm
     * @param endTime   可选的结束时间，格式必须为：yyyy-MM-dd HH:mm
     */
    public WorkRecordDatePicker(Context context, DatePickerTimeListener callback, String beginTime,
                                String endTime, String startDate, String endDate) {
        // Both strings are turned into milliseconds and passed to the other constructor, which
        // applies its own checks to the results.
        this(context, callback, DateFormatUtils.str2Long(beginTime, true),
                DateFormatUtils.str2Long(endTime, true), startDate, endDate);
    }

    private boolean canShow() {
        // Both conditions are needed: the flag is false when construction failed, and the dialog
        // is null after onDestroy.
        return mCanDialogShow && mPickerDialog != null;
    }

    /**
     * 获取在可选范围内的有效值
     */
    private int getValueInRange(int value, int min, int max) {
        // Clamps to [min, max]; for example, (31, 1, 30) gives 30, which keeps a day valid when
        // moving to a shorter month.
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }

        return value;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Selection starts at the lower bound, which matches every wheel being set to index 0 in
        // initDateUnits.
        mSelectedTime.setTimeInMillis(mBeginTime.getTimeInMillis());
        mBeginYear = mBeginTime.get(Calendar.YEAR);
        mBeginMonth = mBeginTime.get(Calendar.MONTH) + 1;
        mBeginDay = mBeginTime.get(Calendar.DATE);
        mBeginHour = mBeginTime.get(Calendar.HOUR_OF_DAY);
        mBeginMinute = mBeginTime.get(Calendar.MINUTE);

        mEndYear = mEndTime.get(Calendar.YEAR);
        mEndMonth = mEndTime.get(Calendar.MONTH) + 1;
        mEndDay = mEndTime.get(Calendar.DATE);
        mEndHour = mEndTime.get(Calendar.HOUR_OF_DAY);
        mEndMinute = mEndTime.get(Calendar.MINUTE);

        // Only the largest unit that differs between begin and end is chosen; each later flag is
        // forced false once an earlier one is true.
        boolean yearUnit = mBeginYear != mEndYear;
        boolean monthUnit = !yearUnit && mBeginMonth != mEndMonth;
        boolean dayUnit = !monthUnit && mBeginDay != mEndDay;
        boolean hourUnit = !dayUnit && mBeginHour != mEndHour;
        boolean minuteUnit = !hourUnit && mBeginMinute != mEndMinute;

        if (yearUnit) {
            // Begin and end years differ, so months run to 12 and days to the begin month's actual
            // length.
            initDateUnits(MAX_MONTH_UNIT, mBeginTime.getActualMaximum(Calendar.DATE),
                    MAX_HOUR_UNIT, MAX_MINUTE_UNIT);
            return;
        } else if (monthUnit) {
            // Same year: months stop at the end month, and days still run to the begin month's
            // length.
            initDateUnits(mEndMonth, mBeginTime.getActualMaximum(Calendar.DATE),
                    MAX_HOUR_UNIT, MAX_MINUTE_UNIT);
            return;
        } else if (dayUnit) {
            // Same month: the day wheel stops at the end day, while hours and minutes stay full.
            initDateUnits(mEndMonth, mEndDay, MAX_HOUR_UNIT, MAX_MINUTE_UNIT);
            return;
        } else if (hourUnit) {
            initDateUnits(mEndMonth, mEndDay, mEndHour, MAX_MINUTE_UNIT);
            return;
        } else if (minuteUnit) {
            initDateUnits(mEndMonth, mEndDay, mEndHour, mEndMinute);
            return;
        }
    }

    /**
     * 设置滚轮各时间单位的最大值
     */
    private void initDateUnits(int monthMax, int dayMax, int hourMax, int minuteMax) {
        // Every list starts at the begin value, so index 0 of each wheel is the begin time and
        // setSelected(0) below matches mSelectedTime.
        for (int year = mBeginYear; year <= mEndYear; year++) {
            mYearUnits.add(String.valueOf(year));
        }

        for (int month = mBeginMonth; month <= monthMax; month++) {
            mMonthUnits.add(mDecimalFormat.format(month));
        }

        for (int day = mBeginDay; day <= dayMax; day++) {
            mDayUnits.add(mDecimalFormat.format(day));
        }

        // A unit that is not scrollable gets only the begin value, which leaves a one-entry wheel.
        if ((mScrollUnits & SCROLL_UNIT_HOUR) != SCROLL_UNIT_HOUR) {
            mHourUnits.add(mDecimalFormat.format(mBeginHour));
        } else {
            for (int hour = mBeginHour; hour <= hourMax; hour++) {
                mHourUnits.add(mDecimalFormat.format(hour));
            }
        }

        if ((mScrollUnits & SCROLL_UNIT_MINUTE) != SCROLL_UNIT_MINUTE) {
            mMinuteUnits.add(mDecimalFormat.format(mBeginMinute));
        } else {
            for (int minute = mBeginMinute; minute <= minuteMax; minute++) {
                mMinuteUnits.add(mDecimalFormat.format(minute));
            }
        }

        // Runs after all five lists are filled, so each wheel gets its complete data before its
        // selection is reset.
        mDpvYear.setDataList(mYearUnits);
        mDpvYear.setSelected(0);
        mDpvMonth.setDataList(mMonthUnits);
        mDpvMonth.setSelected(0);
        mDpvDay.setDataList(mDayUnits);
        mDpvDay.setSelected(0);
        mDpvHour.setDataList(mHourUnits);
        mDpvHour.setSelected(0);
        mDpvMinute.setDataList(mMinuteUnits);
        mDpvMinute.setSelected(0);
        // Locks any wheel left with a single entry.
        setCanScroll();
    }

    /**
     * 初始化可滚动的时间单位；不传参数时时、分均可滚动，传入的单位会被切换
     */
    private void initScrollUnit(Integer... scrollUnit) {
        // With no arguments, both units become scrollable again instead of being toggled.
        if (scrollUnit == null || scrollUnit.length == 0) {
            mScrollUnits = SCROLL_UNIT_HOUR | SCROLL_UNIT_MINUTE;
            return;
        }

        int length = scrollUnit.length;
        for (int i = 0; i < length; i++) {
            // XOR toggles each listed unit. From 3, passing hour then minute gives 3^1=2, then
            // 2^2=0. Passing the same units again restores 3.
            mScrollUnits ^= scrollUnit[i];
        }
    }

    /**
     * 初始化界面控件
     */
    private void initView() {
        // Full-width dialog at the bottom of the window, with no title and zero decor padding.
        mPickerDialog = new Dialog(mContext, com.velnetro.risense_store.R.style.PickerDialog);
        mPickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mPickerDialog.setContentView(com.velnetro.risense_store.R.layout.dialog_work_record_date_picker);
        Window window = mPickerDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            window.setBackgroundDrawableResource(com.velnetro.risense_store.R.drawable.bg_half_cornor_white_white_10dp);
            window.getDecorView().setPadding(0, 0, 0, 0);
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }

        ll_top_back = mPickerDialog.findViewById(R.id.ll_top_back);

        tv_cancel = mPickerDialog.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        tv_title = mPickerDialog.findViewById(R.id.tv_title);
        tv_confirm = mPickerDialog.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);
        mTvHourUnit = mPickerDialog.findViewById(R.id.tv_hour_unit);
        mTvMinuteUnit = mPickerDialog.findViewById(R.id.tv_minute_unit);
        tv_year = mPickerDialog.findViewById(R.id.tv_year);
        tv_month = mPickerDialog.findViewById(R.id.tv_month);
        tv_day = mPickerDialog.findViewById(R.id.tv_day);
        mDpvYear = mPickerDialog.findViewById(R.id.dpv_year);
        mDpvYear.setOnSelectListener(this);
        mDpvMonth = mPickerDialog.findViewById(R.id.dpv_month);
        mDpvMonth.setOnSelectListener(this);
        mDpvDay = mPickerDialog.findViewById(R.id.dpv_day);
        mDpvDay.setOnSelectListener(this);
        mDpvHour = mPickerDialog.findViewById(R.id.dpv_hour);
        mDpvHour.setOnSelectListener(this);
        mDpvMinute = mPickerDialog.findViewById(R.id.dpv_minute);
        mDpvMinute.setOnSelectListener(this);

        tv_time_start = mPickerDialog.findViewById(R.id.tv_time_start);
        start_line = mPickerDialog.findViewById(R.id.start_line);
        tv_time_end = mPickerDialog.findViewById(R.id.tv_time_end);
        end_line = mPickerDialog.findViewById(R.id.end_line);
        ll_record_layout = mPickerDialog.findViewById(R.id.ll_record_layout);
        // The shortcuts report at once through setSelectedTime(int) and never touch the wheels.
        mPickerDialog.findViewById(R.id.tv_three_day).setOnClickListener(view -> {
            setSelectedTime(3);
        });

        mPickerDialog.findViewById(R.id.tv_seven_day).setOnClickListener(view -> {
            setSelectedTime(7);
        });
        mPickerDialog.findViewById(R.id.tv_thirty_day).setOnClickListener(view -> {
            setSelectedTime(30);
        });
        // Marks the start tab as active, routes later wheel picks to the start field and moves the
        // wheels to the current start date without animation.
        mPickerDialog.findViewById(R.id.ll_time_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_time_start.setSelected(true);
                start_line.setSelected(true);
                end_line.setSelected(false);
                tv_time_end.setSelected(false);
                selectposition = 1;
                // The end tab below mirrors this with selectposition 2 and mEndDate.
                setSelectedTime(mStartDate,false);
            }
        });
        mPickerDialog.findViewById(R.id.ll_time_end).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectposition = 2;
                tv_time_start.setSelected(false);
                start_line.setSelected(false);
                end_line.setSelected(true);
                tv_time_end.setSelected(true);
                setSelectedTime(mEndDate,false);
            }
        });
        tv_time_start.setText(mStartDate);
        tv_time_end.setText(mEndDate);
        start_line.setSelected(true);
        tv_time_start.setSelected(true);
        Logger.debug("time  "+(mEndTimeStamp - mStartTimeStamp));
        // Initial span check on the query interval; the absolute value makes the check independent
        // of which date is earlier.
        if (Math.abs(mStartTimeStamp-mEndTimeStamp)>2592000000l){
            Toast.makeText(mContext,"只支持查询跨度为30天的数据",Toast.LENGTH_SHORT).show();

            canClick = false;
        }else{
            canClick = true;
        }
    }
    private RelativeLayout ll_top_back;
    private View tv_cancel;
    private TextView tv_title;
    private TextView tv_confirm;
    private View tv_year;
    private View tv_month;
    private View tv_day;

    /**
     * 联动天
     *
     * @param showAnim 是否显示动画（数据初始化时为false）
     * @param delay    联动延迟时间
     */
    private void linkageDayUnit(final boolean showAnim, long delay) {
        // Day bounds depend on whether the selected year and month match the begin month, the end
        // month, both or neither.
        int year = mSelectedTime.get(Calendar.YEAR);
        int month = mSelectedTime.get(Calendar.MONTH) + 1;
        int dayMin = 1;
        int dayMax;

        // Begin and end fall in the same month, so the day wheel shows only the begin-to-end day
        // range.
        if (mBeginYear == mEndYear && mBeginMonth == mEndMonth) {
            dayMin = mBeginDay;
            dayMax = mEndDay;
        } else {
            // Begin on the 20th of one month and end on the 5th two months later: the first month
            // offers 20 to its last day, the last month offers 1 to 5, and a middle month offers 1
            // to its actual maximum.
            if (year == mBeginYear && month == mBeginMonth) {
                dayMin = mBeginDay;
                dayMax = mSelectedTime.getActualMaximum(Calendar.DATE);
            } else if (year == mEndYear && month == mEndMonth) {
                dayMax = mEndDay;
            } else {
                dayMax = mSelectedTime.getActualMaximum(Calendar.DATE);
            }
        }

        // The shared list is cleared and refilled, then handed back to the wheel, so the wheel and
        // mDayUnits always hold the same entries.
        mDayUnits.clear();
        for (int day = dayMin; day <= dayMax; day++) {
            mDayUnits.add(mDecimalFormat.format(day));
        }
        mDpvDay.setDataList(mDayUnits);
        // Clamping before set() keeps the day from rolling into the next month when the old day is
        // past the new range.
        int calendarDay = getValueInRange(mSelectedTime.get(Calendar.DATE), dayMin, dayMax);
        mSelectedTime.set(Calendar.DATE, calendarDay);
        // The wheel index is an offset from the first entry; for example, dayMin 20 and day 25
        // give index 5.
        mDpvDay.setSelected(calendarDay - dayMin);
        if (showAnim) {
            mDpvDay.startAnim();
        }

        // The hour step is posted rather than called directly. Even with a zero delay it runs on a
        // later message-loop turn, after this wheel has taken its new data.
        mDpvDay.postDelayed(new Runnable() {
            @Override
            public void run() {
                linkageHourUnit(showAnim, delay);
            }
        }, delay);
    }

    /**
     * 联动小时
     *
     * @param showAnim 是否显示动画（数据初始化时为false）
     * @param delay    联动延迟时间
     */
    private void linkageHourUnit(final boolean showAnim, long delay) {
        // When hours are not scrollable, the hour wheel is left as it is, but the minute step is
        // still posted.
        if ((mScrollUnits & SCROLL_UNIT_HOUR) == SCROLL_UNIT_HOUR) {
            int year = mSelectedTime.get(Calendar.YEAR);
            int month = mSelectedTime.get(Calendar.MONTH) + 1;
            int day = mSelectedTime.get(Calendar.DATE);
            int hourMin = 0;
            int hourMax = MAX_HOUR_UNIT;

            // Begin and end fall on the same day, so only the begin-to-end hour range is valid.
            if (mBeginYear == mEndYear && mBeginMonth == mEndMonth && mBeginDay == mEndDay) {
                hourMin = mBeginHour;
                hourMax = mEndHour;
            } else {
                if (year == mBeginYear && month == mBeginMonth
                        && day == mBeginDay) {
                    hourMin = mBeginHour;
                } else if (year == mEndYear && month == mEndMonth
                        && day == mEndDay) {
                    hourMax = mEndHour;
                }
            }

            mHourUnits.clear();
            for (int hour = hourMin; hour <= hourMax; hour++) {
                mHourUnits.add(mDecimalFormat.format(hour));
            }
            mDpvHour.setDataList(mHourUnits);
            int calendarHour = getValueInRange(mSelectedTime.get(Calendar.HOUR_OF_DAY), hourMin, hourMax);
            mSelectedTime.set(Calendar.HOUR_OF_DAY, calendarHour);
            mDpvHour.setSelected(calendarHour - hourMin);
            if (showAnim) {
                mDpvHour.startAnim();
            }
        }

        // Continues to the minute step with the same delay and animation setting.
        mDpvHour.postDelayed(new Runnable() {
            @Override
            public void run() {
                linkageMinuteUnit(showAnim);
            }
        }, delay);
    }

    /**
     * 联动分钟
     *
     * @param showAnim 是否显示动画（数据初始化时为false）
     */
    private void linkageMinuteUnit(boolean showAnim) {
        // Same bounding rule as the hour step, applied one unit finer: minutes are limited only on
        // the begin hour or the end hour.
        if ((mScrollUnits & SCROLL_UNIT_MINUTE) == SCROLL_UNIT_MINUTE) {
            int year = mSelectedTime.get(Calendar.YEAR);
            int month = mSelectedTime.get(Calendar.MONTH) + 1;
            int day = mSelectedTime.get(Calendar.DATE);
            int hour = mSelectedTime.get(Calendar.HOUR_OF_DAY);
            int minuteMin = 0;
            int minuteMax = MAX_MINUTE_UNIT;

            // Begin and end fall in the same hour, so only the begin-to-end minute range is shown.
            if (mBeginYear == mEndYear && mBeginMonth == mEndMonth && mBeginDay == mEndDay && mBeginHour == mEndHour) {
                minuteMin = mBeginMinute;
                minuteMax = mEndMinute;
            } else {
                if (year == mBeginYear && month == mBeginMonth
                        && day == mBeginDay && hour == mBeginHour) {
                    minuteMin = mBeginMinute;
                } else if (year == mEndYear && month == mEndMonth
                        && day == mEndDay && hour == mEndHour) {
                    minuteMax = mEndMinute;
                }
            }

            mMinuteUnits.clear();
            for (int minute = minuteMin; minute <= minuteMax; minute++) {
                mMinuteUnits.add(mDecimalFormat.format(minute));
            }
            mDpvMinute.setDataList(mMinuteUnits);
            int calendarMinute = getValueInRange(mSelectedTime.get(Calendar.MINUTE), minuteMin, minuteMax);
            mSelectedTime.set(Calendar.MINUTE, calendarMinute);
            mDpvMinute.setSelected(calendarMinute - minuteMin);
            if (showAnim) {
                mDpvMinute.startAnim();
            }
        }

        // Runs at the end of every chain, so scroll locks always reflect the final list sizes.
        setCanScroll();
        // Only chains started from onSelect raised the counter. Chains started from
        // setSelectedTime leave it at 0, so no text update fires for them.
        if (mPendingLinkages > 0 && --mPendingLinkages == 0) {
            onSelect(mDpvMinute, mDecimalFormat.format(mSelectedTime.get(Calendar.MINUTE)));
        }
    }

    /**
     * 联动月
     *
     * @param showAnim 是否显示动画（数据初始化时为false）
     * @param delay    联动延迟时间
     */
    private void linkageMonthUnit(final boolean showAnim, long delay) {
        // First step of the chain: bounds the month wheel by the selected year, then posts the day
        // step.
        int year = mSelectedTime.get(Calendar.YEAR);
        int monthMin = 1;
        int monthMax = 12;

        // Within a single year the months run from the begin month to the end month; otherwise
        // only the begin year and the end year are cut short.
        if (mBeginYear == mEndYear) {
            monthMin = mBeginMonth;
            monthMax = mEndMonth;
        } else {
            if (year == mBeginYear) {
                monthMin = mBeginMonth;
            } else if (year == mEndYear) {
                monthMax = mEndMonth;
            }
        }

        mMonthUnits.clear();
        for (int month = monthMin; month <= monthMax; month++) {
            mMonthUnits.add(mDecimalFormat.format(month));
        }
        mDpvMonth.setDataList(mMonthUnits);
        // Calendar months are 0-based, so one is added here for the comparison and subtracted
        // again in set().
        int calendarMonth = getValueInRange(mSelectedTime.get(Calendar.MONTH) + 1, monthMin, monthMax);
        mSelectedTime.set(Calendar.MONTH, calendarMonth - 1);
        mDpvMonth.setSelected(calendarMonth - monthMin);
        if (showAnim) {
            mDpvMonth.startAnim();
        }

        // Posts the day step so the chain continues after the month wheel is updated.
        mDpvMonth.postDelayed(() -> linkageDayUnit(showAnim, delay), delay);
    }

    /**
     * 设置滚轮是否可滚动
     */
    private void setCanScroll() {
        // A wheel can scroll only if it has more than one entry. Hour and minute also need their
        // scroll flag.
        mDpvYear.setCanScroll(mYearUnits.size() > 1);
        mDpvMonth.setCanScroll(mMonthUnits.size() > 1);
        mDpvDay.setCanScroll(mDayUnits.size() > 1);

        boolean canScrollHour = mHourUnits.size() > 1
                && (mScrollUnits & SCROLL_UNIT_HOUR) == SCROLL_UNIT_HOUR;
        mDpvHour.setCanScroll(canScrollHour);

        boolean canScrollMinute = mMinuteUnits.size() > 1
                && (mScrollUnits & SCROLL_UNIT_MINUTE) == SCROLL_UNIT_MINUTE;
        mDpvMinute.setCanScroll(canScrollMinute);
    }

    public void setCanShowAnim(boolean canShowAnim) {
        if (!canShow()) {
            return;
        }
        mDpvYear.setCanShowAnim(canShowAnim);
        mDpvMonth.setCanShowAnim(canShowAnim);
        mDpvDay.setCanShowAnim(canShowAnim);
        mDpvHour.setCanShowAnim(canShowAnim);
        mDpvMinute.setCanShowAnim(canShowAnim);
    }

    /**
     * 是否可以显示精确时间（时分）
     *
     * @param canShowPreciseTime 是否显示精确时间（时分）
     */
    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        if (!canShow()) {
            return;
        }

        // Showing time restores both scroll flags and the hour and minute wheels with their unit
        // labels.
        if (canShowPreciseTime) {
            initScrollUnit();
            mDpvHour.setVisibility(View.VISIBLE);
            mTvHourUnit.setVisibility(View.VISIBLE);
            mDpvMinute.setVisibility(View.VISIBLE);
            mTvMinuteUnit.setVisibility(View.VISIBLE);
        } else {
            // Toggles both flags. Starting from 3 this gives 0, so the hidden wheels cannot
            // scroll.
            initScrollUnit(SCROLL_UNIT_HOUR, SCROLL_UNIT_MINUTE);
            mDpvHour.setVisibility(View.GONE);
            mTvHourUnit.setVisibility(View.GONE);
            mDpvMinute.setVisibility(View.GONE);
            mTvMinuteUnit.setVisibility(View.GONE);
        }
        this.mCanShowPreciseTime = canShowPreciseTime;
    }


    /**
     * 设置年月日的提示文本
     */
    public void setCanShowTips() {
        tv_year.setVisibility(View.VISIBLE);
        tv_month.setVisibility(View.VISIBLE);
        tv_day.setVisibility(View.VISIBLE);
    }

    /**
     * 点击弹窗外围，弹窗是否消失
     * 默认点击外围后弹窗会取消显示
     */
    public void setCancelable(boolean cancel) {
        if (!canShow()) {
            return;
        }
        mPickerDialog.setCancelable(cancel);
    }

    /**
     * 设置滚轮选中的颜色
     */
    public void setLightColor(String color) {
        mDpvYear.setLightColor(color);
        mDpvMonth.setLightColor(color);
        mDpvDay.setLightColor(color);
        mDpvHour.setLightColor(color);
        mDpvMinute.setLightColor(color);
    }

    /**
     * 设置滚轮是否可无限滚动
     *
     * @param scrollLoop 是否循环滚动
     */
    public void setScrollLoop(boolean scrollLoop) {
        if (!canShow()) {
            return;
        }

        mDpvYear.setCanScrollLoop(scrollLoop);
        mDpvMonth.setCanScrollLoop(scrollLoop);
        mDpvDay.setCanScrollLoop(scrollLoop);
        mDpvHour.setCanScrollLoop(scrollLoop);
        mDpvMinute.setCanScrollLoop(scrollLoop);
    }

    /**
     * 设置显示的时间值
     *
     * @param timeInMillis 选中的时间戳
     * @param showAnim     是否显示动画（数据初始化时为false）
     */
    public boolean setSelectedTime(long timeInMillis, boolean showAnim) {
        if (!canShow()) {
            return false;
        }
        // Out-of-range input is clamped to the nearest bound, not rejected.
        if (timeInMillis < mBeginTime.getTimeInMillis()) {
            timeInMillis = mBeginTime.getTimeInMillis();
        } else if (timeInMillis > mEndTime.getTimeInMillis()) {
            timeInMillis = mEndTime.getTimeInMillis();
        }
        mSelectedTime.setTimeInMillis(timeInMillis);

        // The year list is rebuilt from the bounds, and the year wheel index is the offset from
        // mBeginYear.
        mYearUnits.clear();
        for (int year = mBeginYear; year <= mEndYear; year++) {
            mYearUnits.add(String.valueOf(year));
        }
        mDpvYear.setDataList(mYearUnits);
        mDpvYear.setSelected(mSelectedTime.get(Calendar.YEAR) - mBeginYear);

        // Without animation the delay is 0, so the day, hour and minute steps still run on later
        // message-loop turns and not inside this call.
        linkageMonthUnit(showAnim, showAnim ? LINKAGE_DELAY_DEFAULT : 0);
        return true;
    }

    /**
     * 设置显示的时间值
     *
     * @param selectedTime 选中的时间，格式必须是：yyyy-MM-dd HH:mm
     * @param showAnim     是否显示动画（数据初始化时为false）
     */
    public boolean setSelectedTime(String selectedTime, boolean showAnim) {
        if (!canShow()) {
            return false;
        }

        if (TextUtils.isEmpty(selectedTime)) {
            return false;
        }

        // Empty strings are rejected above. The parse result is then clamped like any other
        // timestamp.
        return setSelectedTime(DateFormatUtils.str2Long(selectedTime, mCanShowPreciseTime), showAnim);
    }

    /**
     * 设置顶部样式
     */
    public void setStyle() {
        ll_top_back.setBackgroundColor(Color.parseColor("#F0F0F2"));
        tv_title.setVisibility(View.GONE);
        tv_cancel.setVisibility(View.GONE);
        tv_confirm.setText("完成");
        tv_confirm.setTextColor(Color.parseColor("#E33739"));
    }

    /**
     * 设置工作记录有内容的日期控件样式
     */
    public void setWorkRecordView() {
        tv_title.setText(mContext.getResources().getString(com.velnetro.risense_store.R.string.work_record_title));
        ll_record_layout.setVisibility(View.VISIBLE);
    }

    /**
     * 设置弹窗显示日期值
     *
     * @param selectedTime 选中的起始时间
     */
    public void show(long selectedTime) {
        if (!canShow()) {
            return;
        }

        // The dialog opens only when the selection was applied; the day, hour and minute wheels
        // may still be updating while it appears.
        if (setSelectedTime(selectedTime, false)) {
            mPickerDialog.show();
        }
    }

    /**
     * 设置弹窗显示日期值，时间格式为（yyyy-MM-dd HH:mm）
     *
     * @param startAndEndTime (yyyy-MM-dd HH:mm)
     */
    public void show(String startAndEndTime) {
        if (!canShow() || TextUtils.isEmpty(startAndEndTime)) {
            return;
        }

        if (setSelectedTime(startAndEndTime, false)) {
            mPickerDialog.show();
        }
    }

    /**
     * 释放资源，在主界面的onDestroy中释放
     */
    public void onDestroy() {
        // Clearing mPickerDialog makes canShow() false, so later calls to the guarded methods and
        // a second onDestroy do nothing.
        if (mPickerDialog != null) {
            mPickerDialog.dismiss();
            mPickerDialog = null;
            mDpvYear.onDestroy();
            mDpvMonth.onDestroy();
            mDpvDay.onDestroy();
            mDpvHour.onDestroy();
            mDpvMinute.onDestroy();
        }
    }

    @Override
    public void onClick(View v) {
        // Only confirm has its own case. Cancel and any other view fall through to the dismiss
        // below.
        switch (v.getId()) {
            case R.id.tv_confirm:
                // Returning here skips the dismiss, so the dialog stays open until the span is 30
                // days or less.
                if (!canClick){
                    Toast.makeText(mContext,"只支持查询跨度为30天的数据",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mCallback != null) {
                    mCallback.onDateOrTimeSelected(mStartDate, mEndDate, mStartTimeStamp, mEndTimeStamp);
                }
                break;
        }

        // Reached after a valid confirm or any other click.
        if (mPickerDialog != null && mPickerDialog.isShowing()) {
            mPickerDialog.dismiss();
        }
    }


    @Override
    public void onSelect(View view, String selected) {
        // Wheel values are zero-padded numbers. Anything empty or not parseable as an int is
        // ignored.
        if (view == null || TextUtils.isEmpty(selected)) {
            return;
        }

        int valueSelected;
        try {
            valueSelected = Integer.parseInt(selected);
        } catch (Throwable ignored) {
            return;
        }
        switch (view.getId()) {
            // Year, month and day picks return early and leave the text update to the end of their
            // chain, via the mPendingLinkages re-entry in linkageMinuteUnit.
            case R.id.dpv_year:
                mSelectedTime.set(Calendar.YEAR, valueSelected);
                mPendingLinkages++;
                linkageMonthUnit(true, LINKAGE_DELAY_DEFAULT);
                return;
            // Adds the difference between the picked month and the current month.
            case R.id.dpv_month:
                int currentMonth = mSelectedTime.get(Calendar.MONTH) + 1;
                int valueSet = valueSelected - currentMonth;
                // add() rather than set(): Calendar.add on MONTH pins the day to the new month's
                // last day (31 going into a 30-day month becomes 30) instead of rolling over into
                // the following month.
                mSelectedTime.add(Calendar.MONTH, valueSet);
                mPendingLinkages++;
                linkageDayUnit(true, LINKAGE_DELAY_DEFAULT);
                return;
            // Starts the chain at hours, since the year and month are unchanged.
            case R.id.dpv_day:
                mSelectedTime.set(Calendar.DATE, valueSelected);
                mPendingLinkages++;
                linkageHourUnit(true, LINKAGE_DELAY_DEFAULT);
                return;
            // Minutes are rebound synchronously, then the code falls through to write the text
            // with the clamped minute.
            case R.id.dpv_hour:
                mSelectedTime.set(Calendar.HOUR_OF_DAY, valueSelected);
                linkageMinuteUnit(true);
                break;
            // Also the entry point of the re-dispatch at the end of a chain.
            case R.id.dpv_minute:
                mSelectedTime.set(Calendar.MINUTE, valueSelected);
                break;
            default:
                break;
        }
        Logger.debug("onSelect: " + DateFormatUtils.long2Str(mSelectedTime.getTimeInMillis(), true));
        String dateString = DateFormatUtils.long2Str(mSelectedTime.getTimeInMillis(), true);
        // Writes the picked value into whichever tab is active and keeps its timestamp in step.
        if (selectposition == 1) {
            tv_time_start.setText(dateString);
            mStartDate = dateString;
            mStartTimeStamp = mSelectedTime.getTimeInMillis();
        } else {
            mEndDate = dateString;
            tv_time_end.setText(dateString);
            mEndTimeStamp = mSelectedTime.getTimeInMillis();
        }
        // Both strings are re-parsed to recheck the 30-day limit. On a ParseException, canClick
        // keeps its previous value.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date parse = sdf.parse(mStartDate);
            Date parse1 = sdf.parse(mEndDate);
            // Same limit as in initView: 2592000000 ms is 30 × 86,400,000 ms.
            if (Math.abs(parse.getTime()  - parse1.getTime())>2592000000l){
                Toast.makeText(mContext,"只支持查询跨度为30天的数据",Toast.LENGTH_SHORT).show();
                canClick = false;
            }else{
                canClick = true;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }


    }

    // 以当前时间和若干天前的时间作为查询区间，回调后关闭弹窗
    private void setSelectedTime(int day) {

        // Start is now minus the given number of days, at the current time of day; end is the
        // current time.
        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.DATE, -day);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        mStartDate = sdf.format(instance.getTime());
        mEndDate = sdf.format(new Date());
        mStartTimeStamp = instance.getTimeInMillis();
        mEndTimeStamp = System.currentTimeMillis();
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String endDate = sdf1.format(instance.getTime());
        Logger.debug("endTimeStamp =" + instance.getTimeInMillis());
        Logger.debug("endDate =" + endDate);
        // Reports right away and skips the canClick span check.
        if (mCallback != null) {
            mCallback.onDateOrTimeSelected(mStartDate, mEndDate, mStartTimeStamp, mEndTimeStamp);
        }
        if (mPickerDialog != null && mPickerDialog.isShowing()) {
            mPickerDialog.dismiss();
        }
    }

    /**
     * 设置是否显示工作记录标记
     */
    public void showDaySelectTag(boolean show) {
        try {

            // Any exception from the visibility change is printed and swallowed.
            ll_record_layout.setVisibility(show ? View.VISIBLE : View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the query interval as strings and as milliseconds. It is called only on a confirm
     * that passes the span check, or from a day shortcut.
     */
    public interface DatePickerTimeListener {
        void onDateOrTimeSelected(String startDate, String endtime, long startTimeStamp, long endTtimeStamp);
    }

}

/*
 * Bottom-anchored dialog with hour and minute PickerView wheels, limited to the window between the
 * begin and end timestamps given to the constructor. The constructor checks its arguments, builds
 * the views and fills the default lists. show clamps the requested time into range and calls
 * linkageHourUnit, which rebuilds the hour list from the begin hour to the end hour. After a
 * delay, linkageMinuteUnit narrows the minute list to the bounds that apply to the selected hour.
 * mSelectedTime is the shared state: wheel picks write into it through onSelect, and confirm
 * formats it and hands it to the callback. If the constructor rejects its arguments, show and the
 * setters guarded by canShow do nothing.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.rong.imkit.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CustomTimePicker implements View.OnClickListener, PickerView.OnSelectListener {
    /**
     * Bit flags combined in mScrollUnits: hour is 1 and minute is 2, so both together are 3.
     */
    private static final int SCROLL_UNIT_HOUR = 1;
    private static final int SCROLL_UNIT_MINUTE = 1 << 1;
    private static final int MAX_MONTH_UNIT = 12;
    private static final int MAX_HOUR_UNIT = 23;
    private static final int MAX_MINUTE_UNIT = 59;
    /**
     * The pattern "0" prints integers without leading zeros, so 5 becomes "5".
     */
    private DecimalFormat mDecimalFormat;
    private Context mContext;
    private Dialog mPickerDialog;
    private PickerView mDpvHour;
    private PickerView mDpvMinute;
    private TextView mTvHourUnit;
    private TextView mTvMinuteUnit;
    /**
     * These label lists back the two wheels. The linkage methods clear and refill them, and
     * setCanScroll reads their sizes.
     */
    private List<String> mHourUnits = new ArrayList<>();
    private List<String> mMinuteUnits = new ArrayList<>();


    private Calendar mBeginTime;


    private Calendar mEndTime;

    /**
     * 时间单位的开始值和结束值
     */
    private int mBeginHour;
    private int mBeginMinute;
    private int mEndHour;
    private int mEndMinute;

    /**
     * Holds the full date and time. Only its hour and minute change through the wheels, so the
     * date part comes from the begin time or from the timestamp last set.
     */
    private Calendar mSelectedTime;
    private RelativeLayout ll_top_back;
    private View tv_cancel;
    private View tv_title;

    private TextView tv_confirm;

    /**
     * 可滚动的时间单位
     */
    private int mScrollUnits = SCROLL_UNIT_HOUR | SCROLL_UNIT_MINUTE;


    private DatePickerTimeListener mCallback;
    /**
     * True only when the constructor accepted its arguments. Until then, no view or Calendar
     * exists.
     */
    private boolean mCanDialogShow;


    /**
     * @param beginTime 开始时间
     * @param endTime   结束时间
     */

    public CustomTimePicker(Context context, DatePickerTimeListener callback,
                            long beginTime, long endTime
                            ) {
        // The begin time must be positive and strictly before the end time. Otherwise nothing is
        // built and mCanDialogShow stays false.
        if (context != null && callback != null && beginTime > 0 &&
                beginTime < endTime ) {
            mCanDialogShow = true;
            mDecimalFormat = new DecimalFormat("0");
            this.mContext = context;
            this.mCallback = callback;


            mBeginTime = Calendar.getInstance();
            mBeginTime.setTimeInMillis(beginTime);
            mEndTime = Calendar.getInstance();
            mEndTime.setTimeInMillis(endTime);
            mSelectedTime = Calendar.getInstance();
            // initView must run first, because initData pushes data into the wheels that initView
            // finds.
            initView();
            initData();

        } else {
            mCanDialogShow = false;
        }
    }

    private boolean canShow() {
        // Also false after onDestroy, because onDestroy sets the dialog to null.
        return mCanDialogShow && mPickerDialog != null;
    }


    /**
     * Clamps into [min, max]. For example, 25 with a range of 8..20 gives 20, and 3 gives 8.
     */
    private int getValueInRange(int value, int min, int max) {
        if (value < min) {
            return min;
        } else if (value > max) {
            return max;
        }
        return value;
    }

    private void initData() {
        // The selection starts at the begin time.
        mSelectedTime.setTimeInMillis(mBeginTime.getTimeInMillis());

        mBeginHour = mBeginTime.get(Calendar.HOUR_OF_DAY);
        mBeginMinute = mBeginTime.get(Calendar.MINUTE);
        mEndHour = mEndTime.get(Calendar.HOUR_OF_DAY);
        mEndMinute = mEndTime.get(Calendar.MINUTE);


        // Default lists hold 24 hour labels and 60 minute labels, both with index 0 selected.
        // linkageHourUnit and linkageMinuteUnit replace them with the bounded ranges when show
        // runs.
        for (int i = 0; i <= MAX_HOUR_UNIT; i++) {
            String text = mDecimalFormat.format(i) + "时";
            mHourUnits.add(text);
        }

        for (int i = 0; i <= MAX_MINUTE_UNIT; i++) {
            String text = mDecimalFormat.format(i) + "时";
            mMinuteUnits.add(text);
        }


        mDpvHour.setDataList(mHourUnits);
        mDpvHour.setSelected(0);
        mDpvMinute.setDataList(mMinuteUnits);
        mDpvMinute.setSelected(0);


        setCanScroll();
    }



    /**
     * 配置可滚动的日期单位
     *
     */
    private void initScrollUnit(Integer... units) {
        // A varargs call with no arguments passes an empty array, which takes this branch and
        // restores both units. This is what show(long) does.
        if (units == null || units.length == 0) {
            mScrollUnits = SCROLL_UNIT_HOUR | SCROLL_UNIT_MINUTE;
        } else {
            int len = units.length;
            for (int i = 0; i < len; i++) {
                // XOR toggles each given bit relative to the current value. For example, passing
                // SCROLL_UNIT_MINUTE when the value is 3 gives 1, which leaves only hours
                // scrollable. Passing the same unit twice restores it.
                mScrollUnits ^= units[i];
            }
        }
    }

    private void initView() {
        // The window is set to the bottom of the screen, at full width and wrapped height.
        mPickerDialog = new Dialog(mContext, com.velnetro.risense_store.R.style.PickerDialog);
        mPickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mPickerDialog.setContentView(com.velnetro.risense_store.R.layout.dialog_custom_time_picker);
        Window window = mPickerDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        ll_top_back=(RelativeLayout)mPickerDialog.findViewById(com.velnetro.risense_store.R.id.ll_top_back);
        tv_cancel=mPickerDialog.findViewById(com.velnetro.risense_store.R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        tv_title=mPickerDialog.findViewById(R.id.tv_title);
        //设置选择时间
        ((TextView) tv_title).setText("选择时间");
        tv_confirm=(TextView)mPickerDialog.findViewById(com.velnetro.risense_store.R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);



        mTvHourUnit = (TextView) mPickerDialog.findViewById(com.velnetro.risense_store.R.id.tv_hour_unit);
        mTvMinuteUnit = (TextView) mPickerDialog.findViewById(com.velnetro.risense_store.R.id.tv_minute_unit);
        // The shared layout also has year, month and day wheels and labels. They are hidden here
        // so that only hour and minute remain.
        mPickerDialog.findViewById(com.velnetro.risense_store.R.id.tv_year).setVisibility(View.GONE);
        mPickerDialog.findViewById(com.velnetro.risense_store.R.id.tv_month).setVisibility(View.GONE);
        mPickerDialog.findViewById(com.velnetro.risense_store.R.id.tv_day_unit).setVisibility(View.GONE);

        mPickerDialog.findViewById(com.velnetro.risense_store.R.id.dpv_year).setVisibility(View.GONE);
        mPickerDialog.findViewById(com.velnetro.risense_store.R.id.dpv_month).setVisibility(View.GONE);
        mPickerDialog.findViewById(com.velnetro.risense_store.R.id.dpv_day).setVisibility(View.GONE);

        mDpvHour = (PickerView) mPickerDialog.findViewById(com.velnetro.risense_store.R.id.dpv_hour);
        mDpvHour.setOnSelectListener(this);
        mDpvMinute = (PickerView) mPickerDialog.findViewById(com.velnetro.risense_store.R.id.dpv_minute);
        mDpvMinute.setOnSelectListener(this);
    }

    /**
     * 联动一级时间滚动
     *
     * @param showAnim 是否显示滚动动画
     */
    private void linkageHourUnit(final boolean showAnim, long delayMillis) {
        // For example, 08:30 to 17:15 gives the 10 labels "8时" to "17时". The selected hour is
        // clamped to that range, and the wheel index is the hour minus the begin hour, so 12 gives
        // index 4.
        if ((mScrollUnits & SCROLL_UNIT_HOUR) == SCROLL_UNIT_HOUR) {// 联动时
            int sh = mBeginHour;
            int eh = mEndHour;
            mHourUnits.clear();
            for (int i = sh; i <= eh; i++) {
                String text = mDecimalFormat.format(i) + "时";
                mHourUnits.add(text);
            }
            mDpvHour.setDataList(mHourUnits);

            int h = getValueInRange(mSelectedTime.get(Calendar.HOUR_OF_DAY), sh, eh);
            mSelectedTime.set(Calendar.HOUR_OF_DAY, h);
            mDpvHour.setSelected(h - sh);
            if (showAnim) {
                mDpvHour.startAnim();
            }
        }

        // The minute relink is posted on the hour wheel after delayMillis, whether or not the hour
        // unit is enabled. Minute bounds depend on the hour that this method has just set.
        mDpvHour.postDelayed(new Runnable() {
            @Override
            public void run() {
                linkageMinuteUnit(showAnim);
            }
        }, delayMillis);

    }


    /**
     * 联动二级时间滚动
     *
     * @param showAnim 是否显示滚动动画
     */
    private void linkageMinuteUnit(boolean showAnim) {
        if ((mScrollUnits & SCROLL_UNIT_MINUTE) == SCROLL_UNIT_MINUTE) {
            int h = mSelectedTime.get(Calendar.HOUR_OF_DAY);
            int sm = 0;
            int em = MAX_MINUTE_UNIT;
            // With 08:30 to 17:15, hour 8 allows 30..59, hour 17 allows 0..15, and hour 12 allows
            // 0..59. When begin and end share an hour, both limits apply.
            if (mBeginHour == mEndHour) {
                sm = mBeginMinute;
                em = mEndMinute;
            } else if (h == mBeginHour) {
                sm = mBeginMinute;
            } else if (h == mEndHour) {
                em = mEndMinute;
            }

            mMinuteUnits.clear();
            for (int i = sm; i <= em; i++) {
                String text = mDecimalFormat.format(i) + "分";
                mMinuteUnits.add(text);
            }
            mDpvMinute.setDataList(mMinuteUnits);
            // For example, 8:10 in the window above is raised to 8:30, and the wheel index becomes
            // 30 - 30 = 0.
            int m = getValueInRange(mSelectedTime.get(Calendar.MINUTE), sm, em);
            mSelectedTime.set(Calendar.MINUTE, m);
            mDpvMinute.setSelected(m - sm);
            if (showAnim) {
                mDpvMinute.startAnim();
            }
        }
        // The list sizes have just changed. A list with one entry turns scrolling off for that
        // wheel.
        setCanScroll();
    }


    /**
     * 配置是否可滚动
     */
    private void setCanScroll() {
        mDpvHour.setCanScroll(mHourUnits.size() > 1 && (mScrollUnits & SCROLL_UNIT_HOUR) == SCROLL_UNIT_HOUR);
        mDpvMinute.setCanScroll(mMinuteUnits.size() > 1 && (mScrollUnits & SCROLL_UNIT_MINUTE) == SCROLL_UNIT_MINUTE);
    }

    @Override
    public void onClick(View view) {
        // Only the confirm view sends a result. Any other click, such as cancel, just closes the
        // dialog. For example, 9:05 is passed as "09:05" together with the selected Calendar's
        // millis.
        if (view.getId() == com.velnetro.risense_store.R.id.tv_confirm) {
            if (mCallback != null) {
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
                String time = sdf.format(new Date(mSelectedTime.getTimeInMillis()));
                mCallback.onTimeSelected(time, (mSelectedTime.getTimeInMillis()));
            }
        }
        if (mPickerDialog != null && mPickerDialog.isShowing()) {
            mPickerDialog.dismiss();
        }
    }

    /**
     * Dismisses the dialog and releases both wheels. After this, canShow is false. A second call
     * does nothing because the dialog is already null.
     */
    public void onDestroy() {
        if (mPickerDialog != null) {
            mPickerDialog.dismiss();
            mPickerDialog = null;
            mDpvHour.onDestroy();
            mDpvMinute.onDestroy();
        }
    }

    @Override
    public void onSelect(View view, String selected) {
        if (view == null || TextUtils.isEmpty(selected)) {
            return;
        }
        // Strips both unit suffixes before parsing, so labels from any list parse. Text that is
        // not a number is ignored.
        String number = selected.replace("时", "").replace("分", "");
        int value;
        try {
            value = Integer.parseInt(number);
        } catch (Throwable e) {
            return;
        }
        switch (view.getId()) {
            case com.velnetro.risense_store.R.id.dpv_hour:
                // Changing the hour rebuilds the minute range with animation, which may clamp the
                // stored minute. The hour list itself is left unchanged.
                mSelectedTime.set(Calendar.HOUR_OF_DAY, value);
                linkageMinuteUnit(true);
                break;
            case com.velnetro.risense_store.R.id.dpv_minute:
                mSelectedTime.set(Calendar.MINUTE, value);
                break;
        }
    }

    /**
     * 设置当滚动选中时是否显示动画：显示平移动画
     */
    public void setCanShowAnim(boolean isCanShowAnim) {
        if (!canShow()) {
            return;
        }
        mDpvHour.setCanShowAnim(isCanShowAnim);
        mDpvMinute.setCanShowAnim(isCanShowAnim);
    }

    /**
     * 设置是否可以取消
     */
    public void setCancelable(boolean cancelable) {
        if (!canShow()) {
            return;
        }
        mPickerDialog.setCancelable(cancelable);
    }

    /**
     * 设置滚动是否支持循环滚动
     */
    public void setScrollLoop(boolean isCircle) {
        if (!canShow()) {
            return;
        }

        mDpvHour.setCanScrollLoop(isCircle);
        mDpvMinute.setCanScrollLoop(isCircle);
    }

    /**
     * Clamps into [begin, end] and returns true once the linkage is scheduled. The minute wheel
     * updates 100 ms later.
     */
    public boolean setSelectedTime(long timestamp, boolean isAnim) {
        if (!canShow()) {
            return false;
        }
        if (timestamp < mBeginTime.getTimeInMillis()) {
            timestamp = mBeginTime.getTimeInMillis();
        } else if (timestamp > mEndTime.getTimeInMillis()) {
            timestamp = mEndTime.getTimeInMillis();
        }
        mSelectedTime.setTimeInMillis(timestamp);
        linkageHourUnit(isAnim, 100);

        return true;
    }

    /**
     * Expects "yyyy-MM-dd HH:mm". If parsing fails, timestamp stays 0, which the long overload
     * then raises to the begin time. Short-circuiting skips that overload when canShow is false or
     * time is empty.
     */
    public boolean setSelectedTime(String time, boolean isAnim) {
        long timestamp = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.getDefault());
            Date date = sdf.parse(time);
            timestamp = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return canShow() && !TextUtils.isEmpty(time) && setSelectedTime(timestamp, isAnim);
    }

    /**
     * Needs a constructor that accepted its arguments, because the header views exist only then
     * and this method does not check canShow.
     */
    public void setStyle(){
        ll_top_back.setBackgroundColor(Color.parseColor("#F0F0F2"));
        tv_title.setVisibility(View.GONE);
        tv_cancel.setVisibility(View.GONE);
        tv_confirm.setText("完成");
        tv_confirm.setTextColor(Color.parseColor("#E33739"));
    }

    /**
     * 显示时间（精确到分）
     */
    public void show(long timestamp) {
        // Every call resets both scroll units before anything else. The dialog opens only if the
        // selection was accepted.
        initScrollUnit();
        if (!canShow()) {
            return;
        }
        mDpvHour.setVisibility(View.VISIBLE);
        mTvHourUnit.setVisibility(View.VISIBLE);
        mDpvMinute.setVisibility(View.VISIBLE);
        mTvMinuteUnit.setVisibility(View.VISIBLE);

        if (setSelectedTime(timestamp, false)) {
            mPickerDialog.show();
        }

    }

    /**
     * 显示时间（精确到分）
     */
    public void show(String time) {
        // Unlike show(long), this overload does not reset the scroll units.
        if (!canShow() || TextUtils.isEmpty(time)) {
            return;
        }
        if (setSelectedTime(time, false)) {
            mPickerDialog.show();
        }
    }

    public interface DatePickerTimeListener {
        void onTimeSelected(String time, long timestamp);
    }


}

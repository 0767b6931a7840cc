/*
 * Shows a dialog anchored to the bottom of the screen, where the user picks a start date and an
 * end date with a single DatePicker. Two header rows switch pickingTarget between 1 (start) and 2
 * (end) and reload the picker with that date. Every change on the picker is written back to the
 * matching label and Calendar. Before the dialog is created, the caller must put Calendar values
 * under "start_date" and "end_date" in its arguments. Submitting hands both label texts, in
 * year年month月day日 form without zero padding, to DateSelectListener.
 */
package com.velnetro.risense_store.ui.fragment;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cytaza.base_common.log.Logger;
import com.velnetro.risense_store.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * des    日历日期选择器
 */
public class DatePickerDialogFragment extends DialogFragment implements DatePicker.OnDateChangedListener {
    private static final String TAG = DatePickerDialogFragment.class.getSimpleName();

    private View startDateTab, endDateTab;

    private TextView startDateText, endDateText;

    private DatePicker datePicker;

    private Calendar startDate, endDate;

    private DateSelectListener listener;

    /**
     * 1 sends picker edits to the start date and 2 to the end date. It starts at 1 to match the
     * start tab that onViewCreated selects.
     */
    private int pickingTarget = 1; //1 startdate,2 enddate

    /**
     * Moves the picker to the given date, or to today when it is null, and registers this fragment
     * again as the change listener. Does nothing before the picker view is bound.
     */
    private void updateDatePicker(final Calendar calendar) {
        if (datePicker == null) {
            return;
        }
        Calendar shownDate = calendar;
        if (calendar == null) {
            shownDate = Calendar.getInstance();
            shownDate.setTimeInMillis(System.currentTimeMillis());
        }
        Logger.debug(shownDate.get(Calendar.DAY_OF_MONTH) + "");
        datePicker.init(shownDate.get(Calendar.YEAR), shownDate.get(Calendar.MONTH), shownDate.get(Calendar.DAY_OF_MONTH), this);
    }

    /**
     * Turns a year年month月day日 string into a Calendar at local midnight. Single-digit months and
     * days, as onDateChanged writes them, parse as well. If parsing fails, it returns the current
     * time instead of throwing.
     */
    public Calendar parseDate(String date) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        try {
            Date d = sdf.parse(date);
            long getLongMill = d.getTime();
            Logger.debug("getLongMill: " + date);
            cal.setTimeInMillis(getLongMill);
            return cal;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return cal;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values must be present, since onViewCreated reads their fields to fill the labels.
        startDate = (Calendar) getArguments().getSerializable("start_date");
        endDate = (Calendar) getArguments().getSerializable("end_date");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A transparent background, zero padding, bottom gravity and full width make the dialog
        // sit as a sheet along the bottom edge of the screen.
        Dialog pickerDialog = new Dialog(getActivity());
        Window window = pickerDialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.color_transparency);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        return pickerDialog;
    }

    public void setDateSelectListener(DateSelectListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (inflater == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // The title feature has to be dropped before the dialog receives its content, which
        // DialogFragment sets after this method returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setDimAmount(0.8f);
        return inflater.inflate(R.layout.fragment_date_picker_layout, container, false);
    }


    /**
     * The picker's month is zero-based, so monthOfYear 0 is written as 1月. The label and the
     * Calendar are both rebuilt from the same string.
     */
    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Logger.debug("onDateChanged: " + year);
        Logger.debug("onDateChanged: " + monthOfYear);
        Logger.debug("onDateChanged: " + dayOfMonth);

        if (pickingTarget == 1) {
            startDateText.setText(year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日");
            startDate = parseDate(year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日");
        } else {
            endDateText.setText(year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日");
            endDate = parseDate(year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (view == null) {
            return;
        }
        View closeImg = view.findViewById(R.id.img_close_date_picker);
        closeImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_date_picker_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the visible label texts, not the Calendar fields, so the listener
                // receives strings.
                listener.onDateSelected(startDateText.getText().toString(), endDateText.getText().toString());
                dismiss();
            }
        });
        startDateText = (TextView) view.findViewById(R.id.tv_start_date_tips);
        startDateTab = view.findViewById(R.id.tv_start_date_tab);

        endDateText = (TextView) view.findViewById(R.id.tv_end_date_tips);
        endDateTab = view.findViewById(R.id.tv_end_date_tab);

        // Selecting the start row highlights its views, clears the end row's highlight and points
        // the picker at startDate.
        view.findViewById(R.id.rl_start_date_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startDateText.setSelected(true);
                startDateTab.setSelected(true);
                endDateTab.setSelected(false);
                endDateText.setSelected(false);
                pickingTarget = 1;
                updateDatePicker(startDate);
            }
        });
        view.findViewById(R.id.rl_end_date_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickingTarget = 2;
                startDateText.setSelected(false);
                startDateTab.setSelected(false);
                endDateTab.setSelected(true);
                endDateText.setSelected(true);
                updateDatePicker(endDate);
            }
        });
        // The labels start from the argument calendars, adding 1 to the zero-based Calendar.MONTH.
        startDateText.setText(startDate.get(Calendar.YEAR) + "年" +
                (startDate.get(Calendar.MONTH) + 1) + "月" + startDate.get(Calendar.DAY_OF_MONTH) + "日");

        endDateText.setText(endDate.get(Calendar.YEAR) + "年" +
                (endDate.get(Calendar.MONTH) + 1) + "月" +
                endDate.get(Calendar.DAY_OF_MONTH) + "日");

        datePicker = (DatePicker) view.findViewById(R.id.datePicker);
        // Blocks choosing any day after now, for both the start and the end date.
        datePicker.setMaxDate(System.currentTimeMillis());//设置最大是当前时间
        // Below API 21 the picker shows spinners instead of the calendar. From 21 on, the first
        // child of its first child is hidden. From 23 on, a 10-pixel bottom margin is also added,
        // and the cast requires the picker's parent to be a LinearLayout.
        if (Build.VERSION.SDK_INT < 21) {
            datePicker.setCalendarViewShown(false);
            datePicker.setSpinnersShown(true);

        } else if (Build.VERSION.SDK_INT < 23) {
            ((ViewGroup) datePicker.getChildAt(0)).getChildAt(0).setVisibility(View.GONE);
        } else {
            ((ViewGroup) datePicker.getChildAt(0)).getChildAt(0).setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) datePicker.getLayoutParams();
            params.bottomMargin = 10;
            datePicker.setLayoutParams(params);
        }

        // Opens with the start date selected, matching the initial pickingTarget of 1.
        startDateTab.setSelected(true);
        startDateText.setSelected(true);
        updateDatePicker(startDate);
    }

    /**
     * Receives the start and end dates as label strings when the submit button is tapped.
     */
    public interface DateSelectListener {
        void onDateSelected(String startDate, String endDate);
    }
}

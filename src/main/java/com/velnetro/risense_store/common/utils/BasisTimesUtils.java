package com.velnetro.risense_store.common.utils;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.widget.DatePicker;

/**
 * Date picking through the platform's DatePickerDialog. Months go in and come out 1-based.
 */
public class BasisTimesUtils {

    /**
     * Shows a date picker at year/month/day (month 1 to 12).
     *
     * @param spinnerStyle true for the wheel style, whose day column setDayGone can hide
     */
    public static DatePickerDialogEx showDatePickerDialog(Context context, boolean spinnerStyle, String title,
                                                          int year, int month, int day,
                                                          OnDatePickerListener listener) {
        int theme = spinnerStyle ? AlertDialog.THEME_HOLO_LIGHT : AlertDialog.THEME_DEVICE_DEFAULT_LIGHT;
        DatePickerDialogEx dialog = new DatePickerDialogEx(context, theme, (view, y, m, d) -> {
            if (listener != null) {
                listener.onConfirm(y, m + 1, d);
            }
        }, year, month - 1, day);
        dialog.setTitle(title);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", (d, which) -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        dialog.show();
        return dialog;
    }

    public static class DatePickerDialogEx extends DatePickerDialog {
        DatePickerDialogEx(Context context, int theme, OnDateSetListener listener, int year, int month, int day) {
            super(context, theme, listener, year, month, day);
        }

        /** Hides the day column, so that only year and month are picked. */
        public DatePickerDialogEx setDayGone() {
            DatePicker picker = getDatePicker();
            int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
            View day = dayId == 0 ? null : picker.findViewById(dayId);
            if (day != null) {
                day.setVisibility(View.GONE);
            }
            return this;
        }
    }

    public interface OnDatePickerListener {
        void onConfirm(int year, int month, int day);

        void onCancel();
    }
}

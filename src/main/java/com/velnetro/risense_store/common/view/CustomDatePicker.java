package com.velnetro.risense_store.common.view;

import android.content.Context;

/**
 * One-date picker of the WeChat-Pay forms: the year/month/day dialog of RefuelingWarnDatePicker,
 * under the name and listener those forms use.
 */
public class CustomDatePicker extends RefuelingWarnDatePicker {

    public CustomDatePicker(Context context, DatePickerTimeListener callback, long beginTime, long endTime) {
        super(context, callback, beginTime, endTime);
    }

    /** Receives the picked date ("yyyy-MM-dd") and the timestamp of its local midnight. */
    public interface DatePickerTimeListener extends RefuelingWarnDatePicker.DatePickerTimeListener {
    }
}

package com.velnetro.risense_store.common.view;

import android.content.Context;

/**
 * Range picker of the operation flow screen: the start/end range dialog of WorkRecordDatePicker
 * (wheels, quick 3/7/30-day ranges, 30-day span limit), reporting the two picked
 * "yyyy-MM-dd HH:mm" strings only.
 */
public class OperationFlowDatePicker extends WorkRecordDatePicker {

    /**
     * @param beginTime earliest selectable time stamp
     * @param endTime   latest selectable time stamp
     * @param startDate current range start, yyyy-MM-dd HH:mm
     * @param endDate   current range end, yyyy-MM-dd HH:mm
     */
    public OperationFlowDatePicker(Context context, DatePickerTimeListener callback, long beginTime,
                                   long endTime, String startDate, String endDate) {
        super(context, callback == null ? null : (start, end, startStamp, endStamp) ->
                callback.onDateOrTimeSelected(start, end), beginTime, endTime, startDate, endDate);
    }

    /**
     * Receives the picked start and end, in the order the user picked them.
     */
    public interface DatePickerTimeListener {
        void onDateOrTimeSelected(String start, String end);
    }
}

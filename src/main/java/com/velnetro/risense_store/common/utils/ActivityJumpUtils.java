package com.velnetro.risense_store.common.utils;

import android.content.Context;
import android.content.Intent;

import com.velnetro.risense_store.presenter.activity.BackOrderDetailsActivity;
import com.velnetro.risense_store.presenter.activity.OrderDetailsActivity;
import com.velnetro.risense_store.repertory.db.bean.PushStoreOrderBean;

/**
 * Opens the screen that a notice points at.
 */
public class ActivityJumpUtils {

    /**
     * An order notice opens its back order when it names one, else its order; a notice naming
     * neither opens nothing. From a push the screen starts in a new task, since the caller need
     * not be an activity.
     */
    public static void jumpToOrderMessage(Context context, String noticeType, PushStoreOrderBean orderBean, boolean fromPush) {
        Intent intent;
        if (orderBean.getBackOrderId() > 0) {
            intent = new Intent(context, BackOrderDetailsActivity.class);
            intent.putExtra("productBackOrderId", orderBean.getBackOrderId());
        } else if (orderBean.getOrderId() > 0) {
            intent = new Intent(context, OrderDetailsActivity.class);
            intent.putExtra("MARK_ORDER_ID", orderBean.getOrderId());
        } else {
            return;
        }
        if (fromPush) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

package com.velnetro.risense_store.common.utils;

import android.content.Context;
import android.content.Intent;

import android.text.TextUtils;

import com.velnetro.risense_store.presenter.activity.BackOrderDetailsActivity;
import com.velnetro.risense_store.presenter.activity.CarWasherErrActivity;
import com.velnetro.risense_store.presenter.activity.CashOutRecordDetailActivity;
import com.velnetro.risense_store.presenter.activity.InnerBrowserActivity;
import com.velnetro.risense_store.presenter.activity.OrderDetailsActivity;
import com.velnetro.risense_store.repertory.db.bean.PushCarErrBean;
import com.velnetro.risense_store.repertory.db.bean.PushStoreOrderBean;
import com.velnetro.risense_store.repertory.db.bean.PushStoreSystemBean;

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
        start(context, intent, fromPush);
    }

    /**
     * A business notice opens its cash-out record when it names one, else its page when it has a
     * url; a notice with neither opens nothing.
     */
    public static void jumpToSystemMessage(Context context, PushStoreSystemBean systemBean, boolean fromPush) {
        Intent intent;
        if (systemBean.getCashOutId() > 0) {
            intent = new Intent(context, CashOutRecordDetailActivity.class);
            intent.putExtra("cashOutId", systemBean.getCashOutId());
        } else if (!TextUtils.isEmpty(systemBean.getUrl())) {
            intent = new Intent(context, InnerBrowserActivity.class);
            intent.putExtra("title", systemBean.getTitle());
            intent.putExtra("url", systemBean.getUrl());
        } else {
            return;
        }
        start(context, intent, fromPush);
    }

    /** A car-washer fault notice opens the fault list of that washer. */
    public static void errorWashJump(Context context, PushCarErrBean errBean) {
        Intent intent = new Intent(context, CarWasherErrActivity.class);
        intent.putExtra("carWasherId", errBean.getIotId());
        start(context, intent, true);
    }

    private static void start(Context context, Intent intent, boolean fromPush) {
        if (fromPush) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

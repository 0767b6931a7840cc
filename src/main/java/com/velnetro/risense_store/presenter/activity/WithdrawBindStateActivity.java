/*
 * Polls an order's status while the screen is open and closes the screen once the order reports
 * success or the attempts run out. loadData schedules a java.util.Timer task that calls
 * executor.pollOrder with the order id from the extras. onPollingOrder records the result in
 * orderPaid, which the next timer run reads to decide whether to keep polling or finish. A
 * successful poll also posts a CheckEvent on the default EventBus.
 */
package com.velnetro.risense_store.presenter.activity;

import android.os.Bundle;

import com.cytaza.base_common.log.Logger;
import com.cytaza.server.packet.store.constant.AppWithdrawMethod;
import com.cytaza.server.packet.store.response.store.PollIngOrderResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.contract.LongValueSetListener;
import com.velnetro.risense_store.contract.PollingOrderCallback;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.presenter.PollOrderPresenter;
import com.velnetro.risense_store.presenter.event.CheckEvent;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class WithdrawBindStateActivity extends BaseActivity<LongValueSetListener> implements PollingOrderCallback {
    private long orderId;
    private Timer pollTimer;
    private int pollCount = 0;
    /**
     * The timer task reads this on the Timer's background thread; volatile makes writes from
     * onPollingOrder visible there whatever thread delivers the callback.
     */
    private volatile boolean orderPaid;
    private AppWithdrawMethod bindMethod;

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_withdraw_bind_state;
    }

    @Override
    public void onPollingOrder(boolean success, String msg, PollIngOrderResponse response) {
        Logger.debug("请求了" + pollCount + "次");
        if (success) {
            // Only isSuccess() equal to 1 counts as paid; any other value or a failed request
            // clears the flag, so polling continues until the attempt limit.
            if (response.isSuccess() == 1) {
                orderPaid = true;
                // Posted on the default bus so subscribers of CheckEvent can react to the
                // confirmed order.
                EventBus.getDefault().post(new CheckEvent());
            } else {
                orderPaid = false;
            }
        } else {
            orderPaid = false;
            mContext.showTip(msg);
        }
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.rl_toolbar));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.iv_back).setOnClickListener((v) -> finish());
        // Bundle.getLong returns 0 when "orderId" is absent, so a missing extra polls order 0.
        orderId = getIntent().getExtras().getLong("orderId");
        bindMethod = (AppWithdrawMethod) getIntent().getExtras().get("bindType");
        orderPaid = false;
        pollCount = 0;
    }

    @Override
    protected void loadData() {
        pollTimer = new Timer();
        // Polls the order every 2 s and closes the screen once it succeeded or after 5 attempts.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    Logger.debug("执行了" + pollCount + "次");
                    // The counter rises before the check, so runs 1 to 4 poll (at 0, 2, 4 and 6 s)
                    // and run 5 at 8 s closes the screen, giving at most four requests.
                    pollCount++;
                    if (!orderPaid) {
                        if (pollCount < 5) {
                            executor.pollOrder(orderId);
                        } else {
                            mContext.finish();
                        }
                    } else {
                        finish();
                    }
                } catch (Exception e) {

                }
            }
        };
        pollTimer.schedule(timerTask, 0, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pollTimer != null) {
            pollTimer.cancel();
        }
    }

    @Override
    protected void onStop() {
        // Cancelling in onStop stops polling as soon as the screen leaves the foreground, and
        // nothing here restarts it; cancelling again in onDestroy is harmless because Timer.cancel
        // can be called more than once.
        super.onStop();
        if (pollTimer != null) {
            pollTimer.cancel();
        }
    }


    @Override
    public LongValueSetListener initExecutor() {
        return new PollOrderPresenter(this);
    }
}

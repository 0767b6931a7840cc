/*
 * Adds press-and-hold repetition to a view by inserting a FrameLayout wrapper in the view's place
 * in its parent and moving the view inside it. The wrapper watches touches through
 * onInterceptTouchEvent. A DOWN starts a long-press timer on a main-looper Handler. An UP before
 * it fires performs a single click, while reaching the timeout starts a single-thread scheduler
 * that posts a message every 100 ms, each turned into a listener callback on the main thread. UP
 * or CANCEL stops the timer and the scheduler.
 */
package com.cytaza.library_widget.view_helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 长按点击重复事件帮助类
 */
public class MyLongClickRepeatEventHelper {
    /**
     * 绑定目标控件
     *
     * @param target   目标控件
     * @param listener 重复点击事件监听器
     */
    public static void attach(View target, RepeatClickListener listener) {
        // The target must already have a ViewGroup parent, because bindTarget casts getParent()
        // and re-parents the target; the wrapper is kept alive only by the view hierarchy it
        // joins.
        new MyLongClickRepeatEventView(target.getContext()).bindTarget(target, listener);
    }

    /**
     * 长按点击重复事件View
     */
    protected static class MyLongClickRepeatEventView extends FrameLayout {
        // Handler消息内容：长按重复点击事件
        private final static int MSG_REPEAT = 6600;
        /**
         * Bound to the main looper so that notifyRepeat, and with it the listener, runs on the UI
         * thread even though the repeat messages are sent from the executor thread.
         */
        private final Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 长按重复点击
                if (msg.what == MSG_REPEAT) {
                    notifyRepeat();
                }
            }
        };
        /**
         * Created fresh at each detected long press and set back to null by stopRepeat, so it is
         * non-null only while repeating.
         */
        private ScheduledExecutorService repeatExecutor;

        private View target;
        private RepeatClickListener listener;
        /**
         * Reset to 0 at each DOWN and pre-incremented before every callback, so the first onRepeat
         * of a hold receives 1.
         */
        private int repeatCount = 0;
        /**
         * True from the moment the long-press timeout fires until stopRepeat; an UP seen while it
         * is true is not turned into a click.
         */
        private boolean repeating = false;

        public MyLongClickRepeatEventView(Context context) {
            super(context);
        }

        public MyLongClickRepeatEventView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public MyLongClickRepeatEventView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        /**
         * 设置一个Runnable来探测长按，
         * 使用的是 {@link MyLongClickRepeatEventView#handler}，利用Handler来实现异步延迟。
         */
        private void startLongPressTimer() {
            // If UP or CANCEL arrives before the timeout, stopRepeat removes this runnable and it
            // never runs.
            handler.postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
        }

        /**
         * 长按定时器Runnable
         */
        private final Runnable longPressRunnable = new Runnable() {
            public void run() {
                // Set before scheduling so an UP that comes after the timeout ends the hold
                // without an extra click.
                repeating = true;
                // 如果发现长按，则启动一个单线程的线程池来发送一个定时任务，
                repeatExecutor = Executors.newSingleThreadScheduledExecutor();
                /**
                 * 主要功能是设置一个固定周期， 这个周期会自动执行任务，
                 * 所以我们利用这个任务自动发送通知并将repeatCount + 1,
                 * 周期间隔设置为100ms。
                 */
                repeatExecutor.scheduleWithFixedDelay(new Runnable() {
                    public void run() {
                        // Runs on the executor thread with an initial delay of 0, so the first
                        // repeat follows the long-press timeout at once, then one every 100 ms
                        // after each run ends; it only posts a message and leaves UI work to the
                        // handler.
                        Message msg = new Message();
                        msg.what = MSG_REPEAT;
                        handler.sendMessage(msg);
                    }
                }, 0, 100, TimeUnit.MILLISECONDS);
            }
        };

        /**
         * 单击目标控件
         */
        private void clickTarget() {
            if (target != null) {
                target.performClick();
            }
        }

        /**
         * 通知重复点击事件
         */
        private void notifyRepeat() {
            if (target != null && listener != null) {
                // The count advances only when both target and listener are set.
                listener.onRepeat(target, ++repeatCount);
            }
        }

        /**
         * 取消重复点击
         */
        private void stopRepeat() {
            // 移除长按定时器
            handler.removeCallbacks(longPressRunnable);
            // 停止重复
            if (repeatExecutor != null) {
                // shutdownNow cancels the periodic task; dropping the reference lets the next long
                // press build a new executor.
                repeatExecutor.shutdownNow();
                repeatExecutor = null;
            }
            // 重复标志置否
            repeating = false;
        }

        /**
         * 帮定控件
         *
         * @param target   绑定目标控件
         * @param listener 事件监听器
         */
        public void bindTarget(View target, RepeatClickListener listener) {
            this.target = target;
            this.listener = listener;
            // With a null target the fields are stored but nothing is wrapped. The target is made
            // clickable and its long-click listener cleared, then re-parented.
            if (this.target != null) {
                // 目标控件设置为可点击
                this.target.setClickable(true);
                // 移除目标控件的长按监听器
                this.target.setOnLongClickListener(null);

                // 获取目标控件的布局参数
                ViewGroup.LayoutParams layoutParams = this.target.getLayoutParams();
                // 获取目标控件的父控件
                ViewGroup parents = (ViewGroup) this.target.getParent();
                // 将自身添加到目标控件的布局索引中
                parents.addView(this, parents.indexOfChild(this.target), layoutParams);
                // 将目标控件从父控件移除，并重新添加到自身中
                parents.removeView(this.target);
                // The wrapper was added at the target's index with the target's layout params
                // before the target was removed, so it takes the target's slot and sizing; the
                // target then becomes the wrapper's child.
                addView(this.target);
            }
        }

        /**
         * 控件事件拦截
         */
        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            switch (ev.getAction()) {
                // stopRepeat first clears any timer or executor left from an earlier gesture. DOWN
                // is not intercepted, so the target still receives it and can show its pressed
                // state.
                case MotionEvent.ACTION_DOWN:
                    // 取消已有任务
                    stopRepeat();
                    // 启动长按定时
                    startLongPressTimer();
                    // 重複点击计数设置为0
                    repeatCount = 0;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // 如果未重复，则触发点击事件
                    if (!repeating && ev.getAction() == MotionEvent.ACTION_UP) {
                        // CANCEL never clicks, and an UP after a long press does not click either,
                        // since the repeats already stood in for it.
                        clickTarget();
                    }
                    // 取消重复操作
                    stopRepeat();
                    // Intercepting UP and CANCEL makes the target receive ACTION_CANCEL in place
                    // of UP, so its own click handling does not run and the single click comes
                    // only from clickTarget.
                    return true;
            }
            // Other actions, such as moves, are passed to the default, which does not intercept.
            return super.onInterceptTouchEvent(ev);
        }
    }


    /**
     * 重复点击事件监听器
     */
    public interface RepeatClickListener {
        /**
         * 触发重复点击事件
         *
         * @param v      点击目标控件
         * @param repeat 重复点击计数，从1开始
         */
        void onRepeat(View v, int repeat);
    }
}

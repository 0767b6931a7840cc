package com.velnetro.frame.repertory.remote;

import com.velnetro.frame.repertory.remote.callback.SCallBack;

/**
 * Handle of one remote call. The callback set here is read when the result is delivered on the
 * main thread, so it may be set right after the call was started.
 */
public class WebTask<T> {

    private volatile SCallBack<T> callback;

    public WebTask() {
    }

    public void setCallback(SCallBack<T> callback) {
        this.callback = callback;
    }

    public SCallBack<T> getCallback() {
        return callback;
    }

    void deliver(boolean success, String msg, T data) {
        SCallBack<T> cb = callback;
        if (cb != null) {
            cb.callback(success, msg, data);
        }
    }
}

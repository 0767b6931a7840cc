/*
 * Generic result callback that passes a found-result flag, a message and data of type T.
 */
package com.velnetro.frame.repertory.remote.callback;

public interface SCallBack<T> {
    void callback(boolean hasResult,String msg,T data);
}

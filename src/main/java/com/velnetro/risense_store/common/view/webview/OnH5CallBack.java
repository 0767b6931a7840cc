/*
 * Single-method callback through which an H5CallBack handler returns one untyped result.
 */
package com.velnetro.risense_store.common.view.webview;

public interface OnH5CallBack {
    void h5CallBack(Object param);
}

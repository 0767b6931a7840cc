package com.velnetro.risense_store.common.view.webview;

/**
 * 实现这个来接收从H5到本地的调用
 */
public interface OnH5JsToLocalListener {

    /**
     * 标题显示回调
     *
     * @param params 显示的标题
     */
    void HtmlSetTitle(String params);


    /**
     * @param methodName 方法名
     * @param parames    参数
     * @param callback   回调
     */
    void H5CallBack(String methodName, String parames, OnH5CallBack callback);

    /**
     * @param toActivity 要跳转的本地页面
     * @param parames    参数
     */
    void backToLocal(String toActivity, String parames);

    /**
     * 用于分享
     */
    void H5Share(String shareId, String title, String content, String linkUrl);

    /**
     * @param msg 用于显示Toast
     */
    void H5Toast(String msg);

    /**
     * Passes a page event through as three raw strings, with no parsing here. Their meaning is
     * agreed between the page and the implementer.
     */
    void H5EventCallBack(String type, String msg, String action);

    /**
     * @param title 用于设置标题
     */
    void H5SetTitle(String title);

    /**
     * 用于关闭html窗口
     */
    void H5Close();

}

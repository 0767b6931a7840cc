/*
 * Response outcomes, each a numeric code with a Chinese message: success is 0, failure 1, server
 * busy -1 and unauthorized 100.
 */
package com.cytaza.server.packet.store.constant;

/**
 * 响应码
 *
 */
public enum AppResponseCode {

    OK(0, "操作成功"),
    FAIL(1, "操作失败"),
    ERROR(-1, "服务器繁忙,请稍后再试!"),
    UNAUTHORIZED(100, "Token超时或未登录");

    public Integer code;
    public String msg;

    AppResponseCode(Integer code, String msg) {
        this.code = code;
        this.msg = msg;

    }
}

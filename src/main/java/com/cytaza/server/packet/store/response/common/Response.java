/*
 * Base response carrying a nullable status code and message, marked Serializable for Java
 * serialization. Each Companion factory builds a blank response and fills it through the chaining
 * setters setCode and setMsg, which return the same object. setCode_2 and setMsg_2 write the same
 * fields without returning anything. Status codes used by the factories come from AppResponseCode
 * constants.
 */
package com.cytaza.server.packet.store.response.common;

import com.cytaza.server.packet.store.constant.AppResponseCode;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

public class Response implements Serializable {
    public static final Companion Companion = new Companion(null);
    /**
     * 错误码
     */
    private Integer code;
    /**
     * 错误信息
     */
    private String msg;

    public Response() {
        // Mask 3 nulls both arguments, so a fresh response has no code and no message.
        this(null, null, 3, null);
    }

    public Response(Integer code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    // Default-argument constructor: each set bit in mask replaces the matching argument with null
    public Response(Integer code, String msg, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : code, (mask & 2) != 0 ? null : msg);
    }

    public final Integer getCode() {
        return this.code;
    }

    public final String getMsg() {
        return this.msg;
    }

    /**
     * Returns this so calls can chain, as every Companion factory does.
     */
    public final Response setCode(Integer code) {
        this.code = code;
        return this;
    }

    /**
     * Same effect as setCode but returns void, giving a conventional setter signature.
     */
    public final void setCode_2(Integer code) {
        this.code = code;
    }

    public final Response setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public final void setMsg_2(String msg) {
        this.msg = msg;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Response error(String msg) {
            // Differs from fail(String) only in using the ERROR code instead of FAIL.
            return new Response(null, null, 3, null).setCode(AppResponseCode.ERROR.code).setMsg(msg);
        }

        /**
         * The code is stored as given, so passing null produces a response whose code is null.
         */
        public final Response fail(Integer code, String msg) {
            return new Response(null, null, 3, null).setCode(code).setMsg(msg);
        }

        public final Response fail(String msg) {
            return new Response(null, null, 3, null).setCode(AppResponseCode.FAIL.code).setMsg(msg);
        }

        public final Response ok() {
            // Sets only the OK code, and msg stays null.
            return new Response(null, null, 3, null).setCode(AppResponseCode.OK.code);
        }

        public final Response unauthorized(String msg) {
            return new Response(null, null, 3, null).setCode(AppResponseCode.UNAUTHORIZED.code).setMsg(msg);
        }
    }
}

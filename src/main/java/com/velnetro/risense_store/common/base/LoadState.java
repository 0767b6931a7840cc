/*
 * A fixed set of three loading states: Loading, Success and Failed, each with a message. The
 * private constructor allows only these nested classes to extend it. The no-argument constructors
 * default to an empty message, or to a network-error hint for Failed.
 */
package com.velnetro.risense_store.common.base;

public abstract class LoadState {
    private final String msg;

    private LoadState(String msg) {
        this.msg = msg;
    }


    public final String getMsg() {
        return msg;
    }


    /**
     * loading
     */
    public static final class Loading extends LoadState {
        /**
         * @param msg 加载时的提示信息,默认 ""
         */
        public Loading(String msg) {
            super(msg);
        }

        /**
         * 无参构造方法
         */
        public Loading() {
            this("");
        }
    }

    /**
     * 加载成功
     */
    public static final class Success extends LoadState {
        /**
         * @param msg 加载时的提示信息,默认 ""
         */
        public Success(String msg) {
            super(msg);
        }

        /**
         * 无参构造方法
         */
        public Success() {
            this("");
        }
    }

    /**
     * 加载失败
     */
    public static final class Failed extends LoadState {
        /**
         * @param msg 加载时的提示信息,默认 "服务器无法连接,请检查网络..."
         */
        public Failed(String msg) {
            super(msg);
        }

        /**
         * 无参构造方法
         */
        public Failed() {
            this("服务器无法连接,请检查网络...");
        }
    }
}

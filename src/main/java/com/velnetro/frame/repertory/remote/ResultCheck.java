package com.velnetro.frame.repertory.remote;

/**
 * Used inside a {@link ResultHandle}: a failed check ends the handling, and the call is reported
 * to its callback as failed with the given message.
 */
public class ResultCheck {

    public static void checkResult(boolean success, String msg) {
        if (!success) {
            throw new ResultException(msg);
        }
    }

    public static class ResultException extends RuntimeException {
        public ResultException(String msg) {
            super(msg);
        }
    }
}

package com.velnetro.frame.repertory.remote;

/**
 * Judges a converted result (null when no reply arrived) and returns the message for the caller.
 * A failed result is signalled by {@link ResultCheck#checkResult(boolean, String)}.
 */
public interface ResultHandle {
    <T> String handle(T result);
}

/*
 * Callback contract that takes a value of any type as a result.
 */
package com.elvavik.core.http;

public interface ResultHandler {
    <T> void handler(T t);
}

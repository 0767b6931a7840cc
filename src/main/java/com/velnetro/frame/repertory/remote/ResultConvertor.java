package com.velnetro.frame.repertory.remote;

import java.lang.reflect.Type;

/**
 * Turns a reply body into the result type a service method asked for.
 */
public interface ResultConvertor {
    <T> T convertor(String body, Type type);
}

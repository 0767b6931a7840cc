/*
 * Integer flags for yes and no, stored as 1 and 0.
 */
package com.cytaza.server.packet.store.constant;

/**
 * 是否
 *
 */
public interface IF {

    int YES = 1;

    int NO = 0;
}

/*
 * Holds two global mutable switches, enabled and verbose, which stay false until code sets them.
 */
package com.velnetro.risense_store;

public class RiseStoreFlags {
    public static boolean enabled;
    public static boolean verbose;
}

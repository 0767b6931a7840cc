package com.telpo.tps550.api.util;

/**
 * Stand-in for the Telpo TPS550 SDK's list of device models that carry its printer (vendor jar,
 * not served; obfuscated util.a in the first commit). The app looks up Build.MODEL in it.
 */
public enum DeviceModel {
    TPS550
}

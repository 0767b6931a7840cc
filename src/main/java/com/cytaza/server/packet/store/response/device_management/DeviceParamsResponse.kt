/*
 * Carries one device's parameter set as nullable fields, mostly grouped as current, default,
 * maximum and minimum values per setting, and is returned as a Response subtype. Two read-only
 * properties derive display strings from the current light open and close times through one
 * private formatter.
 */
package com.cytaza.server.packet.store.response.device_management

import com.cytaza.server.packet.store.response.common.Response

/**
 * Every field is a nullable var defaulting to null, so an instance can start empty and be filled
 * field by field. Generated equality and toString cover only these constructor fields.
 */
data class DeviceParamsResponse(
        var machineType: String? = null,
        var flushTimeCurrent: Int? = null,
        var flushTimeMax: Int? = null,
        var flushTimeMin: Int? = null,
        var flushTimeDefault: Int? = null,
        var flushTimeIntervaCurrent: Int? = null,
        var flushTimeIntervaMax: Int? = null,
        var flushTimeIntervaMin: Int? = null,
        var flushTimeIntervaDefault: Int? = null,
        var osTimeCurrent: Int? = null,
        var osTimeMax: Int? = null,
        var osTimeMin: Int? = null,
        var osTimeDefault: Int? = null,
        var osIntervalCurrent: Int? = null,
        var osIntervalMax: Int? = null,
        var osIntervalMin: Int? = null,
        var osIntervalDefault: Int? = null,
        var insulationSwitch: Int? = null,
        var insulationSwitchDefault: Int? = null,
        var lowerTmLimitCurrent: Int? = null,
        var lowerTmLimitDefault: Int? = null,
        var tmLimitMax: Int? = null,
        var tmLimitMin: Int? = null,
        var upperTmLimitCurrent: Int? = null,
        var upperTmLimitDefault: Int? = null,
        var lightSwitch: Int? = null,
        var lightSwitchDefault: Int? = null,
        var lightOpenTimeCurrent: String? = null,
        var lightOpenTimeDefault: String? = null,
        var lightCloseTimeCurrent: String? = null,
        var lightCloseTimeDefault: String? = null,
        var startDelayCurrent: Int? = null,
        var startDelayDefault: Int? = null,
        var startDelayMax: Int? = null,
        var startDelayMin: Int? = null,
        var lightCloseDelayCurrent: Int? = null,
        var lightCloseDelayDefault: Int? = null,
        var lightCloseDelayMax: Int? = null,
        var lightCloseDelayMin: Int? = null,
        var doorLockDelayCurrent: Int? = null,
        var doorLockDelayDefault: Int? = null,
        var doorLockDelayMax: Int? = null,
        var doorLockDelayMin: Int? = null,
        var outletMode: Int? = null
): Response() {

    // Recomputed on each read, so it follows later changes to lightCloseTimeCurrent. The default
    // time fields get no such formatting.
    val lightCloseTimeForShow: String
        get() = getFormattedTimeForShow(lightCloseTimeCurrent);
    // Same derivation as the close time, read from lightOpenTimeCurrent.
    val lightOpenTimeForShow: String
        get() = getFormattedTimeForShow(lightOpenTimeCurrent);

    // Turns an "HHMM"-style value into "HH:MM"; values already containing ':' are returned as is.
    private fun getFormattedTimeForShow(time: String?): String {
        // A null time skips the block and falls through to the empty-string return.
        time?.let {
            if (time.contains(":")) {
                return time;
            } else {
                var timeForCalc: String = time;
                // Left-pads short values with zeros, e.g. "930" becomes "0930" and then "09:30".
                while (timeForCalc.length < 4) {
                    timeForCalc = "0$timeForCalc";
                }
                // Longer values keep only their first four characters, e.g. "12345" gives "12:34".
                if (timeForCalc.length > 4) {
                    timeForCalc = timeForCalc.substring(0, 4);
                }
                return timeForCalc.substring(0, 2) + ":" + timeForCalc.substring(2, 4);
            }
        }
        // Reached only when time is null, because both branches above return.
        return "";
    }
}

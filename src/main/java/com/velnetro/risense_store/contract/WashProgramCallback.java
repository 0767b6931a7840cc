/*
 * Delivers wash programs as a list response, as a failure with no data, as a string result, or as
 * just a program name with no flag.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.washer.GetProgramListResponse;

public interface WashProgramCallback {
    void onProgramList(boolean success, String msg, GetProgramListResponse res);
    void onProgramFailed(boolean success,String msg);
    void onProgramResult(boolean success,String msg,String result);
    /**
     * The only method here that takes no success flag or message.
     */
    void onProgramName(String programName);
}

/*
 * Callbacks the password screen gets from its presenter when the code request and the password
 * change return.
 */
package com.velnetro.risense_store.ui.activity.change_stuff_pwd;

import com.cytaza.server.packet.store.response.common.Response;

public interface ChangePwdView {
    void onCodeSent(boolean success, String msg, Response response);

    void onPasswordChanged(boolean success, String msg, Response response);
}

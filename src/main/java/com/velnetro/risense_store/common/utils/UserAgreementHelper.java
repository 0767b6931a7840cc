package com.velnetro.risense_store.common.utils;

import android.widget.CheckBox;

import com.velnetro.risense_store.ui.activity.apply_permission.AgreementText;

/**
 * The consent box under the login and register forms: its text is the agreement sentence with the
 * licence and privacy links, its state the one given. The forms refuse to go on while it is
 * unchecked.
 */
public class UserAgreementHelper {

    public static void setUserAgreementTarget(String phone, CheckBox target, boolean agreed) {
        AgreementText.setAgreementText(target);
        target.setChecked(agreed);
    }
}

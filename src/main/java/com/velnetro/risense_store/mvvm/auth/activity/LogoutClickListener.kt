/*
 * Logs the current user out through the AppContext singleton whenever an attached view is clicked.
 */
package com.velnetro.risense_store.mvvm.auth.activity

import android.view.View
import com.velnetro.risense_store.common.AppContext

internal object LogoutClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        AppContext.self().logout("")
    }
}

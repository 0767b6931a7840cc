/*
 * Opens ApplyPermissionActivity and takes each of its two answers. Either way the APPLY_PERMISSION
 * preference must become true and the page must start the next screen. The @Before hook clears the
 * login user: refusing with no user leads to LoginActivity, while granting after loginAs leads to
 * MainActivity.
 */
package com.velnetro.risense_store.ui.activity.apply_permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.velnetro.risense_store.AppTestBase;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.presenter.activity.LaunchJobsTest;
import com.velnetro.risense_store.presenter.activity.LoginActivity;
import com.velnetro.risense_store.presenter.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.util.PrefsUtils;

/** The permission page: granting or refusing both record the answer, then login or main. */
@RunWith(RobolectricTestRunner.class)
public class PermissionJobsTest extends AppTestBase {

    @Before
    public void noUserYet() {
        // Without this, a user logged in by an earlier test on the AppContext singleton would
        // change which screen follows.
        AppContext.self().CURRENT_LOGIN_USER = null;
    }

    @Test
    public void refusingRecordsTheAnswerAndOpensLogin() {
        ApplyPermissionActivity page = Robolectric.buildActivity(ApplyPermissionActivity.class).setup().get();
        page.findViewById(R.id.tv_refuse_apply).performClick();
        assertTrue(PrefsUtils.getBoolean("APPLY_PERMISSION"));
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // The page finishes after handing over, so Back does not return to it.
        assertTrue(page.isFinishing());
    }

    @Test
    public void grantingWithAStoredUserOpensMain() throws Exception {
        LaunchJobsTest.loginAs("ADMIN", 1);
        ApplyPermissionActivity page = Robolectric.buildActivity(ApplyPermissionActivity.class).setup().get();
        page.findViewById(R.id.bt_request_permission).performClick();
        // Reads back the permission request that the button click made.
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // new int[n] is all zeros, which is PackageManager.PERMISSION_GRANTED, so every requested
        // permission is reported as granted.
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        assertTrue(PrefsUtils.getBoolean("APPLY_PERMISSION"));
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}

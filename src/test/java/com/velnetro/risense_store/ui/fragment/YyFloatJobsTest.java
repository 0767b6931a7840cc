/*
 * Each test answers centerPage and getStoreYyStatus, logs an ADMIN with uid 9 in through
 * loginStore, then builds MainActivity. Status 0 keeps the float, and a tap on it starts
 * YyPaymentAuthenticationActivity. Status 8 removes the float.
 */
package com.velnetro.risense_store.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.velnetro.risense_store.AppTestBase;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.common.view.FloatView;
import com.velnetro.risense_store.mvvm.store_certification.activity.YyPaymentAuthenticationActivity;
import com.velnetro.risense_store.presenter.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home screen's draggable union-store float: shown to an admin until the store's status is 8, a tap leads to the next step. */
@RunWith(RobolectricTestRunner.class)
public class YyFloatJobsTest extends AppTestBase {

    private MainActivity mainAsAdmin(int yyStatus) throws Exception {
        reply("api/store_app/v3/store/centerPage", "{\"code\":0,\"opening\":1}");
        reply("api/store_app/v3/store/getStoreYyStatus", "{\"code\":0,\"storeYyAuthStatus\":" + yyStatus + "}");
        loginStore("{\"uid\":9,\"token\":\"token-9\",\"role\":\"ADMIN\"}");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Looks only at direct children of android.R.id.content, so a FloatView nested deeper is not
     * found; gives null when there is none.
     */
    private static FloatView floatView(MainActivity main) {
        ViewGroup content = main.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof FloatView) {
                return (FloatView) content.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void tappingTheFloatOpensPaymentAuthentication() throws Exception {
        MainActivity main = mainAsAdmin(0);
        // Waits until exactly one status request was made and its 0 is stored on the logged-in
        // user, so the float reflects the answer before it is tapped.
        waitFor("status asked", () -> requests("api/store_app/v3/store/getStoreYyStatus").size() == 1
                && Integer.valueOf(0).equals(AppContext.self().CURRENT_LOGIN_USER.getStoreYyAuthStatus()));
        FloatView view = floatView(main);
        ((ViewGroup) view).getChildAt(0).performClick();
        assertEquals(YyPaymentAuthenticationActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAuthenticatedStoreLosesTheFloat() throws Exception {
        MainActivity main = mainAsAdmin(8);
        // The request count keeps this from passing before the status was even asked for, when the
        // float's absence would prove nothing.
        waitFor("float removed", () -> requests("api/store_app/v3/store/getStoreYyStatus").size() == 1 && floatView(main) == null);
    }
}

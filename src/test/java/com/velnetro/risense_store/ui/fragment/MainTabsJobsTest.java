/*
 * Drives MainActivity under Robolectric against canned server answers. Each test logs a user in
 * with LaunchJobsTest.loginAs, registers the centerPage answer through main, builds the activity,
 * then waits or idles the main looper before it reads views. The checks cover how store figures
 * are scaled for display, which grid cells a role gets, the logout round trip and the message
 * badges.
 */
package com.velnetro.risense_store.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.risense_store.AppTestBase;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.presenter.activity.LaunchJobsTest;
import com.velnetro.risense_store.presenter.activity.LoginActivity;
import com.velnetro.risense_store.presenter.activity.MainActivity;
import com.velnetro.risense_store.presenter.activity.SystemMessageActivity;
import com.velnetro.risense_store.repertory.db.bean.PushStoreSystemBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The main screen's tabs: home (store figures, grid by role, today board), mine and messages. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsJobsTest extends AppTestBase {

    /**
     * Runs before every test because AppContext.self() is shared, so a user logged in by one test
     * would otherwise still be set when the next test begins.
     */
    @Before
    public void noUserYet() {
        AppContext.self().CURRENT_LOGIN_USER = null;
    }

    /** Opens main with the home tab's store data, here a plain open store. */
    private MainActivity main() throws Exception {
        return main("{\"code\":0,\"storeName\":\"Green Leaf Store\",\"opening\":1}");
    }

    private MainActivity main(String centerPage) throws Exception {
        // The answer is registered before the activity is built, so it is already there when the
        // home tab asks for its store data.
        reply("api/store_app/v3/store/centerPage", centerPage);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the function grid's cells. */
    private static List<String> gridLabels(View v, List<String> out) {
        if (v.getId() == R.id.cName) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                gridLabels(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void homeTabShowsTheStoreHeaderAndPeriodFigures() throws Exception {
        LaunchJobsTest.loginAs("ADMIN", 1);
        MainActivity main = main("{\"code\":0,\"storeName\":\"Green Leaf Store\",\"opening\":1,"
                + "\"periodOrderNum\":128,\"periodOnlineProfit\":1234500,\"periodOfflineProfit\":45600,\"todayProfit\":8800}");
        // The figures are read only once the header shows the store name, which means the
        // centerPage answer has been applied.
        waitFor("store header", () -> text(main.getWindow().getDecorView(), R.id.tvStoreName).equals("Green Leaf Store"));
        View root = main.getWindow().getDecorView();
        assertEquals("128", text(root, R.id.tvPeriodOrderNum));
        // 1234500 shows as 1.23, divided by 1,000,000 to two places with the
        // tvPeriodOnlineProfitOfWan label made visible, while 45600 and 8800 are divided by 100
        // into 456.00 and 88.00.
        assertEquals("1.23", text(root, R.id.tvOnlineProfit));
        assertEquals(View.VISIBLE, root.findViewById(R.id.tvPeriodOnlineProfitOfWan).getVisibility());
        assertEquals("456.00", text(root, R.id.tvPeriodOfflineProfit));
        assertEquals("88.00", text(root, R.id.tvProfit));
        assertTrue(gridLabels(root, new ArrayList<>()).contains("Store setting"));
    }

    @Test
    public void aFuelWorkerGetsOnlyTheFuelFunctions() throws Exception {
        LaunchJobsTest.loginAs("FUEL_STAFF", 1);
        MainActivity main = main();
        // Runs the tasks posted to the main looper so the grid is filled before it is walked.
        ShadowLooper.idleMainLooper();
        List<String> labels = gridLabels(main.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(labels.toString(), labels.contains("Fuel service manage"));
        assertTrue(labels.toString(), !labels.contains("Back order") && !labels.contains("Store setting"));
    }

    @Test
    public void aCommunityStoreShowsTodaysBoard() throws Exception {
        // The second argument is 5 here, where the other tests use 1; this is the case the test
        // name calls a community store, which loads the today board.
        LaunchJobsTest.loginAs("ADMIN", 5);
        reply("api/store_app/v3/store/getTodayBoard", "{\"code\":0,\"totalMembers\":321,\"todayAddMembers\":4,"
                + "\"onlineRechargeAmount\":15000,\"cashRechargeAmount\":2000,\"iotOnlineOrderCount\":6,\"iotCardOrderCount\":2}");
        MainActivity main = main();
        waitFor("today board", () -> text(main.getWindow().getDecorView(), R.id.tvTotalMembers).equals("321"));
        // 15000 is divided by 100 into 150.00, the same scaling as the home figures.
        assertEquals("150.00", text(main.getWindow().getDecorView(), R.id.tvOnlineRechargeAmount));
        assertTrue(main.findViewById(R.id.layoutTodayDataContent).isShown());
    }

    @Test
    public void mineTabShowsTheUserAndLogsOutThroughTheServer() throws Exception {
        LaunchJobsTest.loginAs("ADMIN", 1);
        MainActivity main = main();
        main.findViewById(R.id.third_tab_ll).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Green Leaf", text(main.getWindow().getDecorView(), R.id.nick));
        assertTrue(text(main.getWindow().getDecorView(), R.id.version).startsWith("V"));

        // A refusal comes first: code 1 shows its msg as a toast and keeps user 1001 logged in.
        reply("api/store_app/common/logout", "{\"code\":1,\"msg\":\"try later\"}");
        main.findViewById(R.id.logout).performClick();
        waitFor("refusal shown", () -> "try later".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Long.valueOf(1001), AppContext.self().CURRENT_LOGIN_USER.getUserId());

        // Then the server accepts: the user is cleared, both logout calls are on record, main
        // finishes, the login screen starts and the stored account row for 1001 is deleted.
        reply("api/store_app/common/logout", "{\"code\":0}");
        main.findViewById(R.id.logout).performClick();
        waitFor("logged out", () -> AppContext.self().CURRENT_LOGIN_USER == null);
        assertEquals(2, requests("api/store_app/common/logout").size());
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertNull(DatabaseManage.getBean(com.velnetro.risense_store.repertory.db.bean.UserAccountBean.class, "userId=1001"));
    }

    @Test
    public void messagesTabBadgesUnreadSystemMessagesUntilTheListIsOpened() throws Exception {
        LaunchJobsTest.loginAs("ADMIN", 1);
        // A stored notice for user 1001 with isRead set to 1, saved before the activity is built,
        // lights the system badge while the order badge stays gone.
        PushStoreSystemBean notice = new PushStoreSystemBean();
        notice.setUserId(1001);
        notice.setIsRead(1);
        DatabaseManage.insert(notice);
        MainActivity main = main();
        main.findViewById(R.id.first_tab_ll).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, main.findViewById(R.id.oval_system_msg).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.oval_order_msg).getVisibility());

        main.findViewById(R.id.layout_system_msg).performClick();
        assertEquals(SystemMessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // No looper idle comes between the click and this check, so the badge is hidden during the
        // click itself.
        assertEquals(View.GONE, main.findViewById(R.id.oval_system_msg).getVisibility());
    }
}

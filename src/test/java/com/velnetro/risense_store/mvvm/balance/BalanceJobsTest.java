/*
 * Robolectric tests drive the member balance screens end to end against canned server replies.
 * They cover recharging a package in cash, a typed cash amount that needs the member's community,
 * picking the nearest community, switching an old balance to a package, an admin's manual change,
 * and filtering and searching the balance log. Each test opens screens, taps views, waits for the
 * asynchronous result and then reads the JSON body the screen posted. The @Before step sets up the
 * login user and device location for every test, and openRecharge chains member detail into the
 * recharge screen. Money goes over the wire in cents: 88.50 on screen is 8850 in a body.
 */
package com.velnetro.risense_store.mvvm.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.velnetro.risense_store.MoneyTestBase;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.mvvm.balance.community.activity.BelongCommunityActivity;
import com.velnetro.risense_store.mvvm.balance.flow.BalanceFlowActivity;
import com.velnetro.risense_store.mvvm.balance.recharge_balance.activity.RechargeBalanceActivity;
import com.velnetro.risense_store.mvvm.balance.recharge_balance.activity.SelectFreeTypeActivity;
import com.velnetro.risense_store.presenter.activity.MemBerDetailsActivity;
import com.velnetro.risense_store.recharge.viewmodel.RechargeBalanceViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BalanceJobsTest extends MoneyTestBase {
    /**
     * Shared recharge-info reply: balance 8850 cents (shown as 88.50), the member's community 4,
     * one package and one free type. The package's rechargeAmount 12000 is its saleAmount 10000
     * plus its giftAmount 2000. Free type 6 is the one the old-to-new switch picks.
     */
    private static final String INFO = "{\"code\":0,\"userBalance\":8850,\"communityId\":4,\"belongCommunity\":\"North Park\",\"hideInput\":0,"
            + "\"concessionList\":[{\"concessionId\":3,\"concessionName\":\"Gold\",\"saleAmount\":10000,\"rechargeAmount\":12000,\"giftAmount\":2000,\"addText\":\"plus\"}],"
            + "\"freeTypeList\":[{\"typeId\":6,\"freeTypeName\":\"Double pack\"}]}";

    /** A community store's admin opens the recharge screen from the member's detail. */
    private RechargeBalanceActivity openRecharge() throws Exception {
        // Both replies are registered before the detail screen opens, because each screen loads
        // its data as soon as it appears.
        reply("api/store_app/v3/membership/getDetail", "{\"code\":0,\"nickName\":\"Lin\",\"balance\":\"88.50\"}");
        reply("api/store_app/v3/recharge/getRechargeInfo", INFO);
        MemBerDetailsActivity detail = open(a -> MemBerDetailsActivity.launch(a, 42L));
        waitFor("member detail", () -> shows(detail, "88.50"));
        // The top-up row starts the recharge screen, and openNext hands back that started
        // activity. The later check that the info request carries 42 shows the member id is passed
        // along.
        detail.findViewById(R.id.topUpLayout).performClick();
        RechargeBalanceActivity recharge = (RechargeBalanceActivity) openNext(detail);
        waitFor("balance info", () -> shows(recharge, "North Park"));
        assertTrue(requests("api/store_app/v3/recharge/getRechargeInfo").get(0).bodyText().contains("42"));
        return recharge;
    }

    /** A community store (its recharge screen has all three tabs); the device stands at 30N 120E and may be located. */
    @Before
    public void communityStoreLocated() {
        // The login user is shared app state, so the store type set here holds for every screen
        // the tests open.
        AppContext.self().CURRENT_LOGIN_USER.setStoreType(5);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        // This fix at 30N 120E is the point membersCommunityIsSetNearestFirst measures community
        // distances from.
        AMapLocation here = new AMapLocation("test");
        here.setLatitude(30.0);
        here.setLongitude(120.0);
        AMapLocationClient.deviceLocation = here;
    }

    /** Types text a key at a time (the money fields refuse pasted text). */
    private static void type(EditText input, String text) {
        // Focus is taken first, then each character is appended to the Editable on its own, so the
        // field's listeners see one change per keystroke.
        input.requestFocus();
        for (char c : text.toCharArray()) {
            input.getText().append(c);
        }
    }

    /** The view of the recharge tab on screen (the tabs' pages share their view ids). */
    private static View page(RechargeBalanceActivity recharge) {
        // Only the visible fragment's view is returned; a lookup on the whole activity could find
        // the same id in a hidden tab.
        for (Fragment f : recharge.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f.getView();
            }
        }
        throw new AssertionError("no page shown");
    }

    /**
     * Choosing package row 0 and submitting must post its rechargeAmount 12000, not its saleAmount
     * 10000, together with member 42, concession 3 and community 4 from INFO. The balance in the
     * reply is handed back to the caller as the "balance" result extra.
     */
    @Test
    public void cashRechargeOfAPackageIsSent() throws Exception {
        RechargeBalanceActivity recharge = openRecharge();
        reply("api/store_app/v3/recharge/cashRecharge", "{\"code\":0,\"balance\":\"208.50\"}");
        RecyclerView packages = page(recharge).findViewById(R.id.recycler);
        row(packages, 0).findViewById(R.id.containerRecharge).performClick();
        row(packages, 0);
        page(recharge).findViewById(R.id.tv_submit).performClick();
        waitFor("recharged", recharge::isFinishing);
        String body = requests("api/store_app/v3/recharge/cashRecharge").get(0).bodyText();
        assertTrue(body, body.contains("\"uid\":42") && body.contains("\"modifyAmount\":12000") && body.contains("\"concessionId\":3") && body.contains("\"communityId\":4"));
        assertEquals("208.50", shadowOf(recharge).getResultIntent().getStringExtra("balance"));
    }

    /**
     * This reply has no community, so a typed 50.5 is refused with the belongs-to tip and nothing
     * is posted. Once a community is picked, the same amount goes out as 5050 (50.5 × 100) with
     * community 5.
     */
    @Test
    public void typedCashAmountNeedsTheMembersCommunity() throws Exception {
        reply("api/store_app/v3/recharge/getRechargeInfo", "{\"code\":0,\"userBalance\":0,\"hideInput\":0}");
        // The screen is launched directly with member 42 rather than through member detail; 102 is
        // passed as given.
        RechargeBalanceActivity recharge = open(a -> RechargeBalanceActivity.launch(a, 42L, 102));
        waitFor("balance info", () -> shows(recharge, "0.00"));
        type(page(recharge).findViewById(R.id.name_input), "50.5");
        page(recharge).findViewById(R.id.tv_submit).performClick();
        waitFor("refusal", () -> recharge.getString(R.string.tip_belongs_to).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, requests("api/store_app/v3/recharge/cashRecharge").size());

        reply("api/store_app/v3/recharge/selectCommunityhList", "{\"code\":0,\"resList\":[{\"communityId\":5,\"communityName\":\"South Lake\"}]}");
        page(recharge).findViewById(R.id.scroll_list_form_label1).performClick();
        // Robolectric does not pass results between activities by itself. The picker is built from
        // the captured intent, and its result intent is handed back to the recharge screen with
        // receiveResult.
        ShadowActivity.IntentForResult pick = shadowOf(recharge).getNextStartedActivityForResult();
        BelongCommunityActivity communities = Robolectric.buildActivity(BelongCommunityActivity.class, pick.intent).setup().get();
        waitFor("community row", () -> shows(communities, "South Lake"));
        row(communities.findViewById(R.id.recycler), 0).performClick();
        communities.findViewById(R.id.tvComplete).performClick();
        shadowOf(recharge).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(communities).getResultIntent());
        waitFor("community shown", () -> shows(recharge, "South Lake"));
        page(recharge).findViewById(R.id.tv_submit).performClick();
        waitFor("recharge sent", () -> requests("api/store_app/v3/recharge/cashRecharge").size() == 1);
        String body = requests("api/store_app/v3/recharge/cashRecharge").get(0).bodyText();
        assertTrue(body, body.contains("\"modifyAmount\":5050") && body.contains("\"communityId\":5"));
    }

    /**
     * The device stands at 30.0N. South Lake at 30.01 is about 1 km away and North Park at 31.0
     * about 111 km, so South Lake must be row 0 even though the reply lists it second. Choosing it
     * posts community 5 for member 42.
     */
    @Test
    public void membersCommunityIsSetNearestFirst() throws Exception {
        reply("api/store_app/v3/membership/getDetail", "{\"code\":0,\"nickName\":\"Lin\",\"balance\":\"88.50\",\"communityId\":4,\"belongCommunity\":\"North Park\"}");
        reply("api/store_app/v3/recharge/selectCommunityhList", "{\"code\":0,\"resList\":["
                + "{\"communityId\":4,\"communityName\":\"North Park\",\"latitude\":31.0,\"longitude\":120.0},"
                + "{\"communityId\":5,\"communityName\":\"South Lake\",\"latitude\":30.01,\"longitude\":120.0}]}");
        MemBerDetailsActivity detail = open(a -> MemBerDetailsActivity.launch(a, 42L));
        waitFor("member detail", () -> shows(detail, "North Park"));
        detail.findViewById(R.id.ll_to_cram).performClick();
        BelongCommunityActivity communities = (BelongCommunityActivity) openNext(detail);
        waitFor("community rows", () -> shows(communities, "South Lake"));
        View nearest = row(communities.findViewById(R.id.recycler), 0);
        assertTrue(shows(nearest, "South Lake"));
        nearest.performClick();
        communities.findViewById(R.id.tvComplete).performClick();
        waitFor("community saved", communities::isFinishing);
        String body = requests("api/store_app/v3/membership/editCommunity").get(0).bodyText();
        assertTrue(body, body.contains("\"communityId\":5") && body.contains("\"uid\":42"));
    }

    /**
     * The old-to-new tab picks a free type through SelectFreeTypeActivity, which closes as soon as
     * a row is tapped. The typed 30 goes out as 3000 with type 6 and community 4 from INFO.
     */
    @Test
    public void oldBalanceIsChangedToANewPackage() throws Exception {
        RechargeBalanceActivity recharge = openRecharge();
        recharge.findViewById(R.id.tvOldToNew).performClick();
        waitFor("old-to-new page", () -> page(recharge).findViewById(R.id.scroll_edit_form_section2) != null);
        page(recharge).findViewById(R.id.scroll_edit_form_section2).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(recharge).getNextStartedActivityForResult();
        SelectFreeTypeActivity types = Robolectric.buildActivity(SelectFreeTypeActivity.class, pick.intent).setup().get();
        row(types.findViewById(R.id.recyclerView), 0).performClick();
        assertTrue(types.isFinishing());
        shadowOf(recharge).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        waitFor("package shown", () -> shows(recharge, "Double pack"));
        type(page(recharge).findViewById(R.id.name_input), "30");
        page(recharge).findViewById(R.id.tv_submit).performClick();
        waitFor("switch sent", () -> requests("api/store_app/v3/recharge/switchRecharge").size() == 1);
        String body = requests("api/store_app/v3/recharge/switchRecharge").get(0).bodyText();
        assertTrue(body, body.contains("\"uid\":42") && body.contains("\"modifyAmount\":3000") && body.contains("\"typeId\":6") && body.contains("\"communityId\":4"));
    }

    /**
     * Tapping section2 makes the change a deduction: 8850 − 3000 = 5850. That is shown as 58.50
     * before submitting and sent as afterAmount with isAdd 0.
     */
    @Test
    public void balanceIsChangedByTheAdmin() throws Exception {
        RechargeBalanceActivity recharge = openRecharge();
        reply("api/store_app/v3/membership/editBalance", "{\"code\":0,\"balance\":\"58.50\"}");
        recharge.findViewById(R.id.tvChangeBalance).performClick();
        waitFor("change page", () -> recharge.findViewById(R.id.etAddBalance) != null && recharge.findViewById(R.id.etAddBalance).isShown());
        recharge.findViewById(R.id.section2).performClick();
        type(recharge.findViewById(R.id.etAddBalance), "30");
        assertEquals("58.50", ((TextView) recharge.findViewById(R.id.tvModifyAmount)).getText().toString());
        recharge.findViewById(R.id.tvSubmit).performClick();
        waitFor("changed", recharge::isFinishing);
        String body = requests("api/store_app/v3/membership/editBalance").get(0).bodyText();
        assertTrue(body, body.contains("\"modifyAmount\":3000") && body.contains("\"afterAmount\":5850") && body.contains("\"isAdd\":0"));
    }

    /**
     * The first info request fails with code 1, so 30 is typed while no balance is known. The info
     * is then fetched again through the activity's own view model, since ViewModelProvider on the
     * activity returns the instance the screen uses. afterAmount must use the late balance: 8850 +
     * 3000 = 11850 in the default adding mode, because section2 is not tapped here.
     */
    @Test
    public void changedBalanceCountsABalanceThatArrivesAfterTheAmount() throws Exception {
        reply("api/store_app/v3/recharge/getRechargeInfo", "{\"code\":1,\"msg\":\"busy\"}");
        RechargeBalanceActivity recharge = open(a -> RechargeBalanceActivity.launch(a, 42L, 102));
        waitFor("first balance request", () -> requests("api/store_app/v3/recharge/getRechargeInfo").size() == 1);
        settle();
        recharge.findViewById(R.id.tvChangeBalance).performClick();
        waitFor("change page", () -> recharge.findViewById(R.id.etAddBalance) != null && recharge.findViewById(R.id.etAddBalance).isShown());
        type(recharge.findViewById(R.id.etAddBalance), "30");
        reply("api/store_app/v3/recharge/getRechargeInfo", INFO);
        new ViewModelProvider(recharge).get(RechargeBalanceViewModel.class).getUserBalanceInfo(42L);
        waitFor("balance info", () -> shows(recharge, "88.50"));
        reply("api/store_app/v3/membership/editBalance", "{\"code\":0,\"balance\":\"118.50\"}");
        recharge.findViewById(R.id.tvSubmit).performClick();
        waitFor("changed", recharge::isFinishing);
        String body = requests("api/store_app/v3/membership/editBalance").get(0).bodyText();
        assertTrue(body, body.contains("\"modifyAmount\":3000") && body.contains("\"afterAmount\":11850"));
    }

    /**
     * The log first loads for member 42. The footer shows the conditions, and the reply's only
     * condition, type 2, sits at row 1; choosing it reloads with conditionType 2. A search from
     * the order-number field then sends the number without its surrounding spaces and keeps that
     * condition.
     */
    @Test
    public void balanceFlowIsFilteredAndSearched() throws Exception {
        reply("api/store_app/v3/recharge/balanceLog", "{\"code\":0,\"resList\":[{\"recordName\":\"Cash recharge\",\"recordMoney\":\"+50.00\",\"recordDate\":\"2024-05-01\"}],"
                + "\"conditionList\":[{\"conditionName\":\"Recharge\",\"conditionType\":2}]}");
        BalanceFlowActivity flow = open(a -> BalanceFlowActivity.start(a, 42L));
        waitFor("flow row", () -> shows(flow, "Cash recharge"));
        assertTrue(requests("api/store_app/v3/recharge/balanceLog").get(0).bodyText().contains("\"uid\":42"));
        flow.findViewById(R.id.footerLayout).performClick();
        RecyclerView conditions = flow.findViewById(R.id.listRefresh);
        row(conditions, 1).performClick();
        waitFor("filtered", () -> requests("api/store_app/v3/recharge/balanceLog").size() == 2);
        assertTrue(requests("api/store_app/v3/recharge/balanceLog").get(1).bodyText().contains("\"conditionType\":2"));
        waitFor("filter shown", () -> shows(flow, "Recharge"));
        EditText no = flow.findViewById(R.id.etOrderNo);
        no.setText(" 2024001 ");
        no.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("searched", () -> requests("api/store_app/v3/recharge/balanceLog").size() == 3);
        String body = requests("api/store_app/v3/recharge/balanceLog").get(2).bodyText();
        assertTrue(body, body.contains("\"inputOrderNo\":\"2024001\"") && body.contains("\"conditionType\":2"));
    }
}

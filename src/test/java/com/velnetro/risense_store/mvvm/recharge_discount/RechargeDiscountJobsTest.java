/*
 * Exercises the store's recharge plan screens under Robolectric: listing plans, deleting on long
 * press, the switch for hiding the custom amount, editing a plan, adding one, and the list
 * adapter's paging. `openList` registers one plan with hideCustomInput 1 and waits for it to show.
 * Amounts are in hundredths, so 12000 shows as 120.00 and a typed 130 is sent as 13000. The detail
 * screen is started for a result; tests build it from that intent and hand its result code back to
 * the list, which then reloads.
 */
package com.velnetro.risense_store.mvvm.recharge_discount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.cytaza.server.packet.store.dto.RechargePlanDto;
import com.velnetro.risense_store.MoneyTestBase;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.mvvm.recharge_discount.detail_activity.RechargeDiscountDetailActivity;
import com.velnetro.risense_store.mvvm.recharge_discount.list_activity.RechargeDiscountAdapter;
import com.velnetro.risense_store.mvvm.recharge_discount.list_activity.RechargeDiscountListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RechargeDiscountJobsTest extends MoneyTestBase {
    /**
     * The same path serves both the first load and the reload, so counting its requests tells
     * whether a reload happened.
     */
    private static final String LIST = "api/store_app/v3/concession/getConcessionList";

    private RechargeDiscountListActivity openList() throws Exception {
        // hideCustomInput 1 makes the switch start checked, which the switch test relies on.
        reply(LIST, "{\"code\":0,\"total\":1,\"hideCustomInput\":1,\"resList\":[{\"rechargePlanId\":5,\"concessionName\":\"Spring\",\"amount\":10000,\"rechargeAmount\":12000}]}");
        RechargeDiscountListActivity list = open(RechargeDiscountListActivity::launch);
        waitFor("plan list", () -> shows(list, "Spring"));
        return list;
    }

    /** Types text a key at a time (the amount fields refuse pasted text). */
    private static void type(EditText input, String text) {
        for (char c : text.toCharArray()) {
            input.getText().append(c);
        }
    }

    @Test
    public void planListShowsThePlansOfTheStore() throws Exception {
        RechargeDiscountListActivity list = openList();
        // rechargeAmount 12000 is shown as 120.00.
        assertTrue(shows(list, "120.00"));
        // Exactly one load happens on opening.
        assertEquals(1, requests(LIST).size());
    }

    /** A plan list adapter whose taps and long presses do nothing. */
    private static RechargeDiscountAdapter plans() {
        return new RechargeDiscountAdapter(RuntimeEnvironment.getApplication(), new RechargeDiscountAdapter.ItemActionListener() {
            public void onItemClick(RechargePlanDto item) {
            }

            public boolean onItemLongClick(RechargePlanDto item) {
                return false;
            }
        });
    }

    /** A further page of plans is inserted after the rows shown. */
    @Test
    public void furtherPlansAreInsertedAfterTheShownOnes() {
        assertEquals("[inserted 2+2]", secondPage(plans(), a -> a.addData(Collections.nCopies(2, null))));
    }

    /** Plans shown again from the list they were shown from stay. */
    @Test
    public void plansSetAgainFromTheSameListStay() {
        assertEquals(2, rowsAfterTheSameListTwice(plans(), RechargeDiscountAdapter::setData));
    }

    @Test
    public void planIsDeletedOnLongPress() throws Exception {
        RechargeDiscountListActivity list = openList();
        // The empty reply is registered before the delete, so the reload that follows comes back
        // with no plans.
        reply(LIST, "{\"code\":0,\"total\":0,\"hideCustomInput\":1,\"resList\":[]}");
        row(list.findViewById(R.id.discount_list_recycle_view), 0).performLongClick();
        confirmDialog();
        // With no plans left, switch_container becomes visible, which the test takes as the reload
        // having run.
        waitFor("list emptied", () -> list.findViewById(R.id.switch_container).getVisibility() == View.VISIBLE);
        assertTrue(requests("api/store_app/v3/concession/deleteConcession").get(0).bodyText().contains("\"rechargePlanId\":5"));
    }

    @Test
    public void customAmountSwitchAsksBeforeTurningOff() throws Exception {
        RechargeDiscountListActivity list = openList();
        Switch hidden = list.findViewById(R.id.switch_view);
        assertTrue(hidden.isChecked());
        // Turning the switch off opens a dialog first; cancelling puts it back on and sends
        // nothing.
        hidden.setChecked(false);
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeBtn).performClick();
        assertTrue(hidden.isChecked());
        assertEquals(0, requests("api/store_app/v3/concession/editCustomAmount").size());

        // The second time it is confirmed: hideCustomInput 0 is sent and the switch stays off.
        hidden.setChecked(false);
        confirmDialog();
        waitFor("switch sent", () -> requests("api/store_app/v3/concession/editCustomAmount").size() == 1);
        assertTrue(requests("api/store_app/v3/concession/editCustomAmount").get(0).bodyText().contains("\"hideCustomInput\":0"));
        assertFalse(hidden.isChecked());
    }

    @Test
    public void planIsEditedAndTheListReloaded() throws Exception {
        RechargeDiscountListActivity list = openList();
        reply("api/store_app/v3/concession/getDetail", "{\"code\":0,\"rechargePlanId\":5,\"concessionName\":\"Spring\",\"amount\":10000,\"rechargeAmount\":12000,\"addText\":\"20 free\",\"sortLevel\":2}");
        row(list.findViewById(R.id.discount_list_recycle_view), 0).performClick();
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        // Built from the started intent so its result can later be fed back to the list.
        RechargeDiscountDetailActivity detail = Robolectric.buildActivity(RechargeDiscountDetailActivity.class, started.intent).setup().get();
        EditText recharge = detail.findViewById(R.id.discountDetailRechargeAmountEt);
        // Waiting for 120.00 in the field shows the getDetail reply has filled the form before it
        // is edited.
        waitFor("plan detail", () -> "120.00".equals(recharge.getText().toString()));
        recharge.getText().clear();
        type(recharge, "130");
        detail.findViewById(R.id.submitBtn).performClick();
        waitFor("saved", detail::isFinishing);
        String body = requests("api/store_app/v3/concession/submitEdit").get(0).bodyText();
        // Untouched fields go back as loaded (amount 10000, sortLevel 2), while the typed 130
        // becomes 13000.
        assertTrue(body, body.contains("\"rechargePlanId\":5") && body.contains("\"amount\":10000") && body.contains("\"rechargeAmount\":13000") && body.contains("\"sortLevel\":2"));
        // Feeding the detail's result code to the list triggers the reload, a second request on
        // LIST.
        shadowOf(list).receiveResult(started.intent, shadowOf(detail).getResultCode(), null);
        waitFor("list reloaded", () -> requests(LIST).size() == 2);
    }

    @Test
    public void newPlanNeedsANameAndAmounts() throws Exception {
        RechargeDiscountListActivity list = openList();
        list.findViewById(R.id.switch_item_name_view).performClick();
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        // No getDetail reply is registered here; this detail screen starts empty.
        RechargeDiscountDetailActivity detail = Robolectric.buildActivity(RechargeDiscountDetailActivity.class, started.intent).setup().get();
        type(detail.findViewById(R.id.discountDetailAmountEt), "50");
        detail.findViewById(R.id.submitBtn).performClick();
        // Submitting with only the amount is refused; the plan name is checked before the recharge
        // amount.
        assertEquals("请输入优惠方案名称", ShadowToast.getTextOfLatestToast());
        type(detail.findViewById(R.id.discountDetailConcessionNameEt), "Summer");
        detail.findViewById(R.id.submitBtn).performClick();
        assertEquals("请输入实际到账金额", ShadowToast.getTextOfLatestToast());
        // Neither refused submit reached the server.
        assertEquals(0, requests("api/store_app/v3/concession/submitEdit").size());
        type(detail.findViewById(R.id.discountDetailRechargeAmountEt), "60");
        detail.findViewById(R.id.submitBtn).performClick();
        waitFor("added", detail::isFinishing);
        String body = requests("api/store_app/v3/concession/submitEdit").get(0).bodyText();
        // A new plan's body has no rechargePlanId; the typed 50 and 60 become 5000 and 6000.
        assertTrue(body, !body.contains("rechargePlanId") && body.contains("\"concessionName\":\"Summer\"") && body.contains("\"amount\":5000") && body.contains("\"rechargeAmount\":6000"));
        // The detail sets RESULT_OK, which is the code the list gets back.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }
}

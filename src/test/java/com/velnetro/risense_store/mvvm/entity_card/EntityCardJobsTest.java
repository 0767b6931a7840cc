/*
 * Exercises the store's physical-card screens under Robolectric with canned server replies: the
 * card list with its toggle and search, the face-value setting for one card or a scanned range,
 * its change log, binding part of a card batch to the store, and the batch adapter's paging. Money
 * is sent in hundredths and shown with two decimals, so 6000 appears as 60.00 and a typed 80 is
 * sent as 8000. `openManager` is shared: it registers one enabled card and waits for its row
 * before a test goes on. Screens started for a result are built from the started intent, and their
 * result is handed back by hand.
 */
package com.velnetro.risense_store.mvvm.entity_card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.velnetro.risense_store.MoneyTestBase;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.entitycard.batch.adapter.CardBatchAdapter;
import com.velnetro.risense_store.mvvm.entity_card.entity_card_Batch_binding.activity.EntityCardBatchBindingActivity;
import com.velnetro.risense_store.mvvm.entity_card.entity_card_batch_manager.activity.EntityCardBatchManagerActivity;
import com.velnetro.risense_store.mvvm.entity_card.entity_card_face_setting.activity.EntityCardFaceSettingActivity;
import com.velnetro.risense_store.mvvm.entity_card.entity_card_manager.activity.EntityCardManagerActivity;
import com.velnetro.risense_store.mvvm.entity_card.entity_card_modify_log.activity.EntityCardModifyLogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

/** The store's physical-card administration, opened from the home grid. */
@RunWith(RobolectricTestRunner.class)
public class EntityCardJobsTest extends MoneyTestBase {
    /**
     * CARD stops after "cardStatus": so each caller appends the status digit and the closing
     * brace: 1 gives the state shown as enabled, 2 the disabled one.
     */
    private static final String CARD = "{\"cardId\":9,\"cardNo\":\"6200001111\",\"isShowCardSettings\":1,\"saleMoney\":5000,\"rechargeMoney\":6000,\"cardStatus\":";

    private EntityCardManagerActivity openManager() throws Exception {
        // One card with status 1 and total 1, so row 0 is always that card.
        reply("api/store_app/v3/physicalcard/manageList", "{\"code\":0,\"total\":1,\"resList\":[" + CARD + "1}]}");
        EntityCardManagerActivity manager = open(EntityCardManagerActivity::openManager);
        waitFor("card row", () -> shows(manager, "6200001111"));
        return manager;
    }

    @Test
    public void cardManagerDisablesAndSearchesCards() throws Exception {
        EntityCardManagerActivity manager = openManager();
        // The first list request carries no filterKey field at all.
        assertFalse(requests("api/store_app/v3/physicalcard/manageList").get(0).bodyText().contains("filterKey"));
        assertTrue(shows(manager, "启用中"));
        // The reply is switched to status 2 before the toggle, so the reload after disabling shows
        // the card as disabled.
        reply("api/store_app/v3/physicalcard/manageList", "{\"code\":0,\"total\":1,\"resList\":[" + CARD + "2}]}");
        row(manager.findViewById(R.id.recycler), 0).findViewById(R.id.tvCardToggle).performClick();
        // Disabling asks for confirmation; without `confirmDialog` no disable request is sent.
        confirmDialog();
        waitFor("disabled", () -> shows(manager, "禁用中"));
        assertTrue(requests("api/store_app/v3/physicalcard/disable").get(0).bodyText().contains("\"cardId\":9"));

        EditText search = manager.findViewById(R.id.et_input_text);
        search.setText("620000");
        // Search is triggered by the keyboard's search action. The wait scans all manageList
        // requests because earlier loads are recorded too.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("searched", () -> requests("api/store_app/v3/physicalcard/manageList").stream().anyMatch(r -> r.bodyText().contains("\"filterKey\":\"620000\"")));
    }

    @Test
    public void faceValueIsSetAndTheLogShown() throws Exception {
        EntityCardManagerActivity manager = openManager();
        // Registered before the tap so the setting screen's first load gets it.
        reply("api/store_app/v3/physicalcard/getCardMoneyInfo", "{\"code\":0,\"cardNo\":\"6200001111\",\"saleMoney\":5000,\"rechargeMoney\":6000}");
        row(manager.findViewById(R.id.recycler), 0).findViewById(R.id.tvCardSettings).performClick();
        EntityCardFaceSettingActivity setting = (EntityCardFaceSettingActivity) openNext(manager);
        // rechargeMoney 6000 shows as 60.00, so the field's text proves the reply was applied;
        // cardNo fills the begin number.
        waitFor("card values", () -> "60.00".equals(((EditText) setting.findViewById(R.id.etRechargeMoney)).getText().toString()));
        assertEquals("6200001111", ((TextView) setting.findViewById(R.id.tvBeginNumber)).getText().toString());
        // The setting screen asks about cardId 9, taken from the tapped row.
        assertTrue(requests("api/store_app/v3/physicalcard/getCardMoneyInfo").get(0).bodyText().contains("\"cardId\":9"));
        EditText recharge = setting.findViewById(R.id.etRechargeMoney);
        recharge.getText().clear();
        // Typed one character at a time after clearing: 80 is sent as rechargeMoney 8000, while
        // saleMoney stays at 5000 from the reply.
        recharge.getText().append('8');
        recharge.getText().append('0');
        setting.findViewById(R.id.tvSubmit).performClick();
        // The screen finishing is the sign the save went through.
        waitFor("set", setting::isFinishing);
        String body = requests("api/store_app/v3/physicalcard/setCardMoneyInfo").get(0).bodyText();
        assertTrue(body, body.contains("\"cardBeginNo\":\"6200001111\"") && body.contains("\"rechargeMoney\":8000") && body.contains("\"saleMoney\":5000"));

        reply("api/store_app/v3/physicalcard/cardMoneySetLog", "{\"code\":0,\"resList\":[{\"cardBeginNo\":\"6200001111\",\"cardEndNo\":\"6200001111\",\"modifyPhone\":\"13800000000\",\"modifyTime\":\"2024-05-03 08:00\",\"saleMoney\":5000,\"rechargeMoney\":8000}]}");
        EntityCardModifyLogActivity log = (EntityCardModifyLogActivity) openNext(setting);
        waitFor("log row", () -> shows(log, "2024-05-03 08:00"));
        // The log's rechargeMoney 8000 shows as 80.00.
        assertTrue(shows(log, "80.00"));
    }

    @Test
    public void faceValueOfAScannedRangeIsSentSmallestFirst() throws Exception {
        // The home grid's cell opens the setting with no card: both ends come from the scanner.
        EntityCardFaceSettingActivity setting = open(a -> EntityCardFaceSettingActivity.startByCardId(a, null));
        // Each scan button starts the scanner for a result with fromCardSet true; the scanned
        // number comes back through `receiveResult` as cardnumber.
        setting.findViewById(R.id.ivScanBegin).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(setting).getNextStartedActivityForResult();
        assertTrue(scan.intent.getBooleanExtra("fromCardSet", false));
        // The begin scan returns the larger number, 6200000020, and the end scan the smaller,
        // 6200000011, so the body check shows the screen reorders them.
        shadowOf(setting).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("cardnumber", "6200000020"));
        setting.findViewById(R.id.ivScanEnd).performClick();
        scan = shadowOf(setting).getNextStartedActivityForResult();
        shadowOf(setting).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("cardnumber", "6200000011"));
        ((EditText) setting.findViewById(R.id.etSaleMoney)).getText().append('5');
        // Submit stays disabled with only the sale amount entered; adding the recharge amount
        // enables it.
        assertFalse(setting.findViewById(R.id.tvSubmit).isEnabled());
        ((EditText) setting.findViewById(R.id.etRechargeMoney)).getText().append('6');
        assertTrue(setting.findViewById(R.id.tvSubmit).isEnabled());
        setting.findViewById(R.id.tvSubmit).performClick();
        waitFor("set", setting::isFinishing);
        String body = requests("api/store_app/v3/physicalcard/setCardMoneyInfo").get(0).bodyText();
        // Sent as begin 6200000011 and end 6200000020; the typed 5 and 6 become 500 and 600.
        assertTrue(body, body.contains("\"cardBeginNo\":\"6200000011\"") && body.contains("\"cardEndNo\":\"6200000020\"")
                && body.contains("\"rechargeMoney\":600") && body.contains("\"saleMoney\":500"));
        // With a null card id no card info is fetched, since both ends came from the scanner.
        assertEquals(0, requests("api/store_app/v3/physicalcard/getCardMoneyInfo").size());
    }

    @Test
    public void batchIsBoundToTheStore() throws Exception {
        // Batch 3 has 100 cards, 10 of them already bound to stores.
        reply("api/store_app/v3/physicalcard/cardBatchList", "{\"code\":0,\"total\":1,\"resList\":[{\"cardBatchId\":3,\"cardBatchKey\":\"KEY3\",\"cardBatchNo\":\"B-2024-3\","
                + "\"batchBeginNo\":\"6200000001\",\"batchEndNo\":\"6200000100\",\"batchNum\":100,\"batchBindStoreNum\":10,\"batchBindUserNum\":2,\"batchStatus\":1}]}");
        reply("api/store_app/v3/physicalcard/cardBatchInfo", "{\"code\":0,\"cardBatchId\":3,\"cardBatchNo\":\"B-2024-3\",\"batchBeginNo\":\"6200000001\","
                + "\"batchEndNo\":\"6200000100\",\"batchBindStoreNum\":10,\"batchUnbindStoreNum\":90,\"useScence\":\"Car wash\"}");
        EntityCardBatchManagerActivity batches = open(EntityCardBatchManagerActivity::launch);
        waitFor("batch row", () -> shows(batches, "B-2024-3"));
        row(batches.findViewById(R.id.recycler), 0).findViewById(R.id.tvBatchCardBind).performClick();
        // The binding screen is started for a result, so it is built from that intent, and its
        // result is later passed back by hand.
        ShadowActivity.IntentForResult started = shadowOf(batches).getNextStartedActivityForResult();
        EntityCardBatchBindingActivity binding = org.robolectric.Robolectric.buildActivity(EntityCardBatchBindingActivity.class, started.intent).setup().get();
        waitFor("batch info", () -> shows(binding, "Car wash"));
        // The first free number is batchBeginNo plus batchBindStoreNum: 6200000001 + 10 =
        // 6200000011.
        assertEquals("6200000011", ((TextView) binding.findViewById(R.id.tvBeginNumber)).getText().toString());
        EditText amount = binding.findViewById(R.id.etBindAmount);
        amount.getText().clear();
        amount.getText().append('5');
        // The end number follows the amount: 6200000011 + 5 − 1 = 6200000015, the fifth card of
        // the range.
        assertEquals("6200000015", ((TextView) binding.findViewById(R.id.tvEndNumber)).getText().toString());
        ((EditText) binding.findViewById(R.id.etSaleMoney)).getText().append('9');
        ((EditText) binding.findViewById(R.id.etRechargeMoney)).getText().append('8');
        binding.findViewById(R.id.tvSubmit).performClick();
        // A DialogFragment appearing marks the bind reply as handled, so the request body is read
        // only after it.
        waitFor("bound", () -> binding.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogFragment));
        String body = requests("api/store_app/v3/physicalcard/cardBatchBind").get(0).bodyText();
        // bindCardNum is the typed 5. cardBatchKey KEY3 can only come from the list row, because
        // the cardBatchInfo reply has no key. The typed 9 and 8 become 900 and 800.
        assertTrue(body, body.contains("\"bindCardNum\":5") && body.contains("\"cardBatchId\":3") && body.contains("\"cardBatchKey\":\"KEY3\"")
                && body.contains("\"rechargeMoney\":800") && body.contains("\"saleMoney\":900"));

        DialogFragment confirm = (DialogFragment) binding.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DialogFragment).findFirst().get();
        // Closing the dialog finishes the binding screen.
        confirm.getDialog().findViewById(R.id.closeButton).performClick();
        assertTrue(binding.isFinishing());
        // Its result code, with no data, goes back to the batch list, which reloads: a second
        // cardBatchList request.
        shadowOf(batches).receiveResult(started.intent, shadowOf(binding).getResultCode(), null);
        waitFor("batches reloaded", () -> requests("api/store_app/v3/physicalcard/cardBatchList").size() == 2);
    }

    /** A further page of batches is inserted after the rows shown. */
    @Test
    public void furtherBatchesAreInsertedAfterTheShownOnes() {
        // The further page is two null entries, so the outcome depends only on how the adapter
        // reports the addition, not on row content.
        assertEquals("[inserted 2+2]", secondPage(new CardBatchAdapter(RuntimeEnvironment.getApplication(), null), a -> a.addData(Collections.nCopies(2, null))));
    }

    /** Batches shown again from the list they were shown from stay. */
    @Test
    public void batchesSetAgainFromTheSameListStay() {
        assertEquals(2, rowsAfterTheSameListTwice(new CardBatchAdapter(RuntimeEnvironment.getApplication(), null), CardBatchAdapter::setData));
    }
}

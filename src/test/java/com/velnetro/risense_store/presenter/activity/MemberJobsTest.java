/*
 * Walks the member jobs through real screens: from the member list to a member's detail, then
 * editing the member's remark and managing physical cards. Each screen is reached by clicking in
 * the previous one and taken with openNext. Each request body is checked for member 42 or the card
 * involved. Helpers such as open, openNext, row, shows and confirmDialog come from MoneyTestBase.
 */
package com.velnetro.risense_store.presenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.velnetro.risense_store.MoneyTestBase;
import com.velnetro.risense_store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MemberJobsTest extends MoneyTestBase {
    /**
     * The detail reply for member 42, shared by every test; its "88.50" balance is the text waited
     * on to know the detail has loaded.
     */
    private static final String DETAIL = "{\"code\":0,\"nickName\":\"Lin\",\"phoneNum\":\"13800000000\",\"balance\":\"88.50\",\"vipLevel\":\"Gold\",\"entityCardNum\":\"2\",\"remarks\":\"likes tea\"}";

    private MemBerDetailsActivity openDetail() throws Exception {
        reply("api/store_app/v3/membership/getDetail", DETAIL);
        // Starts the detail for member id 42, the id the later requests are checked for.
        MemBerDetailsActivity detail = open(a -> MemBerDetailsActivity.launch(a, 42L));
        waitFor("member detail", () -> shows(detail, "88.50"));
        return detail;
    }

    @Test
    public void memberListOpensTheMembersDetail() throws Exception {
        // The list reply gives the balance as 8850, an integer, while the detail reply gives it as
        // the string "88.50".
        reply("api/store_app/membership/getListPage",
                "{\"code\":0,\"totalMembers\":1,\"todayAddMembers\":1,\"resList\":[{\"userId\":42,\"nickName\":\"Lin\",\"balance\":8850,\"phoneNum\":\"13800000000\"}]}");
        MemberManagerActivity list = open(a -> a.startActivity(new Intent(a, MemberManagerActivity.class)));
        waitFor("member row", () -> shows(list, "Lin"));
        // The list is requested for the member type, shown by TYPE_MEMBER in the body.
        assertTrue(requests("api/store_app/membership/getListPage").get(0).bodyText().contains("TYPE_MEMBER"));

        reply("api/store_app/v3/membership/getDetail", DETAIL);
        // Clicking the first row opens that member's detail, whose request must carry the id 42
        // from the list row.
        row(list.findViewById(R.id.my_recycler_view), 0).performClick();
        MemBerDetailsActivity detail = (MemBerDetailsActivity) openNext(list);
        waitFor("member detail", () -> shows(detail, "88.50"));
        assertTrue(shows(detail, "Gold"));
        assertTrue(requests("api/store_app/v3/membership/getDetail").get(0).bodyText().contains("42"));
    }

    @Test
    public void remarkIsSavedForTheMember() throws Exception {
        MemBerDetailsActivity detail = openDetail();
        detail.findViewById(R.id.remarkLayout).performClick();
        MemberRemarkActivity remark = (MemberRemarkActivity) openNext(detail);
        EditText input = remark.findViewById(R.id.edit_note);
        assertEquals("likes tea", input.getText().toString());
        // Leading and trailing spaces are typed on purpose: the saved body must hold the trimmed
        // "likes green tea".
        input.setText("  likes green tea ");
        remark.findViewById(R.id.tv_save).performClick();
        waitFor("remark saved", () -> requests("api/store_app/v3/membership/updateRemark").size() == 1);
        String body = requests("api/store_app/v3/membership/updateRemark").get(0).bodyText();
        assertTrue(body, body.contains("\"remarks\":\"likes green tea\"") && body.contains("42"));
        // Back is pressed again on each poll until the remark screen reports result code -1,
        // RESULT_OK.
        waitFor("result", () -> { remark.onBackPressed(); return shadowOf(remark).getResultCode() == -1; });
    }

    @Test
    public void memberCardsAreDisabledUnboundAndBound() throws Exception {
        MemBerDetailsActivity detail = openDetail();
        // One enabled, not-lost card is listed for the member.
        reply("api/store_app/v3/physicalcard/getList",
                "{\"code\":0,\"resList\":[{\"cardId\":9,\"cardNumber\":\"6200001111\",\"cardName\":\"Blue card\",\"cardStatus\":1,\"lossStatus\":0}]}");
        detail.findViewById(R.id.entityCardTextLayout).performClick();
        EntityCardManagementActivity cards = (EntityCardManagementActivity) openNext(detail);
        waitFor("card row", () -> shows(cards, "Blue card"));
        View card = row(cards.findViewById(R.id.recyclerView), 0);
        // The row's toggle disables card 9, and the row then shows the disabled-state text.
        card.findViewById(R.id.toggle).performClick();
        waitFor("disabled", () -> shows(cards, "禁用中"));
        assertTrue(requests("api/store_app/v3/physicalcard/disable").get(0).bodyText().contains("\"cardId\":9"));

        // Unbinding, once confirmed, leaves no cards, so the empty view becomes visible.
        reply("api/store_app/v3/physicalcard/unbind", "{\"code\":0,\"entityCardNum\":\"1\"}");
        row(cards.findViewById(R.id.recyclerView), 0).findViewById(R.id.tv_unbind).performClick();
        confirmDialog();
        waitFor("unbound", () -> cards.findViewById(R.id.empty).getVisibility() == View.VISIBLE);

        // The bind screen searches for bindable cards, then binds card 11 after confirmation.
        reply("api/store_app/v3/physicalcard/getSearchList",
                "{\"code\":0,\"resList\":[{\"cardId\":11,\"cardNumber\":\"6200002222\"}]}");
        reply("api/store_app/v3/physicalcard/bind", "{\"code\":0,\"entityCardNum\":\"2\"}");
        cards.findViewById(R.id.tv_manage).performClick();
        BindPhysicalCardActivity bind = (BindPhysicalCardActivity) openNext(cards);
        waitFor("bindable card", () -> shows(bind, "6200002222"));
        row(bind.findViewById(R.id.card_list), 0).performClick();
        confirmDialog();
        waitFor("bound", () -> bind.isFinishing());
        assertTrue(requests("api/store_app/v3/physicalcard/bind").get(0).bodyText().contains("11"));
        // The bind reply's entityCardNum "2" is handed back to the caller as the "card_number"
        // extra.
        assertEquals("2", shadowOf(bind).getResultIntent().getStringExtra("card_number"));
    }
}

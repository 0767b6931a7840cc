/*
 * Drives the service-card screens against canned server answers. The list screen shows cards,
 * deletes one after a dialog confirmation, and opens another in the editor. The editor gets its
 * type and description from two picker screens, whose results are handed back by hand, then saves,
 * and the list reloads. A scanned card is confirmed with its id and password. A photo taken for a
 * card is uploaded with PUT and shown as fetched back. The owner logs in and settle() runs before
 * each test, and settle() runs again after it, so no call in flight leaks into the next test.
 */
package com.velnetro.risense_store.presenter.activity;

import static com.velnetro.risense_store.presenter.activity.StoreScreens.clickInDialog;
import static com.velnetro.risense_store.presenter.activity.StoreScreens.settle;
import static com.velnetro.risense_store.presenter.activity.StoreScreens.nextStarted;
import static com.velnetro.risense_store.presenter.activity.StoreScreens.start;
import static com.velnetro.risense_store.presenter.activity.StoreScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnetro.risense_store.AppTestBase;
import com.velnetro.risense_store.LegacyMediaStore;
import com.velnetro.risense_store.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.List;

/** Service cards: list, edit and save with the type and description pickers, a photo taken, delete; confirming a scanned card. */
@RunWith(RobolectricTestRunner.class)
public class ServiceCardJobsTest extends AppTestBase {
    @Before
    public void owner() throws Exception {
        // Logs in as store 7's admin and settles so the login's calls are answered before the
        // test's own replies are set.
        loginStore("{\"uid\":11,\"token\":\"token-11\",\"role\":\"ADMIN\",\"storeId\":7,\"nickName\":\"店主\"}");
        StoreScreens.settle();
    }

    @After
    public void answersArrive() throws Exception {
        // Settles so that no joinable call of this test can swallow an equal call of the next
        // test.
        settle();
    }

    @Test
    public void listDeleteAndEditAsTimesCard() throws Exception {
        // The first card's amount, 5000, is shown as "卡值: 50.00", that is 5000 / 100 with two
        // decimals; the second card has no amount.
        reply("api/store_app/virtual/getListPage", "{\"code\":0,\"total\":1,\"resList\":[{\"virtualCardId\":3,\"cardName\":\"精洗服务\","
                + "\"summary\":\"全车精洗\",\"cover\":\"{{server}}/files/c.png\",\"amount\":5000,\"cardType\":\"SERVICE_CARD\"},{\"virtualCardId\":4,\"cardName\":\"打蜡\",\"cardType\":\"SERVICE_CARD\"}]}");
        // The list screen also asks for programs, so an empty list is answered.
        reply("api/store_app/carWasher/getProgramList", "{\"code\":0,\"resList\":[]}");
        ServiceManagerActivity cards = start(ServiceManagerActivity.class, new Intent().putExtra("isReturn", false));
        waitFor("the card", () -> withText(cards, "精洗服务") != null);
        assertNotNull(withText(cards, "卡值: 50.00"));

        ((android.view.ViewGroup) cards.findViewById(R.id.recyclerView)).getChildAt(1).findViewById(R.id.btn_recharge).performClick();
        // The button in the second row, index 1, deletes card 4 once the dialog is confirmed; the
        // request body holds only that id.
        clickInDialog("确定");
        waitFor("the card deleted", () -> withText(cards, "打蜡") == null);
        assertEquals("{\"virtualCardId\":4}", requests("api/store_app/virtual/deleteVirtualCard").get(0).bodyText());

        // findViewById returns the first match, so this opens the first card, id 3, in the editor.
        cards.findViewById(R.id.btn_view_detail).performClick();
        ServiceFaBuActivity edit = start(ServiceFaBuActivity.class, nextStarted(cards));
        assertEquals("精洗服务", ((EditText) edit.findViewById(R.id.edittext_service_title_content)).getText().toString());
        assertNotNull(withText(edit, "保存"));

        // The type picker is started from the editor, and its result is handed back with
        // receiveResult on the same intent.
        edit.findViewById(R.id.layout_service_type).performClick();
        Intent toType = nextStarted(edit);
        SelectTypeActivity type = start(SelectTypeActivity.class, toType);
        // Choosing the times card makes the editor show "次卡" and later save cardType TIMES_CARD.
        type.findViewById(R.id.times_card_layout).performClick();
        shadowOf(edit).receiveResult(toType, Activity.RESULT_OK, shadowOf(type).getResultIntent());
        assertEquals("次卡", ((TextView) edit.findViewById(R.id.textview_service_type)).getText().toString());

        // The description editor's result carries the text typed here, which the save body sends
        // as summary.
        edit.findViewById(R.id.layout_service_describe).performClick();
        Intent toText = nextStarted(edit);
        EditDescriptionActivity text = start(EditDescriptionActivity.class, toText);
        ((EditText) text.findViewById(R.id.input)).setText("含内饰清洁");
        text.findViewById(R.id.ft_ac).performClick();
        shadowOf(edit).receiveResult(toText, Activity.RESULT_OK, shadowOf(text).getResultIntent());

        ((EditText) edit.findViewById(R.id.edittext_service_count)).setText("10");
        // The editor finishes once saved; the body keeps the id 3 and the amount 5000 from the
        // list and sends the count 10 as maxTimes.
        edit.findViewById(R.id.textview_service_submit).performClick();
        waitFor("saved", edit::isFinishing);
        String body = requests("api/store_app/virtual/newVirtualCard").get(0).bodyText();
        assertTrue(body, body.contains("\"virtualCardId\":3") && body.contains("\"cardType\":\"TIMES_CARD\"")
                && body.contains("\"maxTimes\":10") && body.contains("\"summary\":\"含内饰清洁\"") && body.contains("\"amount\":5000"));
        // The save makes the list ask again, so the list endpoint has been called twice, counting
        // the first load.
        waitFor("the list reloaded", () -> requests("api/store_app/virtual/getListPage").size() == 2);
    }

    @Test
    public void confirmsAScannedCard() throws Exception {
        // The answer's remaining uses, 4, and its service type are shown on the screen.
        reply("api/store_app/card/virtualCardInfo", "{\"code\":0,\"cardName\":\"洗车次卡\",\"cardType\":\"TIMES_CARD\",\"remainTimes\":4,\"strCouponType\":\"洗车\"}");
        // QrCodeActivity opens the screen with the scanned card's id and password.
        SureVirtualCardActivity screen = start(SureVirtualCardActivity.class, new Intent().putExtra("cardId", 9L).putExtra("cardPwd", "8866"));
        waitFor("the card", () -> withText(screen, "洗车次卡") != null);
        assertNotNull(withText(screen, "4"));
        assertNotNull(withText(screen, "服务类型：洗车"));

        screen.findViewById(R.id.sure).performClick();
        waitFor("used", screen::isFinishing);
        assertEquals("{\"cardId\":9,\"cardPwd\":\"8866\"}", requests("api/store_app/card/useVirtualCard").get(0).bodyText());
    }

    @Test
    public void photoTakenForTheCardIsUploadedAndShown() throws Exception {
        reply("api/store_app/virtual/getListPage", "{\"code\":0,\"total\":1,\"resList\":[{\"virtualCardId\":3,\"cardName\":\"精洗服务\",\"cardType\":\"SERVICE_CARD\"}]}");
        reply("api/store_app/carWasher/getProgramList", "{\"code\":0,\"resList\":[]}");
        // upUrl and dlUrl name the same path, so the PUT upload and the fetch of the shown image
        // both go to files/shot.jpg.
        reply("api/store_app/system/fileDirectUpload", "{\"code\":0,\"upload\":{\"upUrl\":\"{{server}}/files/shot.jpg\",\"dlUrl\":\"{{server}}/files/shot.jpg\"}}");
        // Built through a controller rather than start() so the list can be destroyed below.
        ActivityController<ServiceManagerActivity> list = Robolectric.buildActivity(ServiceManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ServiceManagerActivity.class).putExtra("isReturn", false)).setup();
        ServiceManagerActivity cards = list.get();
        waitFor("the card", () -> withText(cards, "精洗服务") != null);
        cards.findViewById(R.id.btn_view_detail).performClick();
        ServiceFaBuActivity edit = start(ServiceFaBuActivity.class, nextStarted(cards));
        // The list leaves the event bus: another test's saved card must reload only that test's list.
        list.pause().stop().destroy();
        // The test later writes the camera shot to the first path this returns.
        List<String> shots = LegacyMediaStore.install();
        // Storage and camera permissions are granted before the add-image click so the capture
        // intent is started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

        // Adding an image opens a dialog; its "拍照" button starts an image-capture request for a
        // result.
        edit.findViewById(R.id.layout_service_add_image).performClick();
        clickInDialog("拍照");
        ShadowActivity.IntentForResult take = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.intent.getAction());
        LegacyMediaStore.shoot(new File(shots.get(0)));
        // The result has no data intent, so the picture can only come from the file written just
        // before.
        shadowOf(edit).receiveResult(take.intent, Activity.RESULT_OK, null);
        // shown: the shot (40 x 30) as fetched back from its upload's address
        ImageView image = edit.findViewById(R.id.imageview_service_image);
        // A bitmap 30 pixels high is the shot fetched back from its upload, not a placeholder
        // image.
        waitFor("the photo", () -> image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight() == 30);
        assertEquals("PUT", requests("files/shot.jpg").get(0).method);
    }
}

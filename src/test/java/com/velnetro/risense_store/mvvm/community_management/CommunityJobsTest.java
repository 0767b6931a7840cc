/*
 * Robolectric tests drive the community screens and check the list adapters they share with device
 * lists. A login step runs before every test. Each screen test then registers canned replies,
 * opens its screen from an intent, taps views found by id or by shown text, and checks the started
 * intents, toasts, results or posted bodies. GARDEN is the one community record, reused as a list
 * row, a detail reply and an edit item, and the adapter tests build their adapters with no
 * activity.
 */
package com.velnetro.risense_store.mvvm.community_management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cytaza.server.packet.store.dto.CommunityItemDto;
import androidx.lifecycle.ViewModelProvider;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.community.api.CommunityManagementViewModel;
import com.velnetro.risense_store.mvvm.community_management.detail_activity.CommunityDetailActivity;
import com.velnetro.risense_store.mvvm.community_management.device_list_activity.DeviceListAdapter;
import com.velnetro.risense_store.mvvm.community_management.edit_activity.CommunityEditActivity;
import com.velnetro.risense_store.mvvm.community_management.list_activity.CommunityListActivity;
import com.velnetro.risense_store.mvvm.community_management.list_activity.CommunityListAdapter;
import com.velnetro.risense_store.mvvm.community_management.report_activity.CommunityReportActivity;
import com.velnetro.risense_store.mvvm.community_management.select_device_activity.CommunitySelectDeviceActivity;
import com.velnetro.risense_store.presenter.activity.IotChatScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

/** Communities: list with search, detail, add/edit, report, adding devices. */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest extends IotChatScreens {
    /**
     * GARDEN has no code field, so it fits into a resList as it is. The detail test turns it into
     * a full reply by replacing its opening brace with a code-0 prefix.
     */
    private static final String GARDEN = "{\"communityId\":4,\"communityName\":\"花园小区\",\"address\":\"东路1号\",\"householdsNum\":300,\"peopleNum\":900}";

    @Before
    public void logIn() throws Exception {
        // Runs before every test so that each screen sees a logged-in admin.
        loginStore("{\"uid\":1,\"token\":\"tok\",\"role\":\"ADMIN\"}");
    }


    @Test
    public void listSearchesAndOpensDetailAndAdd() throws Exception {
        reply("api/store_app/v3/community/listCommunities", "{\"code\":0,\"resList\":[" + GARDEN + "],\"total\":1}");
        CommunityListActivity list = open(CommunityListActivity.class, new Intent());
        waitFor("row", () -> shows(root(list), "花园小区"));
        EditText search = list.findViewById(R.id.input_view);
        // Searching sends a second list request whose body carries the typed term. Tapping the row
        // then starts the detail with communityId 4 as a long extra, and the switch view starts
        // the edit screen.
        search.setText("花园");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("search", () -> requests("api/store_app/v3/community/listCommunities").size() == 2);
        assertTrue(requests("api/store_app/v3/community/listCommunities").get(1).bodyText().contains("花园"));
        click(root(list), "花园小区");
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(CommunityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(4, detail.getLongExtra("communityId", 0));
        list.findViewById(R.id.switch_item_name_view).performClick();
        assertEquals(CommunityEditActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailShowsTheCommunityAndOpensItsPages() throws Exception {
        // The detail and its device list load together. The month-report button starts the report
        // with isMonthlyReport true, and add-device starts the device picker.
        reply("api/store_app/v3/community/getCommunityDetail", "{\"code\":0," + GARDEN.substring(1));
        reply("api/store_app/v3/community/listIotDevices", "{\"code\":0,\"resList\":[{\"deviceId\":9,\"deviceName\":\"净水机\",\"deviceTypeName\":\"净水\",\"address\":\"1栋\"}],\"total\":1}");
        CommunityDetailActivity detail = open(CommunityDetailActivity.class, new Intent().putExtra("communityId", 4L));
        waitFor("detail", () -> text(detail, R.id.community_detail_title).equals("花园小区") && shows(root(detail), "净水机"));
        detail.findViewById(R.id.community_detail_month_report).performClick();
        Intent report = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommunityReportActivity.class.getName(), report.getComponent().getClassName());
        assertTrue(report.getBooleanExtra("isMonthlyReport", false));
        detail.findViewById(R.id.community_detail_add_device).performClick();
        assertEquals(CommunitySelectDeviceActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** A further page of communities, or of a community's devices, is inserted after the rows shown. */
    @Test
    public void furtherPagesAreInsertedAfterTheShownRows() {
        // Both adapters go through the same helper with the same expected record, so each must
        // report a second page as an insertion after its existing rows. The two null items show
        // that only the notification is checked, not the rows' content.
        assertEquals("[inserted 2+2]", secondPage(new CommunityListAdapter(RuntimeEnvironment.getApplication(), null), a -> a.addData(Collections.nCopies(2, null))));
        assertEquals("[inserted 2+2]", secondPage(new DeviceListAdapter(RuntimeEnvironment.getApplication(), null), a -> a.addData(Collections.nCopies(2, null))));
    }

    /** Communities, or a community's devices, shown again from the list they were shown from stay. */
    @Test
    public void rowsSetAgainFromTheSameListStay() {
        // The expected count of 2 means that setting the list that is already shown keeps its rows
        // instead of emptying the adapter.
        assertEquals(2, rowsAfterTheSameListTwice(new CommunityListAdapter(RuntimeEnvironment.getApplication(), null), CommunityListAdapter::setData));
        assertEquals(2, rowsAfterTheSameListTwice(new DeviceListAdapter(RuntimeEnvironment.getApplication(), null), DeviceListAdapter::setData));
    }

    /**
     * A new community with no logo is refused at save, and only a toast follows. An edit item that
     * already has a portrait URL saves at once, returns RESULT_OK and posts the item's name and
     * householdsNum 300.
     */
    @Test
    public void editNeedsALogoThenSaves() throws Exception {
        CommunityEditActivity add = open(CommunityEditActivity.class, new Intent());
        clickSave(add);
        assertEquals("请选择社区Logo", ShadowToast.getTextOfLatestToast());

        CommunityItemDto item = CommunityItemDto.parseJsonString(GARDEN);
        item.setCommunityPortrait("http://127.0.0.1/logo.png");
        CommunityEditActivity edit = open(CommunityEditActivity.class, new Intent().putExtra("communityItem", item));
        clickSave(edit);
        waitFor("saved", edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        String body = requests("api/store_app/v3/community/submitEdit").get(0).bodyText();
        assertTrue(body, body.contains("花园小区") && body.contains("\"householdsNum\":300"));
    }

    @Test
    public void newCommunityGetsItsPlaceAndUploadedPhoto() throws Exception {
        // The upload reply supplies an upload URL and a download URL for the same file. The photo
        // counts as uploaded once a PUT has reached that file and the view model's URL LiveData
        // holds a value.
        reply("api/store_app/system/fileDirectUpload", "{\"code\":0,\"upload\":{\"upUrl\":\"{{server}}/files/logo.png\",\"dlUrl\":\"{{server}}/files/logo.png\"}}");
        CommunityEditActivity add = open(CommunityEditActivity.class, new Intent());
        // Storage and camera permissions are granted before the portrait row is tapped, since the
        // photo source is chosen from the popup that tap opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        add.findViewById(R.id.community_edit_portrait_row).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.select_photo_local).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(add).getNextStartedActivityForResult();
        // A real 20×20 PNG is written to the cache directory so that the gallery result points at
        // a readable image.
        File photo = new File(add.getCacheDir(), "garden.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(add).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor("photo uploaded", () -> backend.requests("files/logo.png").stream().anyMatch(r -> r.method.equals("PUT"))
                && new ViewModelProvider(add).get(CommunityManagementViewModel.class).getUrlLiveData().getValue() != null);

        add.findViewById(R.id.community_edit_address_row).performClick();
        Intent place = shadowOf(add).getNextStartedActivityForResult().intent;
        // The place result's region and address are joined with no separator: 浙江省杭州市 plus 东路1号
        // becomes 浙江省杭州市东路1号 in the body. adCode 330106 is sent as given.
        shadowOf(add).receiveResult(place, Activity.RESULT_OK, new Intent().putExtra("region", "浙江省杭州市").putExtra("address", "东路1号")
                .putExtra("longitude", 120.1).putExtra("latitude", 30.2).putExtra("adCode", "330106"));
        ((EditText) add.findViewById(R.id.community_edit_name)).setText("新村");
        clickSave(add);
        waitFor("saved", add::isFinishing);
        String body = requests("api/store_app/v3/community/submitEdit").get(0).bodyText();
        assertTrue(body, body.contains("新村") && body.contains("浙江省杭州市东路1号") && body.contains("330106") && body.contains("files/logo.png"));
    }

    /**
     * Save is found by its shown text under the root view, not by an id.
     */
    private static void clickSave(CommunityEditActivity screen) {
        click(root(screen), "保存");
    }

    @Test
    public void reportShowsTheMonth() throws Exception {
        reply("api/store_app/v3/community/getCommunityReport", "{\"code\":0,\"businessOrderNum\":12,\"onlinePayOrderMoney\":1234}");
        // The launcher starts the report from a bare activity. The intent it started is taken from
        // the application and opened as the report screen.
        CommunityReportActivity.launcher.start(open(Activity.class, new Intent()), 4, "花园小区", true);
        Intent intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CommunityReportActivity report = open(CommunityReportActivity.class, intent);
        // onlinePayOrderMoney 1234 must show as 12.34, and businessOrderNum 12 must appear in the
        // orders heading.
        waitFor("report", () -> shows(root(report), "业务订单（共12 单）") && shows(root(report), "12.34"));
        assertTrue(requests("api/store_app/v3/community/getCommunityReport").get(0).bodyText().contains("\"communityId\":4"));
    }

    @Test
    public void devicesAreCheckedAndAdded() throws Exception {
        reply("api/store_app/v3/community/listIotDevices", "{\"code\":0,\"resList\":[{\"deviceId\":9,\"deviceName\":\"净水机\",\"deviceTypeName\":\"净水\",\"address\":\"1栋\"}],\"total\":1}");
        CommunitySelectDeviceActivity select = open(CommunitySelectDeviceActivity.class, new Intent().putExtra("communityId", 4L));
        waitFor("devices", () -> shows(root(select), "净水机"));
        // Tapping the device row checks it, and the switch view then submits. The body must hold
        // communityId 4 with device id 9 after it.
        click(root(select), "净水机");
        select.findViewById(R.id.switch_item_name_view).performClick();
        waitFor("added", select::isFinishing);
        assertTrue(requests("api/store_app/v3/community/addDevices").get(0).bodyText().matches(".*\"communityId\":4.*9.*"));
    }
}

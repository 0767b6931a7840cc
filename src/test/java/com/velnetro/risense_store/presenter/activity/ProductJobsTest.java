/*
 * Drives the product screens under Robolectric and checks the request bodies they send. Covered
 * are the manager list with its count tabs and warehouse fragment, detail, edit and preview, and
 * the publish form. Its pickers are checked too: category, region, brand, virtual card and
 * description, plus picture upload from the album or the camera. Each test logs in as a store
 * admin and sets answers with reply before a screen asks for them. Screens pass data through
 * activity results, so a test starts the intent a screen launched and feeds the child's result
 * intent back with receiveResult. filledForm builds a complete publish form, which two tests then
 * finish differently.
 */
package com.velnetro.risense_store.presenter.activity;

import static com.velnetro.risense_store.presenter.activity.StoreScreens.clickInDialog;
import static com.velnetro.risense_store.presenter.activity.StoreScreens.nextStarted;
import static com.velnetro.risense_store.presenter.activity.StoreScreens.settle;
import static com.velnetro.risense_store.presenter.activity.StoreScreens.start;
import static com.velnetro.risense_store.presenter.activity.StoreScreens.withText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.velnetro.risense_store.AppTestBase;
import com.velnetro.risense_store.LegacyMediaStore;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.weight.CustomEditor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Product jobs: the manager's three lists, detail, edit, publish and their pickers. */
@RunWith(RobolectricTestRunner.class)
public class ProductJobsTest extends AppTestBase {
    /**
     * The product as getEdit returns it. Prices are in hundredths (2500 and 1990), it has one
     * parameter key, addPoint 5, and category 5, whose path text is "洗护>>洗车液".
     */
    private static final String EDIT = "{\"code\":0,\"productTypeDesc\":\"洗护>>洗车液\",\"product\":{\"id\":31,\"productName\":\"洗车液\","
            + "\"price\":2500,\"discountPrice\":1990,\"stock\":8,\"freight\":0,\"origin\":\"广东省深圳市\",\"productType\":5,\"sell\":1,"
            + "\"productPicList\":[\"{{server}}/files/p.png\"],\"description\":\"<p>好用</p>\",\"parameter\":\"{\\\"容量\\\":\\\"500ml\\\"}\",\"addPoint\":5}}";
    /**
     * One row for product 31, shared by every list the manager screen loads.
     */
    private static final String ROWS = "{\"code\":0,\"list\":[{\"id\":31,\"productName\":\"洗车液\",\"price\":2500,\"discountPrice\":1990,\"stock\":8,\"historySales\":3}],\"total\":1}";

    /**
     * The upload answer. The picture bytes are sent to upUrl, and dlUrl is the address that ends
     * up in the product and in the description.
     */
    private static final String UPLOAD = "{\"code\":0,\"upload\":{\"upUrl\":\"{{server}}/files/p.png\",\"dlUrl\":\"{{server}}/files/p.png\"}}";

    /** A picture file as the album hands it back. */
    private static Intent picked() throws Exception {
        // A real three-byte file, so that the upload has content to send.
        File picture = File.createTempFile("pic", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        return new Intent().setData(Uri.fromFile(picture));
    }

    @Before
    public void owner() throws Exception {
        loginStore("{\"uid\":11,\"token\":\"token-11\",\"role\":\"ADMIN\",\"storeId\":7,\"nickName\":\"店主\"}");
        StoreScreens.settle();
    }

    @After
    public void answersArrive() throws Exception {
        settle();
    }

    @Test
    public void managerListsCountsAndUnshelvesAProduct() throws Exception {
        // The warehouse count, 4, is what the tab label "仓库(4)" shows.
        reply("api/store_app/product/count", "{\"code\":0,\"sell\":1,\"repo\":4,\"sellOut\":0}");
        reply("api/store_app/product", ROWS);
        BabyManagerActivity screen = start(BabyManagerActivity.class, new Intent());

        waitFor("counts in the tabs", () -> withText(screen, "仓库(4)") != null);
        waitFor("the on-shelf row", () -> withText(screen, "洗车液") != null);
        // The first list query is for the on-shelf tab, state SELL.
        assertTrue(requests("api/store_app/product").get(0).bodyText().contains("\"state\":\"SELL\""));

        withText(screen, "下架").performClick();
        clickInDialog("确定");
        waitFor("the shelf request", () -> !requests("api/store_app/product/shelf").isEmpty());
        // Taking the product off the shelf after confirming sends shelf 0 for id 31.
        assertEquals("{\"id\":31,\"shelf\":0}", requests("api/store_app/product/shelf").get(0).bodyText());
    }

    @Test
    public void warehouseSearchesSortsOverwritesAndDeletes() throws Exception {
        reply("api/store_app/product/count", "{\"code\":0,\"sell\":0,\"repo\":1,\"sellOut\":0}");
        reply("api/store_app/product", ROWS);
        BabyManagerActivity screen = start(BabyManagerActivity.class, new Intent());
        ((androidx.viewpager.widget.ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        // The warehouse list lives in a fragment, so its rows are searched in that fragment's view
        // rather than in the whole activity. "上架" (put on shelf) only appears on rows of the
        // warehouse list.
        View repo = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.velnetro.risense_store.ui.fragment.BabyProductListFragment).findFirst().get().getView();
        waitFor("the warehouse row", () -> withText(repo, "上架") != null);

        // Clicking the icon opens the search field. The price-sort click then sends a query
        // carrying both the keyword and the order.
        repo.findViewById(R.id.iv_baby_products_list_search_icon).performClick();
        ((EditText) repo.findViewById(R.id.et_baby_products_list_search)).setText("洗车");
        repo.findViewById(R.id.ll_baby_products_list_price_sort).performClick();
        // Several product queries go out, so the test looks for one that carries both the keyword
        // and REPO_LESS.
        waitFor("the sorted search", () -> requests("api/store_app/product").stream()
                .anyMatch(r -> r.bodyText().contains("\"keyWord\":\"洗车\"") && r.bodyText().contains("\"order\":\"REPO_LESS\"")));

        // Changing the answer first means the renamed row can only appear if the list reloads
        // after the overwrite.
        reply("api/store_app/product", ROWS.replace("洗车液", "洗车液(新)"));
        withText(repo, "编辑").performClick();
        waitFor("overwritten", () -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("{\"id\":31}", requests("api/store_app/product/overWrite").get(0).bodyText());

        waitFor("the reloaded row", () -> withText(repo, "洗车液(新)") != null);
        withText(repo, "删除").performClick();
        clickInDialog("确定");
        // Deleting after confirming sends id 31 and removes the row.
        waitFor("the row gone", () -> withText(repo, "洗车液(新)") == null);
        assertEquals("{\"id\":31}", requests("api/store_app/product/del").get(0).bodyText());
    }

    @Test
    public void categoryPickersFilterTheListAndSetThePublishedCategory() throws Exception {
        reply("api/store_app/product/count", "{\"code\":0,\"sell\":1,\"repo\":0,\"sellOut\":0}");
        reply("api/store_app/product", ROWS);
        // A two-level tree: category 1 "洗护" with pid -1, and its child 5 "洗车液" with pid 1 and
        // virtual 0.
        reply("api/store_app/product/type", "{\"code\":0,\"typeVer\":\"v7\",\"list\":[{\"id\":1,\"pid\":-1,\"name\":\"洗护\"},"
                + "{\"id\":5,\"pid\":1,\"name\":\"洗车液\",\"virtual\":0}]}");
        BabyManagerActivity manager = start(BabyManagerActivity.class, new Intent());
        waitFor("the list", () -> withText(manager, "洗车液") != null);
        manager.findViewById(R.id.layout_category).performClick();
        Intent toTypes = nextStarted(manager);
        BabyFenLeiActivity types = start(BabyFenLeiActivity.class, toTypes);
        waitFor("the categories", () -> withText(types, "洗护") != null);
        // the list's header row is "all", then the group, then its child
        ((ExpandableListView) types.findViewById(R.id.categoryList)).performItemClick(null, 2, 0);
        shadowOf(manager).receiveResult(toTypes, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        // The category picked in the filter reaches the list query as type 5.
        waitFor("the filtered query", () -> requests("api/store_app/product").stream().anyMatch(r -> r.bodyText().contains("\"type\":5")));

        BabyFaBuActivity publish = start(BabyFaBuActivity.class, new Intent());
        publish.findViewById(R.id.categorySelect).performClick();
        Intent toLeiMu = nextStarted(publish);
        SelectLeiMuActivity leiMu = start(SelectLeiMuActivity.class, toLeiMu);
        waitFor("the categories", () -> withText(leiMu, "洗护") != null);
        ((ExpandableListView) leiMu.findViewById(R.id.leimu_group_select)).performItemClick(null, 1, 0);
        // Position 1 here, rather than 2, still picks the child, as the category text below shows.
        // This list has no "all" row ahead of the group.
        shadowOf(publish).receiveResult(toLeiMu, Activity.RESULT_OK, shadowOf(leiMu).getResultIntent());
        assertEquals("洗护>>洗车液", ((TextView) publish.findViewById(R.id.category)).getText().toString());
    }

    @Test
    public void detailAndEditWithParametersPreviewAndSave() throws Exception {
        // The detail and edit screens both read this same answer.
        reply("api/store_app/product/getEdit", EDIT);
        // The lists open the detail with the row's productId.
        BabyDetailsActivity detail = start(BabyDetailsActivity.class, new Intent().putExtra("productId", 31L));
        waitFor("the product", () -> withText(detail, "洗车液") != null);
        // addPoint 5 is shown as "赠送5积分".
        assertNotNull(withText(detail, "赠送5积分"));
        assertNotNull(withText(detail, "洗护>>洗车液"));
        detail.findViewById(R.id.baby_details_tab_param_tv).performClick();
        // The parameter string in EDIT holds one key, so the parameter tab lists one row.
        assertEquals(1, ((ListView) detail.findViewById(R.id.baby_details_param_list)).getAdapter().getCount());
        // The request sends the productId extra as id.
        assertEquals("{\"id\":31}", requests("api/store_app/product/getEdit").get(0).bodyText());

        BabyEditActivity edit = start(BabyEditActivity.class, new Intent().putExtra("productId", 31L));
        waitFor("the product in the form", () -> "洗车液".equals(((EditText) edit.findViewById(R.id.tv_title)).getText().toString()));
        edit.findViewById(R.id.param_relt).performClick();
        Intent toParams = nextStarted(edit);
        ParameterActivity params = start(ParameterActivity.class, toParams);
        // The parameters are saved unchanged, so the edit body must carry back the same parameter
        // string it loaded.
        params.findViewById(R.id.tv_save).performClick();
        shadowOf(edit).receiveResult(toParams, Activity.RESULT_OK, shadowOf(params).getResultIntent());

        ((EditText) edit.findViewById(R.id.stock)).setText("20");
        edit.findViewById(R.id.tv_copyright).performClick();
        BabyPreviewActivity preview = start(BabyPreviewActivity.class, nextStarted(edit));
        assertEquals("库存: 20", ((TextView) preview.findViewById(R.id.stock)).getText().toString());
        // The preview reflects the unsaved stock of 20 without sending anything.
        assertTrue(requests("api/store_app/product/edit").isEmpty());

        edit.findViewById(R.id.tv_query).performClick();
        waitFor("saved", edit::isFinishing);
        String body = requests("api/store_app/product/edit").get(0).bodyText();
        // The body keeps the loaded id, category 5 and discountPrice 1990 alongside the new stock
        // of 20.
        assertTrue(body, body.contains("\"id\":31") && body.contains("\"stock\":20") && body.contains("\"productType\":5")
                && body.contains("\"parameter\":\"{\\\"容量\\\":\\\"500ml\\\"}\"") && body.contains("\"discountPrice\":1990"));
    }

    /** The publish screen with a picture uploaded, the fields typed, a category (virtual or not) and description handed back, a region picked. */
    private BabyFaBuActivity filledForm(int virtual) throws Exception {
        reply("api/store_app/system/fileDirectUpload", UPLOAD);
        // A three-level region chain linked by pid: province 44, city 4403, district 440305.
        reply("api/store_app/system/address", "{\"code\":0,\"areaVer\":\"v2\",\"list\":[{\"id\":44,\"name\":\"广东省\",\"pid\":0},"
                + "{\"id\":4403,\"name\":\"深圳市\",\"pid\":44},{\"id\":440305,\"name\":\"南山区\",\"pid\":4403}]}");
        // Both permissions are granted up front, so the picture dialog leads straight to the album
        // or the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        BabyFaBuActivity publish = start(BabyFaBuActivity.class, new Intent());
        publish.findViewById(R.id.publish).performClick();
        // With nothing filled in, publishing is refused first for the missing picture.
        waitFor("no picture refused", () -> "请添加商品图".equals(ShadowToast.getTextOfLatestToast()));

        publish.findViewById(R.id.addphoto).performClick();
        clickInDialog("从相册选择");
        // The album's answer is a file URI. Uploading it reveals the banner, and the banner shows
        // one indicator dot per picture.
        shadowOf(publish).receiveResult(nextStarted(publish), Activity.RESULT_OK, picked());
        waitFor("the banner", () -> publish.findViewById(R.id.bannerLayout).getVisibility() == View.VISIBLE);
        assertEquals(1, ((android.view.ViewGroup) publish.findViewById(R.id.indicator)).getChildCount());

        ((EditText) publish.findViewById(R.id.title)).setText("洗车液");
        // The counter shows the title length over the limit: "洗车液" is 3 characters, so it reads
        // "3/60".
        assertEquals("3/60", ((TextView) publish.findViewById(R.id.titleCount)).getText().toString());
        ((EditText) publish.findViewById(R.id.originalPrice)).setText("25");
        ((EditText) publish.findViewById(R.id.salePrice)).setText("19.9");
        ((EditText) publish.findViewById(R.id.stock)).setText("8");
        ((EditText) publish.findViewById(R.id.freight)).setText("0");
        // the category and description as their screens hand them back (tested on their own)
        publish.findViewById(R.id.categorySelect).performClick();
        // The picker's extras are set directly. The virtual flag comes from the caller, and 1
        // makes the form demand a virtual card.
        shadowOf(publish).receiveResult(nextStarted(publish), Activity.RESULT_OK, new Intent()
                .putExtra("MARK_LEIMU_ID", 5L).putExtra("MARK_LEIMU_NAME", "洗护>>洗车液").putExtra("MARK_LEIMU_VIRTUAL", virtual));
        publish.findViewById(R.id.describeSelect).performClick();
        shadowOf(publish).receiveResult(nextStarted(publish), Activity.RESULT_OK, new Intent().putExtra("MARK_MIAOSHU_NAME", "<p>好用</p>"));

        publish.findViewById(R.id.address_lay).performClick();
        // The region picker is a dialog whose single list is refilled at each level.
        ListView regions = ShadowDialog.getLatestDialog().findViewById(R.id.listview_city);
        waitFor("the provinces", () -> regions.getAdapter().getCount() == 1);
        // Each pick replaces the list with the picked item's children, so position 0 holds the
        // next level each round: province, then city, then district.
        for (String region : new String[]{"广东省", "深圳市", "南山区"}) {
            // The refill is posted, so the main looper is drained before the new first row is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(region, ((com.cytaza.server.packet.store.dto.Address) regions.getAdapter().getItem(0)).getName());
            regions.performItemClick(regions, 0, 0);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The address text leaves out the province: "深圳市" + "南山区".
        assertEquals("深圳市南山区", ((TextView) publish.findViewById(R.id.address)).getText().toString());
        return publish;
    }

    @Test
    public void publishesWithPhotoAddressAndBrand() throws Exception {
        BabyFaBuActivity publish = filledForm(0);
        publish.findViewById(R.id.brand_lay).performClick();
        Intent toBrand = nextStarted(publish);
        // The brand screen is only checked for opening. No brand is handed back before publishing.
        assertEquals(SelectPinPaiActivity.class.getName(), toBrand.getComponent().getClassName());
        assertEquals("品牌", start(SelectPinPaiActivity.class, toBrand).getTitle().toString());

        publish.findViewById(R.id.publish).performClick();
        waitFor("published", publish::isFinishing);
        String body = requests("api/store_app/product/edit").get(0).bodyText();
        // The typed "25" and "19.9" are sent as 2500 and 1990. The origin is the city plus
        // district, the picture list ends with the dlUrl path, and the description html is
        // included.
        assertTrue(body, body.contains("\"productName\":\"洗车液\"") && body.contains("\"price\":2500") && body.contains("\"discountPrice\":1990")
                && body.contains("\"productType\":5") && body.contains("\"origin\":\"深圳市南山区\"") && body.contains("\"sell\":1")
                && body.contains("/files/p.png\"]") && body.contains("好用"));
    }

    @Test
    public void aPhotoTakenWithTheCameraIsUploadedAndShown() throws Exception {
        reply("api/store_app/system/fileDirectUpload", UPLOAD);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        List<String> shots = LegacyMediaStore.install();
        BabyFaBuActivity publish = start(BabyFaBuActivity.class, new Intent());
        publish.findViewById(R.id.addphoto).performClick();
        clickInDialog("拍照");
        Intent take = nextStarted(publish);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.getAction());
        // shoot fills the first path recorded after install, as the camera would, and returns that
        // file.
        File photo = LegacyMediaStore.shoot(new File(shots.get(0)));
        // The result carries no data, so the photo is taken from the path the app handed the
        // camera.
        shadowOf(publish).receiveResult(take, Activity.RESULT_OK, null);
        waitFor("the banner", () -> publish.findViewById(R.id.bannerLayout).getVisibility() == View.VISIBLE);
        assertEquals(1, ((android.view.ViewGroup) publish.findViewById(R.id.indicator)).getChildCount());
        // The bytes uploaded to upUrl are exactly the photo's bytes.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), requests("files/p.png").get(0).body);
    }

    @Test
    public void aVirtualCategoryNeedsACardPickedFromTheServiceList() throws Exception {
        // The card list has one service card, id 3, "精洗服务".
        reply("api/store_app/virtual/getListPage", "{\"code\":0,\"total\":1,\"resList\":[{\"virtualCardId\":3,\"cardName\":\"精洗服务\",\"cardType\":\"SERVICE_CARD\"}]}");
        BabyFaBuActivity publish = filledForm(1);
        publish.findViewById(R.id.publish).performClick();
        // Even with every other field filled, a virtual category still blocks publishing until a
        // card is picked.
        waitFor("no card refused", () -> "请选择虚拟服务".equals(ShadowToast.getTextOfLatestToast()));

        publish.findViewById(R.id.virtualService).performClick();
        Intent toCards = nextStarted(publish);
        ServiceManagerActivity cards = start(ServiceManagerActivity.class, toCards);
        waitFor("the card", () -> withText(cards, "精洗服务") != null);
        StoreScreens.clickRow(withText(cards, "精洗服务"));
        shadowOf(publish).receiveResult(toCards, Activity.RESULT_OK, shadowOf(cards).getResultIntent());
        assertEquals("精洗服务", ((TextView) publish.findViewById(R.id.vrService)).getText().toString());

        publish.findViewById(R.id.publish).performClick();
        waitFor("published", publish::isFinishing);
        // The picked card's id 3 is sent with the product.
        assertTrue(requests("api/store_app/product/edit").get(0).bodyText().contains("\"virtualCardId\":3"));
    }

    @Test
    public void describesWithTextAndAnAlbumPictureAfterARefusedUpload() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        BabyFaBuActivity publish = start(BabyFaBuActivity.class, new Intent());
        publish.findViewById(R.id.describeSelect).performClick();
        Intent toText = nextStarted(publish);
        BabyMiaoShuActivity text = start(BabyMiaoShuActivity.class, toText);
        CustomEditor editor = text.findViewById(R.id.editor);
        ((EditText) ((android.view.ViewGroup) editor.getChildAt(1)).getChildAt(0)).setText("好用");

        // A code of 1 makes the upload fail, and its msg is shown as a toast.
        reply("api/store_app/system/fileDirectUpload", "{\"code\":1,\"msg\":\"空间已满\"}");
        withText(text, "相册").performClick();
        shadowOf(text).receiveResult(nextStarted(text), Activity.RESULT_OK, picked());
        waitFor("refused", () -> "空间已满".equals(ShadowToast.getTextOfLatestToast()));
        // After the refused upload, no picture is inserted into the text.
        assertTrue(editor.getImgPath().isEmpty());

        reply("api/store_app/system/fileDirectUpload", UPLOAD);
        withText(text, "相册").performClick();
        shadowOf(text).receiveResult(nextStarted(text), Activity.RESULT_OK, picked());
        waitFor("the picture in the text", () -> editor.getImgPath().size() == 1);
        text.findViewById(R.id.btn_func).performClick();
        String html = shadowOf(text).getResultIntent().getStringExtra("MARK_MIAOSHU_NAME");
        // The html is the paragraph followed by an img tag pointing at the dlUrl.
        assertTrue(html, html.startsWith("<p>好用</p><img src=\"http") && html.endsWith("/files/p.png\"/>"));
        shadowOf(publish).receiveResult(toText, Activity.RESULT_OK, shadowOf(text).getResultIntent());
        // The publish form shows only that the description was edited, not its text.
        assertEquals("已编辑", ((TextView) publish.findViewById(R.id.describe)).getText().toString());
    }

    @Test
    public void describesWithAPhotoTakenWithTheCamera() throws Exception {
        // Only CAMERA is granted, which is all the editor's camera path asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        BabyMiaoShuActivity text = start(BabyMiaoShuActivity.class, new Intent());
        CustomEditor editor = text.findViewById(R.id.editor);
        reply("api/store_app/system/fileDirectUpload", UPLOAD);
        withText(text, "拍照").performClick();
        Intent take = nextStarted(text);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.getAction());
        // The photo is written to the editor's own tempFile, which is the file the editor uploads
        // afterwards.
        LegacyMediaStore.shoot(editor.tempFile);
        shadowOf(text).receiveResult(take, Activity.RESULT_OK, null);
        waitFor("the photo in the text", () -> editor.getImgPath().size() == 1);
        assertArrayEquals(Files.readAllBytes(editor.tempFile.toPath()), requests("files/p.png").get(0).body);
    }
}

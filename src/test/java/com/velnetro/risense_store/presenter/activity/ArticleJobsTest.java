/*
 * Checks the article screens against the stub backend, logged in as an ADMIN of store 7. On the
 * list screen, the more menu pushes and deletes an article, and tapping a row opens the detail
 * page's web view. The edit screen loads an existing article and uploads a cover picked from the
 * album. Screens are started, searched and clicked through the StoreScreens helpers. settle runs
 * after login and after each test, so queued answers are handled before the next step or test.
 */
package com.velnetro.risense_store.presenter.activity;

import static com.velnetro.risense_store.presenter.activity.StoreScreens.clickInDialog;
import static com.velnetro.risense_store.presenter.activity.StoreScreens.clickRow;
import static com.velnetro.risense_store.presenter.activity.StoreScreens.settle;
import static com.velnetro.risense_store.presenter.activity.StoreScreens.nextStarted;
import static com.velnetro.risense_store.presenter.activity.StoreScreens.onScreen;
import static com.velnetro.risense_store.presenter.activity.StoreScreens.start;
import static com.velnetro.risense_store.presenter.activity.StoreScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;

import com.velnetro.risense_store.AppTestBase;
import com.velnetro.risense_store.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Articles: the list with push and delete, the detail page, and writing one with a cover picked from the album. */
@RunWith(RobolectricTestRunner.class)
public class ArticleJobsTest extends AppTestBase {
    @Before
    public void owner() throws Exception {
        loginStore("{\"uid\":11,\"token\":\"token-11\",\"role\":\"ADMIN\",\"storeId\":7,\"nickName\":\"店主\"}");
        StoreScreens.settle();
    }

    /**
     * Lets answers still pending when a test ends be handled before the next test starts.
     */
    @After
    public void answersArrive() throws Exception {
        settle();
    }

    @Test
    public void listPushDeleteAndDetail() throws Exception {
        reply("api/store_app/v2/article/page", "{\"code\":0,\"total\":2,\"resList\":["
                + "{\"articleId\":12,\"title\":\"冬季养车\",\"summary\":\"防冻\"},{\"articleId\":13,\"title\":\"洗车须知\"}]}");
        ArticleManagerActivity screen = start(ArticleManagerActivity.class, new Intent());
        waitFor("the articles", () -> withText(screen, "冬季养车") != null && withText(screen, "洗车须知") != null);

        // The more menu here acts on article 12, which is why both push and delete send articleId
        // 12 as the whole body.
        screen.findViewById(R.id.more).performClick();
        onScreen("推送").performClick();
        waitFor("pushed", () -> "推送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("{\"articleId\":12}", requests("api/store_app/v2/article/push").get(0).bodyText());

        screen.findViewById(R.id.more).performClick();
        onScreen("删除").performClick();
        waitFor("the row gone", () -> withText(screen, "冬季养车") == null);
        assertEquals("{\"articleId\":12}", requests("api/store_app/v2/article/del").get(0).bodyText());

        clickRow(withText(screen, "洗车须知"));
        // The row click starts the detail screen; its intent is replayed into a fresh activity.
        Intent toDetail = nextStarted(screen);
        StoreArticleDetailsActivity detail = start(StoreArticleDetailsActivity.class, toDetail);
        String url = shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl();
        // The detail page loads a URL built from the backend base URL and the article id, 13.
        assertTrue(url, url.startsWith(backend.url()) && url.endsWith("api/store_app/common/article/13"));
    }

    @Test
    public void editsAnArticleWithACoverFromTheAlbum() throws Exception {
        reply("api/store_app/v2/article/articleInfo", "{\"code\":0,\"articleId\":12,\"title\":\"冬季养车\",\"summary\":\"防冻\",\"content\":\"<p>正文</p>\"}");
        reply("api/store_app/system/fileDirectUpload", "{\"code\":0,\"upload\":{\"upUrl\":\"{{server}}/files/cover.png\",\"dlUrl\":\"{{server}}/files/cover.png\"}}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Passing articleId 12 as a long puts the screen into edit mode: it fetches articleInfo
        // and fills the title, and the edit labels appear.
        ArticleFaBuActivity screen = start(ArticleFaBuActivity.class, new Intent().putExtra("articleId", 12L));
        waitFor("the article", () -> "冬季养车".equals(((EditText) screen.findViewById(R.id.et_title)).getText().toString()));
        assertNotNull(withText(screen, "编辑文章"));
        assertNotNull(withText(screen, "已编辑"));

        screen.findViewById(R.id.layout_cover).performClick();
        // The album choice in the cover dialog starts a GET_CONTENT picker, whose result is then
        // fed back by hand.
        clickInDialog("从相册选择");
        Intent pick = nextStarted(screen);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A tiny temporary file is enough for the upload path checked here.
        File picture = File.createTempFile("cover", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        waitFor("the cover uploaded", () -> !requests("files/cover.png").isEmpty());
        assertEquals("PUT", requests("files/cover.png").get(0).method);
        // The placeholder no longer being visible shows the uploaded cover has replaced it.
        waitFor("the cover shown", () -> screen.findViewById(R.id.iv_cover_placeholder).getVisibility() != android.view.View.VISIBLE);
    }
}

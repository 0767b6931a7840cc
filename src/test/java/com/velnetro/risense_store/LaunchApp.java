package com.velnetro.risense_store;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytaza.server.packet.store.response.v2.common.LoginV2Response;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.stub.backend.StubBackend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import app.core.AppInitializer;
import app.util.CommonUtils2;
import app.util.PrefsUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * The start command (build/run-app.sh): starts the store-backend stand-in on loopback with the data
 * folder -Ddata (empty if none), points the app at it, launches the launcher activity or
 * -Dactivity (simple or full class name) under Robolectric and follows the screens the app opens
 * next. Each screen shown goes to target/screenshots/<Activity>.png and a view-tree dump .txt.
 * When the data folder holds a loginByToken reply, the device is one where that store logged in
 * before: guide and permission accepted, the login stored as AuthPresenter stores it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    /**
     * Relative to the data folder; its presence alone decides whether launch logs in first.
     */
    private static final String LOGIN_BY_TOKEN = "api/store_app/v2/common/loginByToken.json";
    private static StubBackend backend;
    private static Path data;

    @BeforeClass
    public static void startBackend() throws IOException {
        // Without -Ddata a fresh temporary folder is used, so every path starts with no stored
        // replies.
        String dir = System.getProperty("data", "");
        data = dir.isEmpty() ? Files.createTempDirectory("backend") : Paths.get(dir).toAbsolutePath();
        backend = StubBackend.start(data, 0);
        System.setProperty(StubBackend.URL_PROPERTY, backend.url());
        System.out.println("backend stand-in " + backend.url() + " on " + data);
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    @Test
    public void launch() throws Exception {
        // A screen of 360x640 dp at xhdpi unless -Dqualifiers gives another; it decides the
        // screenshot size.
        RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers", "w360dp-h640dp-xhdpi"));
        Context app = RuntimeEnvironment.getApplication();
        if (Files.exists(data.resolve(LOGIN_BY_TOKEN))) {
            String json = new String(Files.readAllBytes(data.resolve(LOGIN_BY_TOKEN)), StandardCharsets.UTF_8);
            LoginV2Response login = AppInitializer.getGson().fromJson(json, LoginV2Response.class);
            // The reply is applied as a successful login before any screen starts.
            AppContext.self().loginSuccess(login);
            PrefsUtils.putLong("SHARED_PREFERENCES_LOGIN_USER_ID", login.getUid());
            // The app's current version code is stored as the last installed one.
            PrefsUtils.putInt("LAST_INSTALLED_VERSION_CODE", CommonUtils2.getVersionCode(app, app.getPackageName()));
            PrefsUtils.putBoolean("APPLY_PERMISSION", true);
        }
        String name = System.getProperty("activity", "");
        // No -Dactivity gives the package's launcher intent; otherwise an explicit intent to the
        // resolved class.
        Intent intent = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent(app, Class.forName(activityClass(app, name)));
        // Stops after five screens or when a screen starts nothing, so screens that keep opening
        // one another still end.
        for (int shown = 0; intent != null && shown < 5; shown++) {
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            // The running task reports the screen about to be built as its top activity.
            task.topActivity = intent.getComponent();
            shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() drives the activity through create, start, resume and becoming visible, so
            // its views are laid out before drawing.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            settle();
            write(activity);
            // A start made through the activity is checked first, then one made through the
            // application context.
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent == null) {
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
        System.out.println(backend.requests().size() + " requests to the backend stand-in");
    }

    /** A full name as given, else the manifest's activity with that simple name. */
    private static String activityClass(Context app, String name) throws PackageManager.NameNotFoundException {
        // A name with a dot is taken as a full class name without checking the manifest.
        if (name.contains(".")) {
            return name;
        }
        // The first manifest activity whose name ends in "." plus the simple name wins.
        for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (info.name.endsWith("." + name)) {
                return info.name;
            }
        }
        throw new IllegalArgumentException("no activity " + name + " in the manifest");
    }

    /** Lets replies arrive and delayed work run: 3 s of the main looper's clock, 1.5 s of real time. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            // Advancing the looper clock by 100 ms runs delayed posts that fall due. The real
            // sleep lets network replies arrive in between.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    private static void write(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The output folder is target, or the folder named by -Dproto.target, created if missing.
        File dir = new File(System.getProperty("proto.target", "target"), "screenshots");
        dir.mkdirs();
        String base = activity.getClass().getSimpleName();
        // The bitmap takes the decor view's laid-out size, which must be above zero. Native
        // graphics mode makes the drawing real pixels.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File png = new File(dir, base + ".png");
        try (FileOutputStream os = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        StringBuilder sb = new StringBuilder();
        dump(root, 0, sb);
        Files.write(new File(dir, base + ".txt").toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
        System.out.println(sb);
        System.out.println("shown " + activity.getClass().getName() + " -> " + png.getAbsolutePath());
    }

    /**
     * One line per view: two spaces per depth, class name, id name, quoted text for text views,
     * and bounds.
     */
    private static void dump(View v, int depth, StringBuilder sb) {
        // A GONE view and its whole subtree are left out; INVISIBLE views are still listed.
        if (v.getVisibility() == View.GONE) {
            return;
        }
        sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            String id;
            try {
                id = v.getResources().getResourceEntryName(v.getId());
            } catch (Resources.NotFoundException e) {
                // An id that has no resource entry name shows as "?".
                id = "?";
            }
            sb.append(" #").append(id);
        }
        if (v instanceof TextView) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
        }
        // Left and top are relative to the parent view, followed by width and height.
        sb.append(String.format(" [%d,%d %dx%d]%n", v.getLeft(), v.getTop(), v.getWidth(), v.getHeight()));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), depth + 1, sb);
            }
        }
    }
}

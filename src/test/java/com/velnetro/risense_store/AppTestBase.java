package com.velnetro.risense_store;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.response.v2.common.LoginV2Response;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.stub.backend.StubBackend;

import app.core.AppInitializer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Base of the app's Robolectric tests: the store-backend stand-in runs on loopback for the whole
 * class and the app is pointed at it (store.server.url is set before the Application starts);
 * each test starts with an empty data folder. Subclasses carry @RunWith(RobolectricTestRunner.class).
 */
public abstract class AppTestBase {
    protected static StubBackend backend;
    private static Path data;
    private int firstRequest;

    @BeforeClass
    public static void startBackend() throws IOException {
        data = Files.createTempDirectory("backend");
        backend = StubBackend.start(data, 0);
        System.setProperty(StubBackend.URL_PROPERTY, backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    @Before
    public void freshBackendAndTask() throws IOException {
        try (Stream<Path> files = Files.walk(data)) {
            for (Path p : files.sorted(Comparator.reverseOrder()).filter(p -> !p.equals(data)).collect(Collectors.toList())) {
                Files.delete(p);
            }
        }
        firstRequest = backend.requests().size();
        // BaseActivity reads the top activity of the running task in onResume/onPause.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        Context app = RuntimeEnvironment.getApplication();
        task.topActivity = new ComponentName(app, getClass().getName());
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** Lets replies still on their way arrive while this test's state stands (not in the next test). */
    @After
    public void letRepliesArrive() throws InterruptedException {
        settle();
    }

    /** Runs the main looper for about 150 ms of real time, so that sent requests get their replies. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** Makes the stand-in answer path with json from now on. */
    protected static void reply(String path, String json) throws IOException {
        backend.reply(path, json);
    }

    /**
     * Logs a store user in the way the login screen does after its login reply (AppContext.loginSuccess);
     * login is that reply's JSON, e.g. {"uid":7,"token":"tk7","role":"ADMIN","storeId":3}. Unless the test
     * answered getChatToken already, the chat server is not offered (code 1).
     */
    public static LoginV2Response loginStore(String login) throws IOException {
        if (!Files.exists(data.resolve("api/store_app/v3/im/getChatToken.json"))) {
            reply("api/store_app/v3/im/getChatToken", "{\"code\":1,\"msg\":\"no chat\"}");
        }
        LoginV2Response res = AppInitializer.getGson().fromJson(login, LoginV2Response.class);
        AppContext.self().loginSuccess(res);
        return res;
    }

    /** The requests this test sent to path, oldest first. */
    protected List<StubBackend.Request> requests(String path) {
        List<StubBackend.Request> all = backend.requests();
        List<StubBackend.Request> mine = all.subList(Math.min(firstRequest, all.size()), all.size());
        String wanted = ("/" + path).replaceAll("/+", "/");
        return mine.stream().filter(r -> r.path.equals(wanted)).collect(Collectors.toList());
    }

    /** What a list adapter reports when appendTwo adds a further page of two rows after two shown ones, e.g. "[inserted 2+2]". */
    protected static <A extends RecyclerView.Adapter<?>> String secondPage(A adapter, Consumer<A> appendTwo) {
        appendTwo.accept(adapter);
        List<String> seen = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count) {
                seen.add("changed " + start + "+" + count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                seen.add("inserted " + start + "+" + count);
            }
        });
        appendTwo.accept(adapter);
        return seen.toString();
    }

    /** How many rows a list adapter shows after setRows hands it the same list of two rows twice (2 when the rows stay). */
    protected static <A extends RecyclerView.Adapter<?>, T> int rowsAfterTheSameListTwice(A adapter, BiConsumer<A, List<T>> setRows) {
        List<T> rows = new ArrayList<>(Collections.nCopies(2, null));
        setRows.accept(adapter, rows);
        setRows.accept(adapter, rows);
        return adapter.getItemCount();
    }

    /** Runs the main looper (where web-service callbacks arrive) until the condition holds, for up to 30 s (a loaded machine is slow). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        fail("timed out waiting for " + what);
    }
}

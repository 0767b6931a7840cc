package com.velnetro.risense_store;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Consumer;

/**
 * Base of the member and money screens' tests: a store admin is logged in the way the login screen
 * does it (AppContext.loginSuccess), and screens are opened through the starters their callers use.
 */
public abstract class MoneyTestBase extends AppTestBase {

    @Before
    public void loginStoreAdmin() throws Exception {
        loginStore("{\"uid\":7,\"token\":\"token-7\",\"phone\":\"13800001234\",\"role\":\"ADMIN\",\"storeId\":3,\"storeType\":1}");
    }

    /** Runs the starter from a host screen and opens the screen it started. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Consumer<Activity> starter) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(host);
        return (T) openNext(host);
    }

    /** Opens the screen that from started last. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T openNext(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return (T) Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Whether a shown text view under root holds text. */
    protected static boolean shows(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Confirms the confirm dialog shown last (CustomDialog / PayAuthDialog). */
    protected static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveBtn).performClick();
    }

    /** Lays out a list so that its rows exist, and returns the row at position. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }
}

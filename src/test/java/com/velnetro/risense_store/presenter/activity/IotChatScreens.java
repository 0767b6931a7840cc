package com.velnetro.risense_store.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.risense_store.AppTestBase;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** What the IoT and chat screen tests share: opening a screen, rows and texts. */
public abstract class IotChatScreens extends AppTestBase {

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** The row at position once it shows the view inside (a load-more list also counts its footer). */
    public static View row(Activity activity, int list, int position, int inside) {
        RecyclerView rv = activity.findViewById(list);
        waitFor("row " + position, () -> layout(rv) && rv.findViewHolderForAdapterPosition(position) != null
                && rv.findViewHolderForAdapterPosition(position).itemView.findViewById(inside) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 1280);
        return true;
    }

    /** The whole window of a screen, dialogs' anchors and popups' parents included. */
    public static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Whether a view under root shows this text, once a frame has laid out what arrived. */
    public static boolean shows(View root, String shown) {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, shown, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** Opens a swipe-menu row's right menu, as a swipe to the left does. */
    public static void openSwipeMenu(View row) {
        ((SwipeMenuLayout) row).smoothOpenRightMenu(0);
        row.computeScroll();
    }

    /** Clicks the view that shows this text, or the nearest parent that listens. */
    public static void click(View root, String shown) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, shown, View.FIND_VIEWS_WITH_TEXT);
        View v = found.get(0);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }
}

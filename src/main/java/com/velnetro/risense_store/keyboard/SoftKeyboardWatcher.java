/*
 * Detects the soft keyboard appearing and disappearing by measuring the window's visible height on
 * every global layout pass of the activity's decor view. The constructor registers the layout
 * listener, and attach builds a watcher and sets its listener, which receives the height change in
 * pixels. The first pass only records a baseline height.
 */
package com.velnetro.risense_store.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyboardWatcher {

    private View decorView;
    /**
     * 0 means no baseline yet. The value is updated only when a change is reported, so small steps
     * add up against the old baseline: 1800, then 1700 (not reported), then 1500 reports a
     * keyboard of 300.
     */
    int lastVisibleHeight;
    private KeyboardListener listener;


    public SoftKeyboardWatcher(Activity activity) {
        this.decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int visibleHeight = rect.height();
                System.out.println(visibleHeight + "");
                if (lastVisibleHeight == 0) {
                    lastVisibleHeight = visibleHeight;
                    return;
                }
                if (lastVisibleHeight == visibleHeight) {
                    return;
                }
                // only changes of more than 200px in the visible height are reported: the frame
                // shrinks when the keyboard comes up and grows back when it goes
                if (lastVisibleHeight - visibleHeight > 200) {
                    if (listener != null)
                        listener.onKeyboardShown(lastVisibleHeight - visibleHeight);
                    lastVisibleHeight = visibleHeight;
                    return;
                }
                if (visibleHeight - lastVisibleHeight > 200) {
                    if (listener != null)
                        listener.onKeyboardHidden(visibleHeight - lastVisibleHeight);
                    lastVisibleHeight = visibleHeight;
                    return;
                }
            }
        });
    }

    /**
     * No reference to the watcher is returned. It stays reachable through the layout listener it
     * registered.
     */
    public static void attach(Activity activity, KeyboardListener listener) {
        new SoftKeyboardWatcher(activity).setListener(listener);
    }

    private void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden(int keyboardHeight);
    }
}

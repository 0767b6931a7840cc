package com.cytaza.library_chat_ui.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches a window's root view: the part of it that the soft keyboard covers is the keyboard's
 * height. A cover of more than a quarter of the view counts as the keyboard being shown.
 */
public class KeyboardHeightObserver {
    public interface KeyboardHeightListener {
        void onKeyboardChanged(boolean visible, int keyboardHeight, int visibleHeight);
    }

    public void observe(final View rootView, final KeyboardHeightListener listener) {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int lastHeight = -1;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                rootView.getWindowVisibleDisplayFrame(visible);
                int covered = rootView.getHeight() - visible.bottom;
                if (covered != lastHeight) {
                    lastHeight = covered;
                    listener.onKeyboardChanged(covered > rootView.getHeight() / 4, covered, visible.height());
                }
            }
        });
    }
}

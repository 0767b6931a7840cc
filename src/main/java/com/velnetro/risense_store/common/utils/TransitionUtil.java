package com.velnetro.risense_store.common.utils;

import android.app.Activity;
import android.transition.Fade;
import android.view.View;
import android.view.Window;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Activity transitions: screens fade in and out, and shared-element starts carry the system bars
 * along so they do not flicker.
 */
public class TransitionUtil {

    public static void setTransition(Activity activity) {
        Window window = activity.getWindow();
        window.setEnterTransition(new Fade());
        window.setExitTransition(new Fade());
    }

    public static class TransitionHelper {

        /**
         * The given pairs plus the status bar (when includeStatusBar) and navigation bar
         * backgrounds, where the window has them.
         */
        @SuppressWarnings("unchecked")
        public static Pair<View, String>[] createSafeTransitionParticipants(Activity activity, boolean includeStatusBar,
                                                                            Pair<View, String>... others) {
            View decor = activity.getWindow().getDecorView();
            List<Pair<View, String>> participants = new ArrayList<>();
            if (includeStatusBar) {
                addBar(participants, decor.findViewById(android.R.id.statusBarBackground));
            }
            addBar(participants, decor.findViewById(android.R.id.navigationBarBackground));
            if (others != null) {
                participants.addAll(Arrays.asList(others));
            }
            return participants.toArray(new Pair[0]);
        }

        private static void addBar(List<Pair<View, String>> participants, View bar) {
            if (bar != null) {
                participants.add(new Pair<>(bar, bar.getTransitionName()));
            }
        }
    }
}

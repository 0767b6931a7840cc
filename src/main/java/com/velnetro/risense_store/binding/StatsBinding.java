/*
 * Binds the stats layout, whose root is a ConstraintLayout, to four TextView fields. Only the
 * three-argument inflate exists. It inflates the layout and passes the root to bind, which looks
 * up four ids in order and throws naming the first one not found.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.velnetro.risense_store.R;

public final class StatsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    private StatsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstText,
            @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    /**
     * Returns the root as its concrete ConstraintLayout type, narrower than the View that
     * ViewBinding declares, so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StatsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so bind receives the layout root. Attaching follows only when asked
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.stats, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // The first null breaks here with id set to it. For example, a layout missing
        // R.id.stats_third_text gets past the first two lookups and reports that id.
        missingId: {
            id = R.id.first_text;
            TextView firstText = rootView.findViewById(R.id.first_text);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.stats_second_text;
            TextView secondText = rootView.findViewById(R.id.stats_second_text);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.stats_third_text;
            TextView thirdText = rootView.findViewById(R.id.stats_third_text);
            if (thirdText == null) {
                break missingId;
            }

            id = R.id.stats_fourth_text;
            TextView fourthText = rootView.findViewById(R.id.stats_fourth_text);
            if (fourthText == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; a root of any other type throws
            // ClassCastException.
            return new StatsBinding((ConstraintLayout) rootView, firstText, secondText, thirdText,
                    fourthText);
        }
        // Maps the recorded id to its resource name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

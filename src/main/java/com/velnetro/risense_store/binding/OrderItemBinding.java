package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * Has no single-argument inflate. Callers always pass a parent and the attach flag, and the parent
 * may be null only when the flag is false.
 */
public final class OrderItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView iconView;
    public final LinearLayout topLayout;
    public final LinearLayout bottomLayout;

    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final TextView fifthLabel;
    public final TextView sixthLabel;
    public final TextView seventhLabel;

    public final TextView eighthLabel;

    /**
     * Eight TextViews are passed by position. Reordering two still compiles but silently binds
     * each label to another view.
     */
    private OrderItemBinding(LinearLayout rootView,
                             ImageView iconView,
                             LinearLayout topL,
                             LinearLayout bottomL,
                             TextView firstL,
                             TextView secondL,
                             TextView thirdL,
                             TextView fourthL,
                             TextView fifthL,
                             TextView sixthL,
                             TextView seventhL,
                             TextView eighthL
    ) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.topLayout = topL;
        this.bottomLayout = bottomL;
        this.firstLabel = firstL;
        this.secondLabel = secondL;
        this.thirdLabel = thirdL;
        this.fourthLabel = fourthL;
        this.fifthLabel = fifthL;
        this.sixthLabel = sixthL;
        this.seventhLabel = seventhL;
        this.eighthLabel = eighthL;

    }

    /**
     * Requires all eleven child views. The first missing one ends the chain, and a view of the
     * wrong type throws ClassCastException at its cast.
     */
    public static OrderItemBinding bind(View view) {
        // Updated before each lookup so the exception names the first missing view.
        int missingId = 2131297186;
        // This ID and the two layout IDs after it are also bound by DetailPageBinding to views of
        // the same types.
        ImageView iconView = (ImageView) view.findViewById(2131297186);
        if (iconView != null) {
            missingId = 2131297355;
            LinearLayout topLayout = (LinearLayout) view.findViewById(2131297355);
            if (topLayout != null) {
                missingId = 2131297356;
                LinearLayout bottomLayout = (LinearLayout) view.findViewById(2131297356);
                if (bottomLayout != null) {
                    missingId = 2131298651;
                    TextView firstLabel = (TextView) view.findViewById(2131298651);
                    if (firstLabel != null) {
                        missingId = 2131298658;
                        TextView secondLabel = (TextView) view.findViewById(2131298658);
                        if (secondLabel != null) {
                            // This ID is bound as firstText in DetailPageBinding, so the two
                            // classes do not line up label for label.
                            missingId = 2131298659;
                            TextView thirdLabel = (TextView) view.findViewById(2131298659);
                            if (thirdLabel != null) {
                                missingId = 2131298661;
                                TextView fourthLabel = (TextView) view.findViewById(2131298661);
                                if (fourthLabel != null) {
                                    missingId = 2131298675;
                                    TextView fifthLabel = (TextView) view.findViewById(2131298675);
                                    if (fifthLabel != null) {
                                        missingId = 2131298771;
                                        TextView sixthLabel = (TextView) view.findViewById(2131298771);
                                        if (sixthLabel != null) {
                                            missingId = 2131298995;
                                            TextView seventhLabel = (TextView) view.findViewById(2131298995);
                                            if (seventhLabel != null) {

                                                missingId = 2131299027;
                                                TextView eighthLabel = (TextView) view.findViewById(2131299027);
                                                if (eighthLabel != null) {
                                                    // Throws ClassCastException if the root is not a
                                                    // LinearLayout.
                                                    return new OrderItemBinding((LinearLayout) view, iconView, topLayout, bottomLayout, firstLabel, secondLabel, thirdLabel, fourthLabel, fifthLabel, sixthLabel, seventhLabel, eighthLabel);

                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // Reports only the first missing view, as a NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    public static OrderItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so bind receives the layout root. Attaching happens
        // separately below.
        View root = inflater.inflate(2131493248, parent, false);
        // parent must be non-null when this is true, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}

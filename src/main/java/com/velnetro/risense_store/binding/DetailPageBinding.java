package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds seventeen child views plus the root. The constructor is private, so bind or inflate must
 * be used.
 */
public final class DetailPageBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView iconView;

    public final LinearLayout topLayout;
    public final LinearLayout bottomLayout;


    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    public final TextView sixthText;
    public final TextView seventhText;
    public final TextView eighthText;
    public final TextView ninthText;
    public final TextView tenthText;
    public final TextView eleventhText;
    public final TextView twelfthText;
    public final TextView thirteenthText;
    public final TextView fourteenthText;

    /**
     * Fourteen TextViews are passed purely by position. Swapping any two still compiles and
     * silently misbinds them, so the argument order here and in bind must stay the same.
     */
    private DetailPageBinding(LinearLayout rootView,
                              ImageView iconView,
                              LinearLayout topLayout,
                              LinearLayout bottomLayout,

                              TextView firstText,
                              TextView secondText,
                              TextView thirdText,
                              TextView fourthText,
                              TextView fifthText,
                              TextView sixthText,
                              TextView seventhText,
                              TextView eighthText,
                              TextView ninthText,
                              TextView tenthText,
                              TextView eleventhText,
                              TextView twelfthText,
                              TextView thirteenthText,
                              TextView fourteenthText

    ) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;

        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.ninthText = ninthText;
        this.tenthText = tenthText;
        this.eleventhText = eleventhText;
        this.twelfthText = twelfthText;
        this.thirteenthText = thirteenthText;
        this.fourteenthText = fourteenthText;
    }

    /**
     * Every one of the seventeen lookups must succeed. The first null ends the bind, and each cast
     * throws ClassCastException if a view has another type.
     */
    public static DetailPageBinding bind(View view) {
        // missingId is reassigned before each lookup, so the exception names the first view not
        // found. Later missing views are not reported.
        int missingId = 2131297186;
        // This ID and the next two are the same ones OrderItemBinding binds as iconView, topLayout
        // and bottomLayout.
        ImageView iconView = (ImageView) view.findViewById(2131297186);
        if (iconView != null) {
            missingId = 2131297355;
            LinearLayout topLayout = (LinearLayout) view.findViewById(2131297355);
            if (topLayout != null) {
                missingId = 2131297356;
                LinearLayout bottomLayout = (LinearLayout) view.findViewById(2131297356);
                if (bottomLayout != null) {
                    // OrderItemBinding binds this ID as thirdLabel, not as its first label.
                    missingId = 2131298659;
                    TextView firstText = (TextView) view.findViewById(2131298659);
                    if (firstText != null) {
                        missingId = 2131298662;
                        TextView secondText = (TextView) view.findViewById(2131298662);
                        if (secondText != null) {
                            missingId = 2131298663;
                            TextView thirdText = (TextView) view.findViewById(2131298663);
                            if (thirdText != null) {
                                missingId = 2131298676;
                                TextView fourthText = (TextView) view.findViewById(2131298676);
                                if (fourthText != null) {
                                    missingId = 2131298681;
                                    TextView fifthText = (TextView) view.findViewById(2131298681);
                                    if (fifthText != null) {
                                        missingId = 2131298685;
                                        TextView sixthText = (TextView) view.findViewById(2131298685);
                                        if (sixthText != null) {
                                            missingId = 2131298688;
                                            TextView seventhText = (TextView) view.findViewById(2131298688);
                                            if (seventhText != null) {
                                                missingId = 2131298775;
                                                TextView eighthText = (TextView) view.findViewById(2131298775);
                                                if (eighthText != null) {
                                                    missingId = 2131298776;
                                                    TextView ninthText = (TextView) view.findViewById(2131298776);
                                                    if (ninthText != null) {
                                                        missingId = 2131298777;
                                                        TextView tenthText = (TextView) view.findViewById(2131298777);
                                                        if (tenthText != null) {
                                                            missingId = 2131298933;
                                                            TextView eleventhText = (TextView) view.findViewById(2131298933);
                                                            if (eleventhText != null) {
                                                                missingId = 2131298962;
                                                                TextView twelfthText = (TextView) view.findViewById(2131298962);
                                                                if (twelfthText != null) {
                                                                    missingId = 2131299038;
                                                                    TextView thirteenthText = (TextView) view.findViewById(2131299038);
                                                                    if (thirteenthText != null) {
                                                                        missingId = 2131299041;
                                                                        TextView fourteenthText = (TextView) view.findViewById(2131299041);
                                                                        if (fourteenthText != null) {

                                                                            // Throws ClassCastException if the root is not a
                                                                            // LinearLayout, even when all children were found.
                                                                            return new DetailPageBinding((LinearLayout) view, iconView, topLayout, bottomLayout, firstText, secondText, thirdText, fourthText, fifthText, sixthText, seventhText, eighthText, ninthText, tenthText, eleventhText, twelfthText, thirteenthText, fourteenthText);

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
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // Callers see a missing view as a NullPointerException carrying its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));


    }

    public static DetailPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so bind receives the layout root, not the parent.
        View root = inflater.inflate(2131493249, parent, false);
        // parent must be non-null when this is true, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the root LinearLayout that bind received.
     */
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}

package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a form layout with a RelativeLayout root. All twenty-seven child lookups must
 * succeed before an instance exists, so no public field is ever null.
 */
public final class ScrollFormBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final View divider;

    public final View dividerOne;

    public final View dividerThree;

    public final View dividerTwo;

    public final EditText inputOne;

    public final EditText inputTwo;

    public final ImageView iconOne;

    public final ImageView iconTwo;

    public final LinearLayout sectionOne;

    public final LinearLayout sectionTwo;

    public final TextView labelFive;

    public final TextView labelFour;

    public final TextView labelOne;

    public final TextView labelThree;

    public final TextView labelTwo;

    public final NestedScrollView scrollContainer;

    public final View separator;

    public final LayoutAuthPicBinding layoutPic;

    public final LinearLayout rowEight;

    public final LinearLayout rowFive;

    public final LinearLayout rowFour;

    public final LinearLayout rowNine;

    public final LinearLayout rowOne;

    public final LinearLayout rowSeven;

    public final LinearLayout rowSix;

    public final LinearLayout rowTen;

    public final LinearLayout rowThree;

    public final LinearLayout rowTwo;

    private ScrollFormBinding(RelativeLayout rootView, LinearLayout sectionOne, TextView labelOne,
            LinearLayout sectionTwo, ImageView iconOne, ImageView iconTwo, LinearLayout rowOne,
            LinearLayout rowTwo, View divider, LinearLayout rowThree, LinearLayout rowFour,
            LinearLayout rowFive, LinearLayout rowSix, LinearLayout rowSeven, LinearLayout rowEight,
            LinearLayout rowNine, View separator, LayoutAuthPicBinding layoutPic,
            NestedScrollView scrollContainer, LinearLayout rowTen, View dividerOne,
            View dividerTwo, View dividerThree, TextView labelTwo, EditText inputOne, EditText inputTwo,
            TextView labelThree, TextView labelFour, TextView labelFive) {
        this.rootView = rootView;
        this.sectionOne = sectionOne;
        this.labelOne = labelOne;
        this.sectionTwo = sectionTwo;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.divider = divider;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.rowEight = rowEight;
        this.rowNine = rowNine;
        this.separator = separator;
        this.layoutPic = layoutPic;
        this.scrollContainer = scrollContainer;
        this.rowTen = rowTen;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.labelTwo = labelTwo;
        this.inputOne = inputOne;
        this.inputTwo = inputTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
    }

    public static ScrollFormBinding bind(View rootView) {
        // Lookups run in ascending numeric ID order, not in field order. That order decides which
        // ID the exception reports when several views are absent. Each id assignment has to come
        // before its lookup.
        int id = 2131296416;
        missing_id: {
            LinearLayout sectionOne = rootView.findViewById(2131296416);
            if (sectionOne == null) break missing_id;

            id = 2131296417;
            TextView labelOne = rootView.findViewById(2131296417);
            if (labelOne == null) break missing_id;

            id = 2131296420;
            LinearLayout sectionTwo = rootView.findViewById(2131296420);
            if (sectionTwo == null) break missing_id;

            id = 2131297158;
            ImageView iconOne = rootView.findViewById(2131297158);
            if (iconOne == null) break missing_id;

            id = 2131297201;
            ImageView iconTwo = rootView.findViewById(2131297201);
            if (iconTwo == null) break missing_id;

            id = 2131297331;
            LinearLayout rowOne = rootView.findViewById(2131297331);
            if (rowOne == null) break missing_id;

            id = 2131297332;
            LinearLayout rowTwo = rootView.findViewById(2131297332);
            if (rowTwo == null) break missing_id;

            id = 2131297335;
            View divider = rootView.findViewById(2131297335);
            if (divider == null) break missing_id;

            id = 2131297336;
            LinearLayout rowThree = rootView.findViewById(2131297336);
            if (rowThree == null) break missing_id;

            id = 2131297377;
            LinearLayout rowFour = rootView.findViewById(2131297377);
            if (rowFour == null) break missing_id;

            id = 2131297394;
            LinearLayout rowFive = rootView.findViewById(2131297394);
            if (rowFive == null) break missing_id;

            id = 2131297436;
            LinearLayout rowSix = rootView.findViewById(2131297436);
            if (rowSix == null) break missing_id;

            id = 2131297456;
            LinearLayout rowSeven = rootView.findViewById(2131297456);
            if (rowSeven == null) break missing_id;

            id = 2131297465;
            LinearLayout rowEight = rootView.findViewById(2131297465);
            if (rowEight == null) break missing_id;

            id = 2131297479;
            LinearLayout rowNine = rootView.findViewById(2131297479);
            if (rowNine == null) break missing_id;

            id = 2131297564;
            View separator = rootView.findViewById(2131297564);
            if (separator == null) break missing_id;

            id = 2131297862;
            View layoutPicView = rootView.findViewById(2131297862);
            // Checked before LayoutAuthPicBinding.bind is called, so that call never receives
            // null.
            if (layoutPicView == null) break missing_id;
            LayoutAuthPicBinding layoutPic = LayoutAuthPicBinding.bind(layoutPicView);

            id = 2131297863;
            NestedScrollView scrollContainer = rootView.findViewById(2131297863);
            if (scrollContainer == null) break missing_id;

            id = 2131297867;
            LinearLayout rowTen = rootView.findViewById(2131297867);
            if (rowTen == null) break missing_id;

            id = 2131298468;
            View dividerOne = rootView.findViewById(2131298468);
            if (dividerOne == null) break missing_id;

            id = 2131298469;
            View dividerTwo = rootView.findViewById(2131298469);
            if (dividerTwo == null) break missing_id;

            id = 2131298470;
            View dividerThree = rootView.findViewById(2131298470);
            if (dividerThree == null) break missing_id;

            id = 2131298640;
            TextView labelTwo = rootView.findViewById(2131298640);
            if (labelTwo == null) break missing_id;

            id = 2131298817;
            EditText inputOne = rootView.findViewById(2131298817);
            if (inputOne == null) break missing_id;

            id = 2131298928;
            EditText inputTwo = rootView.findViewById(2131298928);
            if (inputTwo == null) break missing_id;

            id = 2131298929;
            TextView labelThree = rootView.findViewById(2131298929);
            if (labelThree == null) break missing_id;

            id = 2131298960;
            TextView labelFour = rootView.findViewById(2131298960);
            if (labelFour == null) break missing_id;

            id = 2131299007;
            TextView labelFive = rootView.findViewById(2131299007);
            if (labelFive == null) break missing_id;

            // The cast happens after every lookup. A root that is not a RelativeLayout throws
            // ClassCastException here, even though all children were found.
            return new ScrollFormBinding((RelativeLayout) rootView, sectionOne, labelOne, sectionTwo,
                    iconOne, iconTwo, rowOne, rowTwo, divider, rowThree, rowFour, rowFive, rowSix,
                    rowSeven, rowEight, rowNine, separator, layoutPic, scrollContainer, rowTen,
                    dividerOne, dividerTwo, dividerThree, labelTwo, inputOne, inputTwo, labelThree,
                    labelFour, labelFive);
        }
        // Turns the tracked numeric ID into its resource name for the message. An ID missing from
        // the resources makes this throw Resources.NotFoundException in place of the
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ScrollFormBinding inflate(LayoutInflater inflater) {
        // With a null parent, no LayoutParams are made from the root's layout attributes. The
        // container that receives it later decides its size.
        return inflate(inflater, null, false);
    }

    public static ScrollFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // inflate is always told not to attach, because attaching would make it return the parent
        // rather than the root. The parent is still passed so the root gets matching LayoutParams.
        // If the flag is true and the parent is null, addView throws.
        View root = inflater.inflate(2131493092, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}

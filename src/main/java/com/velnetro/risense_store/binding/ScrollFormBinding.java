/*
 * Binds a form screen under a RelativeLayout root. The form has two sections, ten rows, two icons,
 * two text inputs, five labels, a nested scroll container, five plain views, and an embedded
 * picture block that is bound through its own LayoutAuthPicBinding. bind walks the tree in a fixed
 * order with one findViewById per child and returns only when every child was found. The first
 * miss ends the walk with a NullPointerException naming that id. inflate produces the tree and
 * hands it to bind, and getRoot returns that root.
 */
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
import com.velnetro.risense_store.R;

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

    /**
     * Holds a child binding rather than a view, so the picture block's own fields are reached
     * through this object.
     */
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

    /**
     * Most parameters share a type with others: twelve are LinearLayout and five are plain View.
     * Two swapped arguments in the call in bind would still compile and silently bind the wrong
     * view, so keep this order matched with that call.
     */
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

    /**
     * Runs 28 lookups, one per field. The method returns only if all of them succeed, so a binding
     * never holds a null view.
     */
    public static ScrollFormBinding bind(View rootView) {
        // id tracks the lookup in progress, so after a break it names the view that was absent.
        // For example, if row_five is missing, id was just set to row_five, the lookups after it
        // are skipped, and the exception names row_five.
        int id = R.id.auth_next_or_submit_container;
        missing_id: {
            LinearLayout sectionOne = rootView.findViewById(R.id.auth_next_or_submit_container);
            if (sectionOne == null) break missing_id;

            id = R.id.auth_next_submit_tv;
            TextView labelOne = rootView.findViewById(R.id.auth_next_submit_tv);
            if (labelOne == null) break missing_id;

            id = R.id.auth_second_layout;
            LinearLayout sectionTwo = rootView.findViewById(R.id.auth_second_layout);
            if (sectionTwo == null) break missing_id;

            id = R.id.icon_one;
            ImageView iconOne = rootView.findViewById(R.id.icon_one);
            if (iconOne == null) break missing_id;

            id = R.id.icon_two;
            ImageView iconTwo = rootView.findViewById(R.id.icon_two);
            if (iconTwo == null) break missing_id;

            id = R.id.row_one;
            LinearLayout rowOne = rootView.findViewById(R.id.row_one);
            if (rowOne == null) break missing_id;

            id = R.id.row_two;
            LinearLayout rowTwo = rootView.findViewById(R.id.row_two);
            if (rowTwo == null) break missing_id;

            id = R.id.scroll_form_divider;
            View divider = rootView.findViewById(R.id.scroll_form_divider);
            if (divider == null) break missing_id;

            id = R.id.row_three;
            LinearLayout rowThree = rootView.findViewById(R.id.row_three);
            if (rowThree == null) break missing_id;

            id = R.id.row_four;
            LinearLayout rowFour = rootView.findViewById(R.id.row_four);
            if (rowFour == null) break missing_id;

            id = R.id.row_five;
            LinearLayout rowFive = rootView.findViewById(R.id.row_five);
            if (rowFive == null) break missing_id;

            id = R.id.row_six;
            LinearLayout rowSix = rootView.findViewById(R.id.row_six);
            if (rowSix == null) break missing_id;

            id = R.id.row_seven;
            LinearLayout rowSeven = rootView.findViewById(R.id.row_seven);
            if (rowSeven == null) break missing_id;

            id = R.id.row_eight;
            LinearLayout rowEight = rootView.findViewById(R.id.row_eight);
            if (rowEight == null) break missing_id;

            id = R.id.row_nine;
            LinearLayout rowNine = rootView.findViewById(R.id.row_nine);
            if (rowNine == null) break missing_id;

            id = R.id.status_bar_view;
            View separator = rootView.findViewById(R.id.status_bar_view);
            if (separator == null) break missing_id;

            id = R.id.layout_pic_view;
            // The include is first found as a plain View, so a missing include is reported as
            // layout_pic_view through the same path as the other views.
            View layoutPicView = rootView.findViewById(R.id.layout_pic_view);
            if (layoutPicView == null) break missing_id;
            // This runs only after the include was found. Any exception thrown inside this call
            // propagates out of bind unchanged and is not turned into this method's missing-id
            // message.
            LayoutAuthPicBinding layoutPic = LayoutAuthPicBinding.bind(layoutPicView);

            id = R.id.scroll_form_scroll_container;
            NestedScrollView scrollContainer = rootView.findViewById(R.id.scroll_form_scroll_container);
            if (scrollContainer == null) break missing_id;

            id = R.id.row_ten;
            LinearLayout rowTen = rootView.findViewById(R.id.row_ten);
            if (rowTen == null) break missing_id;

            id = R.id.divider_one;
            View dividerOne = rootView.findViewById(R.id.divider_one);
            if (dividerOne == null) break missing_id;

            id = R.id.divider_two;
            View dividerTwo = rootView.findViewById(R.id.divider_two);
            if (dividerTwo == null) break missing_id;

            id = R.id.divider_three;
            View dividerThree = rootView.findViewById(R.id.divider_three);
            if (dividerThree == null) break missing_id;

            id = R.id.scroll_form_label_two;
            TextView labelTwo = rootView.findViewById(R.id.scroll_form_label_two);
            if (labelTwo == null) break missing_id;

            id = R.id.tv_id_card_number;
            // The generic findViewById result is cast to EditText on assignment. A view with this
            // id but of another type therefore throws ClassCastException rather than the
            // missing-id exception.
            EditText inputOne = rootView.findViewById(R.id.tv_id_card_number);
            if (inputOne == null) break missing_id;

            id = R.id.tv_real_person;
            EditText inputTwo = rootView.findViewById(R.id.tv_real_person);
            if (inputTwo == null) break missing_id;

            id = R.id.tv_real_person_tip;
            TextView labelThree = rootView.findViewById(R.id.tv_real_person_tip);
            if (labelThree == null) break missing_id;

            id = R.id.tv_right_save;
            TextView labelFour = rootView.findViewById(R.id.tv_right_save);
            if (labelFour == null) break missing_id;

            id = R.id.tv_store_type;
            TextView labelFive = rootView.findViewById(R.id.tv_store_type);
            if (labelFive == null) break missing_id;

            // The cast requires the root to be a RelativeLayout; any other root type throws
            // ClassCastException here.
            return new ScrollFormBinding((RelativeLayout) rootView, sectionOne, labelOne, sectionTwo,
                    iconOne, iconTwo, rowOne, rowTwo, divider, rowThree, rowFour, rowFive, rowSix,
                    rowSeven, rowEight, rowNine, separator, layoutPic, scrollContainer, rowTen,
                    dividerOne, dividerTwo, dividerThree, labelTwo, inputOne, inputTwo, labelThree,
                    labelFour, labelFive);
        }
        // Reached only through a break. By then id holds the first failed lookup, and
        // getResourceName turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ScrollFormBinding inflate(LayoutInflater inflater) {
        // A null parent means the root's layout attributes are not resolved against any parent, so
        // a caller that attaches the view later must supply layout params.
        return inflate(inflater, null, false);
    }

    public static ScrollFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attach is passed as false so the inflater returns the layout root rather than parent,
        // which is what bind needs. When attachToParent is true, parent must be non-null for
        // addView.
        View root = inflater.inflate(R.layout.scroll_form, parent, false);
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

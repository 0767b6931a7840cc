/*
 * Binds eleven child views of the toolbar_search layout to typed fields under a LinearLayout root.
 * They are two EditTexts, three ImageViews, a View and five TextViews. inflate builds the layout
 * and passes the root to bind, which looks up each id in a fixed order and throws on the first
 * missing one, naming it. The layout and ten ids come from the app's own R class written in full.
 * The title id is resolved through the imported io.rong.imkit.R.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.rong.imkit.R;

public final class ToolbarSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Field names here do not follow the ids. contentInput is found under R.id.et_recharge_money
     * and searchInput under R.id.et_sale_money.
     */
    @NonNull
    public final EditText contentInput;

    @NonNull
    public final EditText searchInput;

    /**
     * Found under R.id.iv_back, the same id other bindings in this package expose as iconImage and
     * leftIcon.
     */
    @NonNull
    public final ImageView clearIcon;

    /**
     * Found under R.id.iv_scan_begin; rightIcon below comes from R.id.iv_scan_end.
     */
    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final View divider;

    /**
     * The four labels come from unrelated ids: toolbar_search_label1, sixth_label,
     * tv_setting_record and tv_submit, in that order.
     */
    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView label2;

    @NonNull
    public final TextView label3;

    @NonNull
    public final TextView label4;

    @NonNull
    public final TextView titleText;

    private ToolbarSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText contentInput,
            @NonNull EditText searchInput, @NonNull ImageView clearIcon,
            @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull View divider,
            @NonNull TextView label1, @NonNull TextView label2, @NonNull TextView label3,
            @NonNull TextView label4, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.contentInput = contentInput;
        this.searchInput = searchInput;
        this.clearIcon = clearIcon;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.divider = divider;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false at inflation so bind gets the layout root. Attaching follows and needs a
        // non-null parent.
        View root = inflater.inflate(com.velnetro.risense_store.R.layout.toolbar_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarSearchBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // A null result breaks with id naming that view. For example, if only R.id.tv_submit were
        // missing, nine lookups would succeed and the exception would name tv_submit.
        missingId: {
            id = com.velnetro.risense_store.R.id.et_recharge_money;
            EditText contentInput = rootView.findViewById(com.velnetro.risense_store.R.id.et_recharge_money);
            if (contentInput == null) {
                break missingId;
            }

            id = com.velnetro.risense_store.R.id.et_sale_money;
            EditText searchInput = rootView.findViewById(com.velnetro.risense_store.R.id.et_sale_money);
            if (searchInput == null) {
                break missingId;
            }

            id = com.velnetro.risense_store.R.id.iv_back;
            ImageView clearIcon = rootView.findViewById(com.velnetro.risense_store.R.id.iv_back);
            if (clearIcon == null) {
                break missingId;
            }

            id = com.velnetro.risense_store.R.id.iv_scan_begin;
            ImageView leftIcon = rootView.findViewById(com.velnetro.risense_store.R.id.iv_scan_begin);
            if (leftIcon == null) {
                break missingId;
            }

            id = com.velnetro.risense_store.R.id.iv_scan_end;
            ImageView rightIcon = rootView.findViewById(com.velnetro.risense_store.R.id.iv_scan_end);
            if (rightIcon == null) {
                break missingId;
            }

            id = com.velnetro.risense_store.R.id.status_bar_view;
            View divider = rootView.findViewById(com.velnetro.risense_store.R.id.status_bar_view);
            if (divider == null) {
                break missingId;
            }

            id = com.velnetro.risense_store.R.id.toolbar_search_label1;
            TextView label1 = rootView.findViewById(com.velnetro.risense_store.R.id.toolbar_search_label1);
            if (label1 == null) {
                break missingId;
            }

            id = com.velnetro.risense_store.R.id.sixth_label;
            TextView label2 = rootView.findViewById(com.velnetro.risense_store.R.id.sixth_label);
            if (label2 == null) {
                break missingId;
            }

            id = com.velnetro.risense_store.R.id.tv_setting_record;
            TextView label3 = rootView.findViewById(com.velnetro.risense_store.R.id.tv_setting_record);
            if (label3 == null) {
                break missingId;
            }

            id = com.velnetro.risense_store.R.id.tv_submit;
            TextView label4 = rootView.findViewById(com.velnetro.risense_store.R.id.tv_submit);
            if (label4 == null) {
                break missingId;
            }

            // This id alone is resolved through io.rong.imkit.R rather than the app R.
            id = R.id.tv_title;
            TextView titleText = rootView.findViewById(R.id.tv_title);
            if (titleText == null) {
                break missingId;
            }

            // Requires a LinearLayout root; any other type throws ClassCastException at this cast.
            return new ToolbarSearchBinding((LinearLayout) rootView, contentInput, searchInput,
                    clearIcon, leftIcon, rightIcon, divider, label1, label2, label3, label4,
                    titleText);
        }
        // Converts the recorded id back to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

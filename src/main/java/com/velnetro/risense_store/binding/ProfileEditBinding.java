/*
 * Binds fifteen child views of the profile_edit layout to typed fields under a LinearLayout root:
 * LinearLayouts, EditTexts, TextViews, a CircleImageView and a plain View. inflate creates the
 * layout and hands its root to bind. bind runs fifteen lookups in a fixed order and stops at the
 * first missing id, reporting it by resource name. Otherwise it returns a binding whose fields are
 * never null. Several field names differ from the ids they come from, so use the id shown in bind
 * to find a view in the layout.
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

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.view.CircleImageView;

public final class ProfileEditBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout headerLayout;

    /**
     * Found under R.id.edit_address_tv. To locate this view in the layout, go by that id rather
     * than the field name.
     */
    @NonNull
    public final TextView nameLabel;

    @NonNull
    public final LinearLayout phoneRow;

    /**
     * Found under R.id.edit_households_num_et.
     */
    @NonNull
    public final EditText phoneInput;

    /**
     * The element under R.id.avatar_image must be a CircleImageView or a subclass of it. Otherwise
     * the typed assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final LinearLayout nicknameRow;

    @NonNull
    public final LinearLayout genderRow;

    /**
     * Found under R.id.edit_name_et.
     */
    @NonNull
    public final EditText nicknameInput;

    @NonNull
    public final LinearLayout addressRow;

    /**
     * Found under R.id.edit_people_num_et.
     */
    @NonNull
    public final EditText addressInput;

    @NonNull
    public final TextView saveLabel;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final TextView footerLabel;

    private ProfileEditBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerLayout,
            @NonNull TextView nameLabel, @NonNull LinearLayout phoneRow,
            @NonNull EditText phoneInput, @NonNull CircleImageView avatarImage,
            @NonNull LinearLayout nicknameRow, @NonNull LinearLayout genderRow,
            @NonNull EditText nicknameInput, @NonNull LinearLayout addressRow,
            @NonNull EditText addressInput, @NonNull TextView saveLabel, @NonNull View divider,
            @NonNull LinearLayout footerLayout, @NonNull ImageView arrowIcon,
            @NonNull TextView footerLabel) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.nameLabel = nameLabel;
        this.phoneRow = phoneRow;
        this.phoneInput = phoneInput;
        this.avatarImage = avatarImage;
        this.nicknameRow = nicknameRow;
        this.genderRow = genderRow;
        this.nicknameInput = nicknameInput;
        this.addressRow = addressRow;
        this.addressInput = addressInput;
        this.saveLabel = saveLabel;
        this.divider = divider;
        this.footerLayout = footerLayout;
        this.arrowIcon = arrowIcon;
        this.footerLabel = footerLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false at inflation so the root handed to bind is the layout's own root.
        // Attaching to parent is done separately afterwards.
        View root = inflater.inflate(R.layout.profile_edit, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileEditBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // Each null result breaks here with id set to the view that was not found. For example, if
        // only the gender row is missing, the first six lookups succeed and id is R.id.gender_row
        // when the block exits.
        missingId: {
            id = R.id.profile_edit_header_layout;
            LinearLayout headerLayout = rootView.findViewById(R.id.profile_edit_header_layout);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.edit_address_tv;
            TextView nameLabel = rootView.findViewById(R.id.edit_address_tv);
            if (nameLabel == null) {
                break missingId;
            }

            id = R.id.phone_row;
            LinearLayout phoneRow = rootView.findViewById(R.id.phone_row);
            if (phoneRow == null) {
                break missingId;
            }

            id = R.id.edit_households_num_et;
            EditText phoneInput = rootView.findViewById(R.id.edit_households_num_et);
            if (phoneInput == null) {
                break missingId;
            }

            id = R.id.avatar_image;
            CircleImageView avatarImage = rootView.findViewById(R.id.avatar_image);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.nickname_row;
            LinearLayout nicknameRow = rootView.findViewById(R.id.nickname_row);
            if (nicknameRow == null) {
                break missingId;
            }

            id = R.id.gender_row;
            LinearLayout genderRow = rootView.findViewById(R.id.gender_row);
            if (genderRow == null) {
                break missingId;
            }

            id = R.id.edit_name_et;
            EditText nicknameInput = rootView.findViewById(R.id.edit_name_et);
            if (nicknameInput == null) {
                break missingId;
            }

            id = R.id.address_row;
            LinearLayout addressRow = rootView.findViewById(R.id.address_row);
            if (addressRow == null) {
                break missingId;
            }

            id = R.id.edit_people_num_et;
            EditText addressInput = rootView.findViewById(R.id.edit_people_num_et);
            if (addressInput == null) {
                break missingId;
            }

            id = R.id.save_label;
            TextView saveLabel = rootView.findViewById(R.id.save_label);
            if (saveLabel == null) {
                break missingId;
            }

            // Bound as divider, the same as the other bindings in this package that look up
            // status_bar_view.
            id = R.id.status_bar_view;
            View divider = rootView.findViewById(R.id.status_bar_view);
            if (divider == null) {
                break missingId;
            }

            // These footer ids, R.id.profile_edit_footer_layout, R.id.arrow_icon and R.id.footer_label, are also bound by
            // ListHeaderBinding, there as footerLayout, leftIcon and titleText.
            id = R.id.profile_edit_footer_layout;
            LinearLayout footerLayout = rootView.findViewById(R.id.profile_edit_footer_layout);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.arrow_icon;
            ImageView arrowIcon = rootView.findViewById(R.id.arrow_icon);
            if (arrowIcon == null) {
                break missingId;
            }

            id = R.id.footer_label;
            TextView footerLabel = rootView.findViewById(R.id.footer_label);
            if (footerLabel == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed; otherwise
            // ClassCastException is thrown.
            return new ProfileEditBinding((LinearLayout) rootView, headerLayout, nameLabel,
                    phoneRow, phoneInput, avatarImage, nicknameRow, genderRow, nicknameInput,
                    addressRow, addressInput, saveLabel, divider, footerLayout, arrowIcon,
                    footerLabel);
        }
        // Converts the recorded id into its resource name so the exception names the missing view
        // rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

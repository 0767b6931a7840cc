/*
 * View binding for the community edit layout. inflate() builds the layout, the private constructor
 * looks up each view once by id, and callers then use the public fields instead of calling
 * findViewById. The layout's root must be a LinearLayout, or the cast in inflate throws
 * ClassCastException.
 */
package com.velnetro.risense_store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.velnetro.risense_store.R;

/** Views of the community add/edit screen (layout activity_community_edit). */
public final class ActivityCommunityEditBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View divider;
    public final ImageView arrowIcon;
    public final TextView saveLabel;
    public final LinearLayout headerLayout;
    public final ImageView avatarImage;
    public final LinearLayout nicknameRow;
    public final EditText editNameEt;
    public final TextView editAddressTv;
    public final EditText editHouseholdsNumEt;
    public final EditText editPeopleNumEt;

    /**
     * Each lookup searches the whole inflated tree; an id that is absent from the layout leaves
     * its field null instead of failing.
     */
    private ActivityCommunityEditBinding(LinearLayout rootView) {
        this.rootView = rootView;
        divider = rootView.findViewById(R.id.community_edit_divider);
        // arrowIcon holds the back view and saveLabel the save view.
        arrowIcon = rootView.findViewById(R.id.community_edit_back);
        saveLabel = rootView.findViewById(R.id.community_edit_save);
        // headerLayout holds the address row; avatarImage and nicknameRow hold the portrait and
        // its row.
        headerLayout = rootView.findViewById(R.id.community_edit_address_row);
        avatarImage = rootView.findViewById(R.id.community_edit_portrait);
        nicknameRow = rootView.findViewById(R.id.community_edit_portrait_row);
        editNameEt = rootView.findViewById(R.id.community_edit_name);
        editAddressTv = rootView.findViewById(R.id.community_edit_address);
        editHouseholdsNumEt = rootView.findViewById(R.id.community_edit_households);
        editPeopleNumEt = rootView.findViewById(R.id.community_edit_people);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityCommunityEditBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    public static ActivityCommunityEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply layout params without adding
        // the view; addView below runs only when attachToParent is true, and then parent must not
        // be null.
        View root = inflater.inflate(R.layout.activity_community_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityCommunityEditBinding((LinearLayout) root);
    }
}

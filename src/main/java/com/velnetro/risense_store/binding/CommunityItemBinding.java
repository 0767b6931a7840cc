/*
 * Holds the views of one community_item row, looked up by prefixed ids in the private constructor.
 * There is no bind method and only the three-argument inflate, so each instance comes from a fresh
 * inflation of the layout.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.velnetro.risense_store.R;

/** Community list row. (layout community_item) */
public final class CommunityItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView portraitIv;
    public final TextView itemCommunityNameTv;
    public final TextView itemCommunityHouseholdsNumTv;
    public final TextView itemCommunityPeopleNumTv;
    public final TextView itemCommunityAddressTv;

    /**
     * The constructor takes a LinearLayout directly, so the cast happens in inflate instead.
     */
    private CommunityItemBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // The ids carry the community_item_ prefix, which keeps them apart from same-named views
        // of other layouts in the single R.id namespace.
        portraitIv = rootView.findViewById(R.id.community_item_portrait_iv);
        itemCommunityNameTv = rootView.findViewById(R.id.community_item_item_community_name_tv);
        itemCommunityHouseholdsNumTv = rootView.findViewById(R.id.community_item_item_community_households_num_tv);
        itemCommunityPeopleNumTv = rootView.findViewById(R.id.community_item_item_community_people_num_tv);
        itemCommunityAddressTv = rootView.findViewById(R.id.community_item_item_community_address_tv);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CommunityItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.community_item, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        // Throws ClassCastException if the layout's root is not a LinearLayout.
        return new CommunityItemBinding((LinearLayout) root);
    }
}

package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velnetro.risense_store.view.recycleview.SuperRecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Same pattern as the other bindings: a private constructor, one final field per required view,
 * and the root exposed through getRoot().
 */
public final class ListPageBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout headerLayout;

    public final SuperRecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    public final View emptyView;

    public final LinearLayout footerLayout;
    public final ImageView avatarView;
    public final TextView nameView;
    public final TextView timeView;
    public final ImageView imageView;
    public final EditText inputView;
    public final TextView countView;
    public final TextView contentView;


    /**
     * Arguments are positional and several share a type. Swapping two TextViews or ImageViews
     * still compiles but binds the wrong views.
     */
    private ListPageBinding(LinearLayout rootView, LinearLayout headerLayout, SuperRecyclerView recyclerView, SwipeRefreshLayout refreshLayout, View emptyView,
                            LinearLayout footerLayout,
                            ImageView avatarView,
                            TextView nameView,
                            TextView timeView,
                            ImageView imageView,
                            EditText inputView,
                            TextView countView,
                            TextView contentView) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyView = emptyView;
        this.footerLayout = footerLayout;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.timeView = timeView;
        this.imageView = imageView;
        this.inputView = inputView;
        this.countView = countView;
        this.contentView = contentView;
    }

    /**
     * Binds twelve child views plus the root. Lookup order decides only which missing view gets
     * reported, because the first null stops the chain.
     */
    public static ListPageBinding bind(View view) {
        // Holds the ID of the lookup in progress, so the exception names the first view not found.
        int missingId = 2131297303;
        LinearLayout headerLayout = (LinearLayout) view.findViewById(2131297303);
        if (headerLayout != null) {
            missingId = 2131297306;
            SuperRecyclerView recyclerView = (SuperRecyclerView) view.findViewById(2131297306);
            if (recyclerView != null) {
                missingId = 2131297307;
                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) view.findViewById(2131297307);
                if (refreshLayout != null) {
                    // This empty-view ID is also looked up by SearchPageBinding and
                    // SwitchItemBinding.
                    missingId = 2131297564;
                    View emptyView = view.findViewById(2131297564);
                    if (emptyView != null) {
                        // This ID and the next three are also looked up by SwitchItemBinding.
                        // Removing or retyping one of those views in either layout breaks that
                        // binding's bind too.
                        missingId = 2131297839;
                        LinearLayout footerLayout = (LinearLayout) view.findViewById(2131297839);
                        if (footerLayout != null) {
                            missingId = 2131297840;
                            // The same ID is bound as iconView in SwitchItemBinding.
                            ImageView avatarView = (ImageView) view.findViewById(2131297840);
                            if (avatarView != null) {
                                missingId = 2131297842;
                                TextView nameView = (TextView) view.findViewById(2131297842);
                                if (nameView != null) {
                                    missingId = 2131297843;
                                    TextView timeView = (TextView) view.findViewById(2131297843);
                                    if (timeView != null) {
                                        missingId = 2131298326;
                                        ImageView imageView = (ImageView) view.findViewById(2131298326);
                                        if (imageView != null) {
                                            missingId = 2131298328;
                                            EditText inputView = (EditText) view.findViewById(2131298328);
                                            if (inputView != null) {
                                                missingId = 2131298343;
                                                TextView countView = (TextView) view.findViewById(2131298343);
                                                if (countView != null) {
                                                    missingId = 2131298344;
                                                    TextView contentView = (TextView) view.findViewById(2131298344);
                                                    if (contentView != null) {


                                                        // Throws ClassCastException if the root is not a
                                                        // LinearLayout.
                                                        return new ListPageBinding((LinearLayout) view, headerLayout, recyclerView, refreshLayout, emptyView, footerLayout, avatarView, nameView, timeView, imageView, inputView, countView, contentView);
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
        // Only the first missing view's resource name appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ListPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static ListPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets the layout root rather than the parent.
        View root = inflater.inflate(2131492981, parent, false);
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

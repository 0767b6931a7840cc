/*
 * Gives typed access to a list screen built from the recycler_list layout: back icon, status bar
 * view, empty-state container, a SuperRecyclerView inside a SwipeRefreshLayout, and two text
 * views. Both inflate methods end in bind. bind looks up seven ids in a fixed order and returns an
 * instance only if all are found; otherwise it throws a NullPointerException naming the first
 * missing one. The root is a LinearLayout.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.velnetro.risense_store.view.recycleview.SuperRecyclerView;

import io.rong.imkit.R;

/**
 * Instances come only from bind, so every public field is a non-null view.
 */
public final class RecyclerListBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView imageView1;

    public final View view1;

    public final LinearLayout linearLayout1;

    /**
     * The view with id recycler, declared as the app's SuperRecyclerView, so the layout must use
     * that class or a subclass.
     */
    public final SuperRecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefreshLayout;

    public final TextView textView1;

    public final TextView textView2;

    private RecyclerListBinding(LinearLayout rootView,
                                ImageView imageView1,
                                View view1,
                                LinearLayout linearLayout1,
                                SuperRecyclerView recyclerView,
                                SwipeRefreshLayout swipeRefreshLayout,
                                TextView textView1,
                                TextView textView2) {
        this.rootView = rootView;
        this.imageView1 = imageView1;
        this.view1 = view1;
        this.linearLayout1 = linearLayout1;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RecyclerListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecyclerListBinding inflate(LayoutInflater inflater,
                                              ViewGroup parent, boolean attachToParent) {
        // The layout id is fully qualified to the app's R class, because the unqualified R in this
        // source refers to the imported io.rong.imkit.R.
        View root = inflater.inflate(com.velnetro.risense_store.R.layout.recycler_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a LinearLayout and hold every id below. The lookup order is iv_back,
     * status_bar_view, management_list_empty, recycler, swp, titled_list_item_title_text,
     * tv_title.
     */
    public static RecyclerListBinding bind(View rootView) {
        int id;
        // id is updated before each lookup so a failed check leaves it naming the view that was
        // not found.
        id = com.velnetro.risense_store.R.id.iv_back;
        ImageView imageView1 = rootView.findViewById(com.velnetro.risense_store.R.id.iv_back);
        if (imageView1 != null) {
            id = com.velnetro.risense_store.R.id.status_bar_view;
            View view1 = rootView.findViewById(com.velnetro.risense_store.R.id.status_bar_view);
            if (view1 != null) {
                id = com.velnetro.risense_store.R.id.management_list_empty;
                LinearLayout linearLayout1 = rootView.findViewById(com.velnetro.risense_store.R.id.management_list_empty);
                if (linearLayout1 != null) {
                    id = com.velnetro.risense_store.R.id.recycler;
                    SuperRecyclerView recyclerView = rootView.findViewById(com.velnetro.risense_store.R.id.recycler);
                    if (recyclerView != null) {
                        id = com.velnetro.risense_store.R.id.swp;
                        SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(com.velnetro.risense_store.R.id.swp);
                        if (swipeRefreshLayout != null) {
                            id = com.velnetro.risense_store.R.id.titled_list_item_title_text;
                            TextView textView1 = rootView.findViewById(com.velnetro.risense_store.R.id.titled_list_item_title_text);
                            if (textView1 != null) {
                                // tv_title is resolved through the imported io.rong.imkit.R,
                                // unlike the fully qualified ids above. The view is found only if
                                // the layout's id has the same int value as that R constant.
                                id = R.id.tv_title;
                                TextView textView2 = rootView.findViewById(R.id.tv_title);
                                if (textView2 != null) {
                                    // The root cast happens only after all seven lookups succeed.
                                    return new RecyclerListBinding((LinearLayout) rootView, imageView1,
                                            view1, linearLayout1, recyclerView, swipeRefreshLayout,
                                            textView1, textView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:type/entry name of the failed id; for tv_title, that
        // name comes from whichever package owns the resolved value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

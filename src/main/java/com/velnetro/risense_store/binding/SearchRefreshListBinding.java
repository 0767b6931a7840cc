/*
 * Binds the search_refresh_list layout to typed fields: a text input, two icons, two TextViews, a
 * divider, a container, a SuperRecyclerView and a SwipeRefreshLayout. The one-argument inflate
 * forwards a null parent and false. The three-argument one inflates, optionally attaches the root
 * and calls bind. bind checks nine ids in order and creates the binding only after all are found.
 * The first missing id stops the lookups with a NullPointerException that names it.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.view.recycleview.SuperRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class SearchRefreshListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SuperRecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView textPrimary;

  @NonNull
  public final TextView title;

  /**
   * Private, so the only path to an instance is bind with nine views already checked as non-null.
   */
  private SearchRefreshListBinding(@NonNull LinearLayout root, @NonNull EditText searchInput,
      @NonNull ImageView iconLeft, @NonNull ImageView iconRight, @NonNull View divider,
      @NonNull LinearLayout container, @NonNull SuperRecyclerView list,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView textPrimary,
      @NonNull TextView title) {
    this.root = root;
    this.searchInput = searchInput;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.divider = divider;
    this.container = container;
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.textPrimary = textPrimary;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the root's XML layout_ attributes have no parent from which to build layout
   * params, so they take effect only once the view is added to a container.
   */
  @NonNull
  public static SearchRefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_refresh_list, parent, false);
    // Only reached with a caller-supplied parent; a null parent with attachToParent true throws at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchRefreshListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.et_input_text;
      EditText searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      // Field names differ from ids: iconLeft is iv_back, iconRight is iv_clear, textPrimary is
      // tv_cancel, divider is status_bar_view.
      id = R.id.iv_back;
      ImageView iconLeft = rootView.findViewById(id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView iconRight = rootView.findViewById(id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.management_list_empty;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.recycler;
      // The generic lookup is cast to SuperRecyclerView on assignment, so a plain RecyclerView
      // under this id throws ClassCastException instead of reaching the null check.
      SuperRecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.swp;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView textPrimary = rootView.findViewById(id);
      if (textPrimary == null) {
        break missingId;
      }

      // This id comes from another package's R class, not the app's, so the layout's title view
      // must use that exact id.
      id = io.rong.imkit.R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast is the last step before the binding is returned.
      return new SearchRefreshListBinding((LinearLayout) rootView, searchInput, iconLeft, iconRight,
          divider, container, list, refreshLayout, textPrimary, title);
    }
    // The resource name is resolved from the root's own resources, so the message shows the name
    // rather than the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

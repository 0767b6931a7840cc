/*
 * Binds the single_icon_refresh_list layout to typed fields: one icon, a divider view, a container
 * layout, a SuperRecyclerView, a SwipeRefreshLayout and a title. It uses the same ids as
 * IconRefreshListBinding for everything except the icon, which is read from iv_back. The
 * one-argument inflate delegates with a null parent and no attaching. bind checks the six ids in
 * sequence and throws a NullPointerException naming the first one that is missing.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.view.recycleview.SuperRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class SingleIconRefreshListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SuperRecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView title;

  private SingleIconRefreshListBinding(@NonNull LinearLayout root, @NonNull ImageView icon,
      @NonNull View divider, @NonNull LinearLayout container, @NonNull SuperRecyclerView list,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView title) {
    this.root = root;
    this.icon = icon;
    this.divider = divider;
    this.container = container;
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a parent and nothing is
   * attached.
   */
  @NonNull
  public static SingleIconRefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleIconRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.single_icon_refresh_list, parent, false);
    // Requires a non-null parent when true, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleIconRefreshListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // icon is read from iv_back, the id that IconRefreshListBinding stores as iconRight and
      // SearchRefreshListBinding stores as iconLeft.
      id = R.id.iv_back;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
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
      // The assignment casts the generic result, so a view of another type under recycler throws
      // ClassCastException instead of the missing-view error.
      SuperRecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.swp;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The title id belongs to another package's R class, so the layout must declare that id and
      // not an app-local one.
      id = io.rong.imkit.R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast runs after the six lookups succeed, so a root of another type fails only at this
      // point.
      return new SingleIconRefreshListBinding((LinearLayout) rootView, icon, divider, container,
          list, refreshLayout, title);
    }
    // The message carries the resource name of the first missing view, since id is left unchanged
    // once the block is exited.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the icon_refresh_list layout to typed fields: two icons, a divider view, a container
 * layout, a SuperRecyclerView, a SwipeRefreshLayout and a title. The one-argument inflate forwards
 * to the three-argument one with a null parent and no attaching. The three-argument form inflates,
 * optionally adds the root to the parent, then calls bind. bind checks seven child ids in sequence
 * and builds the binding only when all are present; otherwise it throws a NullPointerException
 * with the missing id's name.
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

public final class IconRefreshListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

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
  public final TextView title;

  private IconRefreshListBinding(@NonNull LinearLayout root, @NonNull ImageView iconLeft,
      @NonNull ImageView iconRight, @NonNull View divider, @NonNull LinearLayout container,
      @NonNull SuperRecyclerView list, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView title) {
    this.root = root;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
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
   * With a null parent the inflater has no parent from which to build layout params, so the root's
   * own layout_ attributes from the XML are not applied until it is added somewhere.
   */
  @NonNull
  public static IconRefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.icon_refresh_list, parent, false);
    // Needs a non-null parent when true; the one-argument overload passes false, so it never
    // reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconRefreshListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.icon_refresh_list_icon_left;
      ImageView iconLeft = rootView.findViewById(id);
      if (iconLeft == null) {
        break missingId;
      }

      // Field names differ from ids: iconRight is read from iv_back, divider from status_bar_view
      // and container from management_list_empty.
      id = R.id.iv_back;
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
      // findViewById is generic, so the assignment casts to SuperRecyclerView; a view with this id
      // of another type throws ClassCastException instead of reaching the null check.
      SuperRecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.swp;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The title id comes from another package's R class rather than this app's, so the layout
      // must declare that same id for the lookup to succeed.
      id = io.rong.imkit.R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind accepts only a view of that type as its
      // argument.
      return new IconRefreshListBinding((LinearLayout) rootView, iconLeft, iconRight, divider,
          container, list, refreshLayout, title);
    }
    // id still holds the lookup that failed, so the message names that view and not one looked up
    // earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a view holding two icons, a divider view and two TextViews to typed fields under a
 * LinearLayout root. bind is its only factory, so callers pass in a root they have inflated
 * themselves. bind checks the five ids in order and builds the binding only when all are present.
 * A missing view raises a NullPointerException with its resource name.
 */
package com.velnetro.risense_store.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.velnetro.risense_store.R;

public final class TitledIconItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private TitledIconItemBinding(@NonNull LinearLayout root, @NonNull ImageView iconLeft,
      @NonNull ImageView iconRight, @NonNull View divider, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.root = root;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.divider = divider;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Takes a root inflated elsewhere; the root must be a LinearLayout that contains all five ids,
   * or bind throws.
   */
  @NonNull
  public static TitledIconItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Field names differ from ids: iconLeft is read from iv_back, subtitle from tv_right and
      // title from a title id in another package's R class.
      id = R.id.iv_back;
      ImageView iconLeft = rootView.findViewById(id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.titled_icon_item_icon_right;
      ImageView iconRight = rootView.findViewById(id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.titled_icon_item_divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = io.rong.imkit.R.id.tv_title;
      // The title id belongs to another package's R class, so the XML must reference that id for
      // the lookup to find the view.
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the five lookups, so a root of another type
      // throws ClassCastException here.
      return new TitledIconItemBinding((LinearLayout) rootView, iconLeft, iconRight, divider,
          subtitle, title);
    }
    // id still holds the failed lookup, so the exception names that view and not the last one
    // tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

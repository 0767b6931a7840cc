/*
 * Binds the recycler_list2 layout, a LinearLayout root, to typed fields that include a
 * RecyclerView, an ImageView, a nested LinearLayout, a plain View and three TextViews. Either
 * inflate overload creates the tree and passes its root to bind. bind looks up each child by ID
 * and builds the binding only when every lookup succeeded. The RecyclerView is only bound here; no
 * adapter or layout manager is set in this class.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.velnetro.risense_store.R;

public final class RecyclerListBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the ID status_bar_view and typed as a plain View, so any view class under that ID
   * satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView text3;

  private RecyclerListBinding2(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull LinearLayout linearLayout, @NonNull ImageView imageView,
      @NonNull TextView text1, @NonNull TextView text2,
      @NonNull RecyclerView recyclerView, @NonNull TextView text3) {
    this.rootView = rootView;
    this.divider = divider;
    this.linearLayout = linearLayout;
    this.imageView = imageView;
    this.text1 = text1;
    this.text2 = text2;
    this.recyclerView = recyclerView;
    this.text3 = text3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching to the addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_list2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerListBinding2 bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out to report its ID.
    int id;
    // Lookups run in field order; after a break, id holds the first ID that was not found.
    missingId: {
      id = R.id.status_bar_view;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.profile_edit_footer_layout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.arrow_icon;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.footer_label;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.recycler_list2_text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      // findViewById is generic, so if the view under params_rv were not a RecyclerView, the
      // assignment would throw ClassCastException instead of yielding null.
      id = R.id.params_rv;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_list2_text3;
      TextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      // Every lookup succeeded by this point; the cast requires the root to be a LinearLayout.
      return new RecyclerListBinding2((LinearLayout) rootView, divider, linearLayout, imageView,
          text1, text2, recyclerView, text3);
    }
    // The thrown message ends with the missing ID's full resource name, package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

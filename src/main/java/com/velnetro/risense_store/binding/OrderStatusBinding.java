/*
 * Binds the order_status layout, whose root is a LinearLayout, to typed fields: one
 * RearFirstLinearLayout and seven TextViews. inflate builds the view tree and hands its root to
 * bind, or a caller can call bind directly on a view already inflated from this layout. bind
 * resolves every child by ID before the private constructor runs, so a returned binding never
 * holds a null view.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.weight.RearFirstLinearLayout;

public final class OrderStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RearFirstLinearLayout rearFirstLayout;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  @NonNull
  public final TextView text7;

  private OrderStatusBinding(@NonNull LinearLayout rootView,
      @NonNull RearFirstLinearLayout rearFirstLayout, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text4,
      @NonNull TextView text5, @NonNull TextView text6, @NonNull TextView text7) {
    this.rootView = rootView;
    this.rearFirstLayout = rearFirstLayout;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
  }

  /**
   * Returns the layout's top-level view, the one a caller adds to a window or parent, unless
   * inflate already added it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build matching layout params, and leaves
    // attaching to the addView below. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.order_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderStatusBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out to report its ID.
    int id;
    // id is declared outside the labeled block so the code after it sees the last ID tried. That
    // is the first missing one in lookup order; IDs after it are never checked.
    missingId: {
      id = R.id.content_line;
      RearFirstLinearLayout rearFirstLayout = rootView.findViewById(id);
      if (rearFirstLayout == null) {
        break missingId;
      }

      id = R.id.order_status_text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.label_one;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.recycler_refresh_label_two;
      TextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.label_three;
      TextView text4 = rootView.findViewById(id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.label_four;
      TextView text5 = rootView.findViewById(id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.order_status_text6;
      TextView text6 = rootView.findViewById(id);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.label_five;
      TextView text7 = rootView.findViewById(id);
      if (text7 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type fails here with
      // ClassCastException rather than with the missing-view error.
      return new OrderStatusBinding((LinearLayout) rootView, rearFirstLayout, text1, text2, text3,
          text4, text5, text6, text7);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the store_order layout, whose root is a FrameLayout, to twelve typed child views: a
 * LinearLayout, a RearFirstLinearLayout, a RelativeLayout and nine TextViews. inflate creates the
 * tree from the store_order layout and hands its root to bind. bind walks the IDs in field order
 * and either constructs the binding with every child found, or throws naming the first absent ID.
 * Only the three-argument inflate exists here, so every caller must give a parent, which may be
 * null, and say whether to attach.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.weight.RearFirstLinearLayout;

public final class StoreOrderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under the ID back and bound as a LinearLayout, so the view under that ID must be a
   * LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout linearLayout;

  /**
   * OrderStatusBinding looks up the same content_line ID for its RearFirstLinearLayout.
   * findViewById searches only this root's subtree, so the two layouts resolve separately.
   */
  @NonNull
  public final RearFirstLinearLayout rearFirstLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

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

  @NonNull
  public final TextView text8;

  @NonNull
  public final TextView text9;

  private StoreOrderBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout linearLayout,
      @NonNull RearFirstLinearLayout rearFirstLayout, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3,
      @NonNull TextView text4, @NonNull TextView text5, @NonNull TextView text6,
      @NonNull TextView text7, @NonNull TextView text8, @NonNull TextView text9) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.rearFirstLayout = rearFirstLayout;
    this.relativeLayout = relativeLayout;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
    this.text9 = text9;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means parent only supplies layout params. When attachToParent is true, the addView
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.store_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreOrderBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out to report its ID.
    int id;
    // id is declared outside the block so it survives the break and names the first missing view.
    // IDs after that one are not looked up.
    missingId: {
      id = R.id.back;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.content_line;
      RearFirstLinearLayout rearFirstLayout = rootView.findViewById(id);
      if (rearFirstLayout == null) {
        break missingId;
      }

      id = R.id.store_order_relative_layout;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.store_order_text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.store_order_text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.store_order_text3;
      TextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.store_order_text4;
      TextView text4 = rootView.findViewById(id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.store_order_text5;
      TextView text5 = rootView.findViewById(id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.store_order_text6;
      TextView text6 = rootView.findViewById(id);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.store_order_text7;
      TextView text7 = rootView.findViewById(id);
      if (text7 == null) {
        break missingId;
      }

      // text8 and text9 map to tv_max_number and tv_open, not to the store_order_textN IDs used by
      // text1 through text7.
      id = R.id.tv_max_number;
      TextView text8 = rootView.findViewById(id);
      if (text8 == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView text9 = rootView.findViewById(id);
      if (text9 == null) {
        break missingId;
      }

      // The root must be a FrameLayout; a different root type throws ClassCastException here.
      return new StoreOrderBinding((FrameLayout) rootView, linearLayout, rearFirstLayout,
          relativeLayout, text1, text2, text3, text4, text5, text6, text7, text8, text9);
    }
    // The message carries the full resource name of the first ID that findViewById could not find
    // under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

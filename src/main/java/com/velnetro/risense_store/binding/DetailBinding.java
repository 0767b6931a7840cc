/*
 * Holds typed references to the views of the detail layout, so callers skip repeated findViewById
 * lookups. inflate builds the view tree from R.layout.detail and passes it to bind. bind looks up
 * each required child by id in a fixed order, stops at the first one that is absent, and otherwise
 * builds the binding through the private constructor. Every field is final and set once there, so
 * a binding always reflects the tree it was created from; getRoot returns the RelativeLayout root.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnetro.risense_store.R;

/**
 * View Binding 类，用于绑定布局文件中的视图.
 */
public final class DetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed from View to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final View dividerBottom;

  /**
   * Private so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private DetailBinding(@NonNull RelativeLayout rootView, @NonNull View dividerTop,
      @NonNull RelativeLayout contentLayout, @NonNull TextView nameText,
      @NonNull TextView priceText, @NonNull TextView quantityText, @NonNull TextView totalText,
      @NonNull TextView dateText, @NonNull TextView statusText, @NonNull TextView addressText,
      @NonNull TextView phoneText, @NonNull TextView remarkText, @NonNull TextView amountText,
      @NonNull View dividerBottom) {
    this.rootView = rootView;
    this.dividerTop = dividerTop;
    this.contentLayout = contentLayout;
    this.nameText = nameText;
    this.priceText = priceText;
    this.quantityText = quantityText;
    this.totalText = totalText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.addressText = addressText;
    this.phoneText = phoneText;
    this.remarkText = remarkText;
    this.amountText = amountText;
    this.dividerBottom = dividerBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so a given parent only supplies layout parameters, and
   * attaching is done by hand with addView. When attachToParent is true, parent must be non-null,
   * or addView throws NullPointerException.
   */
  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the id of the missing view after a
    // break jumps past the block.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent, the first in this sequence is
      // the one reported. findViewById also matches rootView itself, not only its descendants.
      id = R.id.dividerTop;
      View dividerTop = rootView.findViewById(id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.quantityText;
      TextView quantityText = rootView.findViewById(id);
      if (quantityText == null) {
        break missingId;
      }

      id = R.id.totalText;
      TextView totalText = rootView.findViewById(id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.addressText;
      TextView addressText = rootView.findViewById(id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.phoneText;
      TextView phoneText = rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.remarkText;
      TextView remarkText = rootView.findViewById(id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextView amountText = rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.dividerBottom;
      View dividerBottom = rootView.findViewById(id);
      if (dividerBottom == null) {
        break missingId;
      }

      // The cast assumes the bound tree's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new DetailBinding((RelativeLayout) rootView, dividerTop, contentLayout, nameText,
          priceText, quantityText, totalText, dateText, statusText, addressText, phoneText,
          remarkText, amountText, dividerBottom);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

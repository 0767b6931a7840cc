/*
 * Gives typed access to the views of the profile_header layout. These are a name label, row
 * layouts and row text views numbered one to seven, a circular avatar image, two dividers, and an
 * action area with an icon and text. Callers either inflate, which creates the tree and delegates
 * to bind, or call bind on a tree they already hold. bind resolves all eighteen children in a
 * fixed order and throws on the first one it cannot find, so a returned binding never holds a null
 * view. The root must be a FrameLayout, which getRoot returns.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.view.CircleImageView;

/**
 * View Binding 类，用于绑定布局文件中的视图.
 */
public final class ProfileHeaderBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, typed as the FrameLayout that bind casts the root
   * to.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout row1Layout;

  @NonNull
  public final LinearLayout row2Layout;

  @NonNull
  public final TextView row2Text;

  @NonNull
  public final LinearLayout row3Layout;

  @NonNull
  public final TextView row3Text;

  @NonNull
  public final TextView row4Text;

  @NonNull
  public final LinearLayout row4Layout;

  @NonNull
  public final TextView row5Text;

  @NonNull
  public final TextView row6Text;

  /**
   * Typed as the app's CircleImageView, so the view at avatarImage must be that class; any other
   * view type there makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final LinearLayout row7Layout;

  @NonNull
  public final TextView row7Text;

  /**
   * Filled from the view whose id is separator, not from one named after the field; the layout id,
   * not the field name, decides what is bound.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView actionText;

  /**
   * Private so every instance comes from bind, after each of the eighteen views has been found.
   */
  private ProfileHeaderBinding(@NonNull FrameLayout rootView, @NonNull TextView nameText,
      @NonNull LinearLayout row1Layout, @NonNull LinearLayout row2Layout,
      @NonNull TextView row2Text, @NonNull LinearLayout row3Layout, @NonNull TextView row3Text,
      @NonNull TextView row4Text, @NonNull LinearLayout row4Layout, @NonNull TextView row5Text,
      @NonNull TextView row6Text, @NonNull CircleImageView avatarImage,
      @NonNull LinearLayout row7Layout, @NonNull TextView row7Text, @NonNull View divider1,
      @NonNull View divider2, @NonNull LinearLayout actionLayout, @NonNull ImageView actionIcon,
      @NonNull TextView actionText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.row1Layout = row1Layout;
    this.row2Layout = row2Layout;
    this.row2Text = row2Text;
    this.row3Layout = row3Layout;
    this.row3Text = row3Text;
    this.row4Text = row4Text;
    this.row4Layout = row4Layout;
    this.row5Text = row5Text;
    this.row6Text = row6Text;
    this.avatarImage = avatarImage;
    this.row7Layout = row7Layout;
    this.row7Text = row7Text;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.actionLayout = actionLayout;
    this.actionIcon = actionIcon;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent, so the root is neither attached nor given layout
   * parameters from a container; the caller adds it somewhere later.
   */
  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so the parent only supplies layout parameters, then attaches with
   * addView when asked. With attachToParent true, parent must be non-null, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after a break, it still names the id that was not
    // found.
    int id;
    missingId: {
      // Lookups run in this order; if several views are absent, only the first one met here is
      // reported.
      id = R.id.name_text;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.row_1_layout;
      LinearLayout row1Layout = rootView.findViewById(id);
      if (row1Layout == null) {
        break missingId;
      }

      id = R.id.row_2_layout;
      LinearLayout row2Layout = rootView.findViewById(id);
      if (row2Layout == null) {
        break missingId;
      }

      id = R.id.row_2_text;
      TextView row2Text = rootView.findViewById(id);
      if (row2Text == null) {
        break missingId;
      }

      id = R.id.row_3_layout;
      LinearLayout row3Layout = rootView.findViewById(id);
      if (row3Layout == null) {
        break missingId;
      }

      id = R.id.row_3_text;
      TextView row3Text = rootView.findViewById(id);
      if (row3Text == null) {
        break missingId;
      }

      // row_4_text is looked up before row_4_layout, unlike the other rows; this order only
      // decides which absent view is reported first.
      id = R.id.row_4_text;
      TextView row4Text = rootView.findViewById(id);
      if (row4Text == null) {
        break missingId;
      }

      id = R.id.row_4_layout;
      LinearLayout row4Layout = rootView.findViewById(id);
      if (row4Layout == null) {
        break missingId;
      }

      id = R.id.row_5_text;
      TextView row5Text = rootView.findViewById(id);
      if (row5Text == null) {
        break missingId;
      }

      id = R.id.row_6_text;
      TextView row6Text = rootView.findViewById(id);
      if (row6Text == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      CircleImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.row_7_layout;
      LinearLayout row7Layout = rootView.findViewById(id);
      if (row7Layout == null) {
        break missingId;
      }

      id = R.id.row_7_text;
      TextView row7Text = rootView.findViewById(id);
      if (row7Text == null) {
        break missingId;
      }

      id = R.id.separator;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.action_layout;
      LinearLayout actionLayout = rootView.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.action_icon;
      ImageView actionIcon = rootView.findViewById(id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.action_text;
      TextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      // The cast assumes the bound root is a FrameLayout; any other root type throws
      // ClassCastException.
      return new ProfileHeaderBinding((FrameLayout) rootView, nameText, row1Layout, row2Layout,
          row2Text, row3Layout, row3Text, row4Text, row4Layout, row5Text, row6Text, avatarImage,
          row7Layout, row7Text, divider1, divider2, actionLayout, actionIcon, actionText);
    }
    // Reached only through a break; getResourceName maps the numeric id to its full resource name,
    // so the exception message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

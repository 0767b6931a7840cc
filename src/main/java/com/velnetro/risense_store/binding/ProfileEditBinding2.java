/*
 * Binds the profile_edit2 layout, a LinearLayout root, to typed fields for its input field,
 * images, text labels and containers. Both inflate overloads end in bind, the one-argument form
 * passing a null parent and never attaching. bind resolves the children by ID in a fixed order and
 * stops at the first one not found, reporting its resource name through a NullPointerException.
 * linearLayout2 is not looked up at all: it receives the root view itself, so it and getRoot
 * return the same object. IDs come from the app's R class written out in full, except tv_title,
 * which comes from the imported io.rong.imkit R class.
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
import androidx.viewbinding.ViewBinding;

import io.rong.imkit.R;

public final class ProfileEditBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout linearLayout1;

  /**
   * Holds the root view itself rather than a separate child, so anything changed through this
   * field applies to the whole layout.
   */
  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * Filled from the view with ID status_bar_view. Only the base View type is required, so any view
   * class under that ID binds.
   */
  @NonNull
  public final View divider;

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

  private ProfileEditBinding2(@NonNull LinearLayout rootView, @NonNull EditText editText,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2, @NonNull View divider,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3,
      @NonNull TextView text4, @NonNull TextView text5, @NonNull TextView text6,
      @NonNull TextView text7, @NonNull TextView text8) {
    this.rootView = rootView;
    this.editText = editText;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.divider = divider;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileEditBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Detached form: with no parent, no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileEditBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; addView below does it when asked, which requires
    // parent to be non-null.
    View root = inflater.inflate(com.velnetro.risense_store.R.layout.profile_edit2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileEditBinding2 bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out to report its ID.
    int id;
    // id keeps the ID being looked up, so after a break it names the first missing view; later IDs
    // are not checked.
    missingId: {
      id = com.velnetro.risense_store.R.id.profile_edit2_edit_text;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = com.velnetro.risense_store.R.id.iv_back;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = com.velnetro.risense_store.R.id.profile_edit2_image_view2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = com.velnetro.risense_store.R.id.profile_edit2_image_view3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = com.velnetro.risense_store.R.id.profile_edit2_linear_layout1;
      LinearLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      // The root is cast here, before the remaining lookups. A root that is not a LinearLayout
      // throws ClassCastException at this point even if later IDs are also missing.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = com.velnetro.risense_store.R.id.status_bar_view;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = com.velnetro.risense_store.R.id.profile_edit2_text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = com.velnetro.risense_store.R.id.profile_edit2_text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = com.velnetro.risense_store.R.id.tv_inpute_all;
      TextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      id = com.velnetro.risense_store.R.id.tv_kefu;
      TextView text4 = rootView.findViewById(id);
      if (text4 == null) {
        break missingId;
      }

      id = com.velnetro.risense_store.R.id.tv_min_number;
      TextView text5 = rootView.findViewById(id);
      if (text5 == null) {
        break missingId;
      }

      id = com.velnetro.risense_store.R.id.tv_service_charge;
      TextView text6 = rootView.findViewById(id);
      if (text6 == null) {
        break missingId;
      }

      id = com.velnetro.risense_store.R.id.tv_submit;
      TextView text7 = rootView.findViewById(id);
      if (text7 == null) {
        break missingId;
      }

      // This ID is read from the imported io.rong.imkit R class, not the app's R, so this lookup
      // depends on the value defined there.
      id = R.id.tv_title;
      TextView text8 = rootView.findViewById(id);
      if (text8 == null) {
        break missingId;
      }

      // The same root object fills both the rootView slot, cast again here, and the linearLayout2
      // slot through linearLayout.
      return new ProfileEditBinding2((LinearLayout) rootView, editText, imageView1, imageView2,
          imageView3, linearLayout1, linearLayout, divider, text1, text2, text3, text4, text5,
          text6, text7, text8);
    }
    // The resource name makes the failure point to the exact view ID that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

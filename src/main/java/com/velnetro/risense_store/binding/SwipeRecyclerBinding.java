/*
 * Binds the swipe_recycler layout, a FrameLayout root, to ten typed child views, among them a
 * SwipeRefreshLayout and a SuperRecyclerView. Both inflate overloads converge on the
 * three-argument form. That form inflates without attaching, adds the root to the parent when
 * asked, and then calls bind. bind looks up all ten children by ID in a fixed order and throws on
 * the first missing one, so a constructed binding never holds null. The tv_title ID comes from the
 * imported io.rong.imkit R class; every other ID is written with the app's R class in full.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.velnetro.risense_store.view.recycleview.SuperRecyclerView;

import io.rong.imkit.R;

public final class SwipeRecyclerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Filled from the ID status_bar_view; typed as a plain View, so any view class there binds.
   */
  @NonNull
  public final View viewOne;

  /**
   * Filled from swipe_recycler_view_two; like viewOne, it needs only the base View type.
   */
  @NonNull
  public final View viewTwo;

  /**
   * Looked up under management_list_empty. Only a reference is stored; showing or hiding it is
   * left to code outside this class.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final SuperRecyclerView superRecyclerView;

  /**
   * Bound by ID only; no refresh listener or refreshing state is set here.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  private SwipeRecyclerBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull View viewOne, @NonNull View viewTwo, @NonNull LinearLayout linearLayout,
      @NonNull SuperRecyclerView superRecyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3,
      @NonNull TextView text4) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.viewOne = viewOne;
    this.viewTwo = viewTwo;
    this.linearLayout = linearLayout;
    this.superRecyclerView = superRecyclerView;
    this.swipeRefresh = swipeRefresh;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: null parent and no attaching, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching to the addView below, which needs a non-null parent.
    View root = inflater.inflate(com.velnetro.risense_store.R.layout.swipe_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeRecyclerBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out to report its ID.
    int id;
    // After a break, id still holds the ID whose lookup returned null, and the code below reports
    // it.
    missingId: {
      id = com.velnetro.risense_store.R.id.iv_back;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = com.velnetro.risense_store.R.id.status_bar_view;
      View viewOne = rootView.findViewById(id);
      if (viewOne == null) {
        break missingId;
      }

      id = com.velnetro.risense_store.R.id.swipe_recycler_view_two;
      View viewTwo = rootView.findViewById(id);
      if (viewTwo == null) {
        break missingId;
      }

      id = com.velnetro.risense_store.R.id.management_list_empty;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      // Because findViewById is generic, a view under the ID recycler that is not a
      // SuperRecyclerView throws ClassCastException here rather than returning null.
      id = com.velnetro.risense_store.R.id.recycler;
      SuperRecyclerView superRecyclerView = rootView.findViewById(id);
      if (superRecyclerView == null) {
        break missingId;
      }

      id = com.velnetro.risense_store.R.id.swp;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = com.velnetro.risense_store.R.id.swipe_recycler_text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = com.velnetro.risense_store.R.id.swipe_recycler_text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = com.velnetro.risense_store.R.id.swipe_recycler_text3;
      TextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      // This ID is read from the imported io.rong.imkit R class rather than the app's R, so the
      // lookup uses the value defined there.
      id = R.id.tv_title;
      TextView text4 = rootView.findViewById(id);
      if (text4 == null) {
        break missingId;
      }

      // All ten lookups succeeded; the root must be a FrameLayout for this cast to pass.
      return new SwipeRecyclerBinding((FrameLayout) rootView, imageView, viewOne, viewTwo,
          linearLayout, superRecyclerView, swipeRefresh, text1, text2, text3, text4);
    }
    // The message names the missing view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

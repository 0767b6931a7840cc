/*
 * Binds the web_view_page layout, a LinearLayout root, to typed fields for a WebView, a
 * ProgressBar, an ImageView, a plain View and two TextViews. inflate creates the tree and passes
 * it to bind, which resolves the six children by ID and builds the binding only when all six are
 * present. The WebView type is com.tencent.smtt.sdk.WebView, not android.webkit.WebView, so the
 * view under web_view_page_web_view must be of that class. tv_title is resolved through the
 * imported io.rong.imkit R class; the other IDs go through the app's R class.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.rong.imkit.R;

public final class WebViewPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Filled from status_bar_view and typed as a plain View, so any view class under that ID binds.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final WebView webView;

  @NonNull
  public final TextView text1;

  /**
   * Found under tv_title, whose ID value comes from the imported io.rong.imkit R class.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ProgressBar progressBar;

  private WebViewPageBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull View divider, @NonNull WebView webView, @NonNull TextView text1,
      @NonNull TextView titleText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.divider = divider;
    this.webView = webView;
    this.text1 = text1;
    this.titleText = titleText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form with a null parent; nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps attaching to the addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(com.velnetro.risense_store.R.layout.web_view_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewPageBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out to report its ID.
    int id;
    // Lookups stop at the first missing ID, which remains in id for the message.
    missingId: {
      id = com.velnetro.risense_store.R.id.iv_back;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = com.velnetro.risense_store.R.id.status_bar_view;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = com.velnetro.risense_store.R.id.web_view_page_web_view;
      // The generic findViewById casts on assignment, so a view of another class under this ID
      // throws ClassCastException rather than reaching the null check.
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      id = com.velnetro.risense_store.R.id.tv_sign;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = com.velnetro.risense_store.R.id.web_view_progress;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // All six lookups succeeded; the root must be a LinearLayout for the cast to pass.
      return new WebViewPageBinding((LinearLayout) rootView, imageView, divider, webView, text1,
          titleText, progressBar);
    }
    // The full resource name of the missing ID identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

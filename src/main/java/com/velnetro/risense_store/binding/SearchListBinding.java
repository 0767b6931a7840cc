/*
 * Binds the views of the search_list layout under a LinearLayout root. Under that root sit a
 * search field with a clear button, five filter-style linear layouts, a footer layout, two
 * separate divider views, two lists, a SwipeRefreshLayout, and three text views. inflate creates
 * the tree and delegates to bind. bind resolves the sixteen children in a fixed order and throws
 * on the first one it cannot find, so a returned binding holds no null view. All fields are final
 * and set once by the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.view.recycleview.SuperRecyclerView;

/**
 * View Binding 类，用于绑定布局文件中的视图.
 */
public final class SearchListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A SuperRecyclerView bound from recycler_view; it is separate from listRefresh, a plain
   * RecyclerView from list_refresh, and both must be present.
   */
  @NonNull
  public final SuperRecyclerView recyclerView;

  /**
   * Typed as EditText, so the view at searchInput must be an EditText or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView clearButton;

  /**
   * Bound from id divider; a different view from separator, which bind looks up separately.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final LinearLayout sortLayout;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final LinearLayout stockLayout;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Bound from id separator, which is a separate lookup from divider.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final RecyclerView listRefresh;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  /**
   * Private so every instance comes from bind, after all sixteen views have been found.
   */
  private SearchListBinding(@NonNull LinearLayout rootView,
      @NonNull SuperRecyclerView recyclerView, @NonNull EditText searchInput,
      @NonNull ImageView clearButton, @NonNull View divider, @NonNull LinearLayout filterLayout,
      @NonNull LinearLayout sortLayout, @NonNull LinearLayout priceLayout,
      @NonNull LinearLayout stockLayout, @NonNull LinearLayout tagLayout,
      @NonNull LinearLayout footerLayout, @NonNull View separator,
      @NonNull RecyclerView listRefresh, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView countText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.searchInput = searchInput;
    this.clearButton = clearButton;
    this.divider = divider;
    this.filterLayout = filterLayout;
    this.sortLayout = sortLayout;
    this.priceLayout = priceLayout;
    this.stockLayout = stockLayout;
    this.tagLayout = tagLayout;
    this.footerLayout = footerLayout;
    this.separator = separator;
    this.listRefresh = listRefresh;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the root is not attached and gets no layout parameters from a
   * container until the caller adds it.
   */
  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so a parent only supplies layout parameters, then attaches with
   * addView when asked. With attachToParent true, parent must be non-null, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after a break, it still holds the id of the missing
    // view.
    int id;
    missingId: {
      // Lookups run in this order; if several views are absent, the first one met here is the one
      // reported. findViewById also matches rootView itself.
      id = R.id.recycler_view;
      SuperRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditText searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.clearButton;
      ImageView clearButton = rootView.findViewById(id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.filter_layout;
      LinearLayout filterLayout = rootView.findViewById(id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.sort_layout;
      LinearLayout sortLayout = rootView.findViewById(id);
      if (sortLayout == null) {
        break missingId;
      }

      id = R.id.price_layout;
      LinearLayout priceLayout = rootView.findViewById(id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.stock_layout;
      LinearLayout stockLayout = rootView.findViewById(id);
      if (stockLayout == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      LinearLayout tagLayout = rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.list_refresh;
      RecyclerView listRefresh = rootView.findViewById(id);
      if (listRefresh == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      // The cast assumes the bound root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new SearchListBinding((LinearLayout) rootView, recyclerView, searchInput, clearButton,
          divider, filterLayout, sortLayout, priceLayout, stockLayout, tagLayout, footerLayout,
          separator, listRefresh, refreshLayout, titleText, subtitleText, countText);
    }
    // Reached only through a break; getResourceName maps the id to its full resource name so the
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

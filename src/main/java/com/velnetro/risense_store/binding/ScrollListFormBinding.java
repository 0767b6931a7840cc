/*
 * Binds the scroll_list_form layout to typed fields under a LinearLayout root: two text inputs,
 * four sections, a RecyclerView, a ScrollView and four labels. inflate creates the tree,
 * optionally adds it to a parent and hands it to bind. bind looks up the twelve children in a
 * fixed sequence and builds the binding only when every lookup returned a view. The first miss
 * stops the search and raises a NullPointerException carrying that view's resource name.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.velnetro.risense_store.R;

public final class ScrollListFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText contentInput;

  @NonNull
  public final LinearLayout section1;

  @NonNull
  public final LinearLayout section2;

  @NonNull
  public final LinearLayout section3;

  @NonNull
  public final LinearLayout section4;

  /**
   * Typed as a plain RecyclerView, while the refresh-list bindings type their recycler as
   * SuperRecyclerView.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  /**
   * Private, so instances exist only through bind, after all twelve lookups succeed.
   */
  private ScrollListFormBinding(@NonNull LinearLayout root, @NonNull EditText nameInput,
      @NonNull EditText contentInput, @NonNull LinearLayout section1,
      @NonNull LinearLayout section2, @NonNull LinearLayout section3,
      @NonNull LinearLayout section4, @NonNull RecyclerView list,
      @NonNull ScrollView scrollContainer, @NonNull TextView label1, @NonNull TextView label2,
      @NonNull TextView label3, @NonNull TextView label4) {
    this.root = root;
    this.nameInput = nameInput;
    this.contentInput = contentInput;
    this.section1 = section1;
    this.section2 = section2;
    this.section3 = section3;
    this.section4 = section4;
    this.list = list;
    this.scrollContainer = scrollContainer;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ScrollListFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used only to derive layout params for the root; the view is attached
    // only in the step below.
    View root = inflater.inflate(R.layout.scroll_list_form, parent, false);
    // attachToParent true with a null parent throws at addView, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollListFormBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.name_input;
      EditText nameInput = rootView.findViewById(id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.et_remarks;
      EditText contentInput = rootView.findViewById(id);
      if (contentInput == null) {
        break missingId;
      }

      id = R.id.scroll_list_form_section1;
      LinearLayout section1 = rootView.findViewById(id);
      if (section1 == null) {
        break missingId;
      }

      id = R.id.scroll_list_form_section2;
      LinearLayout section2 = rootView.findViewById(id);
      if (section2 == null) {
        break missingId;
      }

      id = R.id.scroll_list_form_section3;
      LinearLayout section3 = rootView.findViewById(id);
      if (section3 == null) {
        break missingId;
      }

      id = R.id.scroll_list_form_section4;
      LinearLayout section4 = rootView.findViewById(id);
      if (section4 == null) {
        break missingId;
      }

      // recycler is the id the refresh-list bindings also read; typing the result as RecyclerView
      // accepts any subclass declared in the XML under this id.
      id = R.id.recycler;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      // The assignment casts the generic lookup result, so a view of another type under this id
      // throws ClassCastException instead of breaking out of the block.
      id = R.id.scroll_list_form_scroll_container;
      ScrollView scrollContainer = rootView.findViewById(id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.scroll_list_form_label1;
      TextView label1 = rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      // label2, label3 and label4 read tv_current_balance, tv_remarks_number and tv_submit, the
      // same ids ScrollEditFormBinding uses for its labels.
      id = R.id.tv_current_balance;
      TextView label2 = rootView.findViewById(id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.tv_remarks_number;
      TextView label3 = rootView.findViewById(id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView label4 = rootView.findViewById(id);
      if (label4 == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after all lookups, so a wrongly typed root fails only here.
      return new ScrollListFormBinding((LinearLayout) rootView, nameInput, contentInput, section1,
          section2, section3, section4, list, scrollContainer, label1, label2, label3, label4);
    }
    // id holds the first failed lookup, so the message names that view even though later children
    // were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

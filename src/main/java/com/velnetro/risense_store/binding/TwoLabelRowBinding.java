/*
 * Binds the two_label_row layout, a LinearLayout root with two TextViews, to typed fields. inflate
 * creates and optionally attaches the row, then bind looks up both labels and throws a
 * NullPointerException with the first missing id's name.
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

public final class TwoLabelRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  private TwoLabelRowBinding(@NonNull LinearLayout root, @NonNull TextView label1,
      @NonNull TextView label2) {
    this.root = root;
    this.label1 = label1;
    this.label2 = label2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TwoLabelRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.two_label_row, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoLabelRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // label1 reads subtitle_text, which LabelPairRowBinding stores as label2 instead, so the
      // same id maps to different field names across these rows.
      id = R.id.subtitle_text;
      TextView label1 = rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.two_label_row_label2;
      TextView label2 = rootView.findViewById(id);
      if (label2 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both labels were
      // found.
      return new TwoLabelRowBinding((LinearLayout) rootView, label1, label2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

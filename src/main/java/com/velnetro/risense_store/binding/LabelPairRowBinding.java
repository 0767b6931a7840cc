/*
 * Binds the label_pair_row layout, a LinearLayout root with two TextViews, to typed fields.
 * inflate creates and optionally attaches it, then bind looks up both labels and throws a
 * NullPointerException naming the first id it cannot find.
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

public final class LabelPairRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  private LabelPairRowBinding(@NonNull LinearLayout root, @NonNull TextView label1,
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
  public static LabelPairRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.label_pair_row, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelPairRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.label_pair_row_label1;
      TextView label1 = rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      // subtitle_text is also the label id in SwitchRowBinding and TwoLabelRowBinding; the search
      // starts at rootView, so it finds the label inside this row.
      id = R.id.subtitle_text;
      TextView label2 = rootView.findViewById(id);
      if (label2 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both labels were
      // found.
      return new LabelPairRowBinding((LinearLayout) rootView, label1, label2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the switch_row layout, a LinearLayout root holding a Switch and a TextView, to typed
 * fields. inflate creates and optionally attaches it, then bind looks up both children and throws
 * a NullPointerException naming the first id it cannot find.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.velnetro.risense_store.R;

public final class SwitchRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Switch toggle;

  @NonNull
  public final TextView label;

  private SwitchRowBinding(@NonNull LinearLayout root, @NonNull Switch toggle,
      @NonNull TextView label) {
    this.root = root;
    this.toggle = toggle;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SwitchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.switch_row, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.toggle;
      // The lookup result is cast to Switch on assignment, so a different widget under this id
      // throws ClassCastException instead of breaking out.
      Switch toggle = rootView.findViewById(id);
      if (toggle == null) {
        break missingId;
      }

      // label reads subtitle_text, the id LabelPairRowBinding and TwoLabelRowBinding also use for
      // a label.
      id = R.id.subtitle_text;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      return new SwitchRowBinding((LinearLayout) rootView, toggle, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

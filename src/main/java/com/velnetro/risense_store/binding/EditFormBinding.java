/*
 * Binds the views of the edit_form layout to typed final fields, so callers reach its two text
 * inputs, two icons, three section layouts and four labels without repeated lookups. inflate
 * builds the view tree from an inflater and hands the new root to bind. bind resolves the eleven
 * child ids in a fixed sequence and calls the private constructor only after all of them are
 * found. If any is absent, bind throws a NullPointerException with that id's resource name, so an
 * instance cannot hold a null child.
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
import com.velnetro.risense_store.R;

public final class EditFormBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind casts the root view to LinearLayout, so the
   * layout's top element must be one or the cast throws ClassCastException.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText contentInput;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final LinearLayout section1;

  @NonNull
  public final LinearLayout section2;

  @NonNull
  public final LinearLayout section3;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  /**
   * Private so that instances come only from bind, once all eleven lookups have returned a view.
   */
  private EditFormBinding(@NonNull LinearLayout root, @NonNull EditText nameInput,
      @NonNull EditText contentInput, @NonNull ImageView iconLeft, @NonNull ImageView iconRight,
      @NonNull LinearLayout section1, @NonNull LinearLayout section2,
      @NonNull LinearLayout section3, @NonNull TextView label1, @NonNull TextView label2,
      @NonNull TextView label3, @NonNull TextView label4) {
    this.root = root;
    this.nameInput = nameInput;
    this.contentInput = contentInput;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.section1 = section1;
    this.section2 = section2;
    this.section3 = section3;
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
  public static EditFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for the
    // root from that parent without adding it; any attaching happens in the next step.
    View root = inflater.inflate(R.layout.edit_form, parent, false);
    // A true attachToParent requires a non-null parent, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree is checked right away, so a layout without one of the required
    // children fails here instead of at first use.
    return bind(root);
  }

  @NonNull
  public static EditFormBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Field names differ from ids: nameInput is read from et_add_balance and contentInput from
      // et_remarks, so code that finds views by id sees them under those names.
      id = R.id.et_add_balance;
      EditText nameInput = rootView.findViewById(id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.et_remarks;
      EditText contentInput = rootView.findViewById(id);
      if (contentInput == null) {
        break missingId;
      }

      id = R.id.edit_form_icon_left;
      ImageView iconLeft = rootView.findViewById(id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.edit_form_icon_right;
      ImageView iconRight = rootView.findViewById(id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.edit_form_section1;
      LinearLayout section1 = rootView.findViewById(id);
      if (section1 == null) {
        break missingId;
      }

      id = R.id.edit_form_section2;
      LinearLayout section2 = rootView.findViewById(id);
      if (section2 == null) {
        break missingId;
      }

      id = R.id.edit_form_section3;
      LinearLayout section3 = rootView.findViewById(id);
      if (section3 == null) {
        break missingId;
      }

      // findViewById searches only rootView and its descendants, so ids such as tv_submit that
      // other bindings also look up resolve to this form's own views.
      id = R.id.tv_current_balance;
      TextView label1 = rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.tv_modify_amount;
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

      // The cast is checked only after all lookups pass, so a root of another type makes bind
      // throw ClassCastException instead of the missing-view error.
      return new EditFormBinding((LinearLayout) rootView, nameInput, contentInput, iconLeft,
          iconRight, section1, section2, section3, label1, label2, label3, label4);
    }
    // Reached only through a break, with id holding the first lookup that returned null;
    // getResourceName turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

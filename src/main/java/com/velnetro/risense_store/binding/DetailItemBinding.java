/*
 * Gives typed access to the twenty-five child views of the detail_item layout, so callers can use
 * them without looking each one up again. A caller either inflates the layout through an inflate
 * method, which passes the new root to bind, or hands a root that was inflated elsewhere straight
 * to bind. bind finds each view by id in a fixed order and builds the object only if every lookup
 * succeeds. Otherwise it throws a NullPointerException naming the first id it could not find. The
 * root must be a LinearLayout, and no field changes after construction.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.velnetro.risense_store.R;

/**
 * The only constructor is private and only bind calls it, after its null checks, so every public
 * field of any instance refers to a view that was actually found.
 */
public final class DetailItemBinding implements ViewBinding {
    /**
     * The outermost view, the same object that was passed to bind; callers reach it through
     * getRoot.
     */
    private final LinearLayout rootView;

    /**
     * The view with id activateRechargeMoney. Field names here count up by type in lookup order
     * and do not follow the ids, so check bind for the id behind a field before reusing or
     * renaming it.
     */
    public final TextView textView1;

    public final TextView textView2;

    public final TextView textView3;

    public final TextView textView4;

    public final TextView textView5;

    /**
     * The view with id status_bar_view, declared as a plain View so the lookup accepts whatever
     * widget class the layout uses for it.
     */
    public final View view1;

    /**
     * textView6 through textView14 map in order to the ids detail_item_text_view6 through
     * detail_item_text_view14.
     */
    public final TextView textView6;

    public final TextView textView7;

    public final TextView textView8;

    public final TextView textView9;

    public final TextView textView10;

    public final TextView textView11;

    public final TextView textView12;

    public final TextView textView13;

    public final TextView textView14;

    /**
     * The LinearLayout with id profile_edit_footer_layout.
     */
    public final LinearLayout linearLayout1;

    /**
     * The ImageView with id arrow_icon.
     */
    public final ImageView imageView1;

    /**
     * The TextView with id footer_label; textView16, next, is detail_item_text_view16.
     */
    public final TextView textView15;

    public final TextView textView16;

    /**
     * The LinearLayout with id detail_item_linear_layout2.
     */
    public final LinearLayout linearLayout2;

    /**
     * textView17 and textView18 are detail_item_text_view17 and detail_item_text_view18;
     * textView19 to textView21 are useCardPayOrderMoney, useCardPayOrderMoney_help and
     * useCardPayOrderNum.
     */
    public final TextView textView17;

    public final TextView textView18;

    public final TextView textView19;

    public final TextView textView20;

    public final TextView textView21;

    /**
     * Only assigns and does no checks of its own, so the non-null guarantee of the public fields
     * depends on bind being its only caller.
     */
    private DetailItemBinding(LinearLayout rootView, TextView textView1,
                              TextView textView2, TextView textView3, TextView textView4,
                              TextView textView5, View view1, TextView textView6,
                              TextView textView7, TextView textView8,
                              TextView textView9, TextView textView10,
                              TextView textView11, TextView textView12,
                              TextView textView13, TextView textView14,
                              LinearLayout linearLayout1, ImageView imageView1,
                              TextView textView15, TextView textView16,
                              LinearLayout linearLayout2, TextView textView17,
                              TextView textView18, TextView textView19,
                              TextView textView20, TextView textView21) {
        this.rootView = rootView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.view1 = view1;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.linearLayout1 = linearLayout1;
        this.imageView1 = imageView1;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.linearLayout2 = linearLayout2;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.textView21 = textView21;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root type
     * without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * For a layout with no parent: it passes a null parent and false. LayoutInflater then builds
     * no layout params from the XML root's layout attributes, and the root is not attached
     * anywhere.
     */
    public static DetailItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; when it is true, addView is called on
     * parent.
     */
    public static DetailItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout params, but
        // it returns the layout's own root. With true, LayoutInflater would return parent instead,
        // and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.detail_item, parent, false);
        // Attaching by hand after inflation keeps the bound root the one just inflated; addView
        // puts it after parent's existing children.
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing id in the inflated layout makes this throw instead of returning a partial
        // binding.
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout whose tree holds all twenty-five ids. A missing id gives a
     * NullPointerException; a view of the wrong class, or a root that is not a LinearLayout, gives
     * a ClassCastException.
     */
    public static DetailItemBinding bind(View rootView) {
        // Set before each lookup, so that when one returns null and control drops out of the
        // nested ifs, id still holds the view that failed.
        int id;
        id = R.id.activateRechargeMoney;
        // findViewById searches rootView and its descendants. Assigning its generic result to
        // TextView adds a cast, so a view with this id but of another class throws a
        // ClassCastException here rather than yielding null.
        TextView textView1 = rootView.findViewById(R.id.activateRechargeMoney);
        // The checks are nested so each later lookup runs only after the earlier ones succeed.
        // Example: if activateRechargeMoney is found but activatephysicalCardNum is not, id ends
        // as activatephysicalCardNum and the exception names it.
        if (textView1 != null) {
            id = R.id.activatephysicalCardNum;
            TextView textView2 = rootView.findViewById(R.id.activatephysicalCardNum);
            if (textView2 != null) {
                id = R.id.businessOrderNum;
                TextView textView3 = rootView.findViewById(R.id.businessOrderNum);
                if (textView3 != null) {
                    id = R.id.cashRechargeGiftMoney;
                    TextView textView4 = rootView.findViewById(R.id.cashRechargeGiftMoney);
                    if (textView4 != null) {
                        id = R.id.cashRechargeMoney;
                        TextView textView5 = rootView.findViewById(R.id.cashRechargeMoney);
                        if (textView5 != null) {
                            id = R.id.status_bar_view;
                            // status_bar_view is also looked up by the other bindings in this
                            // package; within this tree, findViewById returns the first view in
                            // its search that has that id.
                            View view1 = rootView.findViewById(R.id.status_bar_view);
                            if (view1 != null) {
                                id = R.id.detail_item_text_view6;
                                TextView textView6 = rootView.findViewById(R.id.detail_item_text_view6);
                                if (textView6 != null) {
                                    id = R.id.detail_item_text_view7;
                                    TextView textView7 = rootView.findViewById(R.id.detail_item_text_view7);
                                    if (textView7 != null) {
                                        id = R.id.detail_item_text_view8;
                                        TextView textView8 = rootView.findViewById(R.id.detail_item_text_view8);
                                        if (textView8 != null) {
                                            id = R.id.detail_item_text_view9;
                                            TextView textView9 = rootView.findViewById(R.id.detail_item_text_view9);
                                            if (textView9 != null) {
                                                id = R.id.detail_item_text_view10;
                                                TextView textView10 = rootView.findViewById(R.id.detail_item_text_view10);
                                                if (textView10 != null) {
                                                    id = R.id.detail_item_text_view11;
                                                    TextView textView11 = rootView.findViewById(R.id.detail_item_text_view11);
                                                    if (textView11 != null) {
                                                        id = R.id.detail_item_text_view12;
                                                        TextView textView12 = rootView.findViewById(R.id.detail_item_text_view12);
                                                        if (textView12 != null) {
                                                            id = R.id.detail_item_text_view13;
                                                            TextView textView13 = rootView.findViewById(R.id.detail_item_text_view13);
                                                            if (textView13 != null) {
                                                                id = R.id.detail_item_text_view14;
                                                                TextView textView14 = rootView.findViewById(R.id.detail_item_text_view14);
                                                                if (textView14 != null) {
                                                                    // From here ids and field names drift further apart:
                                                                    // profile_edit_footer_layout, arrow_icon and
                                                                    // footer_label fill linearLayout1, imageView1 and
                                                                    // textView15.
                                                                    id = R.id.profile_edit_footer_layout;
                                                                    LinearLayout linearLayout1 = rootView.findViewById(R.id.profile_edit_footer_layout);
                                                                    if (linearLayout1 != null) {
                                                                        id = R.id.arrow_icon;
                                                                        ImageView imageView1 = rootView.findViewById(R.id.arrow_icon);
                                                                        if (imageView1 != null) {
                                                                            id = R.id.footer_label;
                                                                            TextView textView15 = rootView.findViewById(R.id.footer_label);
                                                                            if (textView15 != null) {
                                                                                id = R.id.detail_item_text_view16;
                                                                                TextView textView16 = rootView.findViewById(R.id.detail_item_text_view16);
                                                                                if (textView16 != null) {
                                                                                    id = R.id.detail_item_linear_layout2;
                                                                                    LinearLayout linearLayout2 = rootView.findViewById(R.id.detail_item_linear_layout2);
                                                                                    if (linearLayout2 != null) {
                                                                                        id = R.id.detail_item_text_view17;
                                                                                        TextView textView17 = rootView.findViewById(R.id.detail_item_text_view17);
                                                                                        if (textView17 != null) {
                                                                                            id = R.id.detail_item_text_view18;
                                                                                            TextView textView18 = rootView.findViewById(R.id.detail_item_text_view18);
                                                                                            if (textView18 != null) {
                                                                                                id = R.id.useCardPayOrderMoney;
                                                                                                TextView textView19 = rootView.findViewById(R.id.useCardPayOrderMoney);
                                                                                                if (textView19 != null) {
                                                                                                    id = R.id.useCardPayOrderMoney_help;
                                                                                                    TextView textView20 = rootView.findViewById(R.id.useCardPayOrderMoney_help);
                                                                                                    if (textView20 != null) {
                                                                                                        id = R.id.useCardPayOrderNum;
                                                                                                        // Last lookup; getting past this check means all
                                                                                                        // twenty-five views were found.
                                                                                                        TextView textView21 = rootView.findViewById(R.id.useCardPayOrderNum);
                                                                                                        if (textView21 != null) {
                                                                                                            // The root is cast only after every child check
                                                                                                            // passes, so a root of the wrong class shows up as a
                                                                                                            // ClassCastException only when all ids exist.
                                                                                                            return new DetailItemBinding((LinearLayout) rootView,
                                                                                                                    textView1, textView2, textView3, textView4, textView5, view1, textView6, textView7, textView8,
                                                                                                                    textView9, textView10, textView11, textView12, textView13, textView14, linearLayout1, imageView1,
                                                                                                                    textView15, textView16, linearLayout2, textView17, textView18, textView19, textView20, textView21);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. getResourceName turns the int id into its
        // package:type/entry name, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins the fixed prefix and that name; for example, it ends in
        // id/activateRechargeMoney when that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

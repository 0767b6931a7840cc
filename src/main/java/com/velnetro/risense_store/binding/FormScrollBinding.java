/*
 * Gives typed access to nineteen views of the form_scroll layout, whose root is a RelativeLayout.
 * The inflate methods build the hierarchy, attach it to a parent if asked, and pass it to bind.
 * bind can also take a root inflated elsewhere. It finds every view by id in a fixed order and
 * constructs the object only when all are present; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.weight.MyScrollView;

/**
 * Only bind reaches the private constructor, so each public field of an instance refers to a view
 * that was found, and none is reassigned.
 */
public final class FormScrollBinding implements ViewBinding {
    /**
     * The outermost RelativeLayout, exposed through getRoot.
     */
    private final RelativeLayout rootView;

    /**
     * Image fields follow lookup order: imageView1 is auth_header_bg_iv, imageView2
     * auth_store_address_iv, imageView3 auth_store_type_iv and imageView4 auth_title_bar_back_btn.
     */
    public final ImageView imageView1;

    public final LinearLayout linearLayout1;

    public final TextView textView1;

    public final EditText editText1;

    public final LinearLayout linearLayout2;

    /**
     * Bound to auth_store_address_et but declared as TextView; an EditText with that id still
     * fits, since EditText extends TextView.
     */
    public final TextView textView2;

    public final ImageView imageView2;

    public final EditText editText2;

    public final LinearLayout linearLayout3;

    public final EditText editText3;

    public final ImageView imageView3;

    /**
     * Declared as the app's MyScrollView, so the view with id auth_sv must be that class or a
     * subclass, or the assignment in bind throws a ClassCastException.
     */
    public final MyScrollView scrollView;

    public final ImageView imageView4;

    public final LinearLayout linearLayout4;

    /**
     * linearLayout5 and linearLayout6 are the views with ids row_one and row_two.
     */
    public final LinearLayout linearLayout5;

    public final LinearLayout linearLayout6;

    /**
     * view1 is status_bar_view and view2 is view_no_failed_space; both are plain Views, so their
     * widget class does not matter to the lookup.
     */
    public final View view1;

    public final TextView textView3;

    public final View view2;

    /**
     * Assigns only; the null checks that make every field non-null run in bind before this is
     * called.
     */
    private FormScrollBinding(RelativeLayout rootView,
                              ImageView imageView1,
                              LinearLayout linearLayout1,
                              TextView textView1,
                              EditText editText1,
                              LinearLayout linearLayout2,
                              TextView textView2,
                              ImageView imageView2,
                              EditText editText2,
                              LinearLayout linearLayout3,
                              EditText editText3,
                              ImageView imageView3,
                              MyScrollView scrollView,
                              ImageView imageView4,
                              LinearLayout linearLayout4,
                              LinearLayout linearLayout5,
                              LinearLayout linearLayout6,
                              View view1,
                              TextView textView3,
                              View view2) {
        this.rootView = rootView;
        this.imageView1 = imageView1;
        this.linearLayout1 = linearLayout1;
        this.textView1 = textView1;
        this.editText1 = editText1;
        this.linearLayout2 = linearLayout2;
        this.textView2 = textView2;
        this.imageView2 = imageView2;
        this.editText2 = editText2;
        this.linearLayout3 = linearLayout3;
        this.editText3 = editText3;
        this.imageView3 = imageView3;
        this.scrollView = scrollView;
        this.imageView4 = imageView4;
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
        this.linearLayout6 = linearLayout6;
        this.view1 = view1;
        this.textView3 = textView3;
        this.view2 = view2;
    }

    /**
     * Narrows the return type to RelativeLayout so callers need no cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout params from a
     * container.
     */
    public static FormScrollBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because attaching calls addView on it.
     */
    public static FormScrollBinding inflate(LayoutInflater inflater,
                                            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's own root, which bind needs. A
        // non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.form_scroll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is attached before binding, so if bind throws, the view has already been added
        // to parent.
        return bind(root);
    }

    /**
     * Precondition: rootView is a RelativeLayout whose tree contains all nineteen ids with the
     * declared classes; otherwise this throws.
     */
    public static FormScrollBinding bind(View rootView) {
        // Always holds the id of the most recent lookup, so after a failed check it names the
        // missing view for the message below.
        int id;
        id = R.id.auth_header_bg_iv;
        // Each lookup sits inside the previous check, so the first id missing in this order is the
        // one reported.
        ImageView imageView1 = rootView.findViewById(R.id.auth_header_bg_iv);
        if (imageView1 != null) {
            id = R.id.auth_next_container;
            LinearLayout linearLayout1 = rootView.findViewById(R.id.auth_next_container);
            if (linearLayout1 != null) {
                id = R.id.auth_next_tv;
                TextView textView1 = rootView.findViewById(R.id.auth_next_tv);
                if (textView1 != null) {
                    id = R.id.auth_phone_et;
                    EditText editText1 = rootView.findViewById(R.id.auth_phone_et);
                    if (editText1 != null) {
                        id = R.id.auth_store_address_container;
                        LinearLayout linearLayout2 = rootView.findViewById(R.id.auth_store_address_container);
                        if (linearLayout2 != null) {
                            id = R.id.auth_store_address_et;
                            TextView textView2 = rootView.findViewById(R.id.auth_store_address_et);
                            if (textView2 != null) {
                                id = R.id.auth_store_address_iv;
                                ImageView imageView2 = rootView.findViewById(R.id.auth_store_address_iv);
                                if (imageView2 != null) {
                                    id = R.id.auth_store_name_et;
                                    EditText editText2 = rootView.findViewById(R.id.auth_store_name_et);
                                    if (editText2 != null) {
                                        id = R.id.auth_store_type_container;
                                        LinearLayout linearLayout3 = rootView.findViewById(R.id.auth_store_type_container);
                                        if (linearLayout3 != null) {
                                            id = R.id.auth_store_type_et;
                                            EditText editText3 = rootView.findViewById(R.id.auth_store_type_et);
                                            if (editText3 != null) {
                                                id = R.id.auth_store_type_iv;
                                                ImageView imageView3 = rootView.findViewById(R.id.auth_store_type_iv);
                                                if (imageView3 != null) {
                                                    id = R.id.auth_sv;
                                                    // A view with id auth_sv that is not a MyScrollView
                                                    // fails at this assignment with a ClassCastException
                                                    // rather than returning null.
                                                    MyScrollView scrollView = rootView.findViewById(R.id.auth_sv);
                                                    if (scrollView != null) {
                                                        id = R.id.auth_title_bar_back_btn;
                                                        ImageView imageView4 = rootView.findViewById(R.id.auth_title_bar_back_btn);
                                                        if (imageView4 != null) {
                                                            id = R.id.auth_title_bar_container;
                                                            LinearLayout linearLayout4 = rootView.findViewById(R.id.auth_title_bar_container);
                                                            if (linearLayout4 != null) {
                                                                id = R.id.row_one;
                                                                LinearLayout linearLayout5 = rootView.findViewById(R.id.row_one);
                                                                if (linearLayout5 != null) {
                                                                    id = R.id.row_two;
                                                                    LinearLayout linearLayout6 = rootView.findViewById(R.id.row_two);
                                                                    if (linearLayout6 != null) {
                                                                        id = R.id.status_bar_view;
                                                                        // status_bar_view is also looked up by the other
                                                                        // bindings in this package, so each such layout must
                                                                        // contain its own view with this id.
                                                                        View view1 = rootView.findViewById(R.id.status_bar_view);
                                                                        if (view1 != null) {
                                                                            id = R.id.scroll_form_label_two;
                                                                            TextView textView3 = rootView.findViewById(R.id.scroll_form_label_two);
                                                                            if (textView3 != null) {
                                                                                id = R.id.view_no_failed_space;
                                                                                View view2 = rootView.findViewById(R.id.view_no_failed_space);
                                                                                if (view2 != null) {
                                                                                    // The root cast comes only after all children are
                                                                                    // found; a root that is not a RelativeLayout then
                                                                                    // fails here.
                                                                                    return new FormScrollBinding((RelativeLayout) rootView, imageView1,
                                                                                            linearLayout1, textView1, editText1, linearLayout2, textView2, imageView2, editText2,
                                                                                            linearLayout3, editText3, imageView3, scrollView, imageView4, linearLayout4,
                                                                                            linearLayout5, linearLayout6, view1, textView3, view2);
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
        // Reached when any check fails; getResourceName turns the numeric id into its
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if auth_phone_et is absent, the message ends with id/auth_phone_et.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the eighteen views of the web_page layout, whose root is a RelativeLayout.
 * Besides the web view, the layout has two input fields, a progress bar, a pull-to-refresh
 * container and several layouts and labels. inflate builds the hierarchy, optionally attaches it,
 * and passes it to bind. bind looks up each id in a fixed order and builds the object only if all
 * are found; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.smtt.sdk.WebView;

import io.rong.imkit.R;

/**
 * Only bind reaches the private constructor, so each public field of any instance holds a view
 * that was found.
 */
public final class WebPageBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * editText1 and editText2 are the views with ids et_input_phone and et_input_ver.
     */
    public final EditText editText1;

    public final EditText editText2;

    public final FrameLayout frameLayout1;

    public final LinearLayout linearLayout1;

    /**
     * linearLayout2 is row_three; linearLayout1 and linearLayout3 to linearLayout5 map to
     * web_page_linear_layout1 and web_page_linear_layout3 to web_page_linear_layout5.
     */
    public final LinearLayout linearLayout2;

    public final LinearLayout linearLayout3;

    public final LinearLayout linearLayout4;

    public final LinearLayout linearLayout5;

    public final View view1;

    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * This is the WebView class imported from com.tencent.smtt.sdk, not android.webkit.WebView.
     * The view with id web_page_web_view must be of that class, or the assignment in bind throws a
     * ClassCastException.
     */
    public final WebView webView;

    /**
     * textView1 and textView2 are web_page_text_view1 and web_page_text_view2. textView3 to
     * textView6 are tv_request_ver, tv_store_name, tv_submit and tv_title.
     */
    public final TextView textView1;

    public final TextView textView2;

    public final TextView textView3;

    public final TextView textView4;

    public final TextView textView5;

    public final TextView textView6;

    /**
     * The ProgressBar with id web_view_progress.
     */
    public final ProgressBar progressBar;

    /**
     * Assigns only; bind has already checked every argument for null.
     */
    private WebPageBinding(RelativeLayout rootView,
                           EditText editText1,
                           EditText editText2,
                           FrameLayout frameLayout1,
                           LinearLayout linearLayout1,
                           LinearLayout linearLayout2,
                           LinearLayout linearLayout3,
                           LinearLayout linearLayout4,
                           LinearLayout linearLayout5,
                           View view1,
                           SwipeRefreshLayout swipeRefreshLayout,
                           WebView webView,
                           TextView textView1,
                           TextView textView2,
                           TextView textView3,
                           TextView textView4,
                           TextView textView5,
                           TextView textView6,
                           ProgressBar progressBar) {
        this.rootView = rootView;
        this.editText1 = editText1;
        this.editText2 = editText2;
        this.frameLayout1 = frameLayout1;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
        this.view1 = view1;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.webView = webView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.progressBar = progressBar;
    }

    /**
     * Narrows the return type to RelativeLayout so callers need no cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root's layout attributes are not turned
     * into layout params.
     */
    public static WebPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since attaching calls addView on it.
     */
    public static WebPageBinding inflate(LayoutInflater inflater,
                                         ViewGroup parent, boolean attachToParent) {
        // The layout id is fully qualified because the unqualified R here is the imported
        // io.rong.imkit.R. attachToRoot is false so the returned view is the layout root that bind
        // expects.
        View root = inflater.inflate(com.velnetro.risense_store.R.layout.web_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView is a RelativeLayout whose tree holds all eighteen ids with the
     * declared classes; otherwise this throws.
     */
    public static WebPageBinding bind(View rootView) {
        // Updated before each lookup so that, when a check fails, it names the view that was not
        // found.
        int id;
        id = com.velnetro.risense_store.R.id.et_input_phone;
        EditText editText1 = rootView.findViewById(com.velnetro.risense_store.R.id.et_input_phone);
        if (editText1 != null) {
            id = com.velnetro.risense_store.R.id.et_input_ver;
            EditText editText2 = rootView.findViewById(com.velnetro.risense_store.R.id.et_input_ver);
            if (editText2 != null) {
                id = com.velnetro.risense_store.R.id.web_page_frame_layout1;
                FrameLayout frameLayout1 = rootView.findViewById(com.velnetro.risense_store.R.id.web_page_frame_layout1);
                if (frameLayout1 != null) {
                    id = com.velnetro.risense_store.R.id.web_page_linear_layout1;
                    LinearLayout linearLayout1 = rootView.findViewById(com.velnetro.risense_store.R.id.web_page_linear_layout1);
                    if (linearLayout1 != null) {
                        id = com.velnetro.risense_store.R.id.row_three;
                        LinearLayout linearLayout2 = rootView.findViewById(com.velnetro.risense_store.R.id.row_three);
                        if (linearLayout2 != null) {
                            id = com.velnetro.risense_store.R.id.web_page_linear_layout3;
                            LinearLayout linearLayout3 = rootView.findViewById(com.velnetro.risense_store.R.id.web_page_linear_layout3);
                            if (linearLayout3 != null) {
                                id = com.velnetro.risense_store.R.id.web_page_linear_layout4;
                                LinearLayout linearLayout4 = rootView.findViewById(com.velnetro.risense_store.R.id.web_page_linear_layout4);
                                if (linearLayout4 != null) {
                                    id = com.velnetro.risense_store.R.id.web_page_linear_layout5;
                                    LinearLayout linearLayout5 = rootView.findViewById(com.velnetro.risense_store.R.id.web_page_linear_layout5);
                                    if (linearLayout5 != null) {
                                        id = com.velnetro.risense_store.R.id.status_bar_view;
                                        View view1 = rootView.findViewById(com.velnetro.risense_store.R.id.status_bar_view);
                                        if (view1 != null) {
                                            id = com.velnetro.risense_store.R.id.swipe_refresh_layout;
                                            SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(com.velnetro.risense_store.R.id.swipe_refresh_layout);
                                            if (swipeRefreshLayout != null) {
                                                id = com.velnetro.risense_store.R.id.web_page_web_view;
                                                // The lookup result is cast to the imported WebView
                                                // class, so a view of another class with this id
                                                // throws a ClassCastException instead of yielding
                                                // null.
                                                WebView webView = rootView.findViewById(com.velnetro.risense_store.R.id.web_page_web_view);
                                                if (webView != null) {
                                                    id = com.velnetro.risense_store.R.id.web_page_text_view1;
                                                    TextView textView1 = rootView.findViewById(com.velnetro.risense_store.R.id.web_page_text_view1);
                                                    if (textView1 != null) {
                                                        id = com.velnetro.risense_store.R.id.web_page_text_view2;
                                                        TextView textView2 = rootView.findViewById(com.velnetro.risense_store.R.id.web_page_text_view2);
                                                        if (textView2 != null) {
                                                            id = com.velnetro.risense_store.R.id.tv_request_ver;
                                                            TextView textView3 = rootView.findViewById(com.velnetro.risense_store.R.id.tv_request_ver);
                                                            if (textView3 != null) {
                                                                id = com.velnetro.risense_store.R.id.tv_store_name;
                                                                TextView textView4 = rootView.findViewById(com.velnetro.risense_store.R.id.tv_store_name);
                                                                if (textView4 != null) {
                                                                    id = com.velnetro.risense_store.R.id.tv_submit;
                                                                    TextView textView5 = rootView.findViewById(com.velnetro.risense_store.R.id.tv_submit);
                                                                    if (textView5 != null) {
                                                                        // tv_title is resolved through the imported
                                                                        // io.rong.imkit.R, unlike the fully qualified ids
                                                                        // around it. The lookup succeeds only if the
                                                                        // layout's id has that same int value.
                                                                        id = R.id.tv_title;
                                                                        TextView textView6 = rootView.findViewById(R.id.tv_title);
                                                                        if (textView6 != null) {
                                                                            id = com.velnetro.risense_store.R.id.web_view_progress;
                                                                            ProgressBar progressBar = rootView.findViewById(com.velnetro.risense_store.R.id.web_view_progress);
                                                                            if (progressBar != null) {
                                                                                // The root cast happens only after every child
                                                                                // lookup has passed.
                                                                                return new WebPageBinding((RelativeLayout) rootView, editText1,
                                                                                        editText2, frameLayout1, linearLayout1, linearLayout2, linearLayout3,
                                                                                        linearLayout4, linearLayout5, view1, swipeRefreshLayout, webView,
                                                                                        textView1, textView2, textView3, textView4, textView5, textView6,
                                                                                        progressBar);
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
        // getResourceName turns the failed id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Example: if tv_submit is absent, the message ends with id/tv_submit.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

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
 * Holds the eighteen required children of a web page layout with a RelativeLayout root. Instances
 * come only from bind, which returns only when every child was found, so no field is null.
 */
public final class WebPageBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final EditText editText1;

    public final EditText editText2;

    public final FrameLayout frameLayout1;

    public final LinearLayout linearLayout1;

    public final LinearLayout linearLayout2;

    public final LinearLayout linearLayout3;

    public final LinearLayout linearLayout4;

    public final LinearLayout linearLayout5;

    public final View view1;

    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Typed as the WebView from com.tencent.smtt.sdk, not android.webkit. The layout must declare
     * that class at this id, or bind throws ClassCastException.
     */
    public final WebView webView;

    public final TextView textView1;

    public final TextView textView2;

    public final TextView textView3;

    public final TextView textView4;

    public final TextView textView5;

    public final TextView textView6;

    public final ProgressBar progressBar;

    /**
     * Assigned by position, and five LinearLayouts and six TextViews share types. A reordered
     * argument in the call from bind compiles and binds the wrong view.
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

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent there is nothing to build LayoutParams from, so the root's layout_ attributes
     * are dropped.
     */
    public static WebPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WebPageBinding inflate(LayoutInflater inflater,
                                         ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the root rather than the parent, so bind below receives
        // the layout's own root. The root still gets LayoutParams built from parent.
        View root = inflater.inflate(2131493091, parent, false);
        // A null parent with attachToParent true throws NullPointerException in addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A fixed-order lookup that stops at the first missing child. The RelativeLayout cast at the
     * end throws ClassCastException on a type mismatch, and so does each typed assignment.
     */
    public static WebPageBinding bind(View rootView) {
        // Set before each lookup, so after a miss it holds the id that failed.
        int id;
        id = 2131296815;
        EditText editText1 = rootView.findViewById(2131296815);
        if (editText1 != null) {
            id = 2131296818;
            EditText editText2 = rootView.findViewById(2131296818);
            if (editText2 != null) {
                id = 2131296908;
                FrameLayout frameLayout1 = rootView.findViewById(2131296908);
                if (frameLayout1 != null) {
                    id = 2131297329;
                    LinearLayout linearLayout1 = rootView.findViewById(2131297329);
                    if (linearLayout1 != null) {
                        id = 2131297336;
                        LinearLayout linearLayout2 = rootView.findViewById(2131297336);
                        if (linearLayout2 != null) {
                            id = 2131297345;
                            LinearLayout linearLayout3 = rootView.findViewById(2131297345);
                            if (linearLayout3 != null) {
                                id = 2131297374;
                                LinearLayout linearLayout4 = rootView.findViewById(2131297374);
                                if (linearLayout4 != null) {
                                    id = 2131297429;
                                    LinearLayout linearLayout5 = rootView.findViewById(2131297429);
                                    if (linearLayout5 != null) {
                                        id = 2131297564;
                                        View view1 = rootView.findViewById(2131297564);
                                        if (view1 != null) {
                                            id = 2131297864;
                                            SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(2131297864);
                                            if (swipeRefreshLayout != null) {
                                                id = 2131297946;
                                                WebView webView = rootView.findViewById(2131297946);
                                                if (webView != null) {
                                                    id = 2131298702;
                                                    TextView textView1 = rootView.findViewById(2131298702);
                                                    if (textView1 != null) {
                                                        id = 2131298767;
                                                        TextView textView2 = rootView.findViewById(2131298767);
                                                        if (textView2 != null) {
                                                            id = 2131298954;
                                                            TextView textView3 = rootView.findViewById(2131298954);
                                                            if (textView3 != null) {
                                                                id = 2131299004;
                                                                TextView textView4 = rootView.findViewById(2131299004);
                                                                if (textView4 != null) {
                                                                    id = 2131299010;
                                                                    TextView textView5 = rootView.findViewById(2131299010);
                                                                    if (textView5 != null) {
                                                                        // Taken from the imported R class rather than a
                                                                        // literal, so the layout's title view must carry
                                                                        // that id.
                                                                        id = R.id.tv_title;
                                                                        TextView textView6 = rootView.findViewById(R.id.tv_title);
                                                                        if (textView6 != null) {
                                                                            id = 2131299207;
                                                                            ProgressBar progressBar = rootView.findViewById(2131299207);
                                                                            if (progressBar != null) {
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
        // Only the first missing child is named. Adding it back may then expose the next missing
        // one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

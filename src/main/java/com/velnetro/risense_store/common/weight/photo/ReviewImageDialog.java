/*
 * Shows images from a list of URLs in a full-screen dialog, one Glide-loaded ViewPager page each,
 * with a back button, a 1-based page index and a download button whose visibility follows
 * isCanSavePicture. Construction copies the URL list, keeps the context only through a
 * WeakReference and runs init(), which inflates and wires the views; show() then attaches the
 * adapter, picks the start page and sets the index. A download fetches the current page's file
 * through Glide on a new thread, copies it to a path the listener supplies and reports the result
 * on the main looper. Dismissal clears the context reference and the list.
 */
package com.velnetro.risense_store.common.weight.photo;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.view.ViewPagerFixed;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.util.UriUtils;
import uk.co.senab.photoview.PhotoView;

/**
 * 图片查看
 */
public class ReviewImageDialog {

    /**
     * 是否可以进行图片的保存
     */
    private boolean isCanSavePicture = false;
    /**
     * 图片链接集合
     */
    private List<String> mUrls = null;
    /**
     * 当前位置
     */
    private int mCurrentPosition = 0;
    /**
     * 展示图片的viewPager控件
     */
    private ViewPagerFixed review_viewpager;
    /**
     * 返回按钮
     */
    private View review_back_iv;
    /**
     * 下载当前图片按钮
     */
    private View review_download_iv;
    /**
     * 当前图片的索引
     */
    private TextView review_index_tv;
    /**
     * Dialog 弹窗控件
     */
    private MyDialog mDialog = null;
    /**
     * 事件监听
     */
    OnReviewImageActionListener mListener = null;
    /**
     * viewpager 的适配器
     */
    private ReviewImageAdapter mAdapter = null;
    /**
     * Held weakly so this object does not keep the context alive; init, show and the download path
     * each stop when get() returns null.
     */
    WeakReference<Context> mContextWeakReference;

    public ReviewImageDialog(Context context, List<String> urls, int defaultPos) {
        this(context, urls, defaultPos, false);
    }

    /**
     * Delegates with a null list, so init runs before mUrls exists; the one-element list is set
     * afterwards, which works because the listeners read mUrls only when they fire.
     */
    public ReviewImageDialog(Context mContext, String url) {
        this(mContext, null, 0);
        this.mUrls = new ArrayList<String>();
        mUrls.add(url);
    }

    private ReviewImageDialog(Context mContext, List<String> urls, int defaultPos, boolean updateIndex) {
        this.mContextWeakReference = new WeakReference<Context>(mContext);
        this.mUrls = urls == null ? null : new ArrayList<String>(urls);
        this.mCurrentPosition = defaultPos;
        // updateIndex becomes isCanSavePicture, which shows or hides the download button; both
        // public constructors pass false.
        this.isCanSavePicture = updateIndex;
        init();
    }

    private void init() {
        // If the context is already gone, no views or dialog are created and those fields stay
        // null.
        Context mContext = mContextWeakReference.get();
        if (mContext != null) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.dialog_review_image, null);

            review_viewpager = view.findViewById(R.id.review_viewpager);
            review_back_iv = view.findViewById(R.id.review_back_iv);
            review_download_iv = view.findViewById(R.id.review_download_iv);

            review_index_tv = view.findViewById(R.id.review_index_tv);

            int mDialogWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            int mDialogHeight = ViewGroup.LayoutParams.MATCH_PARENT;
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(mDialogWidth,
                    mDialogHeight);
            mDialog = new MyDialog(mContext);
            mDialog.setContentView(view, params);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // The list is a copy, so clearing it leaves the caller's own list untouched.
                    mContextWeakReference.clear();
                    mUrls.clear();
                }
            });

            review_back_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });

            // Checks run in order: no listener or no context ends silently, a missing storage
            // permission goes to onNoWritePermission, and otherwise the listener is asked for a
            // save path for the current page's URL.
            review_download_iv.setOnClickListener((v) -> {
                if (mListener == null){
                    return;
                }
                Context context = mContextWeakReference.get();
                if (context == null) {
                    return;
                }
                if (isHaveDownLoadPermission(context)) {
                    final String url = mUrls.get(mCurrentPosition);
                    final String localSavePathName = mListener.onRequestDownloadPathName(url);
                    // A null or empty path skips the download and is reported as a failure right
                    // away.
                    if (!TextUtils.isEmpty(localSavePathName)) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The context is fetched again because dismissal may have
                                    // cleared the reference before this thread runs; in that case
                                    // nothing is reported.
                                    Context context = mContextWeakReference.get();
                                    if (context != null) {
                                        // get() blocks, which is why this runs on its own thread.
                                        // Integer.MIN_VALUE is Glide's original-size marker. The
                                        // file Glide returns is copied to localSavePathName.
                                        final File downLoadFile = Glide.with(context).load(url).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                                        final boolean saved = copyFile(context, downLoadFile, localSavePathName);
                                        // Success means the file was copied to localSavePathName.
                                        postDownloaded(url, saved, localSavePathName);
                                    }
                                } catch (Exception e) {
                                    // Any exception from Glide's get() or from the copy is
                                    // reported as a failed download, still through the main
                                    // looper.
                                    e.printStackTrace();
                                    postDownloaded(url, false, localSavePathName);
                                }
                            }
                        }).start();
                    } else {
                        try {
                            // Called directly rather than posted, since click listeners already
                            // run on the main thread.
                            mListener.onPictureDownloaded(url, false, localSavePathName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    mListener.onNoWritePermission();
                }
            });
            review_download_iv.setVisibility(isCanSavePicture == true ? View.VISIBLE : View.GONE);
            review_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    mCurrentPosition = position;
                    // Position is 0-based and the label 1-based: selecting position 2 of 5 URLs
                    // computes 2 + 1 before concatenation and shows 3/5.
                    review_index_tv.setText(mCurrentPosition + 1 + "/" + mUrls.size());
                }
            });
        }
    }

    private static String[] permissionsFile = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    private static boolean isHaveDownLoadPermission(Context mContext) {
        // Before API 23 the method returns true without checking; from 23 on, one missing
        // permission is enough to return false.
        if (android.os.Build.VERSION.SDK_INT >= 23) {//6.0才用动态权限
            for (String str : permissionsFile) {
                if (ContextCompat.checkSelfPermission
                        (mContext, str) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Tells the listener the download result on the main looper, so it can touch views.
     */
    private void postDownloaded(final String url, final boolean saved, final String localSavePathName) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    // mListener is read when the runnable runs, not when the download started, and
                    // exceptions from the listener are only logged.
                    if (mListener != null) {
                        mListener.onPictureDownloaded(url, saved, localSavePathName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private static boolean copyFile(Context context, File src, String destPath) {
        // Short-circuits, so a null or missing source file yields false without calling
        // UriUtils.copyToFile.
        return src != null && src.exists() && UriUtils.copyToFile(context, Uri.fromFile(src), new File(destPath));
    }

    /**
     * These static shortcuts show a viewer with no listener attached, so a download tap stops at
     * the null-listener check.
     */
    public static void reviewImage(Context context, List<String> reviewImagePath, int position) {
        new ReviewImageDialog(context, reviewImagePath, position).show();
    }

    public static void reviewImage(Context context, String reviewImagePath) {
        new ReviewImageDialog(context, reviewImagePath).show();
    }

    /**
     * Returns this whether or not anything was shown; with the context gone, neither the dialog
     * nor the adapter is touched.
     */
    public ReviewImageDialog show() {
        Context mContext = this.mContextWeakReference.get();
        if (mContext != null) {
            mDialog.show();
            mAdapter = new ReviewImageAdapter(mContext, this.mUrls);
            review_viewpager.setAdapter(mAdapter);
            // Only positions past the list size are reset: with 3 URLs and defaultPos 7 the viewer
            // opens on the first image.
            if (mCurrentPosition > mUrls.size()) {
                mCurrentPosition = 0;
            }
            review_viewpager.setCurrentItem(mCurrentPosition);
            // With zero or one URL the index label is hidden; otherwise it is set here for the
            // start page instead of waiting for the page-change listener.
            if (this.mUrls.size() <= 1) {
                review_index_tv.setVisibility(View.GONE);
            } else {
                review_index_tv.setText(mCurrentPosition + 1 + "/" + mUrls.size());
            }
        }
        return this;
    }

    /**
     * Uses the NoTitleDialog style, and onCreate stretches the window to match the parent both
     * ways so the viewer fills the screen, alongside the match-parent content params from init().
     */
    public class MyDialog extends Dialog {
        public MyDialog(Context context) {
            super(context, R.style.NoTitleDialog);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Window window = getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }
        }
    }

    /**
     * Creates a new PhotoView for each page the pager instantiates and removes it when the pager
     * destroys it, so page views are not reused.
     */
    private static class ReviewImageAdapter extends PagerAdapter {

        private Context context;
        private List<String> data = new ArrayList<String>();

        public ReviewImageAdapter(Context context, List<String> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // A null list gives zero pages instead of an exception.
            return this.data == null ? 0 : this.data.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(context);
            String url = data.get(position);
            // A null or empty URL leaves its page as a blank PhotoView.
            if (!TextUtils.isEmpty(url)) {
                Glide.with(context).load(url).into(photoView);
            }
            container.addView(photoView, 0);
            return photoView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // An identity check suffices because instantiateItem returns the page view itself as
            // the key object.
            return view.equals(object);
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

    }

    /**
     * onRequestDownloadPathName runs on the main thread before a download and may return null or
     * empty to skip it (reported as a failure); onPictureDownloaded always arrives on the main
     * thread with the target path; onNoWritePermission is called when a storage permission is
     * missing.
     */
    public static interface OnReviewImageActionListener {

        public void onPictureDownloaded(String url, boolean isSucc, String localPath);

        public String onRequestDownloadPathName(final String url);

        public void onNoWritePermission();

    }

}

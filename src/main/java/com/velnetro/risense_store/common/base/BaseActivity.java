/*
 * Base screen for the app's activities: onCreate sets the layout, registers with EventBus and with
 * ApplicationEx, builds the executor and a RequestPermission helper, then calls initView and
 * loadData in that order. Subclasses supply the layout and the executor, and override the empty
 * hooks they need: the three permission result callbacks, initView and loadData. Permission checks
 * and requests go through the helper. Its results come back through onRequestPermissionsResult and
 * are routed by request code to the matching hook. A single LoadingDialog is created, reused and
 * dismissed on the UI thread by showLoading and hideLoading. onDestroy undoes the registrations
 * made in onCreate.
 */
package com.velnetro.risense_store.common.base;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import app.frame.core.executor.ActivityExecutor;

import com.velnetro.risense_store.common.analytics.UmengUtil;
import com.velnetro.risense_store.common.animation.loading.LoadingDialog;
import com.velnetro.risense_store.common.utils.RequestPermission;
import com.velnetro.risense_store.common.utils.TransitionUtil;
import com.velnetro.risense_store.presenter.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

public abstract class BaseActivity<T extends ActivityExecutor> extends AppCompatActivity {
    /**
     * Created in onCreate by initExecutor, after the layout is set and EventBus is registered, so
     * it is null until then.
     */
    public T executor;


    /**
     * Set to this in onCreate, so it is null before onCreate runs.
     */
    protected BaseActivity mContext;

    /**
     * The one loading dialog, or null when none is open. showLoading creates it lazily and reuses
     * it. hideLoading, onDestroy and the default cancel listener set it back to null, so the next
     * showLoading builds a fresh dialog.
     */
    protected LoadingDialog progressDialog;
    /**
     * Lock taken inside hideLoading's UI-thread runnable around the dismiss-and-clear step.
     */
    private final Integer progressDialogMark = 1;
    /**
     * Captured in onResume and reused in onPause, so the page-end report names the same page as
     * the page-start report.
     */
    private String pageName;

    /**
     * Creates the executor used by this activity.
     *
     * @return Executor
     */
    public abstract T initExecutor();

    /**
     * Provides the layout of this activity.
     *
     * @return layout resource ID
     */
    protected abstract int setContentView(Bundle savedInstanceState);


    /**
     * Loads the initial data; called after initView().
     */
    protected void loadData() {
    }

    /**
     * Sets up the views; called after the content view is set.
     */
    protected void initView() {
    }

    ///////////////////////////////////////////////////////////////////////////
    // Permissions
    ///////////////////////////////////////////////////////////////////////////
    private RequestPermission requestPermission;

    /**
     * Each permission method delegates to requestPermission, which is only assigned in onCreate;
     * calling one earlier throws NullPointerException.
     */
    public boolean isHaveFilePermission() {
        return requestPermission.isHaveFilePermission();
    }

    public boolean isHaveCameraAndGalleryPermission() {
        return requestPermission.isHaveCameraAndGalleryPermission();
    }

    public boolean isHaveLocationPermission() {
        return requestPermission.isHaveLocationPermission();
    }

    /**
     * Results are not returned here: they arrive later through onRequestPermissionsResult and
     * reach the matching on...GrantResult hook.
     */
    public void requestPermissionForFile() {
        requestPermission.requestFilePermission();
    }

    public void requestPermissionForLocation() {
        requestPermission.requestLocationPermission();
    }

    public void requestPermissionForCameraAndGallery() {
        requestPermission.requestCameraAndGalleryPermission();
    }

    /**
     * Empty hook for subclasses to override. The granted and neverAskOnceAgain flags are passed
     * straight through from the helper's listener, as in the two hooks below.
     */
    public void onFilePermissionGrantResult(boolean granted, boolean neverAskOnceAgain) {
    }

    public void onCameraAndGalleryPermissionGrantResult(boolean granted, boolean neverAskOnceAgain) {
    }

    public void onLocationPermissionGrantResult(boolean granted, boolean neverAskOnceAgain) {
    }

    ///////////////////////////////////////////////////////////////////////////
    // Lifecycle
    ///////////////////////////////////////////////////////////////////////////

    /**
     * OnCreate
     *
     * @param savedInstanceState saved state Bundle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TransitionUtil.setTransition(this);
        // The abstract setContentView(Bundle) only returns a layout id, and super.setContentView
        // inflates it. This happens before initView, so views exist when subclasses look them up.
        super.setContentView(setContentView(savedInstanceState));
        mContext = this;
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        executor = initExecutor();
        // Adds this activity to the application's list; removeActivities in onDestroy is the
        // counterpart.
        getApplicationEx().addActivities(this);

        // Built after the executor and before initView, so permission checks made in initView or
        // loadData find the helper ready.
        requestPermission = new RequestPermission(this, new RequestPermission.OnPermissionGrantResultListener() {
            @Override
            public void onPermissionGrantResult(int requestCode, boolean granted, boolean neverAskOnceAgain) {
                // request codes: 1110 camera/gallery, 1111 file, 1112 location
                switch (requestCode) {
                    case RequestPermission.REQUEST_CODE_PERMISSION_FILE:
                        onFilePermissionGrantResult(granted, neverAskOnceAgain);
                        break;
                    case RequestPermission.REQUEST_CODE_PERMISSION_LOCATION:
                        onLocationPermissionGrantResult(granted, neverAskOnceAgain);
                        break;
                    case RequestPermission.REQUEST_CODE_PERMISSION_CAMERA_AND_GALLERY:
                        onCameraAndGalleryPermissionGrantResult(granted, neverAskOnceAgain);
                        break;
                    default:
                }
            }
        });
        // initView runs before loadData, so loaded data can be written into views that already
        // exist.
        initView();
        loadData();
    }

    /**
     * onDestroy
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);

        // Any exception from dismissing is printed and swallowed, so removeActivities and
        // super.onDestroy still run.
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        getApplicationEx().removeActivities(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page using the name captured in the last onResume.
        UmengUtil.onPageEnd(this, pageName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The name is read from the top activity of the running task, not taken from this class.
        pageName = getRunningActivityName();
        UmengUtil.onPageStart(this, pageName);
    }

    /**
     * Forwards permission request results to the permission helper.
     *
     * @param requestCode  request code
     * @param permissions  requested permissions
     * @param grantResults grant results for the requested permissions
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every result is passed to the helper, whatever its code, and the helper calls back the
        // listener set in onCreate.
        requestPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /*****
     * Toast shown by showTip
     *****/
    private static Toast toast;

    /**
     * Posts to the UI thread, so it can be called from any thread. The toast is static and shared
     * by all activities, so a new tip cancels the previous one even if another screen showed it.
     */
    public void showTip(final String msg) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(getApplicationContext(), msg,
                        Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    /**
     * Unchecked cast: the app's Application must be an ApplicationEx, or this throws
     * ClassCastException.
     */
    protected ApplicationEx getApplicationEx() {
        return (ApplicationEx) getApplication();
    }

    /**
     * Passed to showLoading and called on cancel while the dialog is still held in progressDialog.
     */
    public interface ProgressInterruptListener {
        /**
         * Called when the loading dialog is cancelled.
         */
        void onProgressInterruptListener(ProgressDialog dialog);
    }

    ///////////////////////////////////////////////////////////////////////////
    // loading
    ///////////////////////////////////////////////////////////////////////////
    public void showLoading(final String message,
                            final ProgressInterruptListener listener) {
        // Runs later on the UI thread; if the activity is finishing by then, nothing is shown.
        runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            // The first call builds the dialog and fixes its cancel listener. Later calls, while
            // it still exists, only replace the message and show it again, so a listener passed on
            // a later call is ignored.
            if (progressDialog == null) {

                progressDialog = new LoadingDialog(this);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage(message);
                progressDialog.show();
                // With a listener, cancelling leaves progressDialog set, so the dialog stays
                // reusable until hideLoading or onDestroy clears it.
                if (listener != null) {
                    progressDialog
                            .setOnCancelListener(new DialogInterface.OnCancelListener() {

                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    if (progressDialog != null) {
                                        listener.onProgressInterruptListener(progressDialog);
                                    }
                                }
                            });
                } else {
                    // Without a listener, cancelling dismisses the dialog if it is still showing
                    // and clears the field, so the next showLoading builds a new one.
                    progressDialog
                            .setOnCancelListener(new DialogInterface.OnCancelListener() {

                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    if (progressDialog != null) {
                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        progressDialog = null;
                                    }
                                }
                            });
                }
            } else {
                progressDialog.setMessage(message);
                progressDialog.show();
            }
        });
    }

    /**
     * The method lock covers only posting the runnable; the dismissal runs later on the UI thread.
     * With no dialog open, the call does nothing.
     */
    public synchronized void hideLoading() {
        runOnUiThread(() -> {
            synchronized (progressDialogMark) {
                try {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }


    public void transitionTo(Intent intent, Pair<View, String>... elements) {
        // On API 21 and above, the elements go through TransitionUtil's helper and become
        // shared-element transition options. Older versions start the intent without those
        // options.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                    TransitionUtil.TransitionHelper.createSafeTransitionParticipants(this, true, elements)).toBundle());

        } else {
            startActivity(intent);
        }
    }

    /**
     * Same split as transitionTo, with requestCode passed so the result comes back to
     * onActivityResult.
     */
    public void transitionToForResult(Intent intent, int requestCode, Pair<View, String>... elements) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivityForResult(intent, requestCode, ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                    TransitionUtil.TransitionHelper.createSafeTransitionParticipants(this, true, elements)).toBundle());
        } else {
            startActivityForResult(intent, requestCode);
        }
    }


    /************* Class name of the top activity of the running task *************/
    private String getRunningActivityName() {
        ActivityManager manager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one task and reads the first entry's top activity. After onResume, that
        // entry is the task in front.
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = manager.getRunningTasks(1);
        String runningActivity = runningTaskInfo.get(0).topActivity.getClassName();
        return runningActivity;
    }

    ///////////////////////////////////////////////////////////////////////////
    // EventBus
    ///////////////////////////////////////////////////////////////////////////
    /**
     * Receives EventBus messages on the main thread.
     *
     * @param msg the MessageEvent
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent msg) {

    }

}

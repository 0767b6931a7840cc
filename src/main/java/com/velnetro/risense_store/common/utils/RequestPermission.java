/*
 * Wraps Android runtime permission checks and requests for an Activity, a support Fragment or a
 * framework Fragment, grouping permissions into fixed sets that are each tied to a request code. A
 * caller checks a set with an isHave method and, if it is missing, calls the matching request
 * method, which passes the set to the caller's own requestPermissions. The host must forward its
 * onRequestPermissionsResult, and after a trip to system settings its onActivityResult, into this
 * object. The object maps the code back to its set and reports to the single listener given at
 * construction. Below Android 6.0 every check passes and nothing is requested.
 */
package com.velnetro.risense_store.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class RequestPermission {

    /**
     * May be null; every callback site checks it first, so a null listener silently drops all
     * results.
     */
    private OnPermissionGrantResultListener mListener = null;
    /**
     * Each set has its own code so the switches in onRequestPermissionsResult and onActivityResult
     * can tell which permission set a result belongs to.
     */
    public static final int REQUEST_CODE_PERMISSION_CAMERA_AND_GALLERY = 1110;//相机和相册权限
    public static final int REQUEST_CODE_PERMISSION_FILE = 1111;//文件读写
    public static final int REQUEST_CODE_PERMISSION_LOCATION = 1112;//位置
    public static final int REQUEST_CODE_PERMISSION_DOWNLOAD = 1113;//下载
    public static final int REQUEST_CODE_PERMISSION_PHONE_STATE = 1114;//电话状态
    public static final int REQUEST_CODE_PERMISSION_LOCATION_DOWNLOAD = 1115;//定位-文件读写

    /**
     * Context used for every checkSelfPermission and rationale query; resolved once in the
     * constructor and never refreshed.
     */
    private Activity mActivity;
    /**
     * Kept as the original object so each request method can call that component's own
     * requestPermissions, and the result is then delivered to that component's callback.
     */
    private Object caller;
    /**
     * Each array is both the set that the isHave methods check and the set that the request
     * methods ask for, so editing one changes both.
     */
    private String[] permissionsCameraAndGallery = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private String[] permissionsLocation = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};
    private String[] permissionsFile = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private String[] permissionPhoneState = {Manifest.permission.READ_PHONE_STATE};
    //合并定位-文件
    private String[] permissionsLocationAndDown = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * If caller is none of the three supported types, mActivity stays null and every request
     * method skips all its branches. A fragment's getActivity() returns null before it is
     * attached, so build this object only after attachment.
     */
    public RequestPermission(Object caller, OnPermissionGrantResultListener mListener) {
        this.caller = caller;
        if (caller instanceof Activity) {
            mActivity = (Activity) caller;
        } else if (caller instanceof Fragment) {
            mActivity = ((Fragment) caller).getActivity();
        } else if (caller instanceof android.app.Fragment) {
            mActivity = ((android.app.Fragment) caller).getActivity();
        }
        this.mListener = mListener;
    }

    /**
     * 有相机和相册的权限
     */
    public boolean isHaveCameraAndGalleryPermission() {
        // Before API 23, permissions are granted at install time, so there is nothing to check at
        // runtime and the method reports true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String str : permissionsCameraAndGallery) {
                // Returns at the first missing permission; for example, if storage is granted but
                // CAMERA is not, the third iteration returns false.
                if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(mActivity, str)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 有下载（文件读写）的权限
     */
    public boolean isHaveDownLoadPermission() {
        // Checks the same array as isHaveFilePermission; the two differ only in the request code
        // their request methods use.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String str : permissionsFile) {
                if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(mActivity, str)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 有文件读写的权限
     */
    public boolean isHaveFilePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String str : permissionsFile) {
                if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(mActivity, str)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 同时有定位和文件读写
     */
    public boolean isHaveLocationAndDownLoadPermission() {
        // Checks the union of the location and file sets, so all five permissions must be granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String str : permissionsLocationAndDown) {
                if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(mActivity, str)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 有定位的权限
     */
    public boolean isHaveLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String str : permissionsLocation) {
                if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(mActivity, str)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 有电话状态的权限
     */
    public boolean isHavePhoneStatePermission() {
        // A single-element set, so the result depends only on READ_PHONE_STATE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String str : permissionPhoneState) {
                if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(mActivity, str)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 系统设置返回到应用时的监听方法
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from system settings carries no grant results, so each case re-reads the live
        // permission state and always reports isNeverAsk false. resultCode and data are ignored,
        // and the combined location-and-file code has no case, so it produces no callback here.
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_CAMERA_AND_GALLERY:
                if (null != mListener) {
                    if (isHaveCameraAndGalleryPermission()) {
                        mListener.onPermissionGrantResult(REQUEST_CODE_PERMISSION_CAMERA_AND_GALLERY, true, false);
                    } else {
                        mListener.onPermissionGrantResult(REQUEST_CODE_PERMISSION_CAMERA_AND_GALLERY, false, false);
                    }
                }
                break;
            case REQUEST_CODE_PERMISSION_FILE:
                if (null != mListener) {
                    if (isHaveFilePermission()) {
                        mListener.onPermissionGrantResult(REQUEST_CODE_PERMISSION_FILE, true, false);
                    } else {
                        mListener.onPermissionGrantResult(REQUEST_CODE_PERMISSION_FILE, false, false);
                    }
                }
                break;
            case REQUEST_CODE_PERMISSION_LOCATION:
                if (null != mListener) {
                    if (isHaveLocationPermission()) {
                        mListener.onPermissionGrantResult(REQUEST_CODE_PERMISSION_LOCATION, true, false);
                    } else {
                        mListener.onPermissionGrantResult(REQUEST_CODE_PERMISSION_LOCATION, false, false);
                    }
                }
                break;
            case REQUEST_CODE_PERMISSION_DOWNLOAD:
                if (null != mListener) {
                    if (isHaveDownLoadPermission()) {
                        mListener.onPermissionGrantResult(REQUEST_CODE_PERMISSION_DOWNLOAD, true, false);
                    } else {
                        mListener.onPermissionGrantResult(REQUEST_CODE_PERMISSION_DOWNLOAD, false, false);
                    }
                }
                break;
            case REQUEST_CODE_PERMISSION_PHONE_STATE:
                if (null != mListener) {
                    if (isHavePhoneStatePermission()) {
                        mListener.onPermissionGrantResult(REQUEST_CODE_PERMISSION_PHONE_STATE, true, false);
                    } else {
                        mListener.onPermissionGrantResult(REQUEST_CODE_PERMISSION_PHONE_STATE, false, false);
                    }
                }
                break;
        }
    }

    /**
     * 申请权限的监听方法
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Shared by every case and reset on each call; it becomes true as soon as any entry in
        // grantResults is not granted.
        boolean isDenied = false;
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_CAMERA_AND_GALLERY:   //相机和相册的权限申请，同时申请
                // An empty grantResults array skips the loop, leaves isDenied false, and the set
                // is reported as granted.
                for (Integer isDeny : grantResults) {
                    if (isDeny != PackageManager.PERMISSION_GRANTED) {
                        isDenied = true;
                        break;
                    }
                }
                if (isDenied) {
                    // Rebuilds the missing list from the live state instead of pairing the
                    // permissions and grantResults arrays by index.
                    List<String> noPermissionList = new ArrayList<>();
                    for (int i = 0; i < permissionsCameraAndGallery.length; i++) {
                        if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(mActivity, permissionsCameraAndGallery[i])) {
                            noPermissionList.add(permissionsCameraAndGallery[i]);
                        }
                    }
                    boolean isShowRequestSetting = false;
                    for (String str : noPermissionList) {
                        // After a denial, the rationale query returns false when the user chose
                        // not to be asked again. One such permission is enough to report
                        // isNeverAsk true; for example, CAMERA denied permanently with storage
                        // granted gives the list [CAMERA], and the query returns false.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(mActivity, str)) {
                            isShowRequestSetting = true;
                            break;
                        }
                    }
                    if (isShowRequestSetting) { //拒绝需要跳转到系统设置的权限
                        if (null != mListener) {
                            // Inside this branch !isDenied is always false, so the listener
                            // receives isGranted false together with isNeverAsk true.
                            mListener.onPermissionGrantResult(REQUEST_CODE_PERMISSION_CAMERA_AND_GALLERY, !isDenied, true);
                        }
                    } else {
                        if (null != mListener) {
                            // Every missing permission can still be asked for again, so the
                            // request is reported as denied but not permanent.
                            mListener.onPermissionGrantResult(REQUEST_CODE_PERMISSION_CAMERA_AND_GALLERY, !isDenied, false);
                        }
                    }
                } else {
                    if (null != mListener) {
                        mListener.onPermissionGrantResult(REQUEST_CODE_PERMISSION_CAMERA_AND_GALLERY, !isDenied, false);
                    }
                }
                break;
            case REQUEST_CODE_PERMISSION_FILE:   //文件权限的申请
                for (Integer isDeny : grantResults) {
                    if (isDeny != PackageManager.PERMISSION_GRANTED) {
                        isDenied = true;
                        break;
                    }
                }
                if (isDenied) {
                    boolean isShowRequestSetting = false;
                    // Like the camera and location cases, only the file permissions still missing
                    // are checked for a rationale.
                    for (String str : permissionsFile) {
                        if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(mActivity, str)
                                && !ActivityCompat.shouldShowRequestPermissionRationale(mActivity, str)) {
                            isShowRequestSetting = true;
                            break;
                        }
                    }
                    if (isShowRequestSetting) { //拒绝需要跳转到系统设置的权限
                        if (null != mListener) {
                            mListener.onPermissionGrantResult(REQUEST_CODE_PERMISSION_FILE, !isDenied, true);
                        }
                    } else {
                        if (null != mListener) {
                            mListener.onPermissionGrantResult(REQUEST_CODE_PERMISSION_FILE, !isDenied, false);
                        }
                    }
                } else {
                    if (null != mListener) {
                        mListener.onPermissionGrantResult(REQUEST_CODE_PERMISSION_FILE, !isDenied, false);
                    }
                }
                break;
            case REQUEST_CODE_PERMISSION_LOCATION:  //定位权限的申请
                for (Integer isDeny : grantResults) {
                    if (isDeny != PackageManager.PERMISSION_GRANTED) {
                        isDenied = true;
                        break;
                    }
                }
                if (isDenied) {
                    List<String> noPermissionList = new ArrayList<>();
                    for (int i = 0; i < permissionsLocation.length; i++) {
                        // Same missing-list approach as the camera case, applied to the three
                        // location permissions.
                        if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(mActivity, permissionsLocation[i])) {
                            noPermissionList.add(permissionsLocation[i]);
                        }
                    }
                    boolean isShowRequestSetting = false;
                    for (String str : noPermissionList) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(mActivity, str)) {
                            isShowRequestSetting = true;
                            break;
                        }
                    }
                    if (isShowRequestSetting) { //拒绝需要跳转到系统设置的权限
                        if (null != mListener) {
                            mListener.onPermissionGrantResult(REQUEST_CODE_PERMISSION_LOCATION, !isDenied, true);
                        }
                    } else {
                        if (null != mListener) {
                            mListener.onPermissionGrantResult(REQUEST_CODE_PERMISSION_LOCATION, !isDenied, false);
                        }
                    }
                } else {
                    if (null != mListener) {
                        mListener.onPermissionGrantResult(REQUEST_CODE_PERMISSION_LOCATION, !isDenied, false);
                    }
                }
                break;
            case REQUEST_CODE_PERMISSION_DOWNLOAD:  //下载权限的申请
                for (Integer isDeny : grantResults) {
                    if (isDeny != PackageManager.PERMISSION_GRANTED) {
                        isDenied = true;
                        break;
                    }
                }
                // No rationale check is made for this code, so isNeverAsk is reported false even
                // after a permanent denial.
                if (null != mListener) {
                    mListener.onPermissionGrantResult(REQUEST_CODE_PERMISSION_DOWNLOAD, !isDenied, false);
                }
                break;
            case REQUEST_CODE_PERMISSION_PHONE_STATE:  //电话状态权限的申请
                for (Integer isDeny : grantResults) {
                    if (isDeny != PackageManager.PERMISSION_GRANTED) {
                        isDenied = true;
                        break;
                    }
                }
                // Phone state likewise never reports isNeverAsk true.
                if (null != mListener) {
                    mListener.onPermissionGrantResult(REQUEST_CODE_PERMISSION_PHONE_STATE, !isDenied, false);
                }
                break;

            case REQUEST_CODE_PERMISSION_LOCATION_DOWNLOAD:  //定位和文件读写权限的申请
                for (Integer isDeny : grantResults) {
                    if (isDeny != PackageManager.PERMISSION_GRANTED) {
                        isDenied = true;
                        break;
                    }
                }
                // The combined location-and-file request reports only whether every entry was
                // granted, with isNeverAsk false.
                if (null != mListener) {
                    mListener.onPermissionGrantResult(REQUEST_CODE_PERMISSION_LOCATION_DOWNLOAD, !isDenied, false);
                }
                break;
        }
    }

    /**
     * 申请相机和相册的权限
     */
    public void requestCameraAndGalleryPermission() {
        // Nothing happens below API 23 or when the set is already granted, and no listener
        // callback fires in either case, so callers should test the matching isHave method first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断是否有相机和相册的权限
            if (!isHaveCameraAndGalleryPermission()) {
                // Activity.requestPermissions exists only from API 23, which the version check
                // above guarantees; the result arrives at the component that made the request.
                if (caller instanceof Activity) {
                    ((Activity) caller).requestPermissions(permissionsCameraAndGallery, REQUEST_CODE_PERMISSION_CAMERA_AND_GALLERY);
                } else if (caller instanceof Fragment) {
                    ((Fragment) caller).requestPermissions(permissionsCameraAndGallery, REQUEST_CODE_PERMISSION_CAMERA_AND_GALLERY);
                } else if (caller instanceof android.app.Fragment) {
                    ((android.app.Fragment) caller).requestPermissions(permissionsCameraAndGallery, REQUEST_CODE_PERMISSION_CAMERA_AND_GALLERY);
                }
            }
        }
    }

    /**
     * 申请文件读写和定位的权限
     */
    public void requestDownloadAndLocationPermission() {
        // Uses the combined code, so its result reaches the case that only checks grantResults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断是否有文件读写和定位的权限
            if (!isHaveLocationAndDownLoadPermission()) {
                if (caller instanceof Activity) {
                    ((Activity) caller).requestPermissions(permissionsLocationAndDown, REQUEST_CODE_PERMISSION_LOCATION_DOWNLOAD);
                } else if (caller instanceof Fragment) {
                    ((Fragment) caller).requestPermissions(permissionsLocationAndDown, REQUEST_CODE_PERMISSION_LOCATION_DOWNLOAD);
                } else if (caller instanceof android.app.Fragment) {
                    ((android.app.Fragment) caller).requestPermissions(permissionsLocationAndDown, REQUEST_CODE_PERMISSION_LOCATION_DOWNLOAD);
                }
            }
        }
    }

    /**
     * 申请文件读写的权限
     */
    public void requestDownloadPermission() {
        // Asks for the same file set as requestFilePermission, but under the download code, whose
        // result case skips the rationale check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断是否有文件读写的权限
            if (!isHaveDownLoadPermission()) {
                if (caller instanceof Activity) {
                    ((Activity) caller).requestPermissions(permissionsFile, REQUEST_CODE_PERMISSION_DOWNLOAD);
                } else if (caller instanceof Fragment) {
                    ((Fragment) caller).requestPermissions(permissionsFile, REQUEST_CODE_PERMISSION_DOWNLOAD);
                } else if (caller instanceof android.app.Fragment) {
                    ((android.app.Fragment) caller).requestPermissions(permissionsFile, REQUEST_CODE_PERMISSION_DOWNLOAD);
                }
            }
        }
    }
    /**
     * 申请文件权限
     */
    public void requestFilePermission() {
        // Under the file code, the result case checks for a rationale and can report isNeverAsk
        // true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断是否有文件读取的权限
            if (!isHaveFilePermission()) {
                if (caller instanceof Activity) {
                    ((Activity) caller).requestPermissions(permissionsFile, REQUEST_CODE_PERMISSION_FILE);
                } else if (caller instanceof Fragment) {
                    ((Fragment) caller).requestPermissions(permissionsFile, REQUEST_CODE_PERMISSION_FILE);
                } else if (caller instanceof android.app.Fragment) {
                    ((android.app.Fragment) caller).requestPermissions(permissionsFile, REQUEST_CODE_PERMISSION_FILE);
                }
            }
        }
    }

    /**
     * 申请定位的权限
     */
    public void requestLocationPermission() {
        // Its result case builds the missing location list and can report isNeverAsk true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断是否有定位的权限
            if (!isHaveLocationPermission()) {
                if (caller instanceof Activity) {
                    ((Activity) caller).requestPermissions(permissionsLocation, REQUEST_CODE_PERMISSION_LOCATION);
                } else if (caller instanceof Fragment) {
                    ((Fragment) caller).requestPermissions(permissionsLocation, REQUEST_CODE_PERMISSION_LOCATION);
                } else if (caller instanceof android.app.Fragment) {
                    ((android.app.Fragment) caller).requestPermissions(permissionsLocation, REQUEST_CODE_PERMISSION_LOCATION);
                }
            }
        }
    }

    /**
     * 申请电话状态的权限
     */
    public void requestPhoneStatePermission() {
        // Its result, from either callback path, is reported with isNeverAsk false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断是否有电话状态的权限
            if (!isHavePhoneStatePermission()) {
                if (caller instanceof Activity) {
                    ((Activity) caller).requestPermissions(permissionPhoneState, REQUEST_CODE_PERMISSION_PHONE_STATE);
                } else if (caller instanceof Fragment) {
                    ((Fragment) caller).requestPermissions(permissionPhoneState, REQUEST_CODE_PERMISSION_PHONE_STATE);
                } else if (caller instanceof android.app.Fragment) {
                    ((android.app.Fragment) caller).requestPermissions(permissionPhoneState, REQUEST_CODE_PERMISSION_PHONE_STATE);
                }
            }
        }
    }

    /**
     * requestCode echoes one of the constants above. isGranted is true only when the whole set is
     * granted. isNeverAsk is true only for the camera, file and location codes, and only after a
     * denial.
     */
    public interface OnPermissionGrantResultListener {
        void onPermissionGrantResult(int requestCode, boolean isGranted, boolean isNeverAsk);
    }
}

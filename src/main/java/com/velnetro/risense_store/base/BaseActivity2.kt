/*
 * Gives every screen shared services: onCreate registers with the default EventBus, adds the
 * activity to the application's list, builds a RequestPermission helper whose callback routes
 * request codes to overridable hooks, and reports app start to the push agent. onDestroy undoes
 * the registration and list entry and dismisses any loading dialog. onResume and onPause bracket
 * page analytics with one captured class name. A single lazily built LoadingDialog is shared by
 * showProgress, hideLoading and the dialog's cancel listeners. Toast tips, a rapid-click guard and
 * a pay-auth dialog round out the helpers.
 */
package com.velnetro.risense_store.base

import android.app.ActivityManager
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.velnetro.risense_store.R
import com.velnetro.risense_store.common.analytics.UmengUtil
import com.velnetro.risense_store.common.animation.loading.LoadingDialog
import com.velnetro.risense_store.common.base.ApplicationEx
import com.velnetro.risense_store.common.utils.RequestPermission
import com.velnetro.risense_store.common.weight.PayAuthDialog
import com.velnetro.risense_store.presenter.event.MessageEvent
import com.umeng.message.PushAgent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Activity基类
 */

open class BaseActivity2 : AppCompatActivity() {

    /**
     * Null means no dialog is cached; ShowLoadingTask creates it, and hideLoading,
     * DismissCancelListener and onDestroy set it back to null so the next showProgress builds a
     * new one.
     */
    protected var loadingDialog: LoadingDialog? = null

    private var activity: BaseActivity2? = null

    /**
     * Milliseconds of the previous isNotRapidClick call; starting at 0 makes the first call pass.
     */
    private var lastClickTime: Long = 0L

    /**
     * Set in onResume and reused in onPause so the start and end analytics calls carry the same
     * name.
     */
    private var pageName: String? = null


    private var permissionRequest: RequestPermission? = null

    /**
     * Kept so that showTip can cancel the previous toast before showing a new one.
     */
    private var toast: Toast? = null

    /**
     * Passed to showProgress; when present, cancelling the dialog calls it with the dialog instead
     * of clearing the dialog.
     */
    interface ProgressInterruptListener {
        fun onProgressInterruptListener(dialog: ProgressDialog)
    }

    /**
     * 获取正在运行的Activity类名
     */
    private fun getRunningActivityName(): String? {
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Uses the top activity of the first task returned; a null topActivity gives a null name.
        val runningActivity = activityManager.getRunningTasks(1)[0].topActivity
        return runningActivity?.className//完整包名的Activity名字
    }

    /**
     *  获取应用单例对象
     */
    protected fun getApplicationEx(): ApplicationEx? {
        // The cast throws if the application is not an ApplicationEx, so this never actually
        // returns null.
        return application as ApplicationEx
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this
        //注册事件
        EventBus.getDefault().register(this@BaseActivity2)
        //activity, application入栈
        getApplicationEx()?.addActivities(this@BaseActivity2)
        //权限请求对象
        permissionRequest = RequestPermission(this, object : RequestPermission.OnPermissionGrantResultListener {
            override fun onPermissionGrantResult(requestCode: Int, grantResult: Boolean, isNever: Boolean) {
                // 1110 goes to the camera-and-gallery hook, 1111 to the file hook, 1112 to the
                // location hook; any other code is ignored.
                when (requestCode) {
                    1110 -> onCameraAndGalleryPermissionGrantResult(grantResult, isNever)
                    1111 -> onFilePermissionGrantResult(grantResult, isNever)
                    1112 -> onLocationPermissionGrantResult(grantResult, isNever)
                }
            }
        })
        //推送统计应用启动
        PushAgent.getInstance(activity).onAppStart()
    }


    override fun onDestroy() {
        super.onDestroy()
        //取消事件注册
        EventBus.getDefault().unregister(this@BaseActivity2)
        //关闭Dialog
        try {
            // The try ensures that an exception from dismiss is only logged and that
            // removeActivities below still runs.
            if (loadingDialog != null) {
                loadingDialog!!.dismiss()
                loadingDialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //activity, application出栈
        getApplicationEx()?.removeActivities(this@BaseActivity2)
    }

    /**
     * 事件订阅者
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventMessage(messageEvent: MessageEvent?) {

    }

    /**
     * 显示Loading
     */
    open fun showProgress(message: String?, listener: ProgressInterruptListener?) {
        // Posting lets callers on background threads show the loading dialog; on the UI thread it
        // runs at once.
        runOnUiThread(ShowLoadingTask(message, listener))
    }

    /**
     *  隐藏Loading
     */
    @Synchronized
    open fun hideLoading() {
        // The work is posted to the UI thread; the method lock covers only the posting and the
        // inner lock covers the dismiss. Nulling the field makes the next showProgress create a
        // dialog with that call's listener.
        runOnUiThread {
            synchronized(lock) {
                try {
                    if (loadingDialog != null) {
                        loadingDialog!!.dismiss()
                        loadingDialog = null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Read on every resume, since the top activity can differ from one resume to the next.
        pageName = getRunningActivityName()
        UmengUtil.onPageStart(this, pageName)
    }

    override fun onPause() {
        super.onPause()
        UmengUtil.onPageEnd(this, pageName)
    }

    /**
     * Thread to display loading
     */
    private inner class ShowLoadingTask(private val message: String?, private val listener: ProgressInterruptListener?) : Runnable {

        override fun run() {
            // No dialog is created or shown for an activity that is finishing.
            if (!this@BaseActivity2.isFinishing) {
                // The cancel listener is chosen only when the dialog is built; a later call while
                // it exists just updates the message and reshows, so a listener passed then is
                // ignored.
                if (loadingDialog == null) {
                    loadingDialog = LoadingDialog(this@BaseActivity2)
                    loadingDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)//可以换styleSpinner
                    loadingDialog!!.setMessage(message)
                    loadingDialog!!.show()
                    if (listener != null) {
                        loadingDialog!!.setOnCancelListener(InterruptCancelListener())
                    } else {
                        loadingDialog!!.setOnCancelListener(DismissCancelListener())
                    }
                } else {
                    loadingDialog!!.setMessage(message)
                    loadingDialog!!.show()
                }
            }
        }

        /**
         * 取消时通知中断监听
         */
        private inner class InterruptCancelListener : DialogInterface.OnCancelListener {
            /**
             * The field is left set, so a later showProgress reshows this same dialog with this
             * listener unless hideLoading clears it first.
             */
            override fun onCancel(di: DialogInterface?) {
                if (loadingDialog != null) {
                    listener!!.onProgressInterruptListener(loadingDialog!!)
                }
            }
        }

        /**
         * 取消时关闭Loading
         */
        private inner class DismissCancelListener : DialogInterface.OnCancelListener {
            override fun onCancel(di: DialogInterface?) {
                if (loadingDialog != null) {
                    // Clearing the field afterwards means the next showProgress starts from a
                    // fresh dialog.
                    if (loadingDialog!!.isShowing) {
                        loadingDialog!!.dismiss()
                    }
                    loadingDialog = null
                }
            }
        }
    }

    /**
     * 收到请求摄像头与读文件权限结果施加给子类重写的方法
     */
    protected open fun onCameraAndGalleryPermissionGrantResult(grantResult: Boolean, isNever: Boolean) {

    }

    /**
     * 收到请求读取文件权限结果施加给子类重写的方法
     */
    protected open fun onFilePermissionGrantResult(grantResult: Boolean, isNever: Boolean) {

    }

    /**
     * 收到请求定位权限结果施加给子类重写的方法
     */
    protected open fun onLocationPermissionGrantResult(grantResult: Boolean, isNever: Boolean) {

    }

    /**
     * 判断是否具有打开相机和读写存储空间权限
     */
    open fun isHaveCameraAndGalleryPermission(): Boolean {
        // Returns false if the helper has not been built yet, which happens in onCreate.
        return if (permissionRequest != null) permissionRequest!!.isHaveCameraAndGalleryPermission() else false
    }

    /**
     *  判断是否具有读取文件权限
     */
    open fun isHaveFilePermission(): Boolean {
        return if (permissionRequest != null) permissionRequest!!.isHaveFilePermission() else false
    }

    /**
     * 判断是否具有位置权限
     */
    open fun isHaveLocationPermission(): Boolean {
        return if (permissionRequest != null) permissionRequest!!.isHaveLocationPermission() else false
    }

    /**
     * 请求摄像头与读文件权限
     */
    open fun requestPermissionForCameraAndGallery() {
        // Does nothing before onCreate; the answer comes back through onRequestPermissionsResult
        // to the helper and then to the hook chosen in onCreate.
        permissionRequest?.requestCameraAndGalleryPermission()
    }

    /**
     * 请求读取文件权限
     */
    open fun requestPermissionForFile() {
        permissionRequest?.requestFilePermission()
    }

    /**
     * 请求位置权限
     */
    open fun requestPermissionForLocation() {
        permissionRequest?.requestLocationPermission()
    }

    /**
     * 截获Fragment请求权限处理结果
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every result is forwarded to the helper, which calls the request-code listener set up in
        // onCreate.
        permissionRequest?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    protected fun getActivityInstance(): BaseActivity2? {
        return activity
    }

    /**
     * 快速点击
     */
    open fun isNotRapidClick(): Boolean {
        //是否不是快速点击
        var flag = false
        //获取当前点击的系统时间
        val currentClickTime = System.currentTimeMillis()
        //和上一次点击的时间比较
        if ((currentClickTime - lastClickTime) > 1000) {
            // A gap of exactly 1000 ms still counts as rapid. Calls at 5000 and 5800 ms give
            // false, and because the time is recorded even then, clicks every 800 ms keep
            // returning false.
            flag = true
        }
        //记录每次的系统时间
        lastClickTime = System.currentTimeMillis()
        return flag
    }

    /**
     * Used only inside the block that hideLoading posts to the UI thread.
     */
    private val lock = Any()

    fun showTip(message: String?) {
        runOnUiThread(Runnable {
            toast?.run {
                cancel()
            }
            // The old toast was cancelled first, so repeated tips replace each other instead of
            // queueing.
            toast = Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT)
            toast?.show()
        })
    }

    /**
     * With isSingle true, a single button only closes the dialog; with false, sure and cancel
     * buttons are set, and sure closes it and finishes the activity.
     */
    open fun showPayAuthDialog(title: String, msg: String, isSingle: Boolean) {
        val payAuthDialog = PayAuthDialog(this@BaseActivity2)
        payAuthDialog.setTitle(title)
        payAuthDialog.setMessage(msg)
        payAuthDialog.setMessageColor(resources.getColor(R.color.red_FE4900))
        if (!isSingle) {
            payAuthDialog.setPositive(resources.getString(R.string.sure))
            payAuthDialog.setNegtive(resources.getString(R.string.cancel))
        }
        payAuthDialog.setSingle(isSingle)
        payAuthDialog.setOnClickBottomListener(object : PayAuthDialog.OnClickBottomListener {
            override fun onNegativeClick() {
                if (payAuthDialog.isShowing) {
                    payAuthDialog.dismiss()
                }
            }

            override fun onPositiveClick() {

                // Finishes only if the dialog was still showing when the button was pressed.
                if (payAuthDialog.isShowing) {
                    payAuthDialog.dismiss()
                    if (!isSingle) {
                        finish()
                    }
                }
            }
        })
        payAuthDialog.show()
    }

}

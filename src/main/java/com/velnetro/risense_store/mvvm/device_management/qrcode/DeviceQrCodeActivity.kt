/*
 * Shows a device's QR codes and lets the user have an applet code made when there is none.
 * onCreate wires the views and calls loadDeviceQrCode, and the deviceQrCode observer fills in the
 * text and the image. The button calls createAppletQrCode. When the appletQrCode result has code
 * 0, the codes are loaded again, so the new applet code reaches the screen through the same
 * observer.
 */
package com.velnetro.risense_store.mvvm.device_management.qrcode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.velnetro.risense_store.R
import com.velnetro.risense_store.base.BaseActivity2
import com.velnetro.risense_store.common.base.LoadState
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat
import com.velnetro.risense_store.device.api.DeviceManagementViewModel

/**
 * 设备二维码: the applet QR code and the device id code. Without an applet code the button asks the
 * server to create one, then the codes are loaded again.
 */
class DeviceQrCodeActivity : BaseActivity2() {

    companion object {
        @JvmStatic
        fun start(context: Context, iotId: Long?, name: String?) {
            val intent = Intent(context, DeviceQrCodeActivity::class.java)
            intent.putExtra("iotId", iotId ?: 0L)
            intent.putExtra("name", name)
            context.startActivity(intent)
        }
    }

    /**
     * Created on first use inside onCreate and scoped to this activity.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(DeviceManagementViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_iot_page)
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.iot_page_root))
        val iotId = intent.getLongExtra("iotId", 0L)
        val name = intent.getStringExtra("name") ?: ""
        findViewById<TextView>(R.id.iot_page_title)!!.text = "设备二维码"
        findViewById<View>(R.id.iot_page_back)!!.setOnClickListener { finish() }
        val text = findViewById<TextView>(R.id.iot_page_text)!!
        val image = findViewById<ImageView>(R.id.iot_page_image)!!
        val button = findViewById<TextView>(R.id.iot_page_button)!!
        button.text = "生成小程序码"
        button.setOnClickListener { viewModel.createAppletQrCode(iotId) }

        viewModel.loadState.observe(this) {
            // Any state other than Loading hides the progress, and Failed also shows its message.
            if (it is LoadState.Loading) showProgress(null, null) else hideLoading()
            if (it is LoadState.Failed) showTip(it.msg)
        }
        viewModel.deviceQrCode.observe(this) { rsp ->
            if (rsp.code != 0) {
                showTip(rsp.msg)
                return@observe
            }
            text.text = "$name\n设备ID码: ${rsp.qrCodeStr ?: ""}"
            val url = rsp.appletsQrCodeUrl
            // The button shows only while the applet code is missing. A null or empty URL keeps it
            // visible and leaves the image untouched; any other URL hides it and loads the picture
            // with Glide.
            button.visibility = if (url.isNullOrEmpty()) View.VISIBLE else View.GONE
            if (!url.isNullOrEmpty()) Glide.with(this).load(url).into(image)
        }
        // A successful creation starts a fresh load instead of using this response, so the URL
        // arrives through deviceQrCode. A nonzero code only shows its message.
        viewModel.appletQrCode.observe(this) { rsp ->
            if (rsp.code == 0) viewModel.loadDeviceQrCode(iotId) else showTip(rsp.msg)
        }
        viewModel.loadDeviceQrCode(iotId)
    }
}

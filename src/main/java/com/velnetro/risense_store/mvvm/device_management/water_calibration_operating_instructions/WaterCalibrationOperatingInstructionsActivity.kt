/*
 * Explains how to measure a calibration volume and starts the calibration on a device. Starter
 * puts the device id, the volume in litres and an optional outlet port into the intent. onCreate
 * reads them back, builds the instructions and binds the button to setFilterDefendParams. The next
 * deviceStatus emission, whatever its content, opens WaterCalibrationFinishActivity with the same
 * three values and closes this screen.
 */
package com.velnetro.risense_store.mvvm.device_management.water_calibration_operating_instructions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.velnetro.risense_store.R
import com.velnetro.risense_store.base.BaseActivity2
import com.velnetro.risense_store.common.base.LoadState
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat
import com.velnetro.risense_store.device.api.DeviceManagementViewModel
import com.velnetro.risense_store.mvvm.device_management.water_calibration_finish.WaterCalibrationFinishActivity

/**
 * 水量校准操作说明: tells how to draw the chosen volume; "开始校准" starts the calibration on the
 * device and, once it has started, opens the finish screen.
 */
class WaterCalibrationOperatingInstructionsActivity : BaseActivity2() {

    class Starter {
        fun launch(context: Context, iotId: Long?, waterLiters: Int?, wpPort: Int?) {
            val intent = Intent(context, WaterCalibrationOperatingInstructionsActivity::class.java)
            intent.putExtra("iotId", iotId ?: 0L)
            intent.putExtra("waterLiters", waterLiters ?: 0)
            // The port is written only when present, so onCreate can use hasExtra to tell a
            // missing port from port 0 and keep it null.
            if (wpPort != null) intent.putExtra("wpPort", wpPort)
            context.startActivity(intent)
        }
    }

    companion object {
        /**
         * Exposed as a plain static field so Java callers can write
         * WaterCalibrationOperatingInstructionsActivity.starter.launch(...).
         */
        @JvmField
        val starter = Starter()
    }

    private val viewModel by lazy { ViewModelProvider(this).get(DeviceManagementViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_iot_page)
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.iot_page_root))
        val iotId = intent.getLongExtra("iotId", 0L)
        val liters = intent.getIntExtra("waterLiters", 0)
        val port = if (intent.hasExtra("wpPort")) intent.getIntExtra("wpPort", 0) else null
        findViewById<TextView>(R.id.iot_page_title)!!.text = "操作说明"
        findViewById<View>(R.id.iot_page_back)!!.setOnClickListener { finish() }
        // Example: 5 litres at port 2 gives "准备一个5L的量具放在2号出水口下". With no port, the number part is
        // empty and no outlet is named.
        findViewById<TextView>(R.id.iot_page_text)!!.text =
            "1. 准备一个${liters}L的量具放在${port?.let { "${it}号" } ?: ""}出水口下\n2. 点击开始校准, 设备开始出水\n3. 水量达到${liters}L时结束校准"
        val button = findViewById<TextView>(R.id.iot_page_button)!!
        button.visibility = View.VISIBLE
        button.text = "开始校准"
        button.setOnClickListener { viewModel.setFilterDefendParams(iotId, liters, port) }

        viewModel.loadState.observe(this) {
            if (it is LoadState.Loading) showProgress(null, null) else hideLoading()
            if (it is LoadState.Failed) showTip(it.msg)
        }
        // Finishing right after starting the next screen means back does not return to these
        // instructions.
        viewModel.deviceStatus.observe(this) {
            WaterCalibrationFinishActivity.start(this, iotId, liters, port)
            finish()
        }
    }
}

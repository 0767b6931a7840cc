/*
 * Shows a device's remote water parameters and saves a new outlet time. The caller passes the
 * parameters as JSON, which onCreate parses with GetRemoteParamResponse.parseJsonString, then
 * shows them and puts the current time in the input. Saving sends the typed time to
 * updateWaterCorrect together with the device id, the optional port and the unchanged pulse count.
 * An operationResult with code 0 closes the screen.
 */
package com.velnetro.risense_store.mvvm.device_management.water_calibration_select.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.cytaza.server.packet.store.dto.GetRemoteParamResponse
import com.velnetro.risense_store.R
import com.velnetro.risense_store.base.BaseActivity2
import com.velnetro.risense_store.common.base.LoadState
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat
import com.velnetro.risense_store.device.api.DeviceManagementViewModel

/**
 * 远程参数修改: shows the device's remote water parameters (the JSON of a GetRemoteParamResponse)
 * and sends a new outlet time with the current pulse count.
 */
class RemoteParamChangeActivity : BaseActivity2() {

    class Starter {
        fun launch(context: Context, json: String, iotId: Long?, wpPort: Int?) {
            val intent = Intent(context, RemoteParamChangeActivity::class.java)
            intent.putExtra("json", json)
            intent.putExtra("iotId", iotId ?: 0L)
            // As with the port elsewhere, wpPort is written only when non-null, and onCreate's
            // hasExtra check turns a missing extra back into null.
            if (wpPort != null) intent.putExtra("wpPort", wpPort)
            context.startActivity(intent)
        }
    }

    companion object {
        @JvmField
        val starter = Starter()
    }

    private val viewModel by lazy { ViewModelProvider(this).get(DeviceManagementViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_iot_page)
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.iot_page_root))
        val iotId = intent.getLongExtra("iotId", 0L)
        val port = if (intent.hasExtra("wpPort")) intent.getIntExtra("wpPort", 0) else null
        // A missing JSON extra falls back to "{}", so the parser always gets an object.
        val params = GetRemoteParamResponse().parseJsonString(intent.getStringExtra("json") ?: "{}")
        findViewById<TextView>(R.id.iot_page_title)!!.text = "远程参数"
        findViewById<View>(R.id.iot_page_back)!!.setOnClickListener { finish() }
        // Each null field shows as "-". For example, times 30 with a null count gives "出水时间: 30秒"
        // and "脉冲数: -".
        findViewById<TextView>(R.id.iot_page_text)!!.text =
            "出水时间: ${params.times ?: "-"}秒\n脉冲数: ${params.count ?: "-"}\n计费模式: ${params.mode ?: "-"}"
        val input = findViewById<EditText>(R.id.iot_page_input)!!
        input.visibility = View.VISIBLE
        input.hint = "新的出水时间(秒)"
        params.times?.let { input.setText(it.toString()) }
        val button = findViewById<TextView>(R.id.iot_page_button)!!
        button.visibility = View.VISIBLE
        button.text = "保存"
        button.setOnClickListener {
            // toFloatOrNull turns empty or non-numeric text such as "abc" into null, which only
            // shows a tip; "12.5" is sent as 12.5.
            val time = input.text.toString().toFloatOrNull()
            if (time == null) showTip("请输入出水时间") else viewModel.updateWaterCorrect(iotId, port, time, params.count)
        }

        // Only the progress is handled here: a Failed state just hides it, without a tip.
        viewModel.loadState.observe(this) {
            if (it is LoadState.Loading) showProgress(null, null) else hideLoading()
        }
        viewModel.operationResult.observe(this) { rsp ->
            if (rsp.code == 0) {
                showTip("修改成功")
                finish()
            } else {
                showTip(rsp.msg)
            }
        }
    }
}

/*
 * A detail screen driven by CommunityManagementViewModel. reload() asks for the community and the
 * first page of its devices, and LiveData observers paint the text and the list when the results
 * arrive. Deleting a device, saving a remark, or any RESULT_OK from the edit or add-devices
 * screens runs reload() again and sets RESULT_OK. That result stays set, so the screen that opened
 * this one receives it when the user leaves. The last loaded CommunityItemDto is kept in community
 * and passed on to the edit, report and remark actions.
 */
package com.velnetro.risense_store.mvvm.community_management.detail_activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytaza.server.packet.store.dto.CommunityDeviceDto
import com.cytaza.server.packet.store.dto.CommunityItemDto
import com.velnetro.risense_store.R
import com.velnetro.risense_store.base.BaseActivity2
import com.velnetro.risense_store.common.base.LoadState
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat
import com.velnetro.risense_store.community.api.CommunityManagementViewModel
import com.velnetro.risense_store.mvvm.community_management.device_list_activity.DeviceListAdapter
import com.velnetro.risense_store.mvvm.community_management.edit_activity.CommunityEditActivity
import com.velnetro.risense_store.mvvm.community_management.report_activity.CommunityReportActivity
import com.velnetro.risense_store.mvvm.community_management.select_device_activity.CommunitySelectDeviceActivity

/**
 * 小区详情: the community's figures, its devices (an item's action removes the device after a
 * confirm), edit, day/month report, remark and "add devices". A change made here or in a screen
 * opened from here reloads the page and hands RESULT_OK to the list.
 */
class CommunityDetailActivity : BaseActivity2() {

    companion object {
        /**
         * Request codes for the child screens; onActivityResult does not tell them apart and
         * reacts only to resultCode.
         */
        private const val REQUEST_EDIT = 13
        private const val REQUEST_ADD_DEVICES = 14

        /**
         * The caller's requestCode is what lets it receive the RESULT_OK this screen sets.
         */
        fun start(activity: Activity, communityId: Long, requestCode: Int) {
            val intent = Intent(activity, CommunityDetailActivity::class.java)
            intent.putExtra("communityId", communityId)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private val viewModel by lazy { ViewModelProvider(this).get(CommunityManagementViewModel::class.java) }
    /**
     * Stays 0 when the extra is missing, and that 0 is then sent with every request.
     */
    private var communityId = 0L
    /**
     * Null until the first detail arrives, and set back to null if a later detail is null.
     */
    private var community: CommunityItemDto? = null
    private lateinit var adapter: DeviceListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_community_detail)
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.community_detail_root))
        communityId = intent.getLongExtra("communityId", 0L)
        findViewById<View>(R.id.community_detail_back)!!.setOnClickListener { finish() }
        findViewById<View>(R.id.community_detail_edit)!!.setOnClickListener {
            // Before the first load, community is still null and is handed on as null.
            CommunityEditActivity.start(this, community, REQUEST_EDIT)
        }
        findViewById<View>(R.id.community_detail_day_report)!!.setOnClickListener {
            // false asks for the day report and true, below, for the month report; the name is
            // null until the detail has loaded.
            CommunityReportActivity.launcher.start(this, communityId, community?.communityName, false)
        }
        findViewById<View>(R.id.community_detail_month_report)!!.setOnClickListener {
            CommunityReportActivity.launcher.start(this, communityId, community?.communityName, true)
        }
        findViewById<View>(R.id.community_detail_remark)!!.setOnClickListener { editRemark() }
        findViewById<View>(R.id.community_detail_add_device)!!.setOnClickListener {
            CommunitySelectDeviceActivity.companion.start(this, communityId, REQUEST_ADD_DEVICES)
        }
        adapter = DeviceListAdapter(this, object : DeviceListAdapter.DeviceItemListener {
            // Tapping a device row does nothing; only the item action is handled.
            override fun onItemClick(device: CommunityDeviceDto) {}

            override fun onItemAction(device: CommunityDeviceDto) {
                AlertDialog.Builder(this@CommunityDetailActivity)
                    .setMessage("确定将${device.deviceName}移出小区吗？")
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.confim) { _, _ -> viewModel.deleteCommunityDevice(communityId, device.deviceId) }
                    .show()
            }
        })
        val list = findViewById<RecyclerView>(R.id.community_detail_devices)!!
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter

        viewModel.loadState.observe(this) {
            // Any state other than Loading closes the progress, and any such state that carries a
            // non-empty msg also shows it as a tip.
            if (it is LoadState.Loading) showProgress(null, null) else hideLoading()
            if (it !is LoadState.Loading && !it.msg.isNullOrEmpty()) showTip(it.msg)
        }
        viewModel.communityDetailLiveData.observe(this) { item ->
            community = item
            if (item == null) return@observe
            findViewById<TextView>(R.id.community_detail_title)!!.text = item.communityName ?: ""
            // Missing fields fall back to an empty string or 0, so the info block always has four
            // lines.
            findViewById<TextView>(R.id.community_detail_info)!!.text =
                "地址: ${item.address ?: ""}\n户数: ${item.householdsNum ?: 0}  人数: ${item.peopleNum ?: 0}\n" +
                    "成员: ${item.communityMemberNum ?: 0}  设备: ${item.communityDeviceNum ?: 0}\n备注: ${item.communityRemarks ?: ""}"
        }
        // A null response or a null list clears the device list.
        viewModel.deviceListLiveData.observe(this) { rsp -> adapter.setData(rsp?.resList ?: emptyList()) }
        // Only code 0 counts as a removal; any other response leaves the screen as it is.
        viewModel.deleteResultLiveData.observe(this) { rsp -> if (rsp?.code == 0) { reload(); setResult(RESULT_OK) } }
        // Comparing with true also covers a null Boolean.
        viewModel.addRemarksResultLiveData.observe(this) { ok -> if (ok == true) { reload(); setResult(RESULT_OK) } }
        reload()
    }

    private fun reload() {
        viewModel.getCommunityDetail(communityId)
        // Only page 1 is requested, so the list shows just that page after each reload.
        viewModel.getCommunityDeviceList(communityId, 1, null, false)
    }

    private fun editRemark() {
        val input = EditText(this)
        // Prefilled with the current remark; whatever the field holds on confirm is sent, even an
        // empty text.
        input.setText(community?.communityRemarks ?: "")
        AlertDialog.Builder(this)
            .setTitle("备注")
            .setView(input)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.confim) { _, _ -> viewModel.addCommunityRemarks(communityId, input.text.toString()) }
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any child screen that returns RESULT_OK, whatever its request code, reloads this page
        // and passes RESULT_OK upward.
        if (resultCode == RESULT_OK) {
            reload()
            setResult(RESULT_OK)
        }
    }
}

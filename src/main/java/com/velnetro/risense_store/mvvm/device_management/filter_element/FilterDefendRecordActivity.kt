/*
 * Lists one device's filter upkeep records from DeviceManagementViewModel, 20 per page, in a
 * RecyclerView backed by the activity's own records list. Scrolling to the bottom asks for the
 * next page, and the filterCartridgeDefendList observer appends it, or replaces everything when
 * page is 1. loadToEnd serves both as the end-of-data flag and as a guard against requesting the
 * same page twice.
 */
package com.velnetro.risense_store.mvvm.device_management.filter_element

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytaza.server.packet.store.dto.FilterCartridgeDefendDto
import com.velnetro.risense_store.R
import com.velnetro.risense_store.base.BaseActivity2
import com.velnetro.risense_store.common.base.LoadState
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat
import com.velnetro.risense_store.device.api.DeviceManagementViewModel

/** 滤芯维护记录: the filter upkeep records of one device, 20 a page, the next page on scroll end. */
class FilterDefendRecordActivity : BaseActivity2() {

    companion object {
        @JvmStatic
        fun start(context: Context, iotId: Long?) {
            val intent = Intent(context, FilterDefendRecordActivity::class.java)
            intent.putExtra("iotId", iotId ?: 0L)
            context.startActivity(intent)
        }
    }

    private val viewModel by lazy { ViewModelProvider(this).get(DeviceManagementViewModel::class.java) }
    /**
     * Shared by the observer, which fills it, and RecordAdapter, which reads it directly.
     */
    private val records = ArrayList<FilterCartridgeDefendDto>()
    private var page = 1
    /**
     * Set to true before each next-page request and reset only by a successful answer, so scroll
     * events that fire while a page is loading request nothing more.
     */
    private var loadToEnd = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_iot_page)
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.iot_page_root))
        val iotId = intent.getLongExtra("iotId", 0L)
        findViewById<TextView>(R.id.iot_page_title)!!.text = "滤芯维护"
        findViewById<View>(R.id.iot_page_back)!!.setOnClickListener { finish() }
        val empty = findViewById<TextView>(R.id.iot_page_text)!!
        val list = findViewById<RecyclerView>(R.id.iot_page_list)!!
        list.layoutManager = LinearLayoutManager(this)
        val adapter = RecordAdapter()
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Fires only while scrolling down and when the list cannot scroll any further
                // down.
                if (dy > 0 && !loadToEnd && !recyclerView.canScrollVertically(1)) {
                    loadToEnd = true
                    // page is raised before the call; if that answer does not come with code 0 and
                    // a list, loadToEnd stays true and scrolling asks for no further page.
                    viewModel.loadFilterDefendRecord(iotId, ++page)
                }
            }
        })

        viewModel.loadState.observe(this) {
            if (it is LoadState.Loading) showProgress(null, null) else hideLoading()
            // Only a failure shows a tip; other states just toggle the progress.
            if (it is LoadState.Failed) showTip(it.msg)
        }
        viewModel.filterCartridgeDefendList.observe(this) { rsp ->
            val got = rsp.resList
            if (rsp.code == 0 && got != null) {
                // Page 1 clears the list so a first load replaces rather than appends.
                if (page == 1) records.clear()
                records.addAll(got)
                // A full page of 20 keeps paging open; 7 rows set loadToEnd and stop it.
                loadToEnd = got.size < 20
                adapter.notifyDataSetChanged()
            }
            // Updated on every answer, failed ones included, from whatever records already holds.
            empty.text = if (records.isEmpty()) "暂无维护记录" else ""
        }
        viewModel.loadFilterDefendRecord(iotId, page)
    }

    private inner class RecordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_iot_record, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = records[position]
            // Null fields show as empty text; the subtitle always keeps its 维护人 prefix.
            holder.itemView.findViewById<TextView>(R.id.iot_record_title)!!.text = item.cartridgeName ?: ""
            holder.itemView.findViewById<TextView>(R.id.iot_record_subtitle)!!.text = "维护人: ${item.operationStaff ?: ""}"
            holder.itemView.findViewById<TextView>(R.id.iot_record_time)!!.text = item.defendTime ?: ""
        }

        override fun getItemCount(): Int = records.size
    }
}

/*
 * Shows a paged list of commission records for a date range, which defaults to the last seven
 * days. The range is held as two formatted date strings. These strings are parsed back into
 * millisecond bounds on each load. Picking new dates resets to page 1 and reloads, while scrolling
 * to the end loads the next page of 20. The view model's list LiveData replaces the adapter data
 * on page 1 and appends on later pages, and a separate load-state LiveData drives the progress
 * dialog and tips. Tapping an order number copies it to the clipboard.
 */
package com.velnetro.risense_store.mvvm.store_certification.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.cytaza.server.packet.store.response.yyunion.YyGetCommissionListV3Res
import com.velnetro.risense_store.base.BaseActivity2
import com.velnetro.risense_store.adapter.CommissionAdapter
import com.velnetro.risense_store.certification.viewmodel.CommissionLogViewModel
import com.velnetro.risense_store.binding.AcYyCommissionFlowBinding
import com.velnetro.risense_store.common.base.LoadState
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat
import com.velnetro.risense_store.ui.fragment.DatePickerDialogFragment
import com.velnetro.risense_store.view.recycleview.RefreshLoadListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 佣金流水页面
 */
class YyCommissionFlowActivity : BaseActivity2(), DatePickerDialogFragment.DateSelectListener {

    private val binding by lazy { AcYyCommissionFlowBinding.inflate(layoutInflater) }

    private val viewModel by lazy { ViewModelProvider(this).get(CommissionLogViewModel::class.java) }

    /**
     * The click listener copies only non-null order numbers, so a null one does nothing.
     */
    private val adapter by lazy {
        CommissionAdapter(this, object : CommissionAdapter.CommissionClickListener {
            override fun onOrderClick(orderNum: String?) {
                orderNum?.let {
                    copyToClipboard(it)
                }
            }

        })
    }

    /**
     * One-based page index. Date selection resets it to 1 and load-more increments it. The list
     * observer reads it to choose between replacing and appending data.
     */
    private var page: Int = 1

    /**
     * Always in the yyyy年MM月dd日 pattern, because loadData and the date button parse it back with
     * that pattern. onCreate assigns it before either can run.
     */
    private lateinit var startTime: String

    private lateinit var endTime: String

    companion object {

        /**
         * 启动当前页面
         */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent()
            intent.setClass(context, YyCommissionFlowActivity::class.java)
            context.startActivity(intent)
        }

    }

    /**
     * A null date keeps the previously stored value. Clearing the load-to-end flag lets paging
     * work again after an earlier range was exhausted.
     */
    override fun onDateSelected(startDate: String?, endDate: String?) {
        page = 1
        startDate?.let {
            startTime = it
        }
        endDate?.let {
            endTime = it
        }
        binding.tvStartTime.text = startDate
        binding.tvEndTime.text = endDate
        binding.recycler.setLoadToEnd(false)
        loadData(startTime, endTime, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        StatusBarCompat.translucentStatusBar(this, true, binding.statusBar)
        StatusBarCompat.setDarkIconMode(this)

        binding.btnBack.setOnClickListener {
            finish()
        }

        // 初始化时间
        val currentTime = System.currentTimeMillis()
        val formatter = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
        endTime = formatter.format(currentTime) // 当前的时间
        // Seven days is 604,800,000 ms, which still fits in Int before it is subtracted from the
        // Long timestamp.
        startTime = formatter.format(currentTime - 1000 * 60 * 60 * 24 * 7) // 七天前的时间
        binding.tvStartTime.text = startTime
        binding.tvEndTime.text = endTime

        // 更改日期
        binding.btnDate.setOnClickListener {
            val datePicker = DatePickerDialogFragment()
            val bundle = Bundle()
            val formatter = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
            // The stored strings are turned back into Calendars so the picker opens on the current
            // range.
            val startState = formatter.parse(startTime)
            val startEnd = formatter.parse(endTime)
            val startStateCalendar = Calendar.getInstance()
            startStateCalendar.timeInMillis = startState.time
            bundle.putSerializable("start_date", startStateCalendar)
            val endCalendar = Calendar.getInstance()
            endCalendar.timeInMillis = startEnd.time
            bundle.putSerializable("end_date", endCalendar)
            datePicker.arguments = bundle
            datePicker.setDateSelectListener(this)
            datePicker.show(supportFragmentManager, DatePickerDialogFragment::class.java.simpleName)
        }

        // The swipe layout is disabled as a gesture and is only used as a spinner during
        // load-more.
        binding.swp.isEnabled = false
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.setLoadNextListener(object : RefreshLoadListener {
            override fun onRefresh(b: Boolean) {}
            override fun onLoadMore() {
                page++
                binding.swp.isRefreshing = true
                loadData(startTime, endTime, false)
            }
        })
        binding.recycler.adapter = adapter

        viewModel.commissionListLiveData.observe(this) {
            // A null response or null list is treated as the end of data. On page 1 it also shows
            // the empty view.
            if (it != null && it.resList != null) {
                if (page == 1) {
                    if (it.resList!!.size == 0) {
                        binding.managementListEmpty.visibility = View.VISIBLE
                        binding.recycler.visibility = View.GONE
                    } else {
                        binding.managementListEmpty.visibility = View.GONE
                        binding.recycler.visibility = View.VISIBLE
                    }
                    adapter.setData(it.resList!!)
                } else {
                    adapter.addData(it.resList!!)
                }
                if (it.total != null) {
                    // Paging ends once the loaded items reach the reported total. For example,
                    // with a total of 45, pages of 20, 20 and 5 give 45 items and stop further
                    // loads.
                    if (adapter.itemCount.toLong() >= it.total!!.toLong()) {
                        binding.recycler.setLoadToEnd(true)
                    }
                } else {
                    // Without a total, only an empty page marks the end.
                    if (it.resList?.size == 0) {
                        binding.recycler.setLoadToEnd(true)
                    }
                }
            } else {
                if (page == 1) {
                    binding.managementListEmpty.visibility = View.VISIBLE
                    binding.recycler.visibility = View.GONE
                }
                binding.recycler.setLoadToEnd(true)
            }
            // Both loading indicators are cleared in every branch so that the next load-more can
            // fire.
            binding.swp.isRefreshing = false
            binding.recycler.setLoadingState(false)
        }

        viewModel.loadState.observe(this) {
            // Success shows a tip only when its message is non-empty, while Failed always shows
            // its message.
            when (it) {
                is LoadState.Loading -> {
                    showProgress(null, null)
                    return@observe
                }
                is LoadState.Success -> {
                    hideLoading()
                    if (it.msg.isNotEmpty()) {
                        showTip(it.msg)
                        return@observe
                    }
                }
                is LoadState.Failed -> {
                    hideLoading()
                    showTip(it.msg)
                    return@observe
                }
            }
            return@observe
        }
        // Initial load of page 1 for the default seven-day range.
        loadData(this.startTime, this.endTime, true)
    }

    /**
     * 根据时间段刷新列表数据
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param refresh 是否刷新
     */
    fun loadData(startTime: String, endTime: String, refresh: Boolean) {
        val formatter = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
        val startState = formatter.parse(startTime)
        val startEnd = formatter.parse(endTime)
        // The earlier of the two dates becomes the lower bound, so a reversed range still works.
        // The upper bound is extended by 86,399,000 ms, to 23:59:59 of that day. For example, 1 to
        // 7 March queries from 1 March 00:00:00 to 7 March 23:59:59. Equal dates go to the else
        // branch and give the same single-day span.
        if (startEnd.time > startState.time) {
            viewModel.loadCommissionLog(startState.time, startEnd.time + 1000 * 60 * 60 * 24 - 1000, page, 20, refresh)
        } else {
            viewModel.loadCommissionLog(startEnd.time, startState.time + 1000 * 60 * 60 * 24 - 1000, page, 20, refresh)
        }
    }

    /**
     * 复制内容,剪切板中
     */
    fun copyToClipboard(number: String) {
        // The order number is placed on the system clipboard as plain text labelled "text".
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager //获取剪贴板管理器
        val clip = ClipData.newPlainText("text", number) // 创建普通字符型ClipData
        clipboard.setPrimaryClip(clip) // 将ClipData内容放到系统剪贴板里
        showTip("复制成功")
    }

}

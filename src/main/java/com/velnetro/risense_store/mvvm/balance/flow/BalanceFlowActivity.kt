/*
 * Shows a paged list of balance flow records for one uid, with pull-to-refresh, an order-number
 * search box and a slide-down grid of filter conditions. Every query goes through
 * viewModelLazy.loadBalanceFlow with the shared pageNum, conditionType, customInputNo and uid
 * fields. Each result comes back through flowLiveData to detailObserver. A fresh query sets
 * pageNum to 1 and load-more raises it, and detailObserver reads pageNum to decide whether to
 * replace or append rows, rolling it back when a later page fails. The filter panel's open state
 * lives in screenOpen, which only togglePanel changes.
 */
package com.velnetro.risense_store.mvvm.balance.flow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.cytaza.base_common.log.Logger
import com.cytaza.server.packet.store.response.balance.BalanceFlowResponse
import com.cytaza.server.packet.store.response.balance.ScreenConditionBean
import com.velnetro.risense_store.R
import com.velnetro.risense_store.base.BaseActivity2
import com.velnetro.risense_store.binding.ActivityFlowBalanceBinding
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat
import com.velnetro.risense_store.mvvm.balance.flow.adapter.BalanceFlowAdapter
import com.velnetro.risense_store.mvvm.balance.flow.adapter.ScreenConditionAdapter
import com.velnetro.risense_store.view.recycleview.RefreshLoadListener

class BalanceFlowActivity : BaseActivity2() {
    private lateinit var binding: ActivityFlowBalanceBinding

    private lateinit var balanceScreenAdapter: ScreenConditionAdapter
    private lateinit var balanceDetailAdapter: BalanceFlowAdapter
    /**
     * Filter entries from the latest first-page response, with the unfiltered entry at index 0;
     * selectCondition indexes it by grid position.
     */
    private var conditionList: List<ScreenConditionBean>? = null
    private var screenOpen = false
    /**
     * Page to request next. Set to 1 for any fresh query and raised by onLoadMore.
     */
    private var pageNum = 1
    private var uid: Long? = null
    /**
     * Trimmed search text, or null when the box was blank, so the query then carries no number.
     */
    private var customInputNo: String? = null
    /**
     * Null means no filter. Set only from the chosen condition and cleared by pull-to-refresh.
     */
    private var conditionType: Int? = null

    /**
     * ViewModelProvider returns the same view model for this activity, so flowLiveData survives
     * configuration changes.
     */
    private val viewModelLazy by lazy {
        ViewModelProvider(this).get(BalanceFlowViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFlowBalanceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarCompat.translucentStatusBar(this, true, binding.separator)
        StatusBarCompat.setDarkIconMode(this)

        // Falls back to -1 when the launch intent carries no uid extra.
        uid = intent.getLongExtra("uid", -1)

        binding.clearButton.setOnClickListener { finish() }
        // Tapping the title reloads page 1 but keeps the current filter and search text.
        binding.titleText.setOnClickListener { reloadFirstPage() }
        // Unlike the title tap, pull-to-refresh also resets the filter, search box and filter
        // label to unfiltered before reloading page 1.
        binding.swpBalanceFlow.setOnRefreshListener {
            // Clears the end-reached flag that detailObserver sets when a page comes back empty,
            // so load-more works again.
            binding.balanceDetailRecyclerView.setLoadToEnd(false)
            binding.swpBalanceFlow.isRefreshing = true
            pageNum = 1
            conditionType = null
            binding.etOrderNo.setText("")
            customInputNo = null
            binding.tvScreenType.text = resources.getString(R.string.nojian_balance_no_screen_cond)
            viewModelLazy.loadBalanceFlow(pageNum, conditionType, customInputNo, uid)
        }
        binding.footerLayout.setOnClickListener { togglePanel() }
        binding.llScreenBackground.setOnClickListener { binding.footerLayout.performClick() }
        binding.etOrderNo.addTextChangedListener(object : TextWatcher {
            // Puts the input hint back whenever the box is emptied.
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(binding.etOrderNo.text.toString())) {
                    binding.etOrderNo.hint = resources.getString(R.string.nojian_input_no)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        binding.etOrderNo.setOnEditorActionListener(
            TextView.OnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                    // The predicate trims every character up to and including space, covering
                    // control characters as well as blanks.
                    customInputNo = binding.etOrderNo.text.toString().trim { it <= ' ' }
                    if (TextUtils.isEmpty(customInputNo)) {
                        customInputNo = null
                    }
                    pageNum = 1
                    binding.balanceDetailRecyclerView.setLoadToEnd(false)
                    showProgress("", null)
                    Logger.log("etOrderNo customInputNo is $customInputNo")
                    viewModelLazy.loadBalanceFlow(pageNum, conditionType, customInputNo, uid)
                    hideKeyBoard(binding.etOrderNo)
                    return@OnEditorActionListener false
                }
                false
            })

        // The adapters must exist before the first result reaches detailObserver, which writes
        // into them.
        initRecyclerViews()
        reloadFirstPage()
        viewModelLazy.flowLiveData.observe(this, detailObserver)
    }

    /**
     * A response counts as success only when code is exactly 0. A null code goes to the error
     * branch.
     */
    private val detailObserver = Observer<BalanceFlowResponse>{
        hideLoading()
        Logger.log("Observer BalanceDetailResponse is $it")
        Logger.log("Observer BalanceDetailResponse it.code = ${it.code} it.msg = ${it.msg}")
        if (it.code != null && it.code == 0) {
            binding.llBalanceDetailNetworkError.visibility = View.GONE
            if (it.resList != null) {
                // On page 1 the rows are replaced. On later pages they are appended.
                if (pageNum == 1) {
                    balanceDetailAdapter.clear()
                    if (it.resList!!.isEmpty()) {
                        // An empty first page marks the list as ended and shows the empty view
                        // instead of the list.
                        binding.balanceDetailRecyclerView.setLoadToEnd(true)
                        binding.llEmptyView.visibility = View.VISIBLE
                        binding.balanceDetailRecyclerView.visibility = View.GONE
                    } else {
                        binding.llEmptyView.visibility = View.GONE
                        binding.balanceDetailRecyclerView.visibility = View.VISIBLE
                        balanceDetailAdapter.records = it.resList
                        balanceDetailAdapter.notifyDataSetChanged()
                    }
                    if (it.conditionList == null) {
                        it.conditionList = ArrayList()
                    }
                    // The unfiltered entry is marked selected (1) only when the label still shows
                    // the no-condition text. For example, after picking another filter it gets 0.
                    val selectedAll = binding.tvScreenType.text == resources.getString(R.string.nojian_balance_no_screen_cond)
                    val allCondition = ScreenConditionBean(
                        resources.getString(R.string.nojian_balance_no_screen_cond),
                        null, if (selectedAll) 1 else 0)
                    (it.conditionList as? MutableList)?.add(0, allCondition)
                    conditionList = it.conditionList
                    balanceScreenAdapter.conditions = conditionList
                    binding.swpBalanceFlow.isRefreshing = false
                    binding.balanceDetailRecyclerView.setLoadingState(false)
                    binding.balanceDetailRecyclerView.smoothScrollToPosition(0)
                    // Returns early because the refresh and loading resets below were already done
                    // in this branch.
                    return@Observer
                } else {
                    // An empty later page marks the end. A non-empty one is added onto the
                    // adapter's existing records.
                    if (it.resList!!.isEmpty()) {
                        binding.balanceDetailRecyclerView.setLoadToEnd(true)
                    } else {
                        balanceDetailAdapter.records?.addAll(it.resList!!)
                        balanceDetailAdapter.notifyDataSetChanged()
                    }
                }
            } else {
                // Success without a list shows the empty view but leaves the rows as they were.
                binding.llEmptyView.visibility = View.VISIBLE
            }
            binding.swpBalanceFlow.isRefreshing = false
            binding.balanceDetailRecyclerView.setLoadingState(false)
        } else {
            // A failed first page swaps the list for the network-error view.
            if (pageNum == 1) {
                binding.llEmptyView.visibility = View.GONE
                binding.llBalanceDetailNetworkError.visibility = View.VISIBLE
                binding.balanceDetailRecyclerView.visibility = View.GONE
            } else {
                // Rolls back the page load-more raised, so the next onLoadMore asks for it again.
                // For example, a failure on page 3 sets pageNum to 2, and the retry requests 3.
                pageNum -= 1
            }
            binding.swpBalanceFlow.isRefreshing = false
            binding.balanceDetailRecyclerView.setLoadingState(false)
            // A tip is shown only for a non-empty message.
            if (it?.msg != null&& it.msg!!.length != 0)
                showTip(it?.msg)
        }
    }

    /**
     * Keeps the current filter and search text. Only the page and end flag are reset.
     */
    private fun reloadFirstPage() {
        pageNum = 1
        binding.balanceDetailRecyclerView.setLoadToEnd(false)
        showProgress("", null)
        viewModelLazy.loadBalanceFlow(pageNum, conditionType, customInputNo, uid)
    }

    /**
     * The position is the tapped grid index into conditionList. Picking index 0, the unfiltered
     * entry with a null type, clears the filter. The search text is kept.
     */
    private fun selectCondition(position: Int) {
        val condition = if (conditionList != null) conditionList?.get(position) else null
        conditionType = condition?.conditionType
        binding.tvScreenType.text = condition?.conditionName
        pageNum = 1
        binding.balanceDetailRecyclerView.setLoadToEnd(false)
        showProgress("", null)
        viewModelLazy.loadBalanceFlow(pageNum, conditionType, customInputNo, uid)
    }

    private fun initRecyclerViews() {
        balanceDetailAdapter = BalanceFlowAdapter(ArrayList())
        binding.balanceDetailRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.balanceDetailRecyclerView.adapter = balanceDetailAdapter
        binding.balanceDetailRecyclerView.setLoadNextListener(object : RefreshLoadListener {
            override fun onRefresh(isMyself: Boolean) {}
            // Stops any refresh spinner and requests the next page with the same filter and search
            // text.
            override fun onLoadMore() {
                binding.swpBalanceFlow.isRefreshing = false
                pageNum += 1
                viewModelLazy.loadBalanceFlow(pageNum, conditionType, customInputNo, uid)
            }
        })
        binding.listRefresh.apply {
            isNestedScrollingEnabled = false
            // The conditions are laid out three per row. Nested scrolling is off for this grid.
            layoutManager = GridLayoutManager(this@BalanceFlowActivity, 3)
            // The adapter fills the list it holds: with none (null) no condition ever showed.
            balanceScreenAdapter = ScreenConditionAdapter(
                ArrayList(),
                object : ScreenConditionAdapter.ScreenItemListener {
                    override fun onItemClick(position: Int) {
                        // Closes the panel before the new query starts.
                        togglePanel()
                        selectCondition(position)
                    }
                }
            )
            adapter = balanceScreenAdapter
        }
    }

    /**
     * Flips screenOpen before starting the animation, so hideScreenPanel's end callback sees the
     * new state.
     */
    private fun togglePanel() {
        if (screenOpen) {
            screenOpen = false
            hideScreenPanel(binding.llScreen, binding.llScreenBackground)
        } else {
            screenOpen = true
            showScreenPanel(binding.llScreen, binding.llScreenBackground)
        }
    }

    /**
     * Slides the panel down from one full height above its place to its place over 300 ms while
     * the backdrop fades in. Both views are made visible before animating so the motion shows.
     */
    private fun showScreenPanel(mPopupWindow: View, v2: View) {
        val mUpTa = TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF, 0f,
            TranslateAnimation.RELATIVE_TO_SELF, 0f,
            TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f
        )
        mUpTa.duration = 300
        mPopupWindow.visibility = View.VISIBLE
        mPopupWindow.startAnimation(mUpTa)
        val mUpAlpha = AlphaAnimation(0.0f, 1.0f)
        mUpAlpha.duration = 300
        v2.visibility = View.VISIBLE
        v2.startAnimation(mUpAlpha)
    }

    /*
   Hide popup
    */
    private fun hideScreenPanel(mPopupWindow: View, v2: View) {
        // This mirrors showScreenPanel. The views are set to GONE once the 300 ms slide-up and
        // fade-out end.
        val mDownTa = TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF, 0f,
            TranslateAnimation.RELATIVE_TO_SELF, 0f,
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
            TranslateAnimation.RELATIVE_TO_SELF, -1.0f
        )
        mDownTa.duration = 300
        mDownTa.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                // The panel may be reopened within the 300 ms. In that case the views stay
                // visible.
                if (!screenOpen) {
                    mPopupWindow.visibility = View.GONE
                    v2.visibility = View.GONE
                }
            }
        })
        mPopupWindow.startAnimation(mDownTa)
        val mDownAlpha = AlphaAnimation(1.0f, 0.0f)
        mDownAlpha.duration = 300
        v2.startAnimation(mDownAlpha)
    }

    private fun hideKeyBoard(view: View) {
        val imm =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Focus is requested first so the view has a window token to hide the keyboard from.
        view.requestFocus()
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, uid: Long) {
            val i = Intent()
            i.putExtra("uid", uid)
            i.setClass(context, BalanceFlowActivity::class.java)
            context.startActivity(i)
        }
    }
}

/*
 * Lets the user search and page through products in a two-column grid, then returns one chosen
 * product to the launching fragment as a serialized custom chat message. Searches, clears and
 * pull-to-refresh go through loadProducts, which resets page to 1. Scrolling to the end increments
 * page instead. In both cases the view model is asked for results, and its responseLiveData
 * replies. The reply handler reads the shared page field to decide whether to replace or append
 * adapter data, so page must still match the request being answered. The loadState stream
 * separately drives the progress dialog and tips.
 */
package com.velnetro.risense_store.ui.activity.recommend_product

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cytaza.library_chat_sdk.repository.bean.message.MyMessageFactory
import com.cytaza.library_chat_ui.custom_messages.MyCustomMessageProduct
import com.cytaza.library_chat_ui.util.ViewUtils
import com.cytaza.server.packet.store.dto.ProductBase
import com.cytaza.server.packet.store.response.product.RecommendProductSearchResponse
import com.velnetro.risense_store.base.BaseActivity2
import com.velnetro.risense_store.binding.RefreshRecyclerBinding
import com.velnetro.risense_store.common.base.LoadState
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat
import com.velnetro.risense_store.common.utils.Arith
import com.velnetro.risense_store.view.recycleview.RefreshLoadListener

class RecommendProductActivity : BaseActivity2() {

    companion object {
        @JvmStatic
        fun launch(fragment: Fragment, requestCode: Int) {
            val intent = Intent()
            intent.setClass(fragment.requireContext(), RecommendProductActivity::class.java)
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * 页码索引
     */
    private var page: Int = 1

    /**
     * 数据适配器
     */
    private val adapter by lazy {
        // Each click turns the tapped product into a custom chat message and closes the screen.
        // The body is cast to MyCustomMessageProduct on every assignment.
        RecommendProductAdapter(this, object : RecommendProductAdapter.ProductClickListener {
            override fun onItemClick(view: View, data: ProductBase) {
                val message = MyMessageFactory.buildCustomMessage(MyCustomMessageProduct::class.java)
                (message.msgBody as MyCustomMessageProduct).linkId = data.id.toString()
                (message.msgBody as MyCustomMessageProduct).linkType = 5
                (message.msgBody as MyCustomMessageProduct).imgUrl = data.productMainPic
                // A null discountPrice gives the subtitle "¥0". Otherwise the price goes through
                // Arith.getMoney, then getFormattedMoneyForYuan with 0 as the second argument. A
                // null historySales likewise becomes "已售0".
                if (data.discountPrice != null) {
                    val money = Arith.getMoney(data.discountPrice)
                    (message.msgBody as MyCustomMessageProduct).subTitle = "¥" + Arith.getFormattedMoneyForYuan(money.toDouble(), 0)
                } else {
                    (message.msgBody as MyCustomMessageProduct).subTitle = "¥0"
                }
                (message.msgBody as MyCustomMessageProduct).title = data.productName
                (message.msgBody as MyCustomMessageProduct).leftFooter = "车友达人"
                (message.msgBody as MyCustomMessageProduct).rightFooter = "已售${data.historySales ?: 0}"
                // Only the message's JSON string is returned, not the object. The overridden
                // finish below hides the keyboard first.
                setResult(RESULT_OK, Intent().putExtra("result", message.jsonString))
                finish()
            }
        })
    }

    /**
     * View模型
     */
    private val viewModel by lazy {
        // Scoped to this activity through ViewModelProvider, so both observers below share one
        // instance.
        val model = ViewModelProvider(this).get(RecommendProductViewModel::class.java)
        model
    }

    /**
     * DataBinding
     */
    private val binding by lazy {
        RefreshRecyclerBinding.inflate(layoutInflater)
    }

    /**
     * Hides the soft keyboard before closing, for every exit path: back icon and product pick.
     */
    override fun finish() {
        ViewUtils.hideSoftInput(window)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        StatusBarCompat.translucentStatusBar(this, true, binding.divider)
        StatusBarCompat.setDarkIconMode(this)
        binding.headerBinding.iconLeft.setOnClickListener({
            finish()
        })

        val titleBar = binding.headerBinding
        titleBar.title.text = "推荐商品"
        titleBar.subtitle.visibility = View.GONE
        titleBar.iconRight.visibility = View.GONE

        // On the search action, focus moves from the input to the list. The focus listener then
        // hides the keyboard and the emptyLabel, and results reload from page 1 with the typed
        // keyword. The search action returns false, and all other actions return true.
        binding.searchInput.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        binding.searchInput.clearFocus()
                        binding.recyclerList.requestFocus()
                        loadProducts(true)
                        return false
                    }
                }
                return true
            }
        })

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The clear icon is shown only while the input holds text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(s)) {
                    binding.emptyIcon.visibility = View.GONE
                } else {
                    binding.emptyIcon.visibility = View.VISIBLE
                }
            }
        })
        // The emptyLabel and the keyboard appear together while the input is focused and vanish
        // together when focus leaves.
        binding.searchInput.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    binding.emptyLabel.visibility = View.VISIBLE
                    ViewUtils.showKeyboard(binding.searchInput)
                } else {
                    binding.emptyLabel.visibility = View.GONE
                    ViewUtils.hideKeyboard(binding.searchInput)
                }
            }
        }

        // setText("") triggers onTextChanged, which hides this icon again. The reload then runs
        // with an empty keyword. Focus is left unchanged, unlike the emptyLabel handler.
        binding.emptyIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                binding.searchInput.setText("")
                loadProducts(true)
            }
        })

        // Clears the search, drops focus so the keyboard and this label hide, then reloads
        // unfiltered results from page 1.
        binding.emptyLabel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                binding.searchInput.setText("")
                binding.searchInput.clearFocus()
                binding.recyclerList.requestFocus()
                loadProducts(true)
            }
        })

        // Pull-to-refresh also restarts at page 1 but passes false as the last flag, whereas the
        // initial load and searches pass true.
        binding.refreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                loadProducts(false)
            }
        })
        binding.recyclerList.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerList.setLoadNextListener(object : RefreshLoadListener {
            override fun onRefresh(isRefresh: Boolean) {
            }

            // page is increased before the request. The response observer reads it to decide to
            // append rather than replace.
            override fun onLoadMore() {
                page += 1
                binding.refreshLayout.isRefreshing = true
                viewModel.getProductByPageAndKeyword(page, binding.searchInput.text.toString(), false)
            }
        })
        binding.recyclerList.adapter = this@RecommendProductActivity.adapter

        // Every reply stops both the refresh spinner and the list's loading state before its data
        // is inspected.
        viewModel.responseLiveData.observe(this, object : Observer<RecommendProductSearchResponse> {
            override fun onChanged(response: RecommendProductSearchResponse) {
                binding.refreshLayout.isRefreshing = false
                binding.recyclerList.setLoadingState(false)
                if (response.list != null) {
                    // Page 1 replaces the data. An empty first page shows toolbarLayout and hides
                    // the list, and a non-empty one reverses that.
                    if (page == 1) {
                        if (response.list?.size == 0) {
                            binding.toolbarLayout.visibility = View.VISIBLE
                            binding.recyclerList.visibility = View.GONE
                        } else {
                            binding.toolbarLayout.visibility = View.GONE
                            binding.recyclerList.visibility = View.VISIBLE
                        }
                        adapter.setData(response.list)
                    } else {
                        adapter.addData(response.list)
                    }

                    // The end is reached once the adapter holds at least total items. For example,
                    // with total 25, pages of 10, 10 and 5 leave 25 items, so paging stops.
                    // Without a total, only an empty page ends paging.
                    val size: Int = adapter.products.size
                    if (response.total != null) {
                        if (size >= (response.total ?: return).toLong()) {
                            binding.recyclerList.setLoadToEnd(true)
                        }
                    } else if (response.list?.size == 0) {
                        binding.recyclerList.setLoadToEnd(true)
                    }
                } else {
                    // A null list shows any non-empty msg and stops further paging. On the first
                    // page it also shows toolbarLayout in place of the list.
                    if ((response.msg ?: "").length > 0) {
                        showTip(response.msg)
                    }
                    binding.recyclerList.setLoadToEnd(true)
                    if (page == 1) {
                        binding.toolbarLayout.visibility = View.VISIBLE
                        binding.recyclerList.visibility = View.GONE
                    }
                }
            }
        })

        // Loading shows a progress dialog. Success hides it and shows msg only when non-empty.
        // Failed hides it and always shows msg.
        viewModel.loadState.observe(this, object : Observer<LoadState> {
            override fun onChanged(state: LoadState) {
                if (state is LoadState.Loading) {
                    showProgress("", null)
                } else if (state is LoadState.Success) {
                    hideLoading()
                    if (state.msg.isNotEmpty()) {
                        showTip(state.msg)
                    }
                } else if (state is LoadState.Failed) {
                    hideLoading()
                    showTip(state.msg)
                }
            }
        })

        // The initial load runs only after both observers are registered.
        loadProducts(true)
    }

    /**
     * Resets page to 1 and clears the end-of-list flag, so paging can resume after an earlier
     * search reached the end. The keyword is read from the input at call time.
     */
    private fun loadProducts(isFirstPage: Boolean) {
        page = 1
        binding.recyclerList.setLoadToEnd(false)
        viewModel.getProductByPageAndKeyword(page, binding.searchInput.text.toString(), isFirstPage)
    }
}

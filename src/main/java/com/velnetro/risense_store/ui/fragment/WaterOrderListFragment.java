/*
 * Shows paged water orders with pull-to-refresh and load-more, and opens the order details screen
 * on a row tap. Refresh resets pageIndex to 1 and load-more raises it; both call loadData, which
 * asks RechargePresenter2 for five orders. The reply comes back in onWaterOrderPage, which clears
 * the adapter on page 1, sets the empty view and load-more state, and appends the rows.
 */
package com.velnetro.risense_store.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.store.bean.response.PageWaterOrderResponse;
import com.cytaza.server.packet.store.bean.response.WaterOrderPageDTO;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseFragment;
import com.velnetro.risense_store.common.view.RecycleViewDivider;
import com.velnetro.risense_store.contract.WaterOrderCallback;
import com.velnetro.risense_store.presenter.RechargePresenter2;
import com.velnetro.risense_store.presenter.activity.OrderDetailsActivity;
import com.velnetro.risense_store.adapter2.WaterOrderAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class WaterOrderListFragment extends BaseFragment<RechargePresenter2> implements WaterOrderCallback {
	private static final String TAG = WaterOrderListFragment.class.getSimpleName();


	private SwipeMenuRecyclerView recyclerView;
	private SwipeRefreshLayout refreshLayout;
	private LinearLayout emptyView;
	private WaterOrderAdapter adapter;
	/**
	 * 1-based page of the latest request; lowered again when a later page fails, so the next
	 * load-more retries it.
	 */
	private int pageIndex = 1;//列表页面



	@Override
	public RechargePresenter2 initExecutor() {
		return new RechargePresenter2(this);
	}

	@Override
	protected int getContentRes() {
		return R.layout.fragment_order_list;
	}

	@Override
	public void onWaterOrderPage(boolean success, String msg, PageWaterOrderResponse response) {
		if (success) {
			// Page 1 replaces the list and ends the refresh spinner.
			if(pageIndex == 1){
				adapter.clear();
				refreshLayout.setRefreshing(false);
			}
			if (response.getResList() == null || response.getResList().size() == 0) {
				// An empty first page shows the empty view but keeps load-more open; an empty
				// later page hides the view and closes load-more.
				if(pageIndex == 1){
					emptyView.setVisibility(View.VISIBLE);
					recyclerView.loadMoreFinish(false, true);
				}else{
					emptyView.setVisibility(View.GONE);
					recyclerView.loadMoreFinish(true, false);
				}
			} else {
				emptyView.setVisibility(View.GONE);
				recyclerView.loadMoreFinish(false, true);
			}
			// Rows are appended after the clear above, so page 1 shows only its own rows.
			adapter.addItems(response.getResList());
		} else {
			// Failure ends the spinner for any page; page 1 shows the empty view, and a later page
			// steps back one.
			refreshLayout.setRefreshing(false);
			if(pageIndex == 1){
				emptyView.setVisibility(View.VISIBLE);
			} else {
				pageIndex--;
			}
			mContext.showTip(msg);
		}
	}

	@Override
	protected void initView() {
		refreshLayout = (SwipeRefreshLayout) findView(R.id.swipe_refresh_layout_order);
		emptyView = (LinearLayout) findView(R.id.ll_empty);
		recyclerView = (SwipeMenuRecyclerView) findView(R.id.swipe_menu_recycler_view_order);
		recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		recyclerView.useDefaultLoadMore();
		recyclerView.addItemDecoration(new RecycleViewDivider(
				mContext, LinearLayoutManager.VERTICAL, 20, getResources().getColor(R.color.line_transparent)));
		recyclerView.setItemViewSwipeEnabled(false);
		adapter = new WaterOrderAdapter(mContext);
		//给列表设置监听事件
		recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
			@Override
			public void onItemClick(View itemView, int position) {
				Intent intent = new Intent(mContext, OrderDetailsActivity.class);

				// Adapter items are cast to WaterOrderPageDTO; the order id goes to the details
				// screen under MARK_ORDER_ID.
				WaterOrderPageDTO item = (WaterOrderPageDTO) adapter.getItems().get(position);
				intent.putExtra("MARK_ORDER_ID", item.getOrderId());
				transitionTo(intent);
			}
		});
		recyclerView.setAdapter(adapter);
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				pageIndex = 1;
				loadData();
			}
		});

		recyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Advances the page; a failure in onWaterOrderPage undoes this step.
				pageIndex++;
				loadData();
			}
		});

		// Starts with load-more open, before any page has arrived.
		recyclerView.loadMoreFinish(false, true);
	}

	@Override
	protected void loadData() {
		// Reopens load-more before each request; onWaterOrderPage closes it when a later page is
		// empty.
		recyclerView.loadMoreFinish(false, true);
		// Page size is fixed at five.
		executor.loadWaterOrderPage(pageIndex,5);
	}

}

/*
 * Shows a paged, sortable, searchable product list and lets the user delete, shelve or edit its
 * rows. The query state is held in shared fields: pageIndex, keyword, orderType, productState and
 * childId. Pull-to-refresh, load-more, typing, sort taps, the category result, bus events and a
 * successful update each change that state and then ask the executor for a page of five.
 * onProductSearchResult clears the adapter when the page is 1 and appends otherwise. Row actions
 * go from the adapter's listener to the executor, whose results arrive in the onProduct*
 * callbacks. The fragment registers on the default EventBus in init and unregisters in onDestroy.
 */
package com.velnetro.risense_store.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.store.constant.AppProductOrder;
import com.cytaza.server.packet.store.constant.AppProductState;
import com.cytaza.server.packet.store.dto.ProductBase;
import com.cytaza.server.packet.store.response.product.ProductSearchResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.ClientConstant;
import com.velnetro.risense_store.common.base.BaseDialog;
import com.velnetro.risense_store.common.base.BaseFragment;
import com.velnetro.risense_store.common.view.RecycleViewDivider;
import com.velnetro.risense_store.contract.ProductActionCallback;
import com.velnetro.risense_store.contract.ProductSearchCallback;
import com.velnetro.risense_store.presenter.ProductSearchPresenter;
import com.velnetro.risense_store.presenter.activity.BabyDetailsActivity;
import com.velnetro.risense_store.presenter.activity.BabyFenLeiActivity;
import com.velnetro.risense_store.presenter.event.BabyManagerEvent;
import com.velnetro.risense_store.adapter2.ProductAdapter2;
import com.velnetro.risense_store.adapter2.ProductAdapter2.ProductActionListener;
import com.velnetro.risense_store.adapter2.ProductAdapter2.ProductItem;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BabyProductListFragment extends BaseFragment<ProductActionCallback> implements ProductSearchCallback, View.OnClickListener {

	private SwipeRefreshLayout refreshLayout;
	private SwipeMenuRecyclerView recyclerView;
	private ProductAdapter2 adapter;
	private LinearLayout priceSortLayout, timeSortLayout, categoryLayout;
	private ImageView searchToggleIcon, priceSortIcon, timeSortIcon, childIcon;
	private TextView priceLabel, timeLabel, childNameView;
	private EditText searchInput;
	/**
	 * Null when the search box is empty, so the query is sent without a keyword rather than with
	 * an empty string.
	 */
	private String keyword;
	/**
	 * 1-based page of the latest request; reset to 1 whenever the query changes, raised by
	 * load-more, lowered again when a later page fails.
	 */
	private int pageIndex = 1;
	/**
	 * Sort order sent with every query; the two sort headers toggle it in onClick.
	 */
	private AppProductOrder orderType = AppProductOrder.REPO_MORE;
	/**
	 * Never reassigned here, so every query asks for REPO items and every built row is tagged with
	 * it.
	 */
	private AppProductState productState = AppProductState.REPO;
	/**
	 * Category filter; null means no filter. It is set from the category picker result, where -1
	 * maps back to null.
	 */
	private Long childId = null;

	@Override
	protected int getContentRes() {
		return R.layout.fragment_baby_product_list;
	}

	/**
	 * Receives the adapter's per-row actions; delete and shelve first ask for confirmation in a
	 * dialog, while edit goes straight to the executor.
	 */
	private ProductActionListener actionListener = new ProductActionListener() {
		@Override
		public void onProductRemove(ProductItem item) {
			BaseDialog dialog = new BaseDialog(mContext);
			dialog.setMessage("商品删除确认?");
			dialog.setBtnOk(new BaseDialog.OnBtnClickListener() {
				@Override
				public boolean onClick(BaseDialog dialog) {
					// Only the OK button reaches the executor; the outcome comes back through one
					// of the result callbacks below.
					executor.onProductRemoved(item);
					dialog.dismiss();
					return false;
				}
			});
			dialog.setBtnCancel(new BaseDialog.OnBtnClickListener() {
				@Override
				public boolean onClick(BaseDialog dialog) {
					dialog.dismiss();
					return false;
				}
			});
			dialog.show();
		}

		@Override
		public void onProductShelf(ProductItem item) {
			BaseDialog dialog = new BaseDialog(mContext);
			dialog.setMessage("商品上架确认?");
			dialog.setBtnOk(new BaseDialog.OnBtnClickListener() {
				@Override
				public boolean onClick(BaseDialog dialog) {
					executor.onProductStockChanged(item, 1);
					dialog.dismiss();
					return false;
				}
			});
			dialog.setBtnCancel(new BaseDialog.OnBtnClickListener() {
				@Override
				public boolean onClick(BaseDialog dialog) {
					dialog.dismiss();
					return false;
				}
			});
			dialog.show();
		}

		@Override
		public void onProductEdit(ProductItem item) {
			executor.onProductSaved(item);
		}
	};

	@Override
	protected void init() {
		super.init();
		adapter = new ProductAdapter2(mContext, actionListener);
		// Paired with the unregister in onDestroy; onMessageEvent only receives events while
		// registered.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void loadData() {
		// Reopens load-more before each request; onProductSearchResult closes it again if the page
		// comes back empty.
		recyclerView.loadMoreFinish(false, true);
		// Page size is fixed at five, and all current filters plus the sort order go with every
		// page.
		executor.onProductQuery(pageIndex, 5, keyword, productState, orderType, childId);
	}

	@Override
	protected void initView() {
		refreshLayout = (SwipeRefreshLayout) findView(R.id.swipe_refresh_layout);
		recyclerView = (SwipeMenuRecyclerView) findView(R.id.swipe_menu_recycler_view);
		priceSortLayout = (LinearLayout) findView(R.id.ll_baby_products_list_price_sort);
		timeSortLayout = (LinearLayout) findView(R.id.ll_baby_products_list_time_sort);
		categoryLayout = (LinearLayout) findView(R.id.ll_baby_products_list_category);
		searchToggleIcon = (ImageView) findView(R.id.iv_baby_products_list_search_icon);
		priceSortIcon = (ImageView) findView(R.id.iv_baby_products_list_price_sort_icon);
		timeSortIcon = (ImageView) findView(R.id.iv_baby_products_list_time_sort_icon);
		childIcon = (ImageView) findView(R.id.iv_baby_products_list_child_icon);
		priceLabel = (TextView) findView(R.id.tv_baby_products_list_price_sort_txt);
		timeLabel = (TextView) findView(R.id.tv_baby_products_list_time_sort_txt);
		childNameView = (TextView) findView(R.id.tv_baby_products_list_title);
		searchInput = (EditText) findView(R.id.et_baby_products_list_search);
		priceSortLayout.setOnClickListener(this);
		timeSortLayout.setOnClickListener(this);
		categoryLayout.setOnClickListener(this);
		searchToggleIcon.setOnClickListener(this);

		recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		recyclerView.useDefaultLoadMore();
		recyclerView.addItemDecoration(new RecycleViewDivider(mContext,
				LinearLayoutManager.VERTICAL, 30, getResources().getColor(R.color.line_transparent)));
		recyclerView.setItemViewSwipeEnabled(false);
		recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
			@Override
			public void onItemClick(View itemView, int position) {
				// position indexes the adapter's current list, so the id is that of the tapped
				// row.
				Long productId = adapter.getItems().get(position).getProductId();
				Intent intent = new Intent(mContext, BabyDetailsActivity.class);
				intent.putExtra("productId", productId);
				transitionTo(intent);
			}
		});
		recyclerView.setAdapter(adapter);
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Refresh restarts at page 1, so the result replaces the list instead of
				// appending.
				pageIndex = 1;
				loadData();
			}
		});
		recyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Advances to the next page; if that page fails, onProductSearchResult steps
				// pageIndex back.
				pageIndex += 1;
				loadData();
			}
		});
		recyclerView.loadMoreFinish(false, true);
		searchInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Any edit restarts from page 1 with the new keyword, so each change triggers its
				// own request.
				pageIndex = 1;
				if (TextUtils.isEmpty(editable)) {
					keyword = null;
				} else {
					keyword = editable.toString();
				}
				loadData();
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// REQUEST_BABY_FENLEI: result of the category picker started from onClick
		if (requestCode == ClientConstant.REQUEST_BABY_FENLEI && resultCode == Activity.RESULT_OK && data != null) {
			String childName = data.getStringExtra("child_name");
			childNameView.setText(childName);
			// -1 is the fallback when the picker returned no child id; it clears the filter below
			// and greys the header.
			childId = data.getLongExtra("child_id", -1);
			if (childId == -1) {
				childId = null;
				childIcon.setImageResource(R.drawable.ic_products_child_icon2);
				childNameView.setTextColor(getResources().getColor(R.color.color_aa));
			} else {
				childIcon.setImageResource(R.drawable.ic_products_child_icon);
				childNameView.setTextColor(getResources().getColor(R.color.color_gradient_r));
			}
			// A new category restarts paging so rows from the old filter are cleared.
			pageIndex = 1;
			loadData();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_baby_products_list_price_sort:
				// Tapping one sort header resets the other header's icon to neutral.
				timeSortIcon.setImageResource(R.drawable.ic_products_sort);
				// Toggles between REPO_MORE and REPO_LESS: from the default REPO_MORE the first
				// tap gives REPO_LESS with the up icon, and the second gives REPO_MORE with the
				// down icon.
				if (orderType == AppProductOrder.REPO_MORE) {
					orderType = AppProductOrder.REPO_LESS;
					priceSortIcon.setImageResource(R.drawable.ic_sort_up);
				} else {
					orderType = AppProductOrder.REPO_MORE;
					priceSortIcon.setImageResource(R.drawable.ic_sort_down);
					priceLabel.setTextColor(getResources().getColor(R.color.color_gradient_r));
					timeLabel.setTextColor(getResources().getColor(R.color.color_aa));
				}
				// Same request as loadData, issued inline: page 1 with the new order.
				pageIndex = 1;
				recyclerView.loadMoreFinish(false, true);
				executor.onProductQuery(pageIndex, 5, keyword, productState, orderType, childId);
				break;
			case R.id.ll_baby_products_list_time_sort:
				priceSortIcon.setImageResource(R.drawable.ic_products_sort);
				// From any order other than TIME_LATE, including a price order, the first tap
				// selects TIME_LATE; a further tap gives TIME_EARLY.
				if (orderType == AppProductOrder.TIME_LATE) {
					orderType = AppProductOrder.TIME_EARLY;
					timeSortIcon.setImageResource(R.drawable.ic_sort_up);
				} else {
					orderType = AppProductOrder.TIME_LATE;
					timeSortIcon.setImageResource(R.drawable.ic_sort_down);
					priceLabel.setTextColor(getResources().getColor(R.color.color_aa));
					timeLabel.setTextColor(getResources().getColor(R.color.color_gradient_r));
				}
				pageIndex = 1;
				recyclerView.loadMoreFinish(false, true);
				executor.onProductQuery(pageIndex, 5, keyword, productState, orderType, childId);
				break;
			case R.id.ll_baby_products_list_category:
				Intent intent = new Intent(mContext, BabyFenLeiActivity.class);
				// The picked category comes back through onActivityResult under
				// REQUEST_BABY_FENLEI.
				transitionToForResult(intent, ClientConstant.REQUEST_BABY_FENLEI);
				break;
			case R.id.iv_baby_products_list_search_icon:
				// Toggles the box's visibility and clears it; setText also fires the TextWatcher,
				// which resets to page 1 and reloads without a keyword.
				searchInput.setVisibility(searchInput.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
				searchInput.setText("");
				keyword = null;
				break;
		}
	}

	@Override
	public ProductActionCallback initExecutor() {
		// The presenter gets this fragment as its callback, so its results arrive in the
		// onProduct* methods here.
		return new ProductSearchPresenter(this);
	}

	@Override
	public void onProductSearchResult(boolean success, String msg, ProductSearchResponse response) {
		if (success) {
			// Page 1 replaces the list; later pages append to it.
			if (pageIndex == 1) {
				adapter.clear();
			}
			// A missing or empty list closes load-more; any rows keep it open for the next page.
			if (response.getList() == null || response.getList().size() == 0) {
				recyclerView.loadMoreFinish(true, false);
			} else {
				recyclerView.loadMoreFinish(false, true);
			}
			if (response.getList() != null) {
				for (int i = 0; i < response.getList().size(); i++) {
					ProductBase base = response.getList().get(i);
					ProductItem item = new ProductItem(base.getId(), base.getProductName(), base.getProductMainPic(),
							base.getDiscountPrice(), base.getPrice(), base.getStock(), base.getHistorySales());
					// Every row carries the state that was queried.
					item.setState(productState);
					adapter.addItem(item);
				}
			}
			adapter.notifyDataSetChanged();
		} else {
			mContext.showTip(msg);
		}
		// Only a first-page reply, on success or failure, ends the refresh spinner and scrolls
		// back to the top.
		if (pageIndex == 1) {
			refreshLayout.setRefreshing(false);
			recyclerView.smoothScrollToPosition(0);
		}
		// A failed later page is requested again by the next load-more.
		if (!success && pageIndex > 1) {
			pageIndex--;
		}
	}

	@Override
	public void onProductLoaded(boolean success, String msg, ProductItem item) {
		if (success) {
			// indexOf compares with equals against the adapter's items and returns -1 when the
			// item is no longer listed.
			int position = adapter.getItems().indexOf(item);
			adapter.remove(position);
		} else {
			mContext.showTip(msg);
		}
	}

	@Override
	public void onProductDetail(boolean success, String msg, ProductItem item) {
		if (success) {
			int position = adapter.getItems().indexOf(item);
			adapter.remove(position);
			// Posted to the default bus, this fragment included; onMessageEvent decides whether it
			// reloads.
			EventBus.getDefault().post(new BabyManagerEvent());
		} else {
			mContext.showTip(msg);
		}
	}

	@Override
	public void onProductUpdate(boolean success, String msg, ProductItem item) {
		if (success) {
			// Reloads from page 1, so the result replaces the list.
			pageIndex = 1;
			loadData();
			mContext.showTip("操作成功");
		} else {
			mContext.showTip(msg);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering here stops bus events from reaching the fragment after it is destroyed.
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(BabyManagerEvent event) {
		// While visible, only an event whose isRefresh() is true reloads; while not visible, every
		// event reloads page 1.
		if (getUserVisibleHint() && !event.isRefresh()) {
			return;
		} else {
			pageIndex = 1;
			loadData();
		}
	}
}

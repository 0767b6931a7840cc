/*
 * Lists the store's card change log page by page in a RecyclerView. load records the requested
 * page in pageNo before asking the view model. The modifyLog observer uses pageNo to replace the
 * list for page 1 or to append later pages. Pull-to-refresh loads page 1, the list's load-next
 * callback asks for pageNo + 1, and every response stops both indicators first. Progress and
 * failure tips come from the separate loadState observer.
 */
package com.velnetro.risense_store.mvvm.entity_card.entity_card_modify_log.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cytaza.server.packet.store.response.entitycard.CardInfoModifyDto;
import com.velnetro.risense_store.base.BaseActivity2;
import com.velnetro.risense_store.binding.ActivityEntityCardModifyLogBinding;
import com.velnetro.risense_store.common.base.LoadState;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.entitycard.facesetting.viewmodel.EntityCardFaceSettingViewModel;
import com.velnetro.risense_store.entitycard.modifylog.adapter.CardModifyLogAdapter;
import com.velnetro.risense_store.view.recycleview.RefreshLoadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 实体卡面值修改记录: the face-value changes of the store's cards, 20 to a page.
 */
public final class EntityCardModifyLogActivity extends BaseActivity2 {

    /**
     * This is the only instance, since Starter's constructor is private; Java callers use
     * EntityCardModifyLogActivity.starter.start(context).
     */
    public static final Starter starter = new Starter();

    public static final class Starter {
        private Starter() {
        }

        public void start(Context context) {
            context.startActivity(new Intent(context, EntityCardModifyLogActivity.class));
        }
    }

    private ActivityEntityCardModifyLogBinding binding;
    private EntityCardFaceSettingViewModel viewModel;
    private CardModifyLogAdapter adapter;
    /**
     * The page last requested. It is 1-based and steps back when a later page fails.
     */
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEntityCardModifyLogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarCompat.translucentStatusBar(this, true, binding.titleBar);
        StatusBarCompat.setDarkIconMode(this);
        binding.ivBack.setOnClickListener(v -> finish());
        viewModel = new ViewModelProvider(this).get(EntityCardFaceSettingViewModel.class);
        adapter = new CardModifyLogAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(() -> load(1));
        // onRefresh does nothing here; refreshes come through refreshLayout's listener instead.
        binding.recyclerView.setLoadNextListener(new RefreshLoadListener() {
            @Override
            public void onRefresh(boolean isMyself) {
            }

            @Override
            public void onLoadMore() {
                load(pageNo + 1);
            }
        });
        viewModel.getModifyLogLiveData().observe(this, response -> {
            binding.refreshLayout.setRefreshing(false);
            binding.recyclerView.setLoadingState(false);
            // A failed page (code 1000 from the view model) keeps the rows already shown.
            if (response.getCode() == null || response.getCode() != 0) {
                // Rolling back lets the next load-more ask for the same page again. A failed page
                // 3 leaves pageNo at 2, so the retry requests page 3.
                if (pageNo > 1) {
                    pageNo--;
                }
                return;
            }
            // A null list is read as empty, which also marks the end of the data below.
            List<CardInfoModifyDto> logs = response.getResList() != null ? response.getResList() : new ArrayList<>();
            if (pageNo == 1) {
                adapter.setData(logs);
            } else {
                adapter.addData(logs);
            }
            // An empty page stops further load-more. The empty view then depends on every row the
            // adapter holds, not just this page.
            binding.recyclerView.setLoadToEnd(logs.isEmpty());
            boolean empty = adapter.getItemCount() == 0;
            binding.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
            binding.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        });
        viewModel.getLoadState().observe(this, state -> {
            if (state instanceof LoadState.Loading) {
                showProgress(null, null);
            } else {
                hideLoading();
                if (state instanceof LoadState.Failed) {
                    showTip(state.getMsg());
                }
            }
        });
        load(1);
    }

    /**
     * Setting pageNo before the request is what lets the response observer tell a refresh from a
     * later page.
     */
    private void load(int page) {
        pageNo = page;
        viewModel.getCardInfoModifyLog(page);
    }
}

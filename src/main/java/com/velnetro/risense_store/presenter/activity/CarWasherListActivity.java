/*
 * Lists car washers thirty per page, using the same paging scheme as the fault list. page counts
 * the pages requested, loadNextPage advances it and calls loadWashers on the WasherListPresenter,
 * and onWasherList appends to carWasherList. Pull-to-refresh clears the list and starts again at
 * page 1. Each row shows the washer's id, name, store, online state and fault state. A faulty
 * state opens the washer's fault list, and any other tap on the row opens its details screen with
 * the row serialized to JSON.
 */
package com.velnetro.risense_store.presenter.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.base_common.log.Logger;
import com.cytaza.server.packet.store.constant.IotOnlineStatus;
import com.cytaza.server.packet.store.dto.CarWasherListDto;
import com.cytaza.server.packet.store.response.washer.GetWasherListResponse;
import com.google.gson.Gson;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.contract.IntPairListener;
import com.velnetro.risense_store.contract.WasherListCallback;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.weight.VerticalSwipeRefreshLayout;
import com.velnetro.risense_store.presenter.WasherListPresenter;

import java.util.ArrayList;
import java.util.List;

/*在线离线列表*/
@Deprecated
public class CarWasherListActivity extends BaseActivity<IntPairListener> implements WasherListCallback, SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recyclerView;
    private CarWasherListAdapter adapter = new CarWasherListAdapter();
    private VerticalSwipeRefreshLayout refreshLayout;
    private List<CarWasherListDto> carWasherList = new ArrayList<>();
    /**
     * The first time the scroll threshold is met, the listener only clears this flag, so the load
     * started by onRefresh is not followed at once by a second one.
     */
    private boolean firstLoad = true;
    private int page = 0;

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_car_washer_list;
    }

    private void loadNextPage() {
        refreshLayout.setRefreshing(true);
        page++;
        // Page size here is 30, so every page after the first asks for the next thirty rows.
        executor.loadWashers(page, 30);
    }

    private void initRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int vx, int vy) {
                // Fires when the last visible row is within the final six. With 30 rows, position
                // 24 triggers (24 > 23) but position 23 does not.
                boolean isLoadLast = layoutManager.findLastVisibleItemPosition() > adapter.getItemCount() - 7;
                if (isLoadLast && !refreshLayout.isRefreshing()) {
                    if (!firstLoad) {
                        loadNextPage();
                    } else {
                        firstLoad = false;
                    }
                }
            }
        });
        refreshLayout.setOnRefreshListener(this);
    }

    private void stopRefreshing() {
        // The spinner clears 800 ms after a response arrives, and scroll-triggered loads stay
        // blocked until then, because the listener checks isRefreshing.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        }, 800);

    }

    @Override
    public void onWasherList(boolean actRes, String msg, GetWasherListResponse response) {
        stopRefreshing();
        // Results are appended to the current list. A failure shows msg, keeps the rows already
        // loaded and steps page back, so the next load asks for the failed page again.
        if (actRes && response != null) {
            for (CarWasherListDto dto : response.getResList()) {
                carWasherList.add(dto);
            }
            adapter.notifyDataSetChanged();
        } else {
            page--;
            showTip(msg);
        }
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.v_top));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.ib_back).setOnClickListener(view -> finish());
        recyclerView = findViewById(R.id.rv_carWasher);
        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        initRecyclerView();
    }

    @Override
    protected void loadData() {
        onRefresh();
    }

    @Override
    public IntPairListener initExecutor() {
        return new WasherListPresenter(this);
    }

    @Override
    public void onRefresh() {
        // Resetting page, clearing the rows and notifying the adapter before loading keeps stale
        // rows off screen, and the new request asks for page 1.
        page = 0;
        carWasherList.clear();
        adapter.notifyDataSetChanged();
        loadNextPage();
    }

    private class CarWasherListAdapter extends RecyclerView.Adapter<CarWasherListViewHolder> {

        @Override
        public void onBindViewHolder(CarWasherListViewHolder holder, int position) {
            final CarWasherListDto dto = carWasherList.get(position);
            if (dto != null) {
                holder.machineIdText.setText(dto.getMachineId() != null ? String.valueOf(dto.getMachineId()) : "");
                holder.nameText.setText(dto.getName() != null ? dto.getName() : "");
                holder.storeNameText.setText(dto.getStoreName() != null ? dto.getStoreName() : "");
                // The label text comes from the enum's desc. A null status gets a fixed label and
                // colorAsh, the same colour as OFFLINE.
                IotOnlineStatus onlineStatus = dto.getOnlineStatus();
                if (onlineStatus != null) {
                    holder.onlineStatusText.setText(onlineStatus.desc);
                    switch (onlineStatus) {
                        case ONLINE:
                            holder.onlineStatusText.setTextColor(getResources().getColor(R.color.colorMain));
                            break;
                        case OFFLINE:
                            holder.onlineStatusText.setTextColor(getResources().getColor(R.color.colorAsh));
                            break;
                    }
                } else {
                    holder.onlineStatusText.setText("离线");
                    holder.onlineStatusText.setTextColor(getResources().getColor(R.color.colorAsh));
                }
                Integer isError = dto.isError();
                // setOnClickListener makes a view clickable even when given null, so clickable is
                // cleared afterwards. Together the two calls remove a fault-list link that a
                // recycled holder may still carry, and case 1 adds it back.
                holder.errorContainer.setOnClickListener(null);
                holder.errorContainer.setClickable(false);
                if (isError != null) {
                    Logger.debug("isError: " + isError);
                    // 0 shows the normal label in textGreen. 1 shows the fault label in textRed
                    // and makes the container open CarWasherErrActivity for this row's
                    // carWasherId.
                    switch (isError) {
                        case 0:
                            holder.errorStatusText.setText("正常");
                            holder.errorStatusText.setTextColor(getResources().getColor(R.color.textGreen));
                            break;
                        case 1:
                            holder.errorStatusText.setText("故障");
                            holder.errorStatusText.setTextColor(getResources().getColor(R.color.textRed));
                            holder.errorContainer.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    CarWasherErrActivity.start(holder.itemView.getContext(), dto.getCarWasherId());
                                }
                            });
                            break;
                    }
                }
                // Rows alternate backgrounds by position: 0 gets fullScreen, 1 gets colorWhite, 2
                // gets fullScreen again.
                if (position % 2 != 0) {
                    holder.itemView.setBackgroundResource(R.color.colorWhite);
                } else {
                    holder.itemView.setBackgroundResource(R.color.fullScreen);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row is serialized with a new Gson, and
                        // CarWasherDetailsActivity.start parses it back to read the washer id. The
                        // DTO must therefore survive a Gson round trip.
                        CarWasherDetailsActivity.start(holder.itemView.getContext(), new Gson().toJson(dto));
                    }
                });
            }
        }

        @Override
        public CarWasherListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CarWasherListViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_car_washer_list, parent, false));
        }

        @Override
        public int getItemCount() {
            return carWasherList.size();
        }
    }

    class CarWasherListViewHolder extends RecyclerView.ViewHolder {
        private TextView machineIdText, nameText, storeNameText, onlineStatusText, errorStatusText;
        private FrameLayout errorContainer;

        public CarWasherListViewHolder(View itemView) {
            super(itemView);
            // The ids here belong to item_car_washer_list, which onCreateViewHolder inflates for
            // every row.
            machineIdText = itemView.findViewById(R.id.tv_beanMachineId);
            nameText = itemView.findViewById(R.id.tv_name);
            storeNameText = itemView.findViewById(R.id.tv_beanStoreName);
            onlineStatusText = itemView.findViewById(R.id.tv_onlineStatus);
            errorStatusText = itemView.findViewById(R.id.tv_errorStatus);
            errorContainer = itemView.findViewById(R.id.fl_errorStatus);
        }
    }

}

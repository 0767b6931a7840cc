/*
 * Lists the fault records of one car washer, twenty per page, loading more as the user scrolls and
 * starting over on pull-to-refresh. page counts the pages requested so far. loadNextPage advances
 * it and asks IotErrorPresenter for that page, using the "carWasherId" extra. onIotErrorPage
 * appends the results to errorList, which the inner adapter reads directly. The
 * SwipeRefreshLayout's refreshing flag doubles as the guard that stops the scroll listener from
 * starting a request while one is in flight.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.base_common.log.Logger;
import com.cytaza.server.packet.store.dto.v2.IotErrorListDTO;
import com.cytaza.server.packet.store.response.v2.iot.IotErrorPageV2Response;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.contract.IotErrorPageCallback;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.presenter.IotErrorPresenter;

import java.util.ArrayList;
import java.util.List;

public class CarWasherErrActivity extends BaseActivity<IotErrorPresenter> implements SwipeRefreshLayout.OnRefreshListener,IotErrorPageCallback {
    private RecyclerView recyclerView;
    private CarWasherErrAdapter adapter = new CarWasherErrAdapter();
    private SwipeRefreshLayout refreshLayout;
    private List<IotErrorListDTO> errorList = new ArrayList<>();
    /**
     * The first time the scroll threshold is met, the listener only clears this flag, so the load
     * started by onRefresh is not followed at once by a second one. Nothing sets it back to true.
     */
    private boolean firstLoad = true;
    /**
     * Holds the last page requested: 0 before any load, so the first request is for page 1.
     */
    private int page = 0;

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_car_washer_err;
    }

    private void loadNextPage() {
        refreshLayout.setRefreshing(true);
        page++;
        // A missing extra reads as -1.
        executor.fetchIotErrorPage(getIntent().getLongExtra("carWasherId", -1), page, 20);
    }

    private void initRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int vx, int vy) {
                // Fires when the last visible row is within the final six. With 20 rows, position
                // 14 triggers (14 > 13) but position 13 does not. An empty page leaves the count
                // unchanged, so the next qualifying scroll asks for the page after it.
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

    public static void start(Context context, Long carWasherId) {
        Intent intent = new Intent(context, CarWasherErrActivity.class);
        intent.putExtra("carWasherId", carWasherId);
        context.startActivity(intent);
    }

    private void stopRefreshing() {
        // The spinner clears 800 ms after a response arrives, and scroll-triggered loads stay
        // blocked until then.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        }, 800);

    }

    @Override
    public void onIotErrorPage(boolean actRes, String msg, IotErrorPageV2Response response) {
        Logger.debug("resultCarWashError: " + response);
        stopRefreshing();
        if (actRes && response != null) {
            for (IotErrorListDTO dto : response.getResList()) {
                errorList.add(dto);
            }
            adapter.notifyDataSetChanged();
        } else {
            // Stepping page back makes the next load ask for the page that failed again; rows
            // already loaded stay on screen.
            page--;
            showTip(msg);
        }
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.v_top));
        //设置状态栏字体为黑色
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
    public IotErrorPresenter initExecutor() {
        return new IotErrorPresenter(this);
    }

    @Override
    public void onRefresh() {
        // Resetting page, clearing the rows and notifying the adapter before loading keeps stale
        // rows off screen, and the new request asks for page 1.
        page = 0;
        errorList.clear();
        adapter.notifyDataSetChanged();
        loadNextPage();
    }

    private class CarWasherErrAdapter extends RecyclerView.Adapter<CarWasherErrActivity.CarWasherErrViewHolder> {

        @Override
        public void onBindViewHolder(CarWasherErrActivity.CarWasherErrViewHolder holder, int position) {
            // The adapter indexes errorList directly, so its count and rows always follow that
            // list. Null message or time fields show as empty text.
            IotErrorListDTO dto = errorList.get(position);
            holder.errorMessageText.setText(dto.getErrorMessage() != null ? dto.getErrorMessage() : "");
            holder.timeText.setText(dto.getCreateTime() != null ? dto.getCreateTime() : "");
        }

        @Override
        public CarWasherErrActivity.CarWasherErrViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CarWasherErrViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_washer_err, parent, false));
        }

        @Override
        public int getItemCount() {
            return errorList.size();
        }
    }

    private class CarWasherErrViewHolder extends RecyclerView.ViewHolder {
        private TextView errorMessageText, timeText;

        public CarWasherErrViewHolder(View itemView) {
            super(itemView);
            errorMessageText = itemView.findViewById(com.google.zxing.R.id.text);
            timeText = itemView.findViewById(R.id.tv_time);
        }
    }
}

/*
 * Lets the user pick an express company and return it to the caller. loadData asks
 * ExpressCompanyPresenter for the company list, the result arrives in onExpressCompanies and fills
 * SimpleTextAdapter2, and tapping a row returns that name under "MARK_TRANSLATE_COM_NAME" with
 * RESULT_OK and closes the screen. The caller has to start this screen for a result to receive the
 * name.
 */
package com.velnetro.risense_store.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cytaza.server.packet.store.response.system.SystemExpressCompanyResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.adapter2.SimpleTextAdapter2;
import com.velnetro.risense_store.contract.ExpressCompanyCallback;
import com.velnetro.risense_store.contract.SyncCallback;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.view.RecycleViewDivider;
import com.velnetro.risense_store.presenter.ExpressCompanyPresenter;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * 邮寄方的添加邮寄公司的界面
 */
public class TranslateCompanyActivity extends BaseActivity<SyncCallback> implements ExpressCompanyCallback {
    private SwipeMenuRecyclerView companyList;
    private SimpleTextAdapter2 companyAdapter;


    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.title_bar));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        companyList = findViewById(R.id.company_list);
        companyList.setLayoutManager(new LinearLayoutManager(mContext));
        companyList.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.line_color)));
        companyAdapter = new SimpleTextAdapter2(mContext);

        companyList.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The position indexes the adapter's items directly, because the list has no
                // header.
                SimpleTextAdapter2.TextItem info = companyAdapter.getItems().get(position);
                Intent intent = new Intent();
                intent.putExtra("MARK_TRANSLATE_COM_NAME", info.getText());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        // SwipeMenuRecyclerView takes the item-click listener only before its adapter.
        companyList.setAdapter(companyAdapter);
    }

    @Override
    protected void loadData() {
        // executor is the ExpressCompanyPresenter from initExecutor; its answer comes back through
        // onExpressCompanies.
        executor.loadExpressCompanies();
    }

    @Override
    public SyncCallback initExecutor() {
        return new ExpressCompanyPresenter(this);
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_translate_company;
    }

    @Override
    public void onExpressCompanies(boolean success, String msg, SystemExpressCompanyResponse response) {
        // On failure, only the message is shown. On success with a null list, nothing changes.
        // Otherwise every name is appended to the items already present, so a second successful
        // load would list the names twice.
        if (success) {
            if (response.getList() != null) {
                for (int i = 0; i < response.getList().size(); i++) {
                    String com = response.getList().get(i);
                    SimpleTextAdapter2.TextItem info = new SimpleTextAdapter2.TextItem();
                    info.setText(com);
                    companyAdapter.addItem(info);
                }
                // A single refresh after the loop redraws all appended rows at once.
                companyAdapter.notifyDataSetChanged();
            }
        } else {
            showTip(msg);
        }
    }
}

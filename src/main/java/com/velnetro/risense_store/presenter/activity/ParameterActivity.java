/*
 * Edits a list of name/value parameter pairs and returns them to the caller as a JSON object
 * string. loadData fills the adapter from a JSON object passed in the "parameter" extra, so it
 * depends on the adapter that initView creates. The add button caps the list at ten rows. Save
 * rejects an empty list or any blank row, then puts a JSON map into the "map" result extra and
 * finishes.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.adapter2.EditableItemAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import app.core.AppInitializer;
import app.frame.core.executor.ActivityExecutor;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ParameterActivity extends BaseActivity implements View.OnClickListener {
    private String parameterJson;
    private SwipeMenuRecyclerView recyclerView;
    private EditableItemAdapter paramAdapter;

    @Override
    public ActivityExecutor initExecutor() {
        // This screen does no background work, so it has no executor.
        return null;
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_parameter;
    }


    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.action_bar_bg));
        StatusBarCompat.setDarkIconMode(this);

        findViewById(R.id.action_bar_back).setOnClickListener(v -> finish());

        findViewById(R.id.tv_add_parameter).setOnClickListener(v -> {

            /*已有10个参数时提示并不再添加*/
            if (paramAdapter.getItems().size() >= 10) {
                showTip("最多输入十个参数");
                return;
            }
            /*添加一条规格*/
            paramAdapter.addItem(new EditableItemAdapter.EditableItem());
            paramAdapter.notifyDataSetChanged();
        });

        recyclerView = (SwipeMenuRecyclerView) findViewById(R.id.rcv_parameter_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setItemViewSwipeEnabled(false);// 禁用条目侧滑
        // An empty layout is added as a header view above the parameter rows.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view, recyclerView, false);
        recyclerView.addHeaderView(view);
        paramAdapter = new EditableItemAdapter(mContext);
        recyclerView.setAdapter(paramAdapter);

        findViewById(R.id.tv_save).setOnClickListener(this);


    }

    @Override
    protected void loadData() {
        parameterJson = getIntent().getStringExtra("parameter");

        if (null != parameterJson) {

            Gson gson = AppInitializer.getGson();

            Type listType = new TypeToken<Map<String, String>>() {
            }.getType();
            // A JSON object such as {"color":"red","size":"L"} becomes two rows, color/red and
            // size/L. Entries loaded this way are not capped at ten; only the add button enforces
            // that limit.
            Map<String, String> tag = gson.fromJson(parameterJson, listType);
            Set<String> set = tag.keySet();
            for (String key : set) {
                EditableItemAdapter.EditableItem editableItem = new EditableItemAdapter.EditableItem();
                editableItem.setFirst(key);
                editableItem.setSecond(tag.get(key));
                paramAdapter.addItem(editableItem);
            }
            paramAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                // A HashMap is used, so the output key order need not match the row order. If two
                // rows share a name, the later row overwrites the earlier one, so two rows named
                // "size" produce one key.
                Map<String, String> map = new HashMap<>();

                if (paramAdapter.getItems().size() == 0) {
                    showTip("最少一个参数");
                    return;
                }
                for (int i = 0; i < paramAdapter.getItems().size(); i++) {
                    EditableItemAdapter.EditableItem editableItem = (EditableItemAdapter.EditableItem) paramAdapter.getItems().get(i);
                    // Null and empty names or values are rejected here.
                    if (editableItem.getFirst() == null || editableItem.getFirst().isEmpty()
                            || editableItem.getSecond() == null || editableItem.getSecond().isEmpty()) {
                        showTip("参数名和值不能为空");
                        return;
                    }
                    map.put(editableItem.getFirst(), editableItem.getSecond());
                }


                Intent intent = new Intent();
                // For a single row size/L, the extra holds {"size":"L"}. This is the same shape
                // that loadData accepts, so the result can be passed back in as "parameter" later.
                intent.putExtra("map", AppInitializer.getGson().toJson(map));

                setResult(RESULT_OK, intent);

                finish();
                break;
        }

    }


}

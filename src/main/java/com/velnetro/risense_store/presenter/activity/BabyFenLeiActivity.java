/*
 * A category picker: loadData asks the presenter for product types, and onProductType turns the
 * flat list into a two-level expandable list. Entries with pid -1 become groups, and each group's
 * children are the entries whose pid equals that group's id. Groups cannot be clicked and are all
 * expanded; tapping a child returns its name and id as the result and closes. A header row above
 * the groups returns a fixed name with no id.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.cytaza.server.packet.store.dto.ProductType;
import com.cytaza.server.packet.store.response.product.ProductTypeResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.contract.ProductTypeCallback;
import com.velnetro.risense_store.contract.StringChangeListener;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.presenter.ProductTypePresenter;
import com.velnetro.risense_store.adapter2.CategoryExpandableAdapter;
import com.velnetro.risense_store.adapter2.SimpleTextAdapter;

import java.util.ArrayList;
import java.util.List;

public class BabyFenLeiActivity extends BaseActivity<StringChangeListener> implements ProductTypeCallback {

    private ExpandableListView categoryList;
    /**
     * Filled only in onProductType, through addGroup.
     */
    private CategoryExpandableAdapter adapter;

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_baby_fenlei;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.statusHeight));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        categoryList = findViewById(R.id.categoryList);
        adapter = new CategoryExpandableAdapter(mContext);
        categoryList.setAdapter(adapter);
        categoryList.setGroupIndicator(null);
        // Returning true consumes group taps, so the expanded groups can never be collapsed.
        categoryList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // 不点击一级分类
                return true;
            }
        });
        // The result carries "child_name" and "child_id" from the tapped child item.
        categoryList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                CategoryExpandableAdapter.ExpandableChildItem item = adapter.getChild(groupPosition, childPosition);
                Intent data = new Intent();
                data.putExtra("child_name", item.getName());
                data.putExtra("child_id", item.getItemId());
                setResult(RESULT_OK, data);
                finish();
                return true;
            }
        });
        categoryList.setDividerHeight(0);

        // 头(全部)
        View header = LayoutInflater.from(mContext).inflate(R.layout.item_top_category, null, false);
        TextView textView1 = header.findViewById(com.google.zxing.R.id.text);
        textView1.setText("\u5168\u90e8");
        // The header result sets only "child_name", so a caller reading "child_id" gets its
        // default.
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("child_name", "\u5168\u90e8");
                setResult(RESULT_OK, data);
                finish();
            }
        });
        categoryList.addHeaderView(header);
    }

    /**
     * Two passes over the same list; for example, types {id 1, pid -1} and {id 2, pid 1} give
     * group 1 with child 2, while an entry whose pid is neither -1 nor a top-level id appears
     * nowhere.
     */
    @Override
    public void onProductType(boolean success, String message, ProductTypeResponse response) {
        // On failure only the message is shown.
        if (success) {
            List<ProductType> types = response.getList();
            for (ProductType type : types) {
                if (type.getPid().longValue() == -1) {
                    CategoryExpandableAdapter.ExpandableGroupItem item = new CategoryExpandableAdapter.ExpandableGroupItem();
                    item.setGroupId(type.getId());
                    item.setTitle(type.getName());

                    List<CategoryExpandableAdapter.ExpandableChildItem> childItems = new ArrayList<>();
                    for (ProductType type1 : types) {
                        // The pid is compared with equals, so ids match by value rather than by
                        // object identity.
                        if (type1.getPid().equals(type.getId())) {
                            CategoryExpandableAdapter.ExpandableChildItem item1 = new CategoryExpandableAdapter.ExpandableChildItem();
                            item1.setItemId(type1.getId());
                            item1.setCategoryId(type1.getPid());
                            item1.setName(type1.getName());
                            childItems.add(item1);
                        }
                    }
                    item.setChildren(childItems);
                    adapter.addGroup(item);
                }
            }
            adapter.notifyDataSetChanged();
            //展开所有分组
            int groupCount = categoryList.getExpandableListAdapter().getGroupCount();

            // Only groups with a non-null item are expanded.
            for (int i = 0; i < groupCount; i++) {
                if (adapter.getGroup(i) != null)
                    categoryList.expandGroup(i);
            }

        } else {
            showTip(message);
        }
    }

    @Override
    protected void loadData() {
        // A null argument starts the type request; the reply arrives in onProductType.
        executor.onStringChanged(null);
    }

    @Override
    public StringChangeListener initExecutor() {
        return new ProductTypePresenter(this);
    }

    /**
     * Not used by this screen, which only builds its list from onProductType.
     */
    @Override
    public void onProductTypeList(boolean success, String message, List<SimpleTextAdapter.TextItem> productList) {

    }
}

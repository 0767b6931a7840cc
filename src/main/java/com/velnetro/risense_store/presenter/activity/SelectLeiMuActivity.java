/*
 * Lets the user pick a product category and returns MARK_LEIMU_ID, MARK_LEIMU_NAME and
 * MARK_LEIMU_VIRTUAL with RESULT_OK. Two views share the screen: an expandable tree of top-level
 * categories and their children, and a flat list of search results. ProductTypePresenter gets the
 * search text through onStringChanged, as null at start and whenever the box is blank. It answers
 * through onProductType, which rebuilds and shows the tree, or through onProductTypeList, which
 * fills and shows the flat list. Whichever answer arrives last decides which of the two views is
 * visible.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cytaza.server.packet.store.dto.ProductType;
import com.cytaza.server.packet.store.response.product.ProductTypeResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.adapter2.CategoryExpandableAdapter;
import com.velnetro.risense_store.adapter2.SimpleTextAdapter;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.view.RecycleViewDivider;
import com.velnetro.risense_store.contract.ProductTypeCallback;
import com.velnetro.risense_store.contract.StringChangeListener;
import com.velnetro.risense_store.presenter.ProductTypePresenter;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品类目选择界面
 */
public class SelectLeiMuActivity extends BaseActivity<StringChangeListener> implements ProductTypeCallback {

    //搜索输入框
    private EditText searchInput;
    //搜索结果列表
    private SwipeMenuRecyclerView productTypeRecyclerView;
    //搜索结果适配器
    private SimpleTextAdapter searchResultAdapter;
    //分组列表
    private ExpandableListView groupListView;
    //分组适配器
    private CategoryExpandableAdapter productTypeTreeAdapter;


    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_select_leimu;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.liner));
        //设置深色状态栏
        StatusBarCompat.setDarkIconMode(this);
        //返回按钮
        findViewById(R.id.backIcon).setOnClickListener(view -> finish());
        searchResultAdapter = new SimpleTextAdapter(mContext);
        productTypeTreeAdapter = new CategoryExpandableAdapter(mContext);
        groupListView = findViewById(R.id.leimu_group_select);
        productTypeTreeAdapter = new CategoryExpandableAdapter(mContext);
        groupListView.setAdapter(productTypeTreeAdapter);
        // Removes the default expand and collapse arrow from the group rows.
        groupListView.setGroupIndicator(null);
        groupListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Returning true consumes group taps, so a group cannot be collapsed.
                // onProductType expands every group after the data is loaded.
                return true;
            }
        });
        groupListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                // i is the group position and i1 is the child position within that group.
                CategoryExpandableAdapter.ExpandableChildItem childItem = productTypeTreeAdapter.getChild(i, i1);
                CategoryExpandableAdapter.ExpandableGroupItem groupItem = productTypeTreeAdapter.getGroup(i);
                Intent intent = new Intent();
                intent.putExtra("MARK_LEIMU_ID", childItem.getItemId());
                // The name joins the parent and child titles; for example, group "Clothing" with
                // child "Shirts" gives "Clothing>>Shirts".
                intent.putExtra("MARK_LEIMU_NAME", groupItem.getTitle() + ">>" + childItem.getName());
                intent.putExtra("MARK_LEIMU_VIRTUAL", childItem.getStatus());
                setResult(RESULT_OK, intent);
                finish();
                return true;
            }
        });
        groupListView.setDividerHeight(0);

        productTypeRecyclerView = findViewById(R.id.recyclerView);
        productTypeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        RecycleViewDivider divider = new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.divider));
        productTypeRecyclerView.addItemDecoration(divider);
        productTypeRecyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int adapterPosition) {
                SimpleTextAdapter.TextItem item = (SimpleTextAdapter.TextItem) searchResultAdapter.getItems().get(adapterPosition);
                Intent intent = new Intent();
                // Rows in the flat list carry the category id in amount and the MARK_LEIMU_VIRTUAL
                // value in rank, so the TextItems must be built that way.
                intent.putExtra("MARK_LEIMU_ID", item.getAmount());
                intent.putExtra("MARK_LEIMU_NAME", item.getLabel());
                intent.putExtra("MARK_LEIMU_VIRTUAL", item.getRank());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // The header is inflated without a parent and sits above the search results.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_leimu_header, null, false);
        productTypeRecyclerView.addHeaderView(headerView);
        productTypeRecyclerView.setAdapter(searchResultAdapter);
        searchInput = findViewById(R.id.search_input);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Text that is only whitespace counts as blank and sends null. Any other text is
                // sent untrimmed.
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    executor.onStringChanged(null);
                } else {
                    executor.onStringChanged(editable.toString());
                }
            }
        });
        //默认显示分组列表
        groupListView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void loadData() {
        // The first load sends null, the same value a blank search box sends.
        executor.onStringChanged(null);
    }

    /***
     * 搜索分类
     */
    @Override
    public void onProductTypeList(boolean success, String message, List<SimpleTextAdapter.TextItem> itemTypes) {
        if (success) {
            groupListView.setVisibility(View.GONE);
            productTypeRecyclerView.setVisibility(View.VISIBLE);
            // New results replace the previous ones rather than being appended.
            searchResultAdapter.clear();
            searchResultAdapter.addItems(itemTypes);
        } else {
            showTip(message);
        }
    }

    /**
     * 加载分类列表
     */
    @Override
    public void onProductType(boolean success, String message, ProductTypeResponse response) {
        if (success) {
            groupListView.setVisibility(View.VISIBLE);
            productTypeRecyclerView.setVisibility(View.GONE);
            // A new adapter is made for each answer instead of clearing the old one. The
            // child-click listener reads the field, so it always uses the current adapter.
            productTypeTreeAdapter = new CategoryExpandableAdapter(mContext);
            groupListView.setAdapter(productTypeTreeAdapter);
            List<ProductType> items = response.getList();
            for (ProductType productType : items) {
                // Entries whose pid is -1 become groups. For each group, a second pass over the
                // whole list collects the entries whose pid equals its id, so only two levels
                // appear. For example, with ids 1 (pid -1), 5 (pid 1) and 9 (pid 5), group 1 gets
                // child 5, and 9 is not shown anywhere.
                if (productType.getPid() == -1) {
                    //顶级分类
                    CategoryExpandableAdapter.ExpandableGroupItem groupItem = new CategoryExpandableAdapter.ExpandableGroupItem();
                    groupItem.setGroupId(productType.getId());
                    groupItem.setTitle(productType.getName());
                    List<CategoryExpandableAdapter.ExpandableChildItem> children = new ArrayList<>();
                    for (ProductType child : items) {
                        if (child.getPid().equals(productType.getId())) {
                            CategoryExpandableAdapter.ExpandableChildItem ei = new CategoryExpandableAdapter.ExpandableChildItem();
                            ei.setItemId(child.getId());
                            ei.setCategoryId(child.getPid());
                            ei.setName(child.getName());
                            ei.setStatus(child.getVirtual());
                            children.add(ei);
                        }
                    }
                    groupItem.setChildren(children);
                    productTypeTreeAdapter.addGroup(groupItem);
                }
            }
            productTypeTreeAdapter.notifyDataSetChanged();
            // Expands every group so that all children are visible, which fits the group-click
            // handler blocking collapse.
            for (int i = 0; i < groupListView.getExpandableListAdapter().getGroupCount(); i++) {
                if (productTypeTreeAdapter.getGroup(i) != null)
                    groupListView.expandGroup(i);
            }
        } else {
            showTip(message);
        }
    }

    @Override
    public StringChangeListener initExecutor() {
        return new ProductTypePresenter(this);
    }
}

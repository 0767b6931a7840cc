/*
 * Form for adding one product to a product group. It reads the group id and name from the
 * launching intent. The user picks a product through SelectGroupBabyActivity, then enters a sort
 * number and a spec. Submit validates these fields and calls the ProductGroupEditor. On success,
 * it posts a GroupBabyEvent so the group list reloads, and then closes. The selectedProduct field
 * links the two steps: onActivityResult sets it, and submit refuses to run while it is null.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytaza.server.packet.store.dto.ProductSimple;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.ImageLoaderUtil;
import com.velnetro.risense_store.contract.SingleResultCallback;
import com.velnetro.risense_store.presenter.ProductGroupEditor;
import com.velnetro.risense_store.presenter.event.GroupBabyEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe: 新增商品组商品
 */
public class BabyGroupAddActivity extends BaseActivity<ProductGroupEditor> implements SingleResultCallback, View.OnClickListener {
    /**
     * Target group id, or -1 when the launching intent carries no long extra under "groupId".
     */
    private Long groupId;
    private TextView groupNameView, productNameView;
    private EditText sortEditText, specEditText;
    private LinearLayout productInfoLayout;
    private RelativeLayout productSelectLayout;
    private ImageView productImage;

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_baby_group_add;
    }

    @Override
    public ProductGroupEditor initExecutor() {
        return new ProductGroupEditor(this);
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.status_bar));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
        Intent intent = getIntent();
        // getLongExtra returns the -1 default when the key is absent, and the result is boxed into
        // the Long field.
        groupId = intent.getLongExtra("groupId", -1L);
        groupNameView = findViewById(R.id.tv_group_name);
        sortEditText = findViewById(R.id.edit_sort);
        specEditText = findViewById(R.id.tv_spec);
        productNameView = findViewById(R.id.tv_product_name);
        productInfoLayout = findViewById(R.id.ll_content);
        productSelectLayout = findViewById(R.id.select_product);
        productImage = findViewById(R.id.img_product);
        groupNameView.setText(intent.getStringExtra("groupName"));
        findViewById(R.id.tv_submit).setOnClickListener(this);
        productSelectLayout.setOnClickListener(this);
    }

    @Override
    public void onSingleResult(boolean success, String msg) {
        if (success) {
            // Posted before finish() so BabyGroupActivity's subscriber reloads page 1 and shows
            // the new product.
            EventBus.getDefault().post(new GroupBabyEvent());
            finish();
        } else {
            showTip(msg);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit://完成
                // Checks run in order: product, then sort number, then spec. The first missing one
                // shows a tip and stops the submit.
                if (selectedProduct == null) {
                    showTip("请选择商品");
                    return;
                }
                if (TextUtils.isEmpty(sortEditText.getText())) {
                    showTip("请输入排序序号");
                    return;
                }
                if (TextUtils.isEmpty(specEditText.getText())) {
                    showTip("请输入商品规格");
                    return;
                }
                // The first argument is null, and the sort text is parsed to an int; the result
                // arrives in onSingleResult.
                executor.saveProductGroup(null, groupId, selectedProduct.getId(), Integer.parseInt(sortEditText.getText().toString()), specEditText.getText().toString());
                break;
            case R.id.select_product://选择商品
                Intent intent = new Intent(mContext, SelectGroupBabyActivity.class);
                // The request code 804 is the one onActivityResult matches to read the picked
                // product.
                transitionToForResult(intent, 804);
                break;
        }
    }
    /**
     * Null until a product is picked; a later pick overwrites it.
     */
    private ProductSimple selectedProduct;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 804) {
            // Only RESULT_OK swaps the picker placeholder for the product info panel; a cancel
            // leaves any earlier choice shown and kept.
            if (resultCode == RESULT_OK) {
                productSelectLayout.setVisibility(View.GONE);
                productInfoLayout.setVisibility(View.VISIBLE);
                // The picked product arrives as the Serializable extra "simple";
                // product_pic_default is passed to the image loader as its default picture.
                selectedProduct = (ProductSimple) data.getSerializableExtra("simple");
                productNameView.setText(selectedProduct.getProductName());
                ImageLoaderUtil.loadImageSU(selectedProduct.getProductMainPic(), productImage, R.mipmap.product_pic_default);


            }
        }
    }

}

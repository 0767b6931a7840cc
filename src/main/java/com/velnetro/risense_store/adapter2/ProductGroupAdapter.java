/*
 * Lists product groups in a RecyclerView. Each card shows the group name, the group's products in
 * a nested ListView, and delete, add and edit actions. Each bind builds a new ProductListAdapter
 * for the group's products and attaches it to the card's ListView, so product rows are rebuilt
 * whenever a card is bound. Every action, including removing one product through its nested row
 * icon, goes to the ProductGroupListener passed to the constructor. That listener is called
 * without a null check.
 */
package com.velnetro.risense_store.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.ProductGroupProductDto;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseAdapterEx;
import com.velnetro.risense_store.common.base.BaseRcAdapterEx;
import com.velnetro.risense_store.common.utils.ImageLoaderUtil;

import java.util.List;

public class ProductGroupAdapter extends BaseRcAdapterEx<ProductGroupAdapter.ProductGroup, ProductGroupAdapter.ProductGroupViewHolder> {

    private LayoutInflater inflater;

    private ProductGroupListener listener;

    public ProductGroupAdapter(Context context, ProductGroupListener listener) {
        super(context);
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    /**
     * Dividers are set to zero height. Attaching a new adapter replaces whatever the recycled
     * ListView held before, so the previous group's products do not carry over.
     */
    private void bindProductList(List<ProductGroupProductDto> products, @NonNull ListView productList, Context context) {
        productList.setDividerHeight(0);
        final BaseAdapterEx adapter = new ProductListAdapter(context);
        productList.setAdapter(adapter);
        adapter.addItems(products);
    }

    @Override
    public void onBindViewHolder(ProductGroupViewHolder holder, int position) {
        // context here is not declared in this class, so it comes from BaseRcAdapterEx.
        final ProductGroup group = getItems().get(position);
        bindProductList(group.getProducts(), holder.productList, context);
        holder.groupName.setText(TextUtils.isEmpty(group.getName()) ? "" : group.getName());
        // Each click handler captures the group bound at this position, and rebinding installs new
        // handlers for the new group.
        holder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteGroup(group);
            }
        });
        holder.addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAddProduct(group);
            }
        });
        holder.editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEditGroup(group);
            }
        });
    }

    @Override
    public ProductGroupViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final View view = inflater.inflate(R.layout.item_product_group, viewGroup, false);
        return new ProductGroupViewHolder(view);
    }

    /**
     * Card data for one group: id, name and the product list handed to the nested ListView.
     */
    public static class ProductGroup {

        private Long groupId;
        private String name;

        private List<ProductGroupProductDto> products;

        public Long getGroupId() {
            return groupId;
        }

        public String getName() {
            return name;
        }

        public List<ProductGroupProductDto> getProducts() {
            return products;
        }

        public void setGroupId(Long groupId) {
            this.groupId = groupId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProducts(List<ProductGroupProductDto> products) {
            this.products = products;
        }
    }

    /**
     * The first three methods receive the whole group from the card's buttons. onProductRemove
     * receives a single product DTO from a row in the nested list.
     */
    public interface ProductGroupListener {
        void onEditGroup(ProductGroup group);

        void onAddProduct(ProductGroup group);

        void onDeleteGroup(ProductGroup group);

        void onProductRemove(ProductGroupProductDto product);
    }

    /**
     * An inner, non-static class, so its rows can call the outer adapter's listener. It reads
     * items from BaseAdapterEx through getItems.
     */
    class ProductListAdapter extends BaseAdapterEx<ProductGroupProductDto> {

        public ProductListAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ProductItemViewHolder holder = null;
            if (view == null) {
                holder = new ProductItemViewHolder();
                // Inflating with a null parent means the layout params of the row layout's root
                // are not turned into LayoutParams for the ListView.
                view = LayoutInflater.from(context).inflate(R.layout.item_product_of_group, null, false);
                holder.picture = view.findViewById(R.id.image_product_pic);
                holder.nameText = view.findViewById(R.id.text_product_name);
                holder.modelText = view.findViewById(R.id.text_product_model);
                holder.actionIcon = view.findViewById(R.id.tv_edit);
                view.setTag(holder);
            } else {
                holder = (ProductItemViewHolder) view.getTag();
            }
            final ProductGroupProductDto productBean = getItems().get(position);
            holder.nameText.setText(TextUtils.isEmpty(productBean.getProductName()) ? "" : productBean.getProductName());
            // The model line is prefixed with the Chinese label for specification, and the Chinese
            // word for none is shown when the model is empty.
            holder.modelText.setText("规格: " + (TextUtils.isEmpty(productBean.getProductModel()) ? "无" : productBean.getProductModel()));
            ImageLoaderUtil.loadImageSU(productBean.getProductMainPic(), holder.picture, R.drawable.common_default_picture);
            // The handler is set again on every getView, so a recycled row always removes the
            // product it currently shows.
            holder.actionIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onProductRemove(productBean);
                }
            });
            return view;
        }

        private class ProductItemViewHolder {

            ImageView picture;
            TextView nameText;
            TextView modelText;
            ImageView actionIcon;
        }
    }

    public class ProductGroupViewHolder extends RecyclerView.ViewHolder {

        /**
         * A ListView nested inside the RecyclerView card; it is filled by bindProductList.
         */
        private ListView productList;
        private TextView groupName;
        private TextView deleteText;
        private TextView addText;
        private TextView editText;

        public ProductGroupViewHolder(View view) {
            super(view);
            productList = view.findViewById(R.id.listview_product_list);
            groupName = view.findViewById(R.id.text_group_name);
            deleteText = view.findViewById(R.id.tv_delete);
            addText = view.findViewById(R.id.add);
            editText = view.findViewById(R.id.tv_edit);
        }
    }
}

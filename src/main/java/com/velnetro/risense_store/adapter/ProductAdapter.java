/*
 * Shows YyProductDto records as RecyclerView rows built from ProductItemBinding2. Each row shows
 * the product name, stock and sales counts, discount price and main picture, plus a label on
 * priceText that acts as a shelf toggle. Rows come from one adapter-owned ArrayList that setData
 * replaces and addData appends to. Tapping the label passes the bound product to the
 * OnProductToggleListener given to the constructor. The adapter does not change the row itself, so
 * the label only changes once new data is bound.
 */
package com.velnetro.risense_store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.YyProductDto;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.binding.ProductItemBinding2;
import com.velnetro.risense_store.common.utils.Arith;
import com.velnetro.risense_store.common.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public final class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {
    private Context context;
    private List<YyProductDto> products;
    private  OnProductToggleListener listener;

    public ProductAdapter(Context context, OnProductToggleListener listener) {
        this.context = context;
        this.listener = listener;
        this.products = new ArrayList<>();
    }

    /**
     * 增量添加数据
     */
    public final void addData(List<YyProductDto> datas) {
        if (datas != null) {
            this.products.addAll(datas);
            // The range starts at the old size: 8 products plus 2 new ones gives 10 and inserts
            // positions 8 and 9.
            notifyItemRangeInserted(this.products.size() - datas.size(), datas.size());
        }
    }

    public final OnProductToggleListener getListener() {
        return listener;
    }
    @Override
    public void onBindViewHolder(ProductAdapter.ProductViewHolder holder, int position) {
        final YyProductDto product = products.get(position);
        // These are set on every bind, so each row hides labelOne and shows priceText as the
        // toggle.
        holder.getBinding().labelOne.setVisibility(View.GONE);
        holder.getBinding().priceText.setVisibility(View.VISIBLE);
        holder.getBinding().labelTwo.setText(product.getProductName());

        // Each count falls back to 未知 on its own: stock 12 with null sales reads 库存：12, then
        // spaces, then 销量：未知.
        String str = "库存：" + (product.getStock() == null ? "未知" : product.getStock()) +
                "     " + "销量：" + (product.getSalesCount() == null ? "未知" : product.getSalesCount());

        holder.getBinding().labelThree.setText(str);
        if (product.getDiscountPrice() == null) {
            holder.getBinding().labelFour.setText("￥ 未知");
        } else {

            // The price goes through Arith.getMoney and is formatted with 0 as the second
            // argument, after a full-width ￥ and a space.
            Double money = Arith.getMoney(product.getDiscountPrice());
            final String pay = "￥ " + com.velnetro.risense_store.common.utils.Arith.getFormattedMoneyForYuan(money.doubleValue(),0);
            holder.getBinding().labelFour.setText(pay);
        }
        // The main picture URL, the row's image view and R.mipmap.ic_default_img are passed
        // together to ImageLoaderUtil.loadImageSU.
        ImageLoaderUtil.loadImageSU(product.getProductMainPic(), holder.getBinding().iconImage, R.mipmap.ic_default_img);
        // Only an onShow of 1 shows 下架; null or any other value shows 上架.
        if (product.getOnShow() == null || product.getOnShow() != 1) {
            holder.getBinding().priceText.setText("上架");
        } else {
            holder.getBinding().priceText.setText("下架");
        }
        // A new listener is made on each bind and captures this position's product, so a recycled
        // row reports the product it currently shows.
        holder.getBinding().priceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) { listener.onProductToggle(product); }
        });
    }

    @Override
    public int getItemCount() { return this.products.size(); }

    @Override
    public ProductAdapter.ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProductItemBinding2 binding = ProductItemBinding2.inflate(LayoutInflater.from(this.context), parent, false);
        return new ProductAdapter.ProductViewHolder(binding);
    }

    public final void setData(List<YyProductDto> datas) {
        // The rows are replaced by a copy of the given list, so the caller's list is never
        // emptied or appended to.
        if (datas != null) {
            products.clear();
            this.products.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public static final class ProductViewHolder extends RecyclerView.ViewHolder {
        private final ProductItemBinding2 binding;

        public ProductViewHolder(ProductItemBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ProductItemBinding2 getBinding() {
            return this.binding;
        }
    }

    /**
     * Called with the product whose priceText toggle was tapped.
     */
    public interface OnProductToggleListener {
        void onProductToggle(YyProductDto commodityDto);
    }
}

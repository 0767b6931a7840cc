/*
 * Lists product search results as selectable RecyclerView rows built from ProductItemBinding2.
 * Each bind shows the product name, a stock and sales line, the discount price and the main
 * picture, and marks the selection tag from the product's own flag. Tapping the tag flips the flag
 * and rebinds the row. getSelectedProductIds then collects the ids of the flagged products.
 * setData takes over the caller's list object instead of copying it.
 */
package com.velnetro.risense_store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.SearchProductDto;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.binding.ProductItemBinding2;
import com.velnetro.risense_store.common.utils.Arith;
import com.velnetro.risense_store.common.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public final class SearchProductAdapter extends RecyclerView.Adapter<SearchProductAdapter.SearchProductViewHolder> {
    private List<SearchProductDto> items;
    private final Context context;

    public SearchProductAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public SearchProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProductItemBinding2 productItemBinding2 = ProductItemBinding2.inflate(LayoutInflater.from(context), parent, false);
        return new SearchProductViewHolder(productItemBinding2);
    }

    @Override
    public void onBindViewHolder(final SearchProductViewHolder viewHolder, final int position) {
        final SearchProductDto product = items.get(position);
        // The selection tag is always shown and the price view always hidden, so recycled rows do
        // not carry another state.
        viewHolder.getBinding().labelOne.setVisibility(View.VISIBLE);
        viewHolder.getBinding().priceText.setVisibility(View.GONE);
        viewHolder.getBinding().labelTwo.setText(product.getProductName());
        // Each missing count becomes "未知". For example, stock 5 with a null sales count gives
        // "库存：5   销量：未知".
        String text = "库存：" +
                (product.getStock() == null ? "未知" : product.getStock()) +
                "   销量：" +
                (product.getSalesCount() == null ? "未知" : product.getSalesCount());
        viewHolder.getBinding().labelThree.setText(text);
        if (product.getDiscountPrice() == null) {
            viewHolder.getBinding().labelFour.setText("￥ 未知");
        } else {
            String text2 = "￥ " +
                    Arith.getFormattedMoneyForYuan(Arith.getMoney(product.getDiscountPrice()), 0);
            viewHolder.getBinding().labelFour.setText(text2);
        }
        // Loads the main picture into the row icon, passing a product placeholder image.
        ImageLoaderUtil.loadImageSU(product.getProductMainPic(), viewHolder.getBinding().iconImage, R.mipmap.product_pic_placeholder);
        // The background follows the DTO flag, so the selection is kept across scrolling.
        if (product.isSelect()) {
            viewHolder.getBinding().labelOne.setBackgroundResource(R.mipmap.label_bg_selected);
        } else {
            viewHolder.getBinding().labelOne.setBackgroundResource(R.mipmap.label_bg_unselected);
        }
        viewHolder.getBinding().labelOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Flips the flag and rebinds the position captured at bind time to redraw the tag.
                product.setSelect(!product.isSelect());
                notifyItemChanged(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * The adapter stores the passed list by reference. A different list clears the previous one
     * first, which empties the list handed in earlier. The same list only triggers a refresh, and
     * null is ignored.
     */
    public final void setData(List<SearchProductDto> list) {
        if (list != null) {
            if (this.items != list) {
                this.items.clear();
            }
            items = list;
            notifyDataSetChanged();
        }
    }

    /**
     * Returns, in row order, the ids of selected products with a non-null id. It returns an empty
     * list if none are selected.
     */
    public final List<Long> getSelectedProductIds() {
        List<Long> result = new ArrayList<>();
        for (SearchProductDto product : items) {
            if (product.isSelect()) {
                final Number productId = product.getProductId();
                if (productId != null) {
                    result.add(productId.longValue());
                }
            }
        }
        return result;
    }

    public static final class SearchProductViewHolder extends RecyclerView.ViewHolder {
        private final ProductItemBinding2 binding;

        public SearchProductViewHolder(ProductItemBinding2 productItemBinding2) {
            super(productItemBinding2.getRoot());
            this.binding = productItemBinding2;
        }

        public final ProductItemBinding2 getBinding() {
            return this.binding;
        }
    }
}

package com.velnetro.risense_store.ui.activity.recommend_product;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cytaza.server.packet.store.dto.ProductBase;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.binding.RatioItemBinding;
import com.velnetro.risense_store.common.utils.Arith;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows ProductBase items as view-bound cards. Glide loads the cover image, titleText shows the
 * discount price, subtitleText shows the original price with a strike-through, and countText shows
 * the name. A tap on priceText is reported to the ProductClickListener. The adapter owns its own
 * ArrayList: setData replaces the contents with a full refresh, and addData appends and announces
 * only the new range.
 */
public final class RecommendProductAdapter extends RecyclerView.Adapter<RecommendProductAdapter.ProductViewHolder> {
    /**
     * Created empty in the constructor. getProducts returns this same list, so changes made
     * through it trigger no notifications.
     */
    private List<ProductBase> products;
    private ProductClickListener listener;

    public final class ProductViewHolder extends RecyclerView.ViewHolder {
        private final RatioItemBinding binding;

        public final void bind(ProductBase productBase) {
            // The same default drawable is used while loading and when loading fails.
            Glide.with(binding.coverImage.getContext()).load(productBase.getProductMainPic()).placeholder(R.drawable.img_load_default).error(R.drawable.img_load_default).into(binding.coverImage);
            String money=null;
            //销售价
            if(productBase.getDiscountPrice()!=null){
                // The price is converted by Arith.getmoney, formatted by getFormattedMoneyForYuan
                // with 0 as its second argument, and prefixed with ¥. A null price shows "¥0"
                // instead.
                Double money1 = Arith.getmoney(productBase.getDiscountPrice());
                money = "¥" + Arith.getFormattedMoneyForYuan(money1.doubleValue(), 0);
                binding.titleText.setText(money);
            }else{
                binding.titleText.setText("¥0");
            }

            //原价
            if(productBase.getPrice()!=null){
                Double money1 = Arith.getmoney(productBase.getPrice());
                money = "¥" + Arith.getFormattedMoneyForYuan(money1.doubleValue(), 0);
                binding.subtitleText.setText(money);
            }else{
                binding.subtitleText.setText("¥0");
            }
            // The strike-through goes on subtitleText, which holds the original price. Its flag is
            // added to the paint's existing flag set.
            TextPaint paint=binding.subtitleText.getPaint();
            //原价加删除线
            paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            //产品名称
            String productName=productBase.getProductName();
            // A missing name falls back to the fixed text 未知 so the card never shows an empty
            // title.
            if(productName==null){
                productName="未知";
            }
            binding.countText.setText(productName);
            //点击事件
            binding.priceText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The listener is read at click time and used without a null check.
                    ProductClickListener listener=getListener();
                    listener.onItemClick(v, productBase);
                }
            });
        }

        public ProductViewHolder(RatioItemBinding ratioItemBinding) {
            super(ratioItemBinding.getRoot());
            this.binding = ratioItemBinding;
        }
    }

    /**
     * A null list is ignored. The insert start is the old size: with 10 items, adding 5 makes the
     * size 15, so the range starts at 15 - 5 = 10 with count 5. An empty list announces a range of
     * length zero.
     */
    public final void addData(List<ProductBase> list) {
        if (list != null) {
            this.products.addAll(list);
            this.notifyItemRangeInserted(this.products.size() - list.size(), list.size());
        }
    }

    public final List<ProductBase> getProducts() {
        return this.products;
    }

    public final ProductClickListener getListener() {
        return this.listener;
    }

    @Override
    public int getItemCount() {
        return this.products.size();
    }

    @Override
    public void onBindViewHolder(ProductViewHolder productViewHolder, int position) {
        productViewHolder.bind(this.products.get(position));
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        RatioItemBinding itemBinding = RatioItemBinding.inflate(layoutInflater, viewGroup, false);
        return new ProductViewHolder(itemBinding);
    }

    public final void setData(List<ProductBase> list) {
        // A null list leaves the current contents unchanged. Otherwise the whole list is replaced
        // and every row is rebound.
        if (list != null) {
            this.products.clear();
            this.products.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    public RecommendProductAdapter(Context context, ProductClickListener listener) {
        super();
        this.listener = listener;
        this.products = new ArrayList<>();
    }

    public interface ProductClickListener {
        void onItemClick(View view, ProductBase product);
    }
}

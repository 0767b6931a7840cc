/*
 * Shows store products as cards in a RecyclerView built on BaseRcAdapterEx, whose getItems
 * supplies the items. Each bind fills in the name, the current and original prices, the stock, the
 * sales count and the picture. It then uses the item's AppProductState to decide which of three
 * action buttons show and what the first two say. Taps on the first, second and edit buttons go to
 * the ProductActionListener given at construction, while the third button only opens a dialog
 * through DialogUtil. The listener is a precondition: it is called without a null check.
 */
package com.velnetro.risense_store.adapter2;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.constant.AppProductState;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseRcAdapterEx;
import com.velnetro.risense_store.common.utils.Arith;
import com.velnetro.risense_store.common.utils.DialogUtil;
import com.velnetro.risense_store.common.utils.ImageLoaderUtil;

public class ProductAdapter2 extends BaseRcAdapterEx<ProductAdapter2.ProductItem, ProductAdapter2.ProductViewHolder> {
    /**
     * Kept so the third button can open its dialog.
     */
    private Context context;

    private LayoutInflater inflater;
    private ProductActionListener listener;

    public ProductAdapter2(Context context, ProductActionListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        final ProductItem productItem = getItems().get(position);
        holder.nameText.setText(TextUtils.isEmpty(productItem.getName()) ? "" : productItem.getName());
        // Both prices go through Arith.getMoney and then Arith.sclae2, and the yuan sign ￥ is
        // placed in front of the result.
        holder.priceText.setText("￥ " + Arith.sclae2(Arith.getMoney(productItem.getPrice()).doubleValue()));
        holder.originalPriceText.setText("￥ " + Arith.sclae2(Arith.getMoney(productItem.getOriginalPrice()).doubleValue()));
        // Strike-through is added to the paint's existing flag set.
        holder.originalPriceText.getPaint().setFlags(holder.originalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The stock and sales lines are prefixed with their Chinese labels for stock and sales
        // volume.
        holder.stockText.setText("库存: " + productItem.getStock());
        holder.salesText.setText("销量: " + productItem.getSales());
        ImageLoaderUtil.loadImageSU(productItem.getPicture(), holder.picture, R.drawable.common_default_picture);
        AppProductState state = productItem.state;
        // All three buttons are made visible again first because rows are recycled. Without this
        // reset, a holder last used for a SELL_OUT item would keep its hidden buttons when reused
        // for a SELL item.
        holder.firstButton.setVisibility(View.VISIBLE);
        holder.secondButton.setVisibility(View.VISIBLE);
        holder.thirdButton.setVisibility(View.VISIBLE);
        // Worked cases: SELL shows the first button (take off the shelf) and the third. REPO shows
        // all three, with the first button reading put on the shelf and the second reading delete.
        // SELL_OUT shows only the second button, reading delete. Any other state, including null,
        // leaves all three visible with their text unchanged here.
        if (state == AppProductState.SELL) {
            holder.firstButton.setText("下架");
            holder.secondButton.setVisibility(View.GONE);
        }
        if (state == AppProductState.REPO) {
            holder.firstButton.setText("上架");
            holder.secondButton.setText("删除");
        }
        if (state == AppProductState.SELL_OUT) {
            holder.firstButton.setVisibility(View.GONE);
            holder.thirdButton.setVisibility(View.GONE);
            holder.secondButton.setText("删除");
        }
        // onProductShelf serves both taking off and putting on the shelf, depending on which label
        // the state gave the first button.
        holder.firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onProductShelf(productItem);
            }
        });
        holder.secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onProductRemove(productItem);
            }
        });
        holder.thirdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showNormalDialog(context);
            }
        });
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onProductEdit(productItem);
            }
        });
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_product, viewGroup, false);
        return new ProductViewHolder(view);
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {

        ImageView picture;
        TextView nameText;
        TextView priceText;
        TextView originalPriceText;
        TextView stockText;
        TextView salesText;
        TextView firstButton;
        TextView secondButton;
        TextView thirdButton;
        TextView editButton;

        public ProductViewHolder(View view) {
            super(view);
            picture = view.findViewById(R.id.image_picture);
            nameText = view.findViewById(R.id.text_name);
            priceText = view.findViewById(R.id.text_price);
            originalPriceText = view.findViewById(R.id.text_original_price);
            stockText = view.findViewById(R.id.text_stock);
            salesText = view.findViewById(R.id.text_sales_volume);
            firstButton = view.findViewById(R.id.btn_first);
            secondButton = view.findViewById(R.id.btn_second);
            thirdButton = view.findViewById(R.id.btn_third);
            editButton = view.findViewById(R.id.btn_edit);
        }
    }

    public interface ProductActionListener {
        void onProductRemove(ProductItem productId);

        void onProductShelf(ProductItem productId);

        void onProductEdit(ProductItem productId);
    }

    /**
     * Card data for one product. The state is not set by the constructor, only by setState, so
     * until then it is null and matches none of the three cases in onBindViewHolder.
     */
    public static class ProductItem {

        private Long productId;
        private String name;
        private String picture;
        private Long price;
        private Long originalPrice;
        private Integer stock;
        private Integer sales;
        private AppProductState state;

        public ProductItem(Long productId, String name, String picture, Long price, Long originalPrice, Integer stock, Integer sales) {
            this.productId = productId;
            this.name = name;
            this.picture = picture;
            this.price = price;
            this.originalPrice = originalPrice;
            this.stock = stock;
            this.sales = sales;
        }

        public Long getPrice() {
            return price;
        }

        public Integer getSales() {

            return sales;
        }

        public Long getProductId() {
            return productId;
        }

        public Long getOriginalPrice() {
            return originalPrice;
        }

        public String getPicture() {
            return picture;
        }

        public String getName() {
            return name;
        }

        public Integer getStock() {
            return stock;
        }

        public void setState(AppProductState state) {
            this.state = state;
        }
    }
}

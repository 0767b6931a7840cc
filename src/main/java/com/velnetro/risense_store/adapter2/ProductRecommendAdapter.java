/*
 * Fills a list adapter with recommended products, each row showing image, name, model, price, a
 * quantity stepper and a check box, and recycles rows through a view holder kept in the view tag.
 * Quantity and check changes are not written into the item here. They are forwarded with the item
 * to OnProductActionListener, which updates number and checked. ProductRecommendItem pairs a
 * product with that chosen number and check state and is Serializable.
 */
package com.velnetro.risense_store.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytaza.server.packet.store.dto.ProductRecommend;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseAdapterEx;
import com.velnetro.risense_store.common.utils.Arith;
import com.velnetro.risense_store.common.utils.ImageLoaderUtil;
import com.velnetro.risense_store.common.view.AddAndSubtractView;

import java.io.Serializable;

public class ProductRecommendAdapter extends BaseAdapterEx<ProductRecommendAdapter.ProductRecommendItem> {
    private OnProductActionListener listener;

    public ProductRecommendAdapter(Context context, OnProductActionListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final ProductRecommendItem data = this.getItem(position);
        ProductViewHolder holder = null;
        // A null convertView means a new row: inflate it and cache its child views in the tag;
        // otherwise reuse the cached holder.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_product_new, viewGroup, false);
            holder = new ProductViewHolder();
            holder.imageView = view.findViewById(R.id.product_iv);
            holder.nameView = view.findViewById(R.id.name_tv);
            holder.modelView = view.findViewById(R.id.spec_tv);
            holder.checkBox = view.findViewById(R.id.cb_choose_product);

            view.setTag(holder);
        }
        else {
            holder = (ProductViewHolder)view.getTag();
        }

        ImageLoaderUtil.loadImageSU(data.getProduct().getProductMainPic(), holder.imageView, R.mipmap.place_holder_6);
        holder.nameView.setText(data.getProduct().getProductName());
        // An empty or null model shows the fixed no-model label instead of an empty value after
        // the prefix.
        if (TextUtils.isEmpty(data.getProduct().getProductModel())) {
            holder.modelView.setText("规格:无");
        }
        else {
            holder.modelView.setText("规格:" + data.getProduct().getProductModel());
        }
        // A null result from Arith.getMoney clears the price; this text view is looked up on each
        // bind rather than held in the holder.
        Double money = Arith.getMoney(data.getProduct().getDiscountPrice());
        if (money !=null){
            String s = Arith.sclae2(money);
            ((TextView)view.findViewById(R.id.tv_price)).setText("￥"+s);
        }else {
            ((TextView)view.findViewById(R.id.tv_price)).setText("");

        }

        Integer number = data.getNumber();
        AddAndSubtractView addAndSubtractView = view.findViewById(R.id.add_subtract_view);
        // Both the add and subtract callbacks report the new count the same way; the listener is
        // replaced on every bind so a recycled row reports for its current item.
        addAndSubtractView.setAddandsubtranListener(new AddAndSubtractView.AddandsubtranListener() {
            @Override
            public void add(View v, int n) {
                listener.onNumberChanged(data, n);
            }

            @Override
            public void subtran(View v, int n) {
                listener.onNumberChanged(data, n);
            }
        });
        addAndSubtractView.setNumber(number);

        // Clearing the listener first stops setChecked on a recycled row from firing the previous
        // item's listener with this item's state.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(data.checked);
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                listener.onCheckChanged(data, checked);
            }
        });

        return view;
    }

    private class ProductViewHolder {
        ImageView imageView;
        TextView nameView;
        TextView modelView;
        CheckBox checkBox;
    }

    /**
     * number defaults to 0 and checked to false until the listener's owner sets them; the adapter
     * reads checked directly to restore the check box.
     */
    public static class ProductRecommendItem implements Serializable{
        private ProductRecommend product;
        private int number;
        private boolean checked;

        public ProductRecommend getProduct() {
            return product;
        }

        public int getNumber() {
            return number;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setProduct(ProductRecommend product) {
            this.product = product;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    public interface OnProductActionListener {
        void onNumberChanged(ProductRecommendItem item, int number);
        void onCheckChanged(ProductRecommendItem item, boolean checked);
    }

}

/*
 * ListView adapter drawing one product line per OrderItem from BaseAdapterEx's list, using the
 * same app_item_order_order_item layout as the order list's nested rows. getView inflates and tags
 * a holder only for new rows, then fills name, quantity, both prices, model and image, striking
 * through the original price.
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

import com.cytaza.server.packet.store.dto.OrderItem;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseAdapterEx;
import com.velnetro.risense_store.common.utils.Arith;
import com.velnetro.risense_store.common.utils.ImageLoaderUtil;

public class ProductItemAdapter extends BaseAdapterEx<OrderItem> {


    public ProductItemAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ProductItemViewHolder viewHolder;
        // Only a null convertView inflates and looks up views; a recycled one returns its holder
        // from the tag.
        if (convertView == null) {
            viewHolder = new ProductItemViewHolder();
            // Inflated without a parent, so the layout root's params are not resolved against the
            // ListView.
            convertView = LayoutInflater.from(context).inflate(R.layout.app_item_order_order_item, null, false);
            viewHolder.productImage = (ImageView) convertView.findViewById(R.id.product_img);
            viewHolder.productName = (TextView) convertView.findViewById(R.id.product_name);
            viewHolder.quantity = (TextView) convertView.findViewById(R.id.product_quantity);
            viewHolder.discountPrice = (TextView) convertView.findViewById(R.id.product_discount_price);
            viewHolder.price = (TextView) convertView.findViewById(R.id.product_price);
            viewHolder.productModel = (TextView) convertView.findViewById(R.id.product_model);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ProductItemViewHolder) convertView.getTag();
        }

        OrderItem data = getItems().get(position);

        viewHolder.productName.setText(TextUtils.isEmpty(data.getProductName()) ? "" : data.getProductName());
        // Quantity reads "×" followed by the count, e.g. 2 gives "×2".
        viewHolder.quantity.setText("×" + data.getProductNum());
        // Both prices pass through Arith.getMoney and Arith.sclae2 and get the "￥" prefix.
        viewHolder.discountPrice.setText("￥" + Arith.sclae2(Arith.getMoney(data.getDiscountPrice()).doubleValue()));
        viewHolder.price.setText("￥" + Arith.sclae2(Arith.getMoney(data.getPrice()).doubleValue()));
        // A null model leaves just the "规格: " label; an empty string is shown as it is.
        viewHolder.productModel.setText("规格: " + (data.getProductModel() != null ? data.getProductModel() : ""));
        // Strike-through is added to the paint's existing flags on the original price.
        viewHolder.price.getPaint().setFlags(viewHolder.price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The image loads through ImageLoaderUtil with app_bg_holding passed as the fallback
        // resource.
        ImageLoaderUtil.loadImageSU(data.getProductMainPic(), viewHolder.productImage, R.mipmap.app_bg_holding);

        return convertView;
    }

    private class ProductItemViewHolder {
        ImageView productImage;
        TextView productName;
        TextView quantity;
        TextView discountPrice;
        TextView productModel;
        TextView price;
    }
}

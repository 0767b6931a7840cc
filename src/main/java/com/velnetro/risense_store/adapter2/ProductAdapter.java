/*
 * Shows products from the base adapter's ProductSimple list as rows with a main image and a
 * product name.
 */
package com.velnetro.risense_store.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.ProductSimple;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseRcAdapterEx;
import com.velnetro.risense_store.common.utils.ImageLoaderUtil;

public class ProductAdapter extends BaseRcAdapterEx<ProductSimple,ProductAdapter.ProductViewHolder>{
    private LayoutInflater inflater;

    public ProductAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_product_simple,parent,false);
        ProductViewHolder holder = new ProductViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {

        ProductSimple item = getItems().get(position);
        // A null or empty product name is shown as an empty string.
        holder.nameText.setText(TextUtils.isEmpty(item.getProductName())?"":item.getProductName());

        // Hands the main picture URL and the ic_stub_synergy resource to ImageLoaderUtil for this
        // row's image view.
        ImageLoaderUtil.loadImageSU(item.getProductMainPic(),holder.image,R.drawable.ic_stub_synergy);
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder{
        ImageView image;
        TextView nameText;
        public ProductViewHolder(View itemView) {
            super(itemView);
            image = (ImageView)itemView.findViewById(R.id.child_img);
            nameText = (TextView)itemView.findViewById(R.id.child_name);
        }
    }
}

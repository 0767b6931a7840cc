/*
 * Lists product return records, one ProductBackListV2DTO per row from the base adapter's items.
 * Each row shows the user's avatar and nickname, the product name and picture, the return status
 * and, except for USER_WASH records, the model and quantity. Two buttons per row call into a
 * ProductBackListener: detail passes the whole record, and contact passes an id built from the
 * record's uid along with the logged-in user's id. Binding is wrapped in a catch-all, so an error
 * on one row does not propagate out of onBindViewHolder.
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

import com.cytaza.server.packet.store.constant.ProductBackMark;
import com.cytaza.server.packet.store.dto.v2.ProductBackListV2DTO;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.common.base.BaseRcAdapterEx;
import com.velnetro.risense_store.common.utils.CommonUtils;
import com.velnetro.risense_store.common.utils.ImageLoaderUtil;
import com.velnetro.risense_store.common.weight.SWImageView;

public class ProductBackAdapter extends BaseRcAdapterEx<ProductBackListV2DTO, ProductBackAdapter.ProductViewHolder> {

    public class ProductViewHolder extends RecyclerView.ViewHolder{
        private ImageView avatarView;

        private TextView nickNameView;

        private TextView productNameView;

        private TextView backStatusView;

        private TextView detailButton;

        private SWImageView productImageView;

        private TextView quantityView;

        private TextView modelView;

        private TextView contactButton;

        public ProductViewHolder(View itemView) {
            super(itemView);
            this.avatarView = (ImageView) itemView.findViewById(R.id.iv_avatar);
            this.nickNameView = (TextView) itemView.findViewById(R.id.tv_name);
            this.productNameView = (TextView) itemView.findViewById(R.id.tv_brand);
            this.backStatusView = (TextView) itemView.findViewById(R.id.tv_status);
            this.detailButton = (TextView) itemView.findViewById(R.id.tv_detail);
            this.productImageView = (SWImageView) itemView.findViewById(R.id.iv_product);
            this.quantityView = (TextView) itemView.findViewById(R.id.tv_num);
            this.modelView = (TextView) itemView.findViewById(R.id.tv_comment);
            this.contactButton = (TextView) itemView.findViewById(R.id.btn_contact);
        }
    }

    private LayoutInflater inflater;

    private ProductBackListener listener;

    /**
     * Callbacks for the two row buttons. The adapter only forwards them and does not change its
     * items.
     */
    public interface ProductBackListener{
        void onItemClick(ProductBackListV2DTO dto);

        void onContactClick(String uidStr,Long toUid, String nickName, String headerURL);
    }

    public ProductBackAdapter(Context context, ProductBackListener listener) {
        super(context);
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_product_back,viewGroup,false);
        ProductViewHolder productViewHolder =new ProductViewHolder(view);
       return productViewHolder;
    }

    @Override
    public void onBindViewHolder(ProductViewHolder viewHolder, int i) {
        // Any exception while binding is caught and ignored. The steps after the failing one are
        // not run for this row.
        try {
            final ProductBackListV2DTO dto =  getItems().get(i);
            viewHolder.nickNameView.setText(TextUtils.isEmpty(dto.getNickName()) ? "" : dto.getNickName());
            // Records marked USER_WASH hide model and quantity, and all other marks show them.
            // Both branches set visibility because holders are reused. Example: productNum 3 with
            // a null model shows ×3 and 规格: 无.
            if(dto.getBackMark() == ProductBackMark.USER_WASH){
                viewHolder.modelView.setVisibility(View.GONE);
                viewHolder.quantityView.setVisibility(View.GONE);
            }else {
                viewHolder.modelView.setVisibility(View.VISIBLE);
                viewHolder.quantityView.setVisibility(View.VISIBLE);
                viewHolder.quantityView.setText("×" + dto.getProductNum());
                viewHolder.modelView.setText("规格: " + (dto.getProductModel()== null ? "无" : dto.getProductModel()));
            }
            // A null status clears the text. Otherwise CommonUtils.backOrderState turns the status
            // into its label.
            if(dto.getBackStatus() != null) {
                viewHolder.backStatusView.setText(CommonUtils.backOrderState(dto.getBackStatus()));
            }else{
                viewHolder.backStatusView.setText("");
            }
            if(!TextUtils.isEmpty(dto.getProductName())) {
                viewHolder.productNameView.setText(dto.getProductName());
            }else{
                viewHolder.productNameView.setText("");
            }
            ImageLoaderUtil.loadImageSU(dto.getAvatar(), viewHolder.avatarView, R.mipmap.logo);
            ImageLoaderUtil.loadImageSU(dto.getProductMainPic(), viewHolder.productImageView, R.drawable.home_default_image);
            // Both listeners are replaced on every bind, so the captured dto is always the row
            // currently shown. listener is called without a null check, so it must be supplied to
            // the constructor.
            viewHolder.detailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(dto);
                }
            });
            viewHolder.contactButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first argument prefixes the record's uid with app_user_, so uid 42 gives
                    // app_user_42. The second is read from AppContext when tapped, so
                    // CURRENT_LOGIN_USER must be set at that moment.
                    listener.onContactClick("app_user_" + (dto.getUid())
                            ,AppContext.self().CURRENT_LOGIN_USER.getUserId(),dto.getNickName(),dto.getAvatar());
                }
            });
        }catch (Exception e){

        }
    }
}

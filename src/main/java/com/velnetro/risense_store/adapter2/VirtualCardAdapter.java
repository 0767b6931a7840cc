/*
 * Lists virtual cards in a RecyclerView, showing name, type, remaining uses for count-based cards,
 * validity, value and image. Its use, recharge and detail buttons hand the card to
 * OnCardActionListener. Each bind resets the visibility of the type and use-count views before the
 * card type decides them, because holders are reused between cards. VirtualCard is a Serializable
 * data holder filled through its setters, from which the adapter reads name, type, usable count,
 * validity, value and image.
 */
package com.velnetro.risense_store.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.constant.VirtualCardType;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseRcAdapterEx;
import com.velnetro.risense_store.common.utils.Arith;
import com.velnetro.risense_store.common.utils.ImageLoaderUtil;

import java.io.Serializable;

public class VirtualCardAdapter extends BaseRcAdapterEx<VirtualCardAdapter.VirtualCard, VirtualCardAdapter.CardViewHolder> {
    private LayoutInflater inflater;
    private OnCardActionListener listener;


    public VirtualCardAdapter(Context context, OnCardActionListener listener) {
        super(context);
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(CardViewHolder cardViewHolder, int i) {

        final VirtualCard card = getItems().get(i);
        cardViewHolder.nameView.setText(card.getName());
        // Visibility is reset on every bind: the use-count line is hidden here and shown again
        // only for a TIMES_CARD, so a recycled row from a count card does not keep it.
        cardViewHolder.typeView.setVisibility(View.VISIBLE);
        cardViewHolder.serviceCountView.setVisibility(View.GONE);
        // A null card type and any type other than TIMES_CARD and SERVICE_CARD both show the
        // unknown-type label.
        if (card.getCardType() == null) {
            cardViewHolder.typeView.setText("卡类型: " + "未知");
        }
        else {
            switch (card.getCardType()) {
                case TIMES_CARD:
                    cardViewHolder.typeView.setText("卡类型: " + "次卡");
                    cardViewHolder.serviceCountView.setVisibility(View.VISIBLE);
                    // A null usable count shows as 0.
                    cardViewHolder.serviceCountView.setText("可用次数: " + (card.getUsableCount() == null ? "0" : card.getUsableCount()));
                    break;
                case SERVICE_CARD:
                    cardViewHolder.typeView.setText("卡类型: " + "服务卡");
                    cardViewHolder.serviceCountView.setVisibility(View.GONE);
                    break;
                default:
                    cardViewHolder.typeView.setText("卡类型: " + "未知");
                    break;
            }
        }


        setValidityText(cardViewHolder.validityView, card.getValidity());
        // The value goes through Arith.getMoney and Arith.sclae2 before the label prefix is added.
        cardViewHolder.valueView.setText("卡值: " + Arith.sclae2(Arith.getMoney(card.getValue()).doubleValue()));
        ImageLoaderUtil.loadImageSU(card.getImage(), cardViewHolder.imageView, R.mipmap.virtual_card_default);

        // Each button's listener is rebound with the current card, so a recycled row acts on the
        // card it now shows.
        cardViewHolder.useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onUse(card);
            }
        });

        cardViewHolder.rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRecharge(card);
            }
        });

        cardViewHolder.detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDetail(card);
            }
        });

    }

    /**
     * Maps a day count to the validity label. -1 shows the permanent label, 0 or null shows the
     * expired label, and any other value shows the count with a day suffix, for example 30 gives
     * 30天.
     */
    public void setValidityText(TextView validityView, Long validity) {
        int days = validity == null ? 0 : validity.intValue();
        if (days == -1) {
            validityView.setText("有效期：" + "永久有效");
        }
        else if (days == 0){
            validityView.setText("有效期：" + "已经过期");
        }
        else {
            validityView.setText("有效期：" + days + "天");
        }
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = inflater.inflate(R.layout.item_virtual_card, viewGroup, false);
        return new CardViewHolder(view);
    }

    /**
     * Looks up every view of the row once at creation; the three buttons are TextViews.
     */
    public class CardViewHolder extends RecyclerView.ViewHolder{
        private ImageView imageView;
        private TextView nameView;
        private TextView typeView;
        private TextView serviceCountView;
        private TextView valueView;
        private TextView useButton;
        private TextView rechargeButton;
        private TextView detailButton;
        private TextView validityView;

        public CardViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_left);
            nameView = itemView.findViewById(R.id.tv_name);
            typeView = itemView.findViewById(R.id.tv_virtual_service_type);
            serviceCountView = itemView.findViewById(R.id.tv_service_count);
            valueView = itemView.findViewById(R.id.tv_recharge_value);
            useButton = itemView.findViewById(R.id.btn_use);
            rechargeButton = itemView.findViewById(R.id.btn_recharge);
            detailButton = itemView.findViewById(R.id.btn_view_detail);
            validityView = itemView.findViewById(R.id.tv_validity);
        }
    }


    /**
     * All eleven fields are object types that start null, and each has one matching getter and
     * setter.
     */
    public static class VirtualCard implements Serializable{
        //id,卡名,卡类型,可用次数,卡图片,卡值卡备注,卡有效天数
        private Long id;
        private String name;
        private VirtualCardType cardType;
        private Integer usableCount;
        private String image;
        /**
         * Card value as a Long, converted for display through Arith.getMoney in onBindViewHolder.
         */
        private Long value;
        private String remark;
        private Integer serviceCount;   /**计次服务次数*/
        private Long serviceDays;   /**计次服务天数*/
        private String code;    //识别码
        /**
         * Days left: setValidityText shows -1 as permanent and 0 or null as expired.
         */
        private Long validity;  //有效天数

        public Long getValue() {
            return value;
        }

        public String getName() {
            return name;
        }

        public VirtualCardType getCardType() {
            return cardType;
        }

        public String getImage() {
            return image;
        }

        public Integer getServiceCount() {
            return serviceCount;
        }

        public Integer getUsableCount() {
            return usableCount;
        }

        public String getRemark() {
            return remark;
        }

        public String getCode() {
            return code;
        }

        public Long getValidity() {
            return validity;
        }

        public Long getId() {
            return id;
        }

        public Long getServiceDays() {
            return serviceDays;
        }

        public void setValue(Long value) {
            this.value = value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCardType(VirtualCardType cardType) {
            this.cardType = cardType;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setServiceCount(Integer serviceCount) {
            this.serviceCount = serviceCount;
        }

        public void setUsableCount(Integer usableCount) {
            this.usableCount = usableCount;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setValidity(Long validity) {
            this.validity = validity;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setServiceDays(Long serviceDays) {
            this.serviceDays = serviceDays;
        }
    }

    /**
     * Each callback receives the card bound to the row whose button was tapped.
     */
    public interface OnCardActionListener {
        void onUse(VirtualCard virtualCard);
        void onRecharge(VirtualCard virtualCard);
        void onDetail(VirtualCard virtualCard);
    }
}

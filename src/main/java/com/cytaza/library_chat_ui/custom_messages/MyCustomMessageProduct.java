/*
 * Describes a product card chat message body with the same cycle as the order card. getBodyString
 * sets type 52 and writes the fields as JSON, parseJson builds a new instance from JSON, and the
 * two view holder callbacks inflate the product layout and fill it from the message's body.
 * Besides the plain setters, the setShow methods write the same fields under display names, so a
 * field set either way ends up in the same view. Binding maps subTitle to the price view, title to
 * the description view, and the two footers to the bottom corners.
 */
package com.cytaza.library_chat_ui.custom_messages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.bumptech.glide.Glide;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageBody;
import com.cytaza.library_chat_ui.R;
import com.cytaza.library_chat_ui.chat.CustomMessageViewHolderCallback;
import com.cytaza.library_chat_ui.chat_ui.chat_fragment.msg_list.MessageListAdapter;
import com.google.gson.Gson;

@Keep
public class MyCustomMessageProduct extends MyMessageBody implements CustomMessageViewHolderCallback {

    /**
     * Type code 52, returned by getMessageType and, through it, by getMsgBodyType.
     */
    public final static int MSG_TYPE = 52;

    @Override
    public int getMessageType() {
        return MSG_TYPE;
    }

    @Override
    public String getBodyString() {
        // Sets the inherited msgType first, so the written JSON holds 52 no matter how the
        // instance was built.
        this.msgType = MSG_TYPE;
        String jsonString = new Gson().toJson(this);
        return jsonString;
    }

    /**
     * Product link codes follow the order card's 1 to 4; an unset linkType stays 0, which matches
     * neither constant.
     */
    public final static int LINK_TYPE_NORMAL_PRODUCT_DETAIL = 5;
    public final static int LINK_TYPE_RUSH_PRODUCT_DETAIL = 6;

    /**
     * 5（普通订单商品）/6（抢到订单商品）
     */
    private int linkType;
    /**
     * 按类型映射的单号
     */
    private String linkId;
    /**
     * 图片链接
     */
    private String imgUrl;
    /**
     * 标题
     */
    private String title;
    /**
     * 副标题
     */
    private String subTitle;
    /**
     * 左下角文本（店铺名称）
     */
    private String leftFooter;
    /**
     * 右下角文本（已售数量）
     */
    private String rightFooter;
    /**
     * 扩展字段
     */
    private String extraData;

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getLeftFooter() {
        return leftFooter;
    }

    public void setLeftFooter(String leftFooter) {
        this.leftFooter = leftFooter;
    }

    public String getRightFooter() {
        return rightFooter;
    }

    public void setRightFooter(String rightFooter) {
        this.rightFooter = rightFooter;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    /**
     * Alias of setSubTitle, and the value is shown in the price view; calling setShowAmount and
     * then setSubTitle keeps only the second value.
     */
    public void setShowAmount(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * Alias of setTitle; the text lands in the description view.
     */
    public void setShowDesc(String title) {
        this.title = title;
    }

    /**
     * Alias of setRightFooter; the text is shown bottom right.
     */
    public void setShowSoldQuantity(String rightFooter) {
        this.rightFooter = rightFooter;
    }

    /**
     * Alias of setLeftFooter; the text is shown bottom left.
     */
    public void setShowStoreTitle(String leftFooter) {
        this.leftFooter = leftFooter;
    }

    @Override
    public int getMsgBodyType() {
        return this.getMessageType();
    }

    @Override
    public String getMsgAbstract() {
        // Fixed summary text, the same for every product message.
        return "[商品消息]";
    }

    @Override
    public MyMessageBody parseJson(String value) {
        Gson gson = new Gson();
        // Returns a new object and does not change this one; a null or empty string gives null
        // from Gson.
        MyCustomMessageProduct bean = gson.fromJson(value,MyCustomMessageProduct.class);
        return bean;
    }

    @Override
    public MessageListAdapter.BaseViewHolder onCreateCustomMessageViewHolder(Context context, ViewGroup viewGroup, int customMessageType) {
        View view = LayoutInflater.from(context).inflate(R.layout.my_message_item_product, viewGroup, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindCustomMessageViewHolder(Context context, MyMessage message, MessageListAdapter.BaseViewHolder viewHolder,int customMessageType,  MessageListAdapter.MessageActionListener actionListener) {
        // Both casts require the adapter to pass a ProductViewHolder and a message whose body is a
        // MyCustomMessageProduct; otherwise ClassCastException is thrown.
        ProductViewHolder holder = (ProductViewHolder) viewHolder;
        MyMessageBody body = message.getMsgBody();
        // Unlike the order card, the image is loaded with no placeholder and no transform, so it
        // is drawn however the layout's ImageView scales it.
        MyCustomMessageProduct customBody = (MyCustomMessageProduct) body;
        // 赋值
        Glide
                .with(context)
                .load(customBody.getImgUrl())
                .into(holder.imageView);
        // Every text view is set on every bind, null values included, so a recycled row keeps no
        // text from the previous message.
        holder.priceText.setText(customBody.getSubTitle());
        holder.descText.setText(customBody.getTitle());
        holder.leftFooterText.setText(customBody.getLeftFooter());
        holder.rightFooterText.setText(customBody.getRightFooter());

    }

    /**
     * Caches the five child views found in the inflated product layout.
     */
    public static class ProductViewHolder extends MessageListAdapter.BaseViewHolder {
        private final ImageView imageView;
        private final TextView priceText;
        private final TextView descText;
        private final TextView leftFooterText;
        private final TextView rightFooterText;
        private ProductViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.message_item_product_img_iv);
            priceText = itemView.findViewById(R.id.message_item_product_price_tv);
            descText = itemView.findViewById(R.id.message_item_product_desc_tv);
            leftFooterText = itemView.findViewById(R.id.message_item_product_left_footer_tv);
            rightFooterText = itemView.findViewById(R.id.message_item_product_right_footer_tv);
        }
    }
}

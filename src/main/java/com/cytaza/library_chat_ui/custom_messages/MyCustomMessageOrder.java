/*
 * Describes an order card chat message body that turns itself into JSON with Gson, rebuilds itself
 * from JSON, and draws itself in the message list. Sending goes through getBodyString, which sets
 * the type to 53 before writing all fields. Receiving goes through parseJson, which returns a
 * fresh instance rather than filling this one. The list adapter calls
 * onCreateCustomMessageViewHolder to inflate the order layout, then onBindCustomMessageViewHolder
 * to copy the image, title and subtitle of the message's own body into that holder.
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageBody;
import com.cytaza.library_chat_ui.R;
import com.cytaza.library_chat_ui.chat.CustomMessageViewHolderCallback;
import com.cytaza.library_chat_ui.chat_ui.chat_fragment.msg_list.MessageListAdapter;
import com.cytaza.library_chat_ui.util.DensityUtils;
import com.cytaza.library_chat_ui.util.RoundedCornersTransformation;
import com.google.gson.Gson;

/**
 * Keep stops the shrinker from removing or renaming the class and its members, so the field names
 * Gson writes and reads stay equal to the JSON keys.
 */
@Keep
public class MyCustomMessageOrder extends MyMessageBody implements CustomMessageViewHolderCallback {

    /**
     * Type code 53, distinct from the product body's 52 and the service body's 51; getMessageType
     * and getMsgBodyType both return it.
     */
    public final static int MSG_TYPE = 53;

    @Override
    public int getMessageType() {
        return MSG_TYPE;
    }

    @Override
    public String getBodyString() {
        // Writes the inherited msgType before serializing, so the JSON holds 53 even if the
        // instance was built without it.
        this.msgType = MSG_TYPE;
        String jsonString = new Gson().toJson(this);
        return jsonString;
    }

    /**
     * These values go in linkType; an instance that never gets one keeps the int default 0, the
     * none case in the field note.
     */
    public static final int LINK_TYPE_NORMAL_ORDER_DETAIL = 1;
    public static final int LINK_TYPE_RUSH_ORDER_DETAIL = 2;
    public static final int LINK_TYPE_NORMAL_REFUND_ORDER_DETAIL = 3;
    public static final int LINK_TYPE_RUSH_REFUND_ORDER_DETAIL = 4;

    /**
     *         0(无)/1(普通订单)/2（抢到订单）/3（普通退款订单）/4（抢到退款订单）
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

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    @Override
    public int getMsgBodyType() {
        return this.getMessageType();
    }

    @Override
    public String getMsgAbstract() {
        // Fixed summary text for this message kind; it does not depend on any field value.
        return "[订单消息]";
    }

    @Override
    public MyMessageBody parseJson(String value) {
        Gson gson = new Gson();
        // Builds a new object from the JSON and leaves this one untouched; Gson returns null for a
        // null or empty string, so callers get null in that case.
        MyCustomMessageOrder bean = gson.fromJson(value,MyCustomMessageOrder.class);
        return bean;
    }

    @Override
    public MessageListAdapter.BaseViewHolder onCreateCustomMessageViewHolder(Context context, ViewGroup viewGroup, int customMessageType) {
        View view = LayoutInflater.from(context).inflate(R.layout.my_message_item_order, viewGroup, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindCustomMessageViewHolder(Context context, MyMessage message, MessageListAdapter.BaseViewHolder viewHolder, int customMessageType, MessageListAdapter.MessageActionListener actionListener) {
        // Both casts assume the adapter only routes order messages here, with an OrderViewHolder
        // and a MyCustomMessageOrder body; any other class throws ClassCastException.
        OrderViewHolder holder = (OrderViewHolder) viewHolder;
        MyMessageBody body = message.getMsgBody();
        // The image shows the avatar placeholder while it loads. It is center-cropped first and
        // then has its corners rounded by 6 dp converted to pixels, so the rounding applies to the
        // cropped bitmap.
        MyCustomMessageOrder customBody = (MyCustomMessageOrder) body;
        // 赋值
        Glide
                .with(context)
                .load(customBody.getImgUrl())
                .placeholder(MessageListAdapter.avatarPlaceholder)
                .transform(new CenterCrop(context), new RoundedCornersTransformation(context, DensityUtils.dp2px(context, 6.0F)))
                .into(holder.imageView);
        // Title goes to the number view and subtitle to the quantity view; the button label is
        // fixed and not taken from the message.
        holder.numberText.setText(customBody.getTitle());
        holder.quantityText.setText(customBody.getSubTitle());
        holder.buttonText.setText("查看");
    }

    /**
     * Looks up the four child views once per inflated row, so binding does not search the layout
     * again.
     */
    public static class OrderViewHolder extends MessageListAdapter.BaseViewHolder {
        private final ImageView imageView;
        private final TextView numberText;
        private final TextView quantityText;
        private final TextView buttonText;
        /**
         * Private, so within this code only onCreateCustomMessageViewHolder of the enclosing class
         * creates these holders.
         */
        private OrderViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.message_item_order_img_iv);
            numberText = itemView.findViewById(R.id.message_item_order_number_tv);
            quantityText = itemView.findViewById(R.id.message_item_order_quantity_tv);
            buttonText = itemView.findViewById(R.id.message_item_order_btn_tv);
        }
    }
}

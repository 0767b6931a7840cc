/*
 * Describes a service prompt chat message made of a text and a list of label and value actions,
 * turned into JSON and back with Gson under type 51. When the list adapter binds a row, the text
 * is shown or hidden, the option container is cleared, and one tappable TextView is added for each
 * action. A tap hands the message, the tapped view and the action's value to the adapter's
 * MessageActionListener, so the app decides what the value means.
 */
package com.cytaza.library_chat_ui.custom_messages;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageBody;
import com.cytaza.library_chat_ui.R;
import com.cytaza.library_chat_ui.chat.CustomMessageViewHolderCallback;
import com.cytaza.library_chat_ui.chat_ui.chat_fragment.msg_list.MessageListAdapter;
import com.cytaza.library_chat_ui.util.DensityUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

@Keep
public class MyCustomMessageServices extends MyMessageBody implements CustomMessageViewHolderCallback {

    public final static int MSG_TYPE = 51;

    @Override
    public int getMessageType() {
        return MSG_TYPE;
    }

    @Override
    public String getBodyString() {
        // Puts 51 in the inherited msgType before serializing, so the JSON always carries this
        // type.
        this.msgType = MSG_TYPE;
        String jsonString = new Gson().toJson(this);
        return jsonString;
    }

    private String text;
    /**
     * Null until addAction or setActions supplies a list; getActions returns this same list, not a
     * copy, so changing it changes the message.
     */
    private List<ServiceAction> actions;

    public void addAction(ServiceAction action) {
        // Creates the list on first use, so calling addAction twice on a fresh message yields a
        // list of two.
        if (actions == null) {
            actions = new ArrayList<>();
        }
        actions.add(action);
    }

    public List<ServiceAction> getActions() {
        return actions;
    }

    public void setActions(List<ServiceAction> actions) {
        this.actions = actions;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Has no setters and no constructor taking values, so label and value are filled by Gson from
     * received JSON.
     */
    public static class ServiceAction {
        private String label;
        private String value;

        public String getValue() {
            return value;
        }

        public String getLabel() {
            return label;
        }
    }

    @Override
    public int getMsgBodyType() {
        return this.getMessageType();
    }

    @Override
    public String getMsgAbstract() {
        return "[服务消息]";
    }

    @Override
    public MyMessageBody parseJson(String value) {
        Gson gson = new Gson();
        // New object built from the JSON; Gson yields null for a null or empty string.
        MyCustomMessageServices bean = gson.fromJson(value,MyCustomMessageServices.class);
        return bean;
    }

    /**
     * 定制消息的UI加载
     * @return 自定义消息的ViewHolder, 继承自BaseViewHolder
     */
    @Override
    public MessageListAdapter.BaseViewHolder onCreateCustomMessageViewHolder(Context context, ViewGroup viewGroup, int customMessageType) {
        View view = LayoutInflater.from(context).inflate(R.layout.my_message_item_services, viewGroup, false);
        return new ServicesViewHolder(view);
    }

    @Override
    public void onBindCustomMessageViewHolder(Context context, MyMessage message, MessageListAdapter.BaseViewHolder viewHolder, int customMessageType, MessageListAdapter.MessageActionListener actionListener) {
        // The casts require a ServicesViewHolder and a MyCustomMessageServices body; anything else
        // throws ClassCastException.
        ServicesViewHolder holder = (ServicesViewHolder) viewHolder;
        MyMessageBody body = message.getMsgBody();
        MyCustomMessageServices customBody = (MyCustomMessageServices) body;
        // 赋值描述文本
        String descString = customBody.getText();
        // Null or empty text hides the view entirely, so no blank gap stays above the options.
        holder.descText.setVisibility(TextUtils.isEmpty(descString) ? View.GONE : View.VISIBLE);
        holder.descText.setText(descString);
        // 清空选项
        holder.optionsContainer.removeAllViews();
        // 赋值选项文本
        if (customBody.getActions() != null) {
            // Rows are recycled, so without the earlier removeAllViews the old message's options
            // would stay and the new ones would be added after them; with null actions the
            // container stays empty.
            for (final ServiceAction action : customBody.getActions()) {
                TextView optionText = new TextView(context);
                // Padding is 10 dp converted to pixels on all four sides; a message with two
                // actions adds two such views in list order.
                int padding = DensityUtils.dp2px(context, 10.0F);
                optionText.setPadding(padding, padding, padding, padding);
                optionText.setText(action.getLabel());
                // 点击事件回调给开发者代码
                optionText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The value, not the label, is passed back, so the label can change
                        // without changing what the click means.
                        actionListener.onMessageCallback(message, v, action.getValue());
                    }
                });
                holder.optionsContainer.addView(optionText);
            }
        }
    }

    public static class ServicesViewHolder extends MessageListAdapter.BaseViewHolder {
        private final TextView descText;
        private final LinearLayout optionsContainer;
        private final TextView firstOptionText;
        private final TextView secondOptionText;
        private ServicesViewHolder(View itemView) {
            super(itemView);

            descText = itemView.findViewById(R.id.message_item_service_desc_tv);
            optionsContainer = itemView.findViewById(R.id.message_item_service_options_container);
            // 第一选项
            firstOptionText = itemView.findViewById(R.id.message_item_service_options_test_tv1);
            // 第二选项
            secondOptionText = itemView.findViewById(R.id.message_item_service_options_test_tv2);
        }
    }

}

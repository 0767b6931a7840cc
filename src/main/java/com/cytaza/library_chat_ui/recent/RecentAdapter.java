package com.cytaza.library_chat_ui.recent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cytaza.library_chat_sdk.repository.bean.contact.MyContact;
import com.cytaza.library_chat_ui.R;
import com.cytaza.library_chat_ui.chat_client.ChatManager;
import com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.input_body.emoji.EmojiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近联系人列表
 */

class RecentAdapter extends RecyclerView.Adapter<RecentAdapter.ViewHolder> {

    /**
     * Set once in the constructor from the RecyclerView; it is used for Glide loads and for
     * inflating rows.
     */
    private Context context;
    private ContactClickListener listener = null;
    private List<MyContact> contacts = new ArrayList<>();

    /**
     * The RecyclerView is used only for its Context. The adapter does not attach itself to it.
     */
    public RecentAdapter(RecyclerView recyclerView, ContactClickListener listener) {
        this.context = recyclerView.getContext();
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Reads the list most recently passed to updateContacts. The position is valid because
        // getItemCount reports that same list's size.
        final MyContact contact = contacts.get(position);
        // Visibility is set in both directions on every bind. Holders are recycled, so a pin left
        // visible for one contact would otherwise show on the next.
        holder.pinIcon.setVisibility(contact.isStickyAtTop() ? View.VISIBLE : View.GONE);
        // 会话头像
        String accountIcon = contact.getContactAvatar();

        // The placeholder drawable shows while the avatar loads.
        Glide.with(context).load(accountIcon)
                .placeholder(R.drawable.nim_avatar_default)
                .into(holder.avatar);
        // 会话昵称
        holder.nameText.setText(contact.getName());
        // 最后一条消息内容
        holder.contentText.setText(contact.getName());
        // 消息未读数

        long unReadCount = ChatManager.sdkInstance.getUnreadCount(contact.getContactUid());

        // Zero or negative counts hide the badge. Both branches set visibility because a recycled
        // row may still show an earlier count.
        if (unReadCount <= 0) {
            holder.quantityBadge.setVisibility(View.GONE);
        } else {
            holder.quantityBadge.setText(String.valueOf(unReadCount));
            holder.quantityBadge.setVisibility(View.VISIBLE);
        }
        // 最后一条消息内容
        EmojiManager.setEmojiText(context, holder.contentText, contact.getContactLastConversionContent());
        // 最后一条消息时间
        holder.timeText.setText(contact.getFormattedLastContactTime());

        // 其他
        holder.otherText.setText("");
        // Both listeners are replaced on every bind so they capture this position's contact, not
        // the one the recycled holder last showed.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(listener!=null){
                    return listener.onItemLongClick(contact);
                }
                // With no listener the long press is not consumed.
                return false;
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onItemClick(contact);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // updateContacts may store null, in which case the list reports no rows.
        return contacts == null ? 0 : contacts.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.my_recent_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Keeps the caller's list reference and redraws every row. Later edits to that list only
     * appear after another notify call.
     */
    public void updateContacts(List<MyContact> contacts){
        this.contacts =contacts;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        protected TextView quantityBadge, quantityText, contentText, nameText, timeText, otherText;
        protected View pinIcon;
        protected ImageView avatar;

        private ViewHolder(View view) {
            super(view);
            quantityBadge = (TextView) view.findViewById(R.id.recent_item_quantity_badge_tv);
            pinIcon=  view.findViewById(R.id.recent_item_pin_iv);
            avatar = (ImageView) view.findViewById(R.id.recent_item_avatar_iv);
            nameText = (TextView) view.findViewById(R.id.recent_item_name_tv);
            quantityText = (TextView) view.findViewById(R.id.recent_item_quantity_tv);
            contentText = (TextView) view.findViewById(R.id.recent_item_content_tv);
            timeText = (TextView) view.findViewById(R.id.recent_item_time_tv);
            otherText = (TextView) view.findViewById(R.id.recent_item_other_tv);
        }
    }

    /**
     * The return value of onItemLongClick decides whether the long press is consumed.
     */
    public interface ContactClickListener{
        boolean onItemLongClick(MyContact contact);
        void onItemClick(MyContact contact);
    }
}

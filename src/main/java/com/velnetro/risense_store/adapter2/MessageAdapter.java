/*
 * Lists public messages in a RecyclerView, rebinding the whole list when it is replaced or
 * appended to, and formats each message's timestamp by how recent it is. Binding stores the row
 * position as the item view's tag and routes the row's click to the adapter itself. onClick then
 * reads that tag back and reports the position to the listener. The view type comes from each
 * message's type, but every row is inflated from the same detail layout and only type 2 rows have
 * their text filled in.
 */
package com.velnetro.risense_store.adapter2;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.bean.PublicMessageBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private LayoutInflater inflater;
    /**
     * Returns the adapter's own list rather than a copy, so changes made through it reach the
     * adapter without any notify call.
     */
    public List<PublicMessageBean> getMessages() {
        return messages;
    }

    public void setMessages(List<PublicMessageBean> messages) {
        this.messages.clear();
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing messages but still rebinds every row, which also refreshes the
     * position tags that onClick reads.
     */
    public void addMessages(List<PublicMessageBean> messages){
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    private List<PublicMessageBean> messages;
    private MessageClickListener listener;
    public MessageAdapter(Context context,MessageClickListener listener){
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        messages = new ArrayList<>();
    }

    /**
     * Compares the year and day of year of the timestamp with those of the current time, in the
     * default time zone. The day check runs only when the years match, because day-of-year values
     * repeat across years. Any exception is printed and the result is false.
     */
    public boolean isToday(long timeStamp) {
        try {
            Calendar pre = Calendar.getInstance();
            Date predate = new Date(System.currentTimeMillis());
            pre.setTime(predate);

            Calendar cal = Calendar.getInstance();
            Date date = new Date(timeStamp);
            cal.setTime(date);
            if (cal.get(Calendar.YEAR) == (pre.get(Calendar.YEAR))) {
                int diffDay = cal.get(Calendar.DAY_OF_YEAR)
                        - pre.get(Calendar.DAY_OF_YEAR);
                if (diffDay == 0) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Only the year fields are compared, so any timestamp in the current year counts, including
     * today and later dates.
     */
    public boolean isSameYear(long timeStamp){
        try {
            Calendar pre = Calendar.getInstance();
            Date predate = new Date(System.currentTimeMillis());
            pre.setTime(predate);

            Calendar cal = Calendar.getInstance();
            Date date = new Date(timeStamp);
            cal.setTime(date);
            if(cal.get(Calendar.YEAR) == pre.get(Calendar.YEAR)){
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    @Override
    public int getItemCount() {
        return messages != null ? messages.size() : 0;

    }

    @Override
    public int getItemViewType(int position) {
        return messages.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(this);
        holder.itemView.setTag(position);
        Calendar cal = Calendar.getInstance();
        Date date = new Date(messages.get(position).getTime());
        cal.setTime(date);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);
        if(messages.get(position).getType() == 2){
            MessageViewHolder viewHolder = (MessageViewHolder) holder;
            viewHolder.title.setText(messages.get(position).getTitle());
            viewHolder.content.setText(Html.fromHtml(messages.get(position).getContent()));
            if(isToday(messages.get(position).getTime())){
                // Today's messages show hour and minute, and only the minute is padded: hour 9 and
                // minute 5 give 9:05.
                viewHolder.time.setText(minute < 10 ? hour +":0"+ minute: hour +":"+ minute);

            }else {
                String current = "";
                if(isSameYear(messages.get(position).getTime())){
                    current = "";
                }else {
                    current = year+"年";
                }
                // Calendar.MONTH counts from 0, hence the plus one: month index 2 on day 7 shows
                // as 3月7日. The year and 年 are added in front only when the message is from a
                // different year.
                viewHolder.time.setText(current+(month + 1) +"月"+day+"日");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The tag holds the position stored at the last bind of this row.
        int position = (int) v.getTag();
        if(listener != null)
            listener.onItemClick(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View branchView = inflater.inflate(R.layout.item_message_detail,parent,false);
        MessageViewHolder viewHolder = new MessageViewHolder(branchView);
        return viewHolder;
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder{
        private TextView title,content,time;
        public MessageViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            content = (TextView) itemView.findViewById(R.id.tv_content);
            time = (TextView) itemView.findViewById(R.id.time);
        }
    }
    public interface MessageClickListener{
        void onItemClick(int position);
    }
}

/*
 * Lists users who have warnings, showing each user's nickname, warning order count and total
 * litres. A row tap passes that row's WarningListInfo to OnWarningClickListener. The adapter keeps
 * its own list, which is replaced through setData.
 */
package com.velnetro.risense_store.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.WarningListInfo;
import com.velnetro.risense_store.R;

import java.util.ArrayList;
import java.util.List;

public class WarningListAdapter extends RecyclerView.Adapter<WarningListAdapter.WarningListViewHolder> {
    /**
     * The adapter's own list, filled only by setData.
     */
    private List<WarningListInfo> items = new ArrayList<>();
    private OnWarningClickListener listener;
    private Context context;

    public interface OnWarningClickListener {
        void onWarningClick(WarningListInfo info);
    }

    public WarningListAdapter(Context context ,OnWarningClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public WarningListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_warning_list, parent, false);
        return new WarningListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WarningListViewHolder holder, int position) {
        // Declared final so the click listener reports the exact object bound to this row.
        final WarningListInfo info = items.get(position);

        // 设置用户昵称
        holder.nickNameText.setText(info.getNickName());

        // 设置告警单数
        holder.orderNumText.setText(info.getOrderNum()+"");

        // 设置营养油总量
        holder.oilText.setText(info.getTotalOilLiters()+"L");

        // 设置点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called directly, so the constructor must receive a non-null
                // listener for row taps to work.
                listener.onWarningClick(info);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class WarningListViewHolder extends RecyclerView.ViewHolder {
        private TextView nickNameText;//用户昵称
        private TextView orderNumText;//告警单数
        private TextView oilText;//总计通知用户使用营养油

        public WarningListViewHolder(View itemView) {
            super(itemView);
            nickNameText = itemView.findViewById(R.id.tv_nick_name);
            orderNumText = itemView.findViewById(R.id.orderNum);
            oilText = itemView.findViewById(R.id.oil);
        }
    }

    /**
     * A null argument is ignored and the current rows stay. An empty list clears the display.
     * Every call redraws all rows.
     */
    public void setData(List<WarningListInfo> data) {
        if(data != null){
            items.clear();
            items.addAll(data);
            notifyDataSetChanged();
        }
    }
}

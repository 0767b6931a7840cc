/*
 * Displays withdrawal records in a RecyclerView with a title, time, formatted amount, and a status
 * icon and label chosen from the record's status code. setData replaces the held records and
 * rebinds every row. addData appends records and announces only the new range, so existing rows
 * stay bound. Tapping a row passes the bound WithdrawInfo to the listener given at construction.
 */
package com.velnetro.risense_store.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.WithdrawInfo;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.utils.Arith;

import java.util.ArrayList;
import java.util.List;

public class WithdrawAdapter extends RecyclerView.Adapter<WithdrawAdapter.WithdrawViewHolder>{

    private Context context;
    /**
     * The adapter owns this list: setData and addData copy entries into it rather than keeping the
     * caller's list.
     */
    private List<WithdrawInfo> withdrawals = new ArrayList<>();
    private WithdrawClickListener listener;
    public WithdrawAdapter(Context context,WithdrawClickListener listener){
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(WithdrawViewHolder holder, int position) {
        final WithdrawInfo withdrawInfo = withdrawals.get(position);
        holder.title.setText(withdrawInfo.getCashOutTitle());
        holder.time.setText(withdrawInfo.getCashOutTime());
        // The raw cash-out money goes through Arith.getMoney, and the result is formatted by
        // Arith.getFormattedMoneyForYuan with 2 as its second argument.
        holder.amount.setText(Arith.getFormattedMoneyForYuan(Arith.getMoney(withdrawInfo.getCashOutMoney()),2));
        holder.status.setText(withdrawInfo.getCashOutStatus());
        switch (withdrawInfo.getCashOutStatus()){
            // The applying code and any unrecognized code share the in-progress icon and the 处理中
            // label. Only the fail and success codes get their own icon and label.
            case "CASH_OUT_APPLT_INFO"://申请中
            default:
                holder.icon.setImageResource(R.drawable.icon_withdraw_ing);
                holder.status.setText("处理中");
                break;
            case "CASH_OUT_FAIL"://申请失败
                holder.icon.setImageResource(R.drawable.icon_withdraw_fail);
                holder.status.setText("处理失败");
                break;
            case "CASH_OUT_SUCCESS"://申请成功
                holder.icon.setImageResource(R.drawable.icon_withdraw_success);
                holder.status.setText("处理成功");
                break;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onWithdrawClick(withdrawInfo);
            }
        });
    }

    @Override
    public int getItemCount() {
        return withdrawals.size();
    }

    @Override
    public WithdrawViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_withdraw_record,parent,false);
        WithdrawViewHolder holder = new WithdrawViewHolder(itemView);
        return holder;
    }

    public class WithdrawViewHolder extends RecyclerView.ViewHolder{
        private ImageView icon;
        private TextView title,time,status,amount;
        public WithdrawViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.tv_title);
            time = itemView.findViewById(R.id.tv_time);
            amount = itemView.findViewById(R.id.tv_amount);
            status = itemView.findViewById(R.id.tv_status);
        }
    }

    public void setData(List<WithdrawInfo> withdrawals){
        // A null list is ignored, leaving the current records and rows unchanged.
        if (withdrawals != null) {
            this.withdrawals.clear();
            this.withdrawals.addAll(withdrawals);
            this.notifyDataSetChanged();
        }

    }

    public void addData(List<WithdrawInfo> withdrawals){
        if (withdrawals != null) {
            this.withdrawals.addAll(withdrawals);
            // The start index is the new size minus the added count. Holding 10 records and adding
            // 5 gives size 15, so the inserted range starts at 10 with count 5.
            this.notifyItemRangeInserted(this.withdrawals.size()-withdrawals.size(),withdrawals.size());
        }

    }
    public interface WithdrawClickListener{
        void onWithdrawClick(WithdrawInfo recordDto);
    }
}

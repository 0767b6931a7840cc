/*
 * Shows balance change records from the BaseRcAdapterEx item list, one list_item_balance_record
 * row per ModifyBalanceDto. Each row shows who made the change, when it was made and the amount.
 */
package com.velnetro.risense_store.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.ModifyBalanceDto;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseRcAdapterEx;

public class BalanceRecordAdapter extends BaseRcAdapterEx<ModifyBalanceDto, BalanceRecordAdapter.BalanceRecordViewHolder> {

    private LayoutInflater inflater;

    public BalanceRecordAdapter(Context context) {
        super(context);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public BalanceRecordAdapter.BalanceRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.list_item_balance_record, parent, false);
        return new BalanceRecordAdapter.BalanceRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BalanceRecordAdapter.BalanceRecordViewHolder holder, int position) {
        ModifyBalanceDto data = (ModifyBalanceDto) this.getItems().get(position);
        holder.reviser.setText(data.getReviser());
        // A null time becomes an empty string, so a reused row never keeps the previous record's
        // time. The reviser and amount are passed through as the DTO gives them.
        String createTime = data.getCreateTime() == null ? "" : data.getCreateTime();
        holder.createTime.setText(createTime);
        // getShowAmount is shown unchanged, so any sign or formatting of the amount comes from the
        // DTO.
        holder.amount.setText(data.getShowAmount());
    }

    public class BalanceRecordViewHolder extends RecyclerView.ViewHolder {
        private TextView reviser;
        private TextView createTime;
        private TextView amount;

        public BalanceRecordViewHolder(View itemView) {
            super(itemView);
            // The reviser label is the view with id text_revoser. All three views are looked up
            // once per holder.
            this.reviser = itemView.findViewById(R.id.text_revoser);
            this.amount = itemView.findViewById(R.id.amount);
            this.createTime = itemView.findViewById(R.id.time);
        }
    }
}

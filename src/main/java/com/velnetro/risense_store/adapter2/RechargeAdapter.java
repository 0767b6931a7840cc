/*
 * Renders recharge records held by the BaseRcAdapterEx base class, showing a success or failure
 * label, the creation time and the display amount for each record.
 */
package com.velnetro.risense_store.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.RechargeInfoDto;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseRcAdapterEx;

public class RechargeAdapter extends BaseRcAdapterEx<RechargeInfoDto,RechargeAdapter.RechargeViewHolder>{

    private LayoutInflater inflater;
    public RechargeAdapter(Context context){
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(RechargeViewHolder holder, int position) {
        RechargeInfoDto checkInfoDto = getItems().get(position);
        // Only a finishPay value of 1 counts as a successful recharge; every other value,
        // including 0, shows the failure label.
        holder.statusText.setText(1 == checkInfoDto.getFinishPay() ? "充值成功" : "充值失败");
        // A missing creation time shows as empty text instead of passing null to the view.
        holder.time.setText(checkInfoDto.getCreateTime() == null ? "" : checkInfoDto.getCreateTime());
        holder.amount.setText(checkInfoDto.getShowAmount());
    }

    @Override
    public RechargeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_out, parent, false);
        RechargeViewHolder holder = new RechargeViewHolder(view);
        return holder;
    }

    public class RechargeViewHolder extends RecyclerView.ViewHolder{
        private TextView statusText, time, amount;
        /**
         * Views are looked up once per inflated row and reused on every rebind of this holder.
         */
        public RechargeViewHolder(View itemView) {
            super(itemView);
            statusText = itemView.findViewById(R.id.item0_out_1);
            amount = itemView.findViewById(R.id.item0_out_2);
            time = itemView.findViewById(R.id.time);
        }
    }
}

/*
 * Lists fuel guns. Each row shows the gun name with its fuel type, an optional bonus-points line
 * and an optional discount, and a row tap is reported through FuelGunClickListener. The list is
 * fixed at construction: nothing here replaces it.
 */
package com.velnetro.risense_store.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.response.v2.fuel.FuelGun;
import com.velnetro.risense_store.R;

import java.util.ArrayList;
import java.util.List;

public class FuelGunAdapter extends RecyclerView.Adapter<FuelGunAdapter.FuelGunViewHolder> {
    private List<FuelGun> gunList;
    private FuelGunClickListener listener;
    private Context context;

    public interface FuelGunClickListener {
        void onGunClick(FuelGun fuelGun);
    }

    public FuelGunAdapter(Context context, List<FuelGun> gunList, FuelGunClickListener listener){
        this.context = context;
        if (gunList != null){
            // The caller's list is kept by reference, so later changes to it show only after the
            // caller notifies this adapter. A null list becomes an empty list, so getItemCount
            // never sees null.
            this.gunList = gunList;
        }else{
            this.gunList = new ArrayList<>();
        }
        this.listener = listener;
    }

    @Override
    public FuelGunViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_fuel_gun, parent, false);
        return new FuelGunViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FuelGunViewHolder holder, int position) {
        final FuelGun fuelGun = gunList.get(position);

        // 设置枪名和油品类型
        String gunNameAndType = fuelGun.getFuelGunName() + " " + fuelGun.getFuelTypeShow();
        holder.nameText.setText(gunNameAndType);

        // 设置赠送积分（如果有的话）
        if (fuelGun.getAddPoint() != null && fuelGun.getAddPoint() > 0) {
            holder.pointsText.setVisibility(View.VISIBLE);
            holder.pointsText.setText(String.format("赠送：%d 积分", fuelGun.getAddPoint()));
        } else {
            holder.pointsText.setVisibility(View.GONE);
        }

        // 设置折扣文本
        if (fuelGun.getDiscountShow() != null) {
            holder.discountText.setVisibility(View.VISIBLE);
            holder.discountText.setText(String.format("%s折", fuelGun.getDiscountShow()));
        } else {
            holder.discountText.setVisibility(View.GONE);
        }

        // 点击事件
        holder.itemView.setOnClickListener(v -> {
            // A null listener is allowed; taps are then ignored.
            if (listener != null) {
                listener.onGunClick(fuelGun);
            }
        });
    }

    @Override
    public int getItemCount() {
        return gunList.size();
    }

    public class FuelGunViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;        // 枪名和油品类型
        private TextView pointsText;      // 赠送积分
        private TextView discountText;    // 折扣

        public FuelGunViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.fuel_gun_name_text);
            pointsText = itemView.findViewById(R.id.name2);
            discountText = itemView.findViewById(R.id.discount_text);
        }
    }
}

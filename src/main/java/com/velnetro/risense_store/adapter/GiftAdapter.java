/*
 * Fills RecyclerView rows built from StoreOrderBinding with YyGiftDto card data: name, summary,
 * maximum use count, amount, a reduction-type label, and a toggle label whose text and selected
 * state follow the card's canUse flag. Rows come from one adapter-owned ArrayList that setData
 * replaces and addData appends to. Tapping the toggle hands the bound gift to the
 * OnGiftToggleListener given to the constructor. The adapter changes nothing itself on a tap, so a
 * row's text only changes after new data is set and rebound.
 */
package com.velnetro.risense_store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.YyGiftDto;
import com.velnetro.risense_store.binding.StoreOrderBinding;
import com.velnetro.risense_store.common.utils.Arith;

import java.util.ArrayList;
import java.util.List;

public final class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.GiftViewHolder> {
    /**
     * Receives each toggle tap; it is fixed at construction and exposed through getListener.
     */
    private OnGiftToggleListener listener;
    private Context context;
    private List<YyGiftDto> gifts;

    public GiftAdapter(Context context, OnGiftToggleListener listener) {
        this.context = context;
        this.listener = listener;
        this.gifts = new ArrayList<>();
    }
    public final OnGiftToggleListener getListener() {
        return listener;
    }
    /**
     * 增量添加数据
     */
    public final void addData(List<YyGiftDto> datas) {
        if (datas != null) {
            this.gifts.addAll(datas);
            // The range starts at the old size: 4 rows plus 3 new ones gives a size of 7 and
            // inserts positions 4 to 6.
            notifyItemRangeInserted(this.gifts.size() - datas.size(), datas.size());
        }
    }
    @Override
    public void onBindViewHolder(GiftAdapter.GiftViewHolder holder, int position) {
        final YyGiftDto gift = gifts.get(position);
        // These are set on every bind, so each row shows the text9 toggle and hides text6.
        holder.getBinding().text9.setVisibility(View.VISIBLE);
        holder.getBinding().text6.setVisibility(View.GONE);
        holder.getBinding().text7.setText(gift.getCardName());
        holder.getBinding().text5.setText(gift.getSummary());
        String s = "最大使用次数：" + gift.getMaxTimes() + "次";
        holder.getBinding().text8.setText(s);
        if (gift.getAmount() != null) {
            // The amount goes through Arith.getMoney and is formatted with 0 as the second
            // argument, with no currency prefix.
            holder.getBinding().text1.setText(Arith.getFormattedMoneyForYuan(com.velnetro.risense_store.common.utils.Arith.getMoney(gift.getAmount()),0));
        } else {
            holder.getBinding().text1.setText("未知");
        }
        // A non-null display string from the record wins; only when it is null is the numeric type
        // mapped to a label. For example, a null display string with type 5 gives 打水满减券. A null
        // type, or any code outside 0 to 7, falls back to the same label as type 0.
        if (gift.getCardReduceTypeShow() == null) {
            if (gift.getCardReduceType() != null) {
                if (gift.getCardReduceType() == 0) {
                    holder.getBinding().text4.setText("无减免");
                }  else if (gift.getCardReduceType() == 1) {
                    holder.getBinding().text4.setText("减免洗车");
                } else if (gift.getCardReduceType() == 2) {
                    holder.getBinding().text4.setText("减免加油");
                } else if (gift.getCardReduceType() == 3) {
                    holder.getBinding().text4.setText("商品金额减免");
                }  else if (gift.getCardReduceType() == 4) {
                    holder.getBinding().text4.setText("洗车金额满减");
                } else if (gift.getCardReduceType() == 5) {
                    holder.getBinding().text4.setText("打水满减券");
                } else if (gift.getCardReduceType() == 6) {
                    holder.getBinding().text4.setText("线下绑车牌减免券");
                }  else if (gift.getCardReduceType() == 7) {
                    holder.getBinding().text4.setText("平台洗车券");
                }  else {
                    holder.getBinding().text4.setText("无减免");
                }
            } else {
                holder.getBinding().text4.setText("无减免");
            }
        } else {
            holder.getBinding().text4.setText(gift.getCardReduceTypeShow());
        }
        // A canUse of 1 gives an unselected 停用 label, and 0 gives a selected 启用 label. For null or
        // any other value, neither the text nor the selected state is touched, so the view keeps
        // what it already had.
        if (gift.getCanUse() == null || gift.getCanUse() != 1) {
            if (gift.getCanUse() != null && gift.getCanUse() == 0) {
                holder.getBinding().text9.setSelected(true);
                holder.getBinding().text9.setText("启用");
            }
        }else {
            holder.getBinding().text9.setSelected(false);
            holder.getBinding().text9.setText("停用");
        }
        // A new listener is made on each bind and captures this position's gift, so a recycled
        // view reports the gift it currently shows.
        holder.getBinding().text9.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) { listener.onGiftToggle(gift);  }
        });
    }

    @Override
    public int getItemCount() { return this.gifts.size(); }

    @Override
    public GiftAdapter.GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StoreOrderBinding binding =StoreOrderBinding.inflate(LayoutInflater.from(this.context), parent, false);
        return new GiftAdapter.GiftViewHolder(binding);
    }

    public final void setData(List<YyGiftDto> datas) {
        // The rows are replaced by a copy of the given list, so the caller's list is never
        // emptied or appended to.
        if (datas != null) {
            gifts.clear();
            this.gifts.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public static final class GiftViewHolder extends RecyclerView.ViewHolder {
        private final StoreOrderBinding binding;

        public GiftViewHolder(StoreOrderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final StoreOrderBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Called with the gift whose toggle label was tapped.
     */
    public interface OnGiftToggleListener {
        void onGiftToggle(YyGiftDto gift);
    }
}

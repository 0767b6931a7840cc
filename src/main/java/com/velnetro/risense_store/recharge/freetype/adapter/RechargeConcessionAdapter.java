/*
 * Shows recharge offers in a grid-style RecyclerView, where each cell displays the sale amount, an
 * optional gift label, extra text and a selection mark. Amounts go through Arith.getmoney and
 * Arith.getFormattedMoneyForYuan before being formatted. Clicks only report the position to the
 * listener. Selection lives in each item's selected flag, which getSelectedPosition reads back and
 * selectedMap mirrors by position. setData replaces the list and redraws every cell.
 */
package com.velnetro.risense_store.recharge.freetype.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.RechargeConcessionDto;
import com.velnetro.risense_store.binding.GridRechargeItemBinding;
import com.velnetro.risense_store.common.utils.Arith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 功能描述：充值活动，绑定到recyclerView的adapter,Gridview方式
 *
 */
public final class RechargeConcessionAdapter extends RecyclerView.Adapter<RechargeConcessionAdapter.RechargeConcessionViewHolder> {

    private Context context;
    private List<RechargeConcessionDto> dataList;
    private OnRechargeItemClickListener itemOnClick;
    /**
     * Maps a position to that row's selected flag. It is filled as rows are bound and is
     * rebuilt from the current list by getSelectedPosition.
     */
    private final HashMap<Integer, Boolean> selectedMap;

    public interface OnRechargeItemClickListener {
        void onItemClick(int position);
    }

    public RechargeConcessionAdapter(Context context, OnRechargeItemClickListener itemOnClick) {
        this.context = context;
        this.itemOnClick = itemOnClick;

        this.selectedMap = new HashMap<>();
        this.dataList = new ArrayList<>();
    }

    /**
     * There is no bounds check: a position outside 0 to getItemCount() - 1 throws from the list.
     */
    public final RechargeConcessionDto getItem(int position) {
        return dataList.get(position);
    }

    public final OnRechargeItemClickListener getItemClickListener() {
        return itemOnClick;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Rebuilds selectedMap from the current list first, so flags left over for positions of an
     * older, longer list cannot be returned. It then returns a position whose flag is true, or -1
     * when none is. For example, flags false, true, false yield 1, and all false yield -1.
     */
    public final int getSelectedPosition() {
        selectedMap.clear();
        for (int i = 0; i < dataList.size(); i++) {
            selectedMap.put(i, dataList.get(i).getSelected());
        }
        for (Integer position : selectedMap.keySet()) {
            // An entry whose lookup throws is skipped, and the search moves on to the next
            // position.
            try {
                if (selectedMap.get(position) != null && Boolean.TRUE.equals(selectedMap.get(position))) {
                    return position.intValue();
                }
            } catch (Exception e) {
                continue;
            }
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(RechargeConcessionViewHolder holder, int position) {
        RechargeConcessionDto dto = dataList.get(position);
        // The gift label is shown only for a gift amount above zero; zero, a negative value or
        // null hide it. Both cases set visibility because a recycled cell may still show the label
        // from an earlier item.
        if (dto.getGiftAmount() != null) {
            Long giftAmount = dto.getGiftAmount();
            long it = giftAmount != null ? giftAmount.longValue() : 0;
            if (it > 0) {
                TextView textView = holder.getBinding().tvDiscountMoney;
                textView.setVisibility(View.VISIBLE);
                TextView textView2 = holder.getBinding().tvDiscountMoney;
                Object[] objArr = new Object[1];
                Double money = Arith.getmoney(dto.getGiftAmount());
                // The converted gift amount is formatted with 0 as the second argument and placed
                // into the gift label pattern.
                objArr[0] = Arith.getFormattedMoneyForYuan(money.doubleValue(), 0);
                String format = String.format("\u9001%s\u5143", Arrays.copyOf(objArr, 1));
                textView2.setText(format);
            } else {
                TextView textView3 = holder.getBinding().tvDiscountMoney;
                textView3.setVisibility(View.GONE);

            }
        } else {
            TextView textView = holder.getBinding().tvDiscountMoney;
            // A null gift amount hides the label.
            textView.setVisibility(View.GONE);
        }
        TextView textView = holder.getBinding().tvMoney;
        Object[] objArr = new Object[1];
        // The sale amount goes through the same conversion and formatting, then into the amount
        // label pattern.
        Double money = Arith.getmoney(dto.getSaleAmount());
        objArr[0] = Arith.getFormattedMoneyForYuan(money.doubleValue(), 0);
        String format = String.format("\u5145%s", Arrays.copyOf(objArr, 1));
        textView.setText(format);

        TextView tvUnit = holder.getBinding().tvUnit;
        tvUnit.setVisibility(View.VISIBLE);

        TextView tvAdd = holder.getBinding().tvAddText;
        tvAdd.setText(dto.getAddText());

        selectedMap.put(position, dto.getSelected());

        // Both branches set visibility explicitly because cells are recycled; the check mark and
        // the container's selected state follow the item's flag.
        if (dto.getSelected()) {
            ImageView ivSelected = holder.getBinding().ivSelected;
            ivSelected.setVisibility(View.VISIBLE);
        } else {
            ImageView ivSelected2 = holder.getBinding().ivSelected;
            ivSelected2.setVisibility(View.GONE);
        }
        FrameLayout frameLayout = holder.getBinding().containerRecharge;
        frameLayout.setSelected(dto.getSelected());

        // The position is captured at bind time. The adapter changes no selection itself, so the
        // listener must update the flags and refresh.
        holder.getBinding().containerRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                getItemClickListener().onItemClick(position);
            }
        });
    }

    @Override
    public RechargeConcessionViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        GridRechargeItemBinding binding = GridRechargeItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new RechargeConcessionViewHolder(binding);
    }

    /**
     * A null list keeps the current data but still refreshes. A non-null list is stored as given,
     * so later edits to it show after the next notify.
     */
    public final void setData(List<RechargeConcessionDto> data) {
        if (data != null) {
            dataList = data;
        }
        notifyDataSetChanged();
    }

    public static final class RechargeConcessionViewHolder extends RecyclerView.ViewHolder {
        private GridRechargeItemBinding binding;

        public RechargeConcessionViewHolder(GridRechargeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final GridRechargeItemBinding getBinding() {
            return binding;
        }
    }
}

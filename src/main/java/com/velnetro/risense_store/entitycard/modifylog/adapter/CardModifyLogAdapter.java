/*
 * Shows the history of recharge and sale amount changes for physical cards, one row per change.
 * The row list is held by reference. setData, addData and clear edit it in place and then refresh
 * the whole list. The inner view holder reads the adapter's context for strings and the list size
 * to decide which row draws the closing line.
 */
package com.velnetro.risense_store.entitycard.modifylog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.response.entitycard.CardInfoModifyDto;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.binding.ItemCardModifyLogBinding;
import com.velnetro.risense_store.common.utils.Arith;

import java.util.ArrayList;
import java.util.List;

public final class CardModifyLogAdapter extends RecyclerView.Adapter<CardModifyLogAdapter.ModifyLogViewHolder> {

    private List<CardInfoModifyDto> modifyLogs;
    private final Context context;

    /**
     * The caller's list is kept, not copied, so setData, addData and clear also change that list.
     */
    public CardModifyLogAdapter(Context context, List<CardInfoModifyDto> modifyLogs) {
        this.context = context;
        this.modifyLogs = modifyLogs;
    }

    public CardModifyLogAdapter(Context context) {
        this(context, new ArrayList<>());
    }

    /**
     * Clears first, then delegates to addData, so the replacement ends in one full refresh.
     */
    public final void setData(List<CardInfoModifyDto> cardModifyBeen){
        if (modifyLogs != null) {
            modifyLogs.clear();
        }
        addData(cardModifyBeen);
    }

    public final void addData(List<CardInfoModifyDto> cardModifyBeen){
        if (modifyLogs != null) {
            modifyLogs.addAll(cardModifyBeen);
        }
        // A full refresh is used even for an append, so every visible row is rebound.
        notifyDataSetChanged();
    }

    public final void clear() {
        if (modifyLogs != null) {
            modifyLogs.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public ModifyLogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ModifyLogViewHolder(ItemCardModifyLogBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ModifyLogViewHolder holder, int position) {
        CardInfoModifyDto cardModifyBean = (modifyLogs != null) ? modifyLogs.get(position) : null;
        holder.bindItem(cardModifyBean, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which keeps onBindViewHolder from being called.
        return modifyLogs != null ? modifyLogs.size() : 0;
    }

    /**
     * Inner, not static, because binding needs the adapter's context and list.
     */
    public final class ModifyLogViewHolder extends RecyclerView.ViewHolder {

        private ItemCardModifyLogBinding binding;

        public ModifyLogViewHolder(ItemCardModifyLogBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * A null item still binds: text fields get null, and both amounts go through Arith with
         * null input. With 3 rows, only position 2 shows the closing line.
         */
        public final void bindItem(CardInfoModifyDto cardModifyBean, int positon) {
            binding.tvBeginNo.setText(cardModifyBean != null ? cardModifyBean.getCardBeginNo() : null);
            binding.tvEndNo.setText(cardModifyBean != null ? cardModifyBean.getCardEndNo() : null);

            String rechargeMoney = context.getResources().getString(R.string.rmb_show);
            // The amount is passed through Arith.getMoney, formatted by
            // Arith.getFormattedMoneyForYuan with 2 as its second argument, and then put into the
            // rmb_show format string.
            Double moneyRecharge = Arith.getMoney(cardModifyBean != null ? cardModifyBean.getRechargeMoney() : null);
            binding.tvRechargeMoney.setText(String.format(rechargeMoney, Arith.getFormattedMoneyForYuan(moneyRecharge, 2)));
            String saleMoney = context.getResources().getString(R.string.rmb_show);
            Double moneySale = Arith.getMoney(cardModifyBean != null ? cardModifyBean.getSaleMoney() : null);
            binding.tvSaleMoney.setText(String.format(saleMoney, Arith.getFormattedMoneyForYuan(moneySale, 2)));
            binding.tvModifyTime.setText(cardModifyBean != null ? cardModifyBean.getModifyTime() : null);
            String modifyPhone = cardModifyBean != null ? cardModifyBean.getModifyPhone() : null;
            // A missing phone number shows the no_tips text instead of a blank.
            binding.tvModifyPhone.setText(modifyPhone != null ? modifyPhone : context.getResources().getString(R.string.no_tips));
            // only the last item shows the closing line
            binding.viewLastLine.setVisibility(positon == (modifyLogs != null ? (modifyLogs.size() - 1) : 0) ? View.VISIBLE : View.GONE);
        }
    }
}

/*
 * A RecyclerView adapter over a card list it owns. setData replaces the cards and addData appends
 * them, each followed by a full notifyDataSetChanged. onBindViewHolder fills one row from a
 * PhysicalCardItem and routes its two buttons to CardActionListener. It picks the disable or the
 * enable callback from the card's status at bind time.
 */
package com.velnetro.risense_store.entity_card.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.PhysicalCardItem;
import com.velnetro.risense_store.binding.ItemCardManageBinding;
import com.velnetro.risense_store.common.utils.Arith;

import java.util.ArrayList;
import java.util.List;

/**
 * 实体卡管理列表: one row per physical card, with enable or disable by its state and the
 * face-value setting where the server allows it.
 */
public class CardManageAdapter extends RecyclerView.Adapter<CardManageAdapter.CardViewHolder> {

    /**
     * Each callback receives the bound item itself, not a position.
     */
    public interface CardActionListener {
        void onDisableClick(PhysicalCardItem item);

        void onOpenClick(PhysicalCardItem item);

        void onSettingsClick(PhysicalCardItem item);
    }

    private final Context context;
    private final CardActionListener listener;
    /**
     * addAll copies the elements in, so later structural changes to the caller's list do not show
     * here.
     */
    private final List<PhysicalCardItem> cards = new ArrayList<>();

    public CardManageAdapter(Context context, CardActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setData(List<PhysicalCardItem> data) {
        cards.clear();
        // A null list therefore empties the adapter and still refreshes it.
        addData(data);
    }

    public void addData(List<PhysicalCardItem> data) {
        if (data != null) {
            cards.addAll(data);
        }
        // Notifies even when data is null, which redraws every row.
        notifyDataSetChanged();
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardViewHolder(ItemCardManageBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        PhysicalCardItem item = cards.get(position);
        ItemCardManageBinding binding = holder.binding;
        // 1 is enabled; any other state offers enabling.
        boolean enabled = item.getCardStatus() != null && item.getCardStatus() == 1;
        binding.tvCardNo.setText(item.getCardNo());
        binding.tvCardStatus.setText(enabled ? "启用中" : "禁用中");
        binding.tvSaleMoney.setText(money(item.getSaleMoney()));
        binding.tvRechargeMoney.setText(money(item.getRechargeMoney()));
        binding.tvBindUser.setText(item.getBindUserName() + " " + item.getBindUserPhone());
        binding.tvBindScene.setText(item.getBindScene());
        binding.tvBindStoreTime.setText(item.getBindStoreTime());
        binding.tvBindUserTime.setText(item.getBindUserTime());
        // The toggle offers the opposite of the shown status: an enabled card shows 禁用 and calls
        // onDisableClick.
        binding.tvCardToggle.setText(enabled ? "禁用" : "启用");
        binding.tvCardToggle.setOnClickListener(v -> {
            // enabled is captured when the row is bound, so once a card's status changes the
            // caller has to hand in fresh data so the row rebinds.
            if (enabled) {
                listener.onDisableClick(item);
            } else {
                listener.onOpenClick(item);
            }
        });
        Integer showSettings = item.isShowCardSettings();
        // Shown only when isShowCardSettings is 1; null or any other value hides it, and a GONE
        // view receives no clicks.
        binding.tvCardSettings.setVisibility(showSettings != null && showSettings == 1 ? View.VISIBLE : View.GONE);
        binding.tvCardSettings.setOnClickListener(v -> listener.onSettingsClick(item));
    }

    /**
     * A null amount shows as --; any other amount goes to Arith.getFormattedMoneyForFen with 2 as
     * its second argument.
     */
    private static String money(Long fen) {
        return fen == null ? "--" : Arith.getFormattedMoneyForFen(fen, 2);
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    /**
     * Keeps the binding so rebinding a row reuses its views without new lookups.
     */
    static class CardViewHolder extends RecyclerView.ViewHolder {
        final ItemCardManageBinding binding;

        CardViewHolder(ItemCardManageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

/*
 * Shows community entries in a RecyclerView, one title row per item, with each row's selected
 * state taken from the item. Clicks go to the listener given at construction, which receives the
 * item and its position. The list starts empty and is swapped by setData, which refreshes all
 * rows.
 */
package com.velnetro.risense_store.recharge.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.CommunityDto;
import com.velnetro.risense_store.binding.TitleBinding;

import java.util.ArrayList;
import java.util.List;

public final class CommunityAdapter extends RecyclerView.Adapter<CommunityAdapter.CommunityViewHolder> {

    private Context context;
    private List<CommunityDto> items;
    private OnCommunityClickListener listener;

    public interface OnCommunityClickListener {
        void onCommunityClick(CommunityDto community, int position);
    }

    public CommunityAdapter(Context context, OnCommunityClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = new ArrayList<>();
    }

    public final OnCommunityClickListener getListener() {
        return listener;
    }

    @Override
    public void onBindViewHolder(CommunityViewHolder holder, int position) {
        // The item and position are captured here, so a click reports the values from this row's
        // last bind.
        CommunityDto community = items.get(position);
        holder.getBinding().titleText.setText(community.getCommunityName());
        // This only marks the view; a click does not change the item's flag here, so the listener
        // must update the items and rebind for the selection to move.
        holder.getBinding().titleText.setSelected(community.getSelected());

        holder.getBinding().getRoot().setOnClickListener(view -> {
            listener.onCommunityClick(community, position);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the live list rather than a copy; changes to it appear only after the adapter is
     * notified.
     */
    public final List<CommunityDto> getItems() {
        return items;
    }

    @Override
    public CommunityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TitleBinding binding = TitleBinding.inflate(LayoutInflater.from(context), parent, false);
        return new CommunityViewHolder(binding);
    }

    public final void setData(List<CommunityDto> data) {
        // Skipping the clear when the same list is passed keeps setData(getItems()) from wiping
        // the very data it is meant to show.
        if (items != data) {
            items.clear();
        }
        // When a different list is passed, the old list is emptied before it is replaced, so a
        // list obtained earlier from getItems becomes empty. The caller's list is kept as is, so
        // later changes to it show in the
        // adapter.
        items = data;
        notifyDataSetChanged();
    }

    public static final class CommunityViewHolder extends RecyclerView.ViewHolder {
        private TitleBinding binding;

        public CommunityViewHolder(TitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final TitleBinding getBinding() {
            return binding;
        }
    }
}

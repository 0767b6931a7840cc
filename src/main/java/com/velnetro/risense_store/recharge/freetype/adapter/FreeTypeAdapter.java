/*
 * Lists free-type options in a RecyclerView, binding each item's name and selected flag to one
 * text view per row. The list passed to the constructor is held directly and can be replaced
 * through setFreeTypes. A click hands the item at the clicked position to the listener.
 */
package com.velnetro.risense_store.recharge.freetype.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.response.balance.FreeTypeBean;
import com.velnetro.risense_store.binding.SimpleTextBinding;

import java.util.List;

public final class FreeTypeAdapter extends RecyclerView.Adapter<FreeTypeAdapter.FreeTypeViewHolder> {

    private List<FreeTypeBean> freeTypes;
    private final OnFreeTypeClickListener listener;

    public FreeTypeAdapter(List<FreeTypeBean> freeTypeList, OnFreeTypeClickListener listener) {
        this.freeTypes = freeTypeList;
        this.listener = listener;
    }

    public final List<FreeTypeBean> getFreeTypes() {
        return freeTypes;
    }

    /**
     * Only swaps the reference; no notify call is made here, so the caller must refresh the
     * adapter for the rows to change.
     */
    public final void setFreeTypes(List<FreeTypeBean> freeTypes) {
        this.freeTypes = freeTypes;
    }

    public final OnFreeTypeClickListener getListener() {
        return listener;
    }

    @Override
    public int getItemCount() {
        return freeTypes.size();
    }

    @Override
    public void onBindViewHolder(FreeTypeViewHolder holder, int position) {
        holder.bind(freeTypes.get(position));
        // The item is read from freeTypes when the click happens, so after a swap without a rebind
        // the click reports whatever item is now at that position in the new list.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                listener.onFreeTypeClick(freeTypes.get(position));
            }
        });
    }

    @Override
    public FreeTypeViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        SimpleTextBinding binding = SimpleTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FreeTypeViewHolder(binding);
    }

    public interface OnFreeTypeClickListener {
        void onFreeTypeClick(FreeTypeBean freeType);
    }

    public final class FreeTypeViewHolder extends RecyclerView.ViewHolder {

        private final SimpleTextBinding binding;

        public FreeTypeViewHolder(SimpleTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(FreeTypeBean typeBean) {
            TextView textView = binding.textView1;
            textView.setText(typeBean.getFreeTypeName());

            // Name and selected state are both set on textView1, so that one view shows both the
            // label and the selection.
            TextView textView2 = binding.textView1;
            textView2.setSelected(typeBean.getSelected());

        }
    }
}

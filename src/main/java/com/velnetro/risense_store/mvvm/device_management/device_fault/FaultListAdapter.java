/*
 * Binds fault records to two-text rows, error message on the left and creation time on the right.
 * The adapter keeps its own list of records, which setData replaces, addData extends and clear
 * empties, each followed by the matching RecyclerView notification. A row click passes that row's
 * record to the listener given at construction.
 */
package com.velnetro.risense_store.mvvm.device_management.device_fault;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.v2.IotErrorListDTO;
import com.velnetro.risense_store.binding.TwoTextBinding;

import java.util.ArrayList;
import java.util.List;

public final class FaultListAdapter extends RecyclerView.Adapter<FaultListAdapter.FaultViewHolder> {

    private Context context;
    private OnFaultClickListener listener;
    /**
     * Owned by the adapter and changed only through setData, addData and clear.
     */
    private List<IotErrorListDTO> items;

    public  FaultListAdapter(Context context, OnFaultClickListener listener) {
        super();
        this.context = context;
        this.listener = listener;
        this.items = new ArrayList();
    }

    public static final class FaultViewHolder extends RecyclerView.ViewHolder {
        private final TwoTextBinding binding;

        public  FaultViewHolder(TwoTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final TwoTextBinding getBinding() {
            return this.binding;
        }
    }

    public interface OnFaultClickListener {
        void onItemClick(IotErrorListDTO dto);
    }

    @Override
    public FaultViewHolder onCreateViewHolder(ViewGroup parent, int p2) {
        // attachToParent is false because RecyclerView attaches the row view itself.
        TwoTextBinding inflate = TwoTextBinding.inflate(LayoutInflater.from(this.context), parent, false);
        return new FaultViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(FaultViewHolder faultViewHolder, int i) {
        IotErrorListDTO iotErrorListDTO = this.items.get(i);
        String createTime = iotErrorListDTO.getCreateTime();
        // Null fields become empty text so a recycled holder never keeps the previous row's time
        // or message.
        if (createTime == null) {
            createTime = "";
        }
        TextView textView = faultViewHolder.getBinding().rightText;
        textView.setText(createTime);
        String errorMessage = iotErrorListDTO.getErrorMessage();
        String str = errorMessage != null ? errorMessage : "";
        TextView textView2 = faultViewHolder.getBinding().leftText;
        textView2.setText(str);
        // Set on every bind so the listener captures the record now shown, replacing whatever the
        // holder was bound to before.
        faultViewHolder.getBinding().getRoot().setOnClickListener(view -> getListener().onItemClick(iotErrorListDTO));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * The rows are replaced by a copy of the caller's list, so that list is never emptied or
     * appended to. A null list leaves the current data as it is.
     */
    public final void setData(List<IotErrorListDTO> itemList) {
        if (itemList != null) {
            this.items.clear();
            this.items.addAll(itemList);
            notifyDataSetChanged();
        }
    }

    public final void addData(List<IotErrorListDTO> arrayList) {
        if (arrayList != null) {
            this.items.addAll(arrayList);
            // The insert starts at the old size; with 20 rows and 5 new ones, it reports 5 items
            // inserted at position 20.
            notifyItemRangeInserted(this.items.size() - arrayList.size(), arrayList.size());
        }
    }

    public final void clear() {
        // Used when the first page comes back empty, leaving no rows behind the empty view.
        this.items.clear();
        notifyDataSetChanged();
    }

    public final OnFaultClickListener getListener() {
        return this.listener;
    }
}

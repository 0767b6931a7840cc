/*
 * Shows a store's balance-flow records in a RecyclerView list. Each record fills one row through a
 * view holder that writes its name, amount, date and user nickname into the row's text views. The
 * adapter keeps the caller's list by reference, so changes to that list, and calls to setRecords
 * or clear, decide what the rows show.
 */
package com.velnetro.risense_store.mvvm.balance.flow.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.response.balance.BalanceFlowBean;
import com.velnetro.risense_store.binding.ItemBalanceFlowBinding;

import java.util.List;

/*
 * 列表adapter
 */
public final class BalanceFlowAdapter extends RecyclerView.Adapter<BalanceFlowAdapter.BalanceFlowViewHolder> {
   /**
    * The caller's list is held by reference, not copied, so outside changes to it show up on the
    * next bind or redraw.
    */
   private List<BalanceFlowBean> records;//列表


   /**
    * Swaps the reference without notifying the RecyclerView, so the caller must ask for a redraw
    * itself.
    */
   public final void setRecords(List<BalanceFlowBean> records) {
      this.records = records;
   }

   /**
    * Empties the shared list in place, so the list the caller handed in is emptied too, then
    * redraws every row.
    */
   public final void clear() {
      records.clear();
      notifyDataSetChanged();
   }


   public BalanceFlowAdapter(List<BalanceFlowBean> records) {
      this.records = records;
   }

   //自定义ViewHolder
   public final class BalanceFlowViewHolder extends RecyclerView.ViewHolder {
      private final ItemBalanceFlowBinding binding;

      public BalanceFlowViewHolder(ItemBalanceFlowBinding itemBinding) {
         super(itemBinding.getRoot());
         this.binding = itemBinding;
      }

      /**
       * A null field shows as empty text rather than the string "null"; the nickname goes into the
       * content view.
       */
      public final void bind(BalanceFlowBean data) {
         if (data != null) {
            TextView textView = this.binding.title;
            String recordName = data.getRecordName();
            textView.setText(recordName == null ? "" : recordName);
            textView = this.binding.number;
            String recordMoney = data.getRecordMoney();
            textView.setText(recordMoney == null ? "" : recordMoney);
            textView = this.binding.time;
            String recordDate = data.getRecordDate();
            textView.setText(recordDate == null ? "" : recordDate);
            textView = this.binding.content;
            String userNickName = data.getUserNickName();
            textView.setText(userNickName == null ? "" : userNickName);
         }
      }
   }

   @Override
   public BalanceFlowAdapter.BalanceFlowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      ItemBalanceFlowBinding binding = ItemBalanceFlowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new BalanceFlowViewHolder(binding);
   }

   @Override
   public void onBindViewHolder(BalanceFlowAdapter.BalanceFlowViewHolder holder, final int position) {
      // A null element, or a null list, leaves the recycled holder's views as they were.
      BalanceFlowBean data = records != null? records.get(position) : null;
      if (data != null) {
         holder.bind(data);
      }

   }

   public final List<BalanceFlowBean> getRecords() {
      return records;
   }

   @Override
   public int getItemCount() {
      // The isEmpty check gives the same number as size() would alone, so 0 rows for an empty
      // list.
      return records.isEmpty() ? 0 : records.size();
   }
}

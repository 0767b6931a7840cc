/*
 * Shows the filter options of the balance-flow screen as a single-choice list. Each row shows an
 * option's name and is drawn as selected only when its flag equals 1. A tap first tells the
 * listener which position was tapped, then clears every flag and marks the tapped option. The
 * options list is kept and refilled in place, so it is shared with whoever passed it in or read it
 * through getConditions.
 */
package com.velnetro.risense_store.mvvm.balance.flow.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.response.balance.ScreenConditionBean;
import com.velnetro.risense_store.binding.ItemBalanceScreenBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/*
 * 筛选框adapter
 */
public final class ScreenConditionAdapter extends RecyclerView.Adapter<ScreenConditionAdapter.ScreenConditionViewHolder> {
   private List<ScreenConditionBean> conditions;
   /**
    * Called on every row tap with the adapter position of that row; a listener must be set before
    * rows are tapped.
    */
   private ScreenConditionAdapter.ScreenItemListener listener;


   public interface ScreenItemListener {
      void onItemClick(int position);
   }


   public final List<ScreenConditionBean> getConditions() {
      return this.conditions;
   }


   public final ScreenConditionAdapter.ScreenItemListener getListener() {
      return this.listener;
   }


   public ScreenConditionAdapter(List<ScreenConditionBean> conditions, ScreenConditionAdapter.ScreenItemListener screenItemListener) {
      this.conditions = conditions;
      this.listener = screenItemListener;
   }


   // Default-argument constructor: bit 0 of the mask selects an empty list for the conditions
   public ScreenConditionAdapter(List conditions, ScreenConditionAdapter.ScreenItemListener screenItemListener, int mask, DefaultConstructorMarker marker) {
      // Only bit 0 is tested: a mask of 1 or 3 uses a new empty list, while a mask of 0 or 2 keeps
      // the given list.
      this((mask & 1) != 0 ? (List) (new ArrayList()) : conditions, screenItemListener);
   }

   /**
    * Sets every option's flag to 0 and redraws, so at most one option stays marked after the click
    * handler sets the tapped one to 1.
    */
   private final void resetSelections() {
      if (this.conditions != null) {
         int i = 0;

         for (int size = this.conditions.size(); i < size; ++i) {
            ScreenConditionBean condition = this.conditions.get(i);
            condition.setConditionSelected(0);
         }

         this.notifyDataSetChanged();
      }

   }

   /**
    * Refills the existing list instead of replacing it, so callers holding that list see the new
    * options; a null resource changes nothing. If the adapter holds no list, nothing is stored but
    * the rows still redraw.
    */
   public final void setConditions(List<ScreenConditionBean> resource) {
      if (resource != null) {
         List<ScreenConditionBean> current = this.conditions;
         if (current != null) {
            current.clear();
         }

         current = this.conditions;
         if (current != null) {
            current.addAll(resource);
         }

         this.notifyDataSetChanged();
      }
   }

   @Override
   public int getItemCount() {
      List<ScreenConditionBean> current = this.conditions;
      return current != null ? current.size() : 0;
   }

   //自定义viewholdre
   public final class ScreenConditionViewHolder extends RecyclerView.ViewHolder {
      private final ItemBalanceScreenBinding binding;


      public ScreenConditionViewHolder(ItemBalanceScreenBinding itemBinding) {
         super(itemBinding.getRoot());
         this.binding = itemBinding;
      }

      /**
       * Selection reads the flag strictly: null or any value other than 1, such as 0 or 2, draws
       * the row unselected.
       */
      public final void bind(ScreenConditionBean data) {
         if (data != null) {
            TextView contentView = this.binding.tvContent;
            String conditionName = data.getConditionName();
            contentView.setText(conditionName == null ? "" : conditionName);
            contentView = this.binding.tvContent;
            boolean selected = false;
            Integer conditionSelected = data.getConditionSelected();
            if (conditionSelected != null && conditionSelected.intValue() == 1) {
               selected = true;
            }
            contentView.setSelected(selected);
         }

      }
   }

   @Override
   public ScreenConditionAdapter.ScreenConditionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      ItemBalanceScreenBinding binding = ItemBalanceScreenBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new ScreenConditionAdapter.ScreenConditionViewHolder(binding);
   }

   @Override
   public void onBindViewHolder(ScreenConditionAdapter.ScreenConditionViewHolder holder, final int position) {
      // The position is captured when the row is bound and used again by the click handler below.
      ScreenConditionBean data = this.conditions != null ? this.conditions.get(position) : null;
      holder.bind(data);
      holder.itemView.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // The listener is told before the flags change, so while it runs the options still
            // hold the previous selection.
            ScreenConditionAdapter.this.getListener().onItemClick(position);
            ScreenConditionAdapter.this.resetSelections();
            List<ScreenConditionBean> list = ScreenConditionAdapter.this.getConditions();
            if (list != null) {
               // Example: tapping row 2 of three sets the flags to 0, 0, 1.
               ScreenConditionBean bean = list.get(position);
               if (bean != null) {
                  bean.setConditionSelected(1);
               }
            }
         }
      });
   }
}

/*
 * Renders a scrollable list of physical-card batches, one expandable card per batch. The adapter
 * holds its own list, filled by setData for a fresh page or addData for a further page. Each bind
 * reads the batch object to fill the labels and the collapsed or expanded state. Tapping the
 * bottom strip flips an open flag stored on that batch object and rebinds the row, so the state
 * survives view recycling. The bind button is shown only for batches that still have cards to
 * bind, and hands the batch to the caller's listener.
 */
package com.velnetro.risense_store.entitycard.batch.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.CardBatchDto;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.binding.ItemEntityCardBatchManageBinding;

import java.util.ArrayList;
import java.util.List;

public final class CardBatchAdapter extends RecyclerView.Adapter<CardBatchAdapter.BatchViewHolder> {

    /**
     * Used both to inflate rows and to look up the no_tips fallback string.
     */
    private Context context;
    /**
     * Created once and never replaced, so setData and addData copy caller lists into it rather
     * than keeping them.
     */
    private List<CardBatchDto> cardBatches;
    private OnCardBatchClickListener listener;

    public CardBatchAdapter(Context context, OnCardBatchClickListener listener) {
        this.context = context;
        this.listener = listener;
        cardBatches = new ArrayList<>();
    }

    /**
     * A null list is ignored and the current rows are kept. Otherwise the rows are replaced by a
     * copy of the caller's list, so that list is never emptied or appended to.
     */
    public final void setData(List<CardBatchDto> cardBatches) {
        if (cardBatches != null) {
            this.cardBatches.clear();
            this.cardBatches.addAll(cardBatches);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends and announces only the new range, starting at the old size: with 10 rows and 5 new
     * ones, rows 10 to 14 are inserted without redrawing the first ten.
     */
    public final void addData(List<CardBatchDto> cardBatches) {
        if (cardBatches != null) {
            int beginning = this.cardBatches.size();
            this.cardBatches.addAll(cardBatches);
            notifyItemRangeInserted(beginning, cardBatches.size());
        }
    }


    @Override
    public BatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemEntityCardBatchManageBinding binding = ItemEntityCardBatchManageBinding.inflate(LayoutInflater.from(context), parent, false);
        return new BatchViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(BatchViewHolder holder, final int position) {
        CardBatchDto item = cardBatches.get(position);
        // The expand state lives on the DTO itself, so a recycled holder is always reset from the
        // data, never from its previous row.
        if (item.isOpen()) {
            holder.getBinding().llCardMoreInfo.setVisibility(View.VISIBLE);
            holder.getBinding().ivCheckMoreInfo.setImageResource(R.mipmap.ic_order_more_up2);
        } else {
            holder.getBinding().llCardMoreInfo.setVisibility(View.GONE);
            holder.getBinding().ivCheckMoreInfo.setImageResource(R.mipmap.ic_order_more_down2);
        }
        if (item.getCardBatchNo() == null) {
            holder.getBinding().tvCardBatchNo.setText(context.getResources().getString(R.string.no_tips));
        } else {
            holder.getBinding().tvCardBatchNo.setText(item.getCardBatchNo());
        }
        // an active batch with cards not yet bound to stores can still be bound
        if (item.getBatchBindStoreNum() != null && item.getBatchNum() != null && !item.getBatchBindStoreNum().equals(item.getBatchNum()) && item.getBatchStatus() != null && item.getBatchStatus().equals(1)) {
            holder.getBinding().tvBatchCardBind.setVisibility(View.VISIBLE);
            holder.getBinding().tvTotalAmount.setTextColor(Color.parseColor("#22D279"));
        } else {
            holder.getBinding().tvBatchCardBind.setVisibility(View.GONE);
            holder.getBinding().tvTotalAmount.setTextColor(Color.parseColor("#E33B3E"));
        }
        if (item.getBatchNum() != null) {
            holder.getBinding().tvTotalAmount.setText(String.valueOf(item.getBatchNum()));
        } else {
            holder.getBinding().tvTotalAmount.setText(context.getResources().getString(R.string.no_tips));
        }

        // Each detail line below joins a fixed label to the value, or to no_tips when the value is
        // null.
        String bindStoreAmount = "";
        if (item.getBatchBindStoreNum() != null) {
            bindStoreAmount = "已绑店铺：" + item.getBatchBindStoreNum();

        } else {
            bindStoreAmount = "已绑店铺：" + context.getResources().getString(R.string.no_tips);
        }
        holder.getBinding().tvBindStoreAmount.setText(bindStoreAmount);

        String bindUserAmount = "";
        if (item.getBatchBindUserNum() != null) {
            bindUserAmount = "已绑用户：" + item.getBatchBindUserNum();

        } else {
            bindUserAmount = "已绑用户：" + context.getResources().getString(R.string.no_tips);
        }
        holder.getBinding().tvBindUserAmount.setText(bindUserAmount);

        String numStart = "";
        TextView tvNumStart = holder.getBinding().tvStartNumber;
        if (item.getBatchBeginNo() != null) {
            numStart = "开始编号：" + item.getBatchBeginNo();
        } else {
            numStart = "开始编号：" + context.getResources().getString(R.string.no_tips);
        }
        tvNumStart.setText(numStart);

        String text = "";
        TextView numEndNumView = holder.getBinding().tvEndNumber;
        if (item.getBatchEndNo() != null) {
            text = "结束编号：" + item.getBatchEndNo();
        } else {
            text = "结束编号：" + context.getResources().getString(R.string.no_tips);
        }
        numEndNumView.setText(text);

        String bindStoreTime = "";
        if (item.getBatchBindTime() != null) {
            bindStoreTime = "绑定店铺时间：" + item.getBatchBindTime();

        } else {
            bindStoreTime = "绑定店铺时间：" + context.getResources().getString(R.string.no_tips);
        }
        holder.getBinding().tvBindStoreTime.setText(bindStoreTime);

        // The position is captured at bind time. The toggle relies on the row being rebound
        // whenever its position changes.
        holder.getBinding().llBottomCheckType.setOnClickListener(new ExpandClickListener(item, this, holder, position, item));
        // The lambda captures this row's batch, so the listener gets the item that was on screen
        // at bind time.
        holder.getBinding().tvBatchCardBind.setOnClickListener(v -> listener.onCardBatchClick(item));

    }

    @Override
    public int getItemCount() {
        return cardBatches.size();
    }

    public final OnCardBatchClickListener getListener() {
        return listener;
    }

    public static final class BatchViewHolder extends RecyclerView.ViewHolder {

        private ItemEntityCardBatchManageBinding binding;

        public BatchViewHolder(ItemEntityCardBatchManageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemEntityCardBatchManageBinding getBinding() {
            return binding;
        }
    }

    /**
     * Implemented by the screen that owns the adapter. It is called only from the bind button.
     */
    public interface OnCardBatchClickListener {
        void onCardBatchClick(CardBatchDto cardBatchDto);
    }
}

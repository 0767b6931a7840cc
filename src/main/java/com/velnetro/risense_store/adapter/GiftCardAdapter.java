/*
 * Lists gift cards as selectable RecyclerView rows, reusing the StoreOrderBinding row layout. Each
 * bind shows the card's name, summary, maximum uses, amount and reduction-type label, and sets the
 * selection tag's background. The selected state is stored on the DTOs themselves. Tapping the tag
 * flips that flag and rebinds the row, and getSelectedCardIds later reads the flags back. setData
 * adopts the caller's list object rather than copying it, so selection changes are visible through
 * that list.
 */
package com.velnetro.risense_store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.YyGiftCardDto;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.binding.StoreOrderBinding;
import com.velnetro.risense_store.common.utils.Arith;

import java.util.ArrayList;
import java.util.List;

public final class GiftCardAdapter extends RecyclerView.Adapter<GiftCardAdapter.GiftCardViewHolder> {
    private List<YyGiftCardDto> items;
    /**
     * Used only to get the LayoutInflater for new rows.
     */
    private Context context;

    public GiftCardAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public GiftCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StoreOrderBinding storeOrderBinding = StoreOrderBinding.inflate(LayoutInflater.from(context), parent, false);
        return new GiftCardViewHolder(storeOrderBinding);
    }

    @Override
    public void onBindViewHolder(GiftCardViewHolder holder, int position) {
        YyGiftCardDto giftCardDto = items.get(position);
        String maxNumber;
        // Every bind hides text9 and shows text6, the selection tag, so recycled rows do not keep
        // another state.
        holder.getBinding().text9.setVisibility(View.GONE);
        holder.getBinding().text6.setVisibility(View.VISIBLE);
        holder.getBinding().text7.setText(giftCardDto.getCardName());
        holder.getBinding().text5.setText(giftCardDto.getSummary());
        // For example, maxTimes 3 gives "最大使用次数：3次". By string concatenation, a null maxTimes
        // prints as "null".
        maxNumber = "最大使用次数：" + giftCardDto.getMaxTimes() + "次";
        holder.getBinding().text8.setText(maxNumber);
        if (giftCardDto.getAmount() != null) {
            // The amount is formatted with 0 as the digits argument, and a null amount shows "未知"
            // instead.
            holder.getBinding().text1.setText(Arith.getFormattedMoneyForYuan(Arith.getMoney(giftCardDto.getAmount()), 0));
        } else {
            holder.getBinding().text1.setText("未知");
        }
        // A non-null display string from the DTO overrides the code mapping. Otherwise codes 1 to
        // 7 each map to their own label, and 0, null or any other code shows "无减免".
        if (giftCardDto.getCardReduceTypeShow() == null) {
            Integer reduceType = giftCardDto.getCardReduceType();
            if (reduceType == null || reduceType.intValue() != 0) {
                if (reduceType != null && reduceType.intValue() == 1) {
                    holder.getBinding().text4.setText("减免洗车");
                } else if (reduceType != null && reduceType.intValue() == 2) {
                    holder.getBinding().text4.setText("减免加油");
                } else if (reduceType != null && reduceType.intValue() == 3) {
                    holder.getBinding().text4.setText("商品金额减免");
                } else if (reduceType != null && reduceType.intValue() == 4) {
                    holder.getBinding().text4.setText("洗车金额满减");
                } else if (reduceType != null && reduceType.intValue() == 5) {
                    holder.getBinding().text4.setText("打水满减券");
                } else if (reduceType != null && reduceType.intValue() == 6) {
                    holder.getBinding().text4.setText("线下绑车牌减免券");
                } else if (reduceType == null || reduceType.intValue() != 7) {
                    holder.getBinding().text4.setText("无减免");
                } else {
                    holder.getBinding().text4.setText("平台洗车券");
                }
            } else {
                holder.getBinding().text4.setText("无减免");
            }
        } else {
            holder.getBinding().text4.setText(giftCardDto.getCardReduceTypeShow());
        }
        // The background comes from the DTO's flag rather than the holder, so the selection
        // survives scrolling and rebinding.
        if (giftCardDto.isSelect()) {
            holder.getBinding().text6.setBackgroundResource(R.mipmap.label_bg_selected);
        } else {
            holder.getBinding().text6.setBackgroundResource(R.mipmap.label_bg_unselected);
        }
        holder.getBinding().text6.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Flipping the flag and then calling notifyItemChanged rebinds the row, which
                // redraws the background. The position used is the one captured at bind time.
                giftCardDto.setSelect(!giftCardDto.isSelect());
                notifyItemChanged(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * The list becomes the adapter's storage by reference. When a different list is passed, the
     * old one is cleared first, which empties whatever list the caller passed before. Passing the
     * same list again keeps its contents and only refreshes, and null is ignored.
     */
    public final void setData(List<YyGiftCardDto> list) {
        if (list != null) {
            if (this.items != list) {
                this.items.clear();
            }
            this.items = list;
            notifyDataSetChanged();
        }
    }

    /**
     * Walks the rows in order and returns the ids of cards whose flag is set, skipping null ids.
     * It returns an empty list when nothing is selected.
     */
    public final List<Long> getSelectedCardIds() {
        List<Long> list = new ArrayList<>();
        for (YyGiftCardDto item : this.items) {
            if (item.isSelect()) {
                Number cardId = item.getCardId();
                if (cardId != null) {
                    list.add(cardId.longValue());
                }
            }
        }
        return list;
    }

    /**
     * Keeps the inflated row binding for later binds.
     */
    public static final class GiftCardViewHolder extends RecyclerView.ViewHolder {
        private StoreOrderBinding binding;

        public GiftCardViewHolder(StoreOrderBinding storeOrderBinding) {
            super(storeOrderBinding.getRoot());
            this.binding = storeOrderBinding;
        }

        public final StoreOrderBinding getBinding() {
            return this.binding;
        }
    }
}

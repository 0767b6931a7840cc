package com.velnetro.risense_store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.YyGiftCardDto;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.binding.StoreOrderBinding;
import com.velnetro.risense_store.common.utils.Arith;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows gift cards with a selection toggle on text6. Selection is kept on each YyGiftCardDto and
 * collected by getSelectedCardIds.
 */
public final class GiftCardAdapter extends RecyclerView.Adapter<GiftCardAdapter.GiftCardViewHolder> {
    private List<YyGiftCardDto> items;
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
        TextView textView = holder.getBinding().text9;
        // Reset on each bind because holders are recycled: text9 is hidden and text6, the toggle,
        // is shown.
        textView.setVisibility(View.GONE);
        TextView textView2 = holder.getBinding().text6;
        textView2.setVisibility(View.VISIBLE);
        TextView textView3 = holder.getBinding().text7;
        textView3.setText(giftCardDto.getCardName());
        TextView textView4 = holder.getBinding().text5;
        textView4.setText(giftCardDto.getSummary());
        maxNumber = "最大使用次数：" + giftCardDto.getMaxTimes() + "次";
        TextView textView5 = holder.getBinding().text8;
        textView5.setText(maxNumber);
        // The amount is formatted with 0 as the last argument, where WithdrawAdapter passes 2. A
        // null amount shows 未知.
        if (giftCardDto.getAmount() != null) {
            TextView textView6 = holder.getBinding().text1;
            textView6.setText(Arith.getFormattedMoneyForYuan(Arith.getMoney(giftCardDto.getAmount()), 0));
        } else {
            TextView textView7 = holder.getBinding().text1;
            textView7.setText("未知");
        }
        // A non-null cardReduceTypeShow from the DTO wins, and the numeric mapping below is only
        // the fallback.
        if (giftCardDto.getCardReduceTypeShow() == null) {
            Integer reduceType = giftCardDto.getCardReduceType();
            // cardReduceType maps 1 to 减免洗车, 2 to 减免加油, 3 to 商品金额减免, 4 to 洗车金额满减, 5 to 打水满减券, 6 to
            // 线下绑车牌减免券 and 7 to 平台洗车券. The values 0 and null, and any other value, show 无减免.
            if (reduceType == null || reduceType.intValue() != 0) {
                if (reduceType != null && reduceType.intValue() == 1) {
                    TextView textView14 = holder.getBinding().text4;
                    textView14.setText("减免洗车");
                } else if (reduceType != null && reduceType.intValue() == 2) {
                    TextView textView15 = holder.getBinding().text4;
                    textView15.setText("减免加油");
                } else if (reduceType != null && reduceType.intValue() == 3) {
                    TextView textView16 = holder.getBinding().text4;
                    textView16.setText("商品金额减免");
                } else if (reduceType != null && reduceType.intValue() == 4) {
                    TextView textView17 = holder.getBinding().text4;
                    textView17.setText("洗车金额满减");
                } else if (reduceType != null && reduceType.intValue() == 5) {
                    TextView textView18 = holder.getBinding().text4;
                    textView18.setText("打水满减券");
                } else if (reduceType != null && reduceType.intValue() == 6) {
                    TextView textView19 = holder.getBinding().text4;
                    textView19.setText("线下绑车牌减免券");
                } else if (reduceType == null || reduceType.intValue() != 7) {
                    TextView textView20 = holder.getBinding().text4;
                    textView20.setText("无减免");
                } else {
                    TextView textView21 = holder.getBinding().text4;
                    textView21.setText("平台洗车券");
                }
            } else {
                TextView textView13 = holder.getBinding().text4;
                textView13.setText("无减免");
            }
        } else {
            TextView textView8 = holder.getBinding().text4;
            textView8.setText(giftCardDto.getCardReduceTypeShow());
        }
        // Uses the same two background resources as SearchProductAdapter for the selected and
        // unselected states.
        if (giftCardDto.isSelect()) {
            holder.getBinding().text6.setBackgroundResource(R.mipmap.label_bg_selected);
        } else {
            holder.getBinding().text6.setBackgroundResource(R.mipmap.label_bg_unselected);
        }
        holder.getBinding().text6.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Flips the flag on the DTO, then rebinds only this row to redraw the background.
                giftCardDto.setSelect(!giftCardDto.isSelect());
                notifyItemChanged(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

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
     * Selected cards without a cardId are left out. The result is an empty list when none are
     * selected.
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

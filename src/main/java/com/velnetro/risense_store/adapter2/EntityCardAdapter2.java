/*
 * Lists entity cards by number, highlights the current search keyword in red, and reports taps to
 * an EntityCardListener. Rows come from the base adapter's items list. updateCards swaps in a new
 * result set along with the keyword that produced it, and removeCard drops a single card with a
 * targeted removal notification. onBindViewHolder builds an HTML string for each number and
 * renders it with Html.fromHtml.
 */
package com.velnetro.risense_store.adapter2;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.EntityCardDto;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseRcAdapterEx;

import java.util.List;

/**
 * 实体卡列表
 */
public class EntityCardAdapter2 extends BaseRcAdapterEx<EntityCardDto, EntityCardAdapter2.EntityCardViewHolder> {

    /**
     * 搜索关键字
     */
    private String keyword = "";

    public class EntityCardViewHolder extends RecyclerView.ViewHolder{

        TextView cardNumberView;

        public EntityCardViewHolder(View itemView) {

            super(itemView);
            cardNumberView = (TextView) itemView.findViewById(R.id.tv_entity_card_number);
        }
    }

    private LayoutInflater inflater;
    private EntityCardListener listener = null;

    public interface EntityCardListener{
        void onCardSelected(EntityCardDto card);
    }

    public EntityCardAdapter2(Context context, EntityCardListener listener) {

        super(context);
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Removes only the first item equal to card and notifies just that position, so the list can
     * animate the removal. If no item matches, nothing changes.
     */
    public void removeCard(EntityCardDto card){

       if(items != null && items.size() > 0){

            for (int i = 0; i < items.size(); i++) {

                if(items.get(i).equals(card)){

                    items.remove(i);
                    notifyItemRemoved(i);
                    break;
                }
            }
        }
    }

    public void updateCards(String keyword, List<EntityCardDto> cards){

        // The keyword is stored before the rebind, so every row drawn afterwards highlights the
        // term that matches these cards.
        this.keyword = keyword;
        items.clear();
        items.addAll(cards);
        notifyDataSetChanged();
    }

    @Override
    public EntityCardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = inflater.inflate(R.layout.item_entity_card,viewGroup, false);
        EntityCardViewHolder entityCardViewHolder = new EntityCardViewHolder(view);
        return entityCardViewHolder;
    }

    @Override
    public void onBindViewHolder(EntityCardAdapter2.EntityCardViewHolder viewHolder, int position) {

        final EntityCardDto dto = getItems().get(position);
        String entityCardNo = dto.getCardNumber();

        try {

            // keyword is used as a regular expression, so a pattern that fails to compile throws
            // and the catch leaves the plain number. Example: keyword 12 turns A123 into A<font
            // color="#E23A3C">12</font>3, which shows 12 in red.
            entityCardNo = entityCardNo.replaceAll(keyword, "<font color=\"#E23A3C\">" + keyword + "</font>");
        }catch (Exception e) {
            e.printStackTrace();
        }
        viewHolder.cardNumberView.setText(Html.fromHtml(entityCardNo));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional. With none set, tapping a row does nothing.
                if (listener != null) {
                    listener.onCardSelected(dto);
                }
            }
        });
    }
}

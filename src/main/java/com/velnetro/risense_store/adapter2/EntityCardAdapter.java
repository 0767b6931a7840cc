/*
 * Renders entity cards from a list of EntityCardDto. The background, the status label and the
 * toggle caption are chosen from cardStatus and lossStatus. Toggle and delete taps go to
 * EntityCardListener, and the copy tap passes the raw card number to CopyUtil. The adapter never
 * changes a card's state itself: whoever owns the listener must update the data and call setData
 * again to redraw.
 */
package com.velnetro.risense_store.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.EntityCardDto;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.utils.CopyUtil;

import java.util.ArrayList;
import java.util.List;

public class EntityCardAdapter extends RecyclerView.Adapter<EntityCardAdapter.EntityCardViewHolder> {
    /**
     * The adapter's own list. setData copies entries into it, and getCards exposes it directly, so
     * a caller that changes it also changes what is shown, with no notification.
     */
    private List<EntityCardDto> cards = new ArrayList<>();
    /**
     * Called directly on toggle and delete taps, so a non-null listener must be given for those
     * taps to work.
     */
    private EntityCardListener listener;
    private Context context;

    public interface EntityCardListener {
        void onCardStatusChange(EntityCardDto card);
        void onCardDelete(EntityCardDto card);
    }

    public EntityCardAdapter(Context context, EntityCardListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public EntityCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_entity_card, parent, false);
        return new EntityCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EntityCardViewHolder holder, int position) {
        final EntityCardDto card = cards.get(position);

        // The statuses are boxed and may be null. Every comparison below checks for null before
        // comparing, so a null status never gets unboxed.
        Integer cardStatus = card.getCardStatus();
        Integer lossStatus = card.getLossStatus();

        // Only cardStatus 1 together with lossStatus 0 gets the shape22 background and a hidden
        // loss mark. For example, cardStatus 1 with lossStatus null falls to the else branch:
        // shape21 background, "启用中" label, loss mark hidden.
        if (cardStatus != null && cardStatus == 1 && lossStatus != null && lossStatus == 0) {
            // 启用且未挂失状态
            holder.rootLayout.setBackgroundResource(R.drawable.shape22);
            holder.statusText.setBackgroundResource(R.drawable.shape18);
            holder.statusText.setText("启用中");
            holder.toggleButton.setText("禁用");
            holder.lossText.setVisibility(View.GONE);
        } else {
            // 未启用或非未挂失状态
            holder.rootLayout.setBackgroundResource(R.drawable.shape21);

            // Inside this branch the label still follows cardStatus alone. A value of 1 gives the
            // enabled label and a "禁用" toggle. A value of 0, null or anything else gives the
            // disabled label and an "启用" toggle.
            if (cardStatus != null && cardStatus == 1) {
                // 状态为启用
                holder.statusText.setBackgroundResource(R.drawable.shape18);
                holder.statusText.setText("启用中");
                holder.toggleButton.setText("禁用");
            } else {
                // 状态为禁用或其他异常状态
                holder.statusText.setBackgroundResource(R.drawable.shape19);
                holder.statusText.setText("禁用中");
                holder.toggleButton.setText("启用");
            }

            // 处理挂失状态
            if (lossStatus != null && lossStatus == 1) {
                holder.lossText.setVisibility(View.VISIBLE);
            } else {
                holder.lossText.setVisibility(View.GONE);
            }
        }

        // 设置卡名称
        holder.nameText.setText(card.getCardName());

        // 设置创建时间
        holder.dateText.setText(card.getCreateTime()+" 添加");

        // 设置卡号
        holder.numberText.setText(card.getShowFormattedCardNumber());

        // 设置复制按钮点击事件
        holder.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies getCardNumber, not the formatted number that is shown in numberText.
                CopyUtil.savePhoneNumber(context,card.getCardNumber());
            }
        });

        // 设置启用/禁用按钮点击事件
        holder.toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the card captured at bind time. The listener decides what to change and
                // must refresh the data through setData.
                listener.onCardStatusChange(card);
            }
        });

        // 设置删除按钮点击事件
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCardDelete(card);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public class EntityCardViewHolder extends RecyclerView.ViewHolder {
        private TextView statusText;      // id为status的TextView 启用中
        private TextView numberText;      // id为number的TextView 卡号
        private TextView copyButton;      // id为copy的TextView 复制按钮
        private TextView nameText;        // 卡名称
        private TextView dateText;        // id为date的TextView 日期
        private TextView deleteButton;    // 删除按钮
        private TextView toggleButton;    // id为toggle的TextView 启用/禁用按钮
        private TextView lossText;        // id为loss的TextView 挂失标识
        private RelativeLayout rootLayout; // 根布局，用于更改背景

        public EntityCardViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.root);
            statusText = itemView.findViewById(R.id.status);
            numberText = itemView.findViewById(R.id.number);
            copyButton = itemView.findViewById(R.id.copy);
            nameText = itemView.findViewById(R.id.entity_card_name_text);
            dateText = itemView.findViewById(R.id.date);
            deleteButton = itemView.findViewById(R.id.tv_unbind);
            toggleButton = itemView.findViewById(R.id.toggle);
            lossText = itemView.findViewById(R.id.loss);
        }
    }

    /**
     * A null argument is ignored and the current cards stay. An empty list clears the display.
     * Every call redraws everything with notifyDataSetChanged.
     */
    public void setData(List<EntityCardDto> data) {
        if (data != null) {
            cards.clear();
            cards.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live internal list, not a copy.
     */
    public List<EntityCardDto> getCards() {
        return cards;
    }
}

/*
 * Shows bound bank cards in a RecyclerView, one row per BankInfo in bankCards. setData replaces
 * the list and rebinds every row. onCreateViewHolder inflates the item layout, and
 * onBindViewHolder fills in the card number, bank name, bind time, background color and logo.
 * Tapping delete passes the card id to the BankCardListener, except for company accounts, which
 * show a tag and hide the delete button.
 */
package com.velnetro.risense_store.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.BankInfo;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.utils.GlidImageUtil;

import java.util.ArrayList;
import java.util.List;

public class BankCardAdapter extends RecyclerView.Adapter<BankCardAdapter.BankCardViewHolder> {

    private Context context;

    /**
     * setData fills this list with its own copy. It starts empty, so getItemCount returns 0 until
     * data arrives.
     */
    private List<BankInfo> bankCards = new ArrayList<>();

    private BankCardListener listener;

    public BankCardAdapter(Context context, BankCardListener listener) {

        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return bankCards.size();
    }

    @Override
    public void onBindViewHolder(BankCardAdapter.BankCardViewHolder viewHolder, int position){

        BankInfo bankCard = bankCards.get(position);
        // 设置银行卡号
        viewHolder.cardNumberView.setText(bankCard.getBankCardNo());
        // 设置银行名称
        viewHolder.bankNameView.setText(bankCard.getBankName());
        // 设置绑定时间
        viewHolder.bindTimeView.setText(bankCard.getBindTime() + " 绑定");
        // 设置银行卡背景颜色
        GradientDrawable background = (GradientDrawable) viewHolder.cardBackground.getBackground();
        // Drawables inflated from the same resource share state. mutate gives this row its own
        // copy before recoloring, so one card's color does not spread to other rows using the same
        // background.
        background.mutate();
        // The color string must be in a form Color.parseColor accepts, such as #RRGGBB, or it
        // throws IllegalArgumentException and binding of this row fails.
        background.setColor(Color.parseColor(bankCard.getBanKBgColor()));
        // 设置银行LOGO
        GlidImageUtil.baseLoadImageSmall(bankCard.getBanKLogo(), viewHolder.logoView);

        // 设置删除按钮点击事件
        viewHolder.deleteView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view){

                // Reads the card at the position captured when this row was bound and passes its
                // id on. The adapter does not remove anything itself.
                listener.onCardDelete(bankCards.get(position).getCardId());
            }
        });

        // 公共账户提示
        if(bankCard.isCommpanyAccount() == 1){
            // Company accounts (flag 1) show the tag and hide delete, so they cannot be deleted
            // from this list, while any other value shows delete. Both branches set both views
            // because holders are recycled between rows.
            viewHolder.companyTagView.setVisibility(View.VISIBLE);
            viewHolder.deleteView.setVisibility(View.GONE);
        }else{
            viewHolder.companyTagView.setVisibility(View.GONE);
            viewHolder.deleteView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public BankCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType){

        View itemView = LayoutInflater.from(context).inflate(R.layout.item_bank_card,parent,false);
        BankCardViewHolder viewHolder = new BankCardViewHolder(itemView);
        return viewHolder;
    }

    public void setData(List<BankInfo> cards){

        // A null list is ignored and keeps the current cards, and an empty list clears them. The
        // elements are copied into bankCards, so later changes to the caller's list do not show
        // until setData is called again.
        if(cards != null){
            bankCards.clear();
            bankCards.addAll(cards);
            notifyDataSetChanged();
        }
    }

    public class BankCardViewHolder extends RecyclerView.ViewHolder{

        private ImageView logoView;

        private TextView cardTypeView;

        private TextView cardNumberView;

        private TextView bindTimeView;

        private TextView deleteView;

        private RelativeLayout cardBackground;

        private TextView companyTagView;

        private TextView bankNameView;

        public BankCardViewHolder(View itemView) {

            super(itemView);
            logoView = (ImageView) itemView.findViewById(R.id.iv_logo);
            bankNameView = (TextView) itemView.findViewById(R.id.tv_bank_name);
            cardTypeView = (TextView) itemView.findViewById(R.id.tv_card_type);
            cardNumberView = (TextView) itemView.findViewById(R.id.tv_card_num);
            bindTimeView = (TextView) itemView.findViewById(R.id.tv_date_time);
            deleteView = (TextView) itemView.findViewById(R.id.tv_del);
            cardBackground = (RelativeLayout) itemView.findViewById(R.id.rel_bg);
            companyTagView = (TextView) itemView.findViewById(R.id.tv_statur);
        }
    }

    public interface BankCardListener{

        /**
         * Receives the id of the card whose delete button was tapped. Removing the card and
         * refreshing the list are up to the implementer.
         */
        void onCardDelete(Long cardId);
    }
}

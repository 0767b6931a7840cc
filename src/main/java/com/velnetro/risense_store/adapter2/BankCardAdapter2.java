/*
 * Shows bank cards in a RecyclerView. An item flagged as the add entry is drawn as a fixed
 * add-card row, and every other item shows its bank text, logo and an optional company tag. The
 * caller supplies the backing list and a click listener at construction. setData later refills
 * that list, and tapping a row hands the bound BankInfo itself to the listener.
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

public class BankCardAdapter2 extends RecyclerView.Adapter<BankCardAdapter2.BankCardViewHolder>{

    private Context context;
    private List<BankInfo> bankList = new ArrayList<>();
    private BankCardClickListener listener;
    /**
     * Keeps the caller's list by reference in place of the empty ArrayList the field starts with,
     * so setData refills the caller's list too.
     */
    public BankCardAdapter2(Context context,List<BankInfo> list,BankCardClickListener listener){
        this.context = context;
        this.bankList = list;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(BankCardViewHolder holder, int position) {
        final BankInfo bankInfo = bankList.get(position);
        // The add entry shows the fixed "Add bank card" label and the add icon, and it hides the
        // company tag so that a recycled row that showed the tag before does not keep it.
        if(bankInfo.isAdd()){
            holder.title.setText("添加银行卡");
            holder.companyTag.setVisibility(View.GONE);
            holder.logo.setImageResource(R.mipmap.icon_add);
        }else {
            GradientDrawable myGrad = (GradientDrawable) holder.companyTag.getBackground();
            // mutate() gives this row's background its own drawable state, so setting the fill
            // color does not change other views that use the same background resource. The cast
            // assumes the layout gives the tag a GradientDrawable background.
            myGrad.mutate();
            myGrad.setColor(Color.parseColor("#FDD5BF"));
            holder.companyTag.setTextColor(Color.parseColor("#D27C4D"));
            holder.companyTag.setVisibility(bankInfo.isCommpanyAccount() == 1 ? View.VISIBLE:View.GONE);
            holder.title.setText(bankInfo.getShowBankInfo());
            GlidImageUtil.baseLoadImageSmall(bankInfo.getBanKLogo(),holder.logo);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBankClick(bankInfo);
            }
        });
    }

    @Override
    public int getItemCount() {
        return bankList.size();
    }

    @Override
    public BankCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_bank_list,parent,false);
        BankCardViewHolder holder = new BankCardViewHolder(itemView);
        return holder;
    }

    public class BankCardViewHolder extends RecyclerView.ViewHolder{
        private RelativeLayout container;
        private ImageView logo;
        private TextView title,companyTag;
        public BankCardViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_name);
            companyTag = itemView.findViewById(R.id.tv_company);
            logo = itemView.findViewById(R.id.iv_logo);
            container = itemView.findViewById(R.id.rl_container);
        }
    }

    public void setData(List<BankInfo> bankList){
        if (bankList != null) {
            // The incoming list is copied before clearing. If the caller passes the very list the
            // adapter already holds, clearing first would empty the source and addAll would add
            // nothing. A null argument leaves the data unchanged.
            List<BankInfo> items = new ArrayList<>(bankList);
            this.bankList.clear();
            this.bankList.addAll(items);
            this.notifyDataSetChanged();
        }
    }
    public interface BankCardClickListener{
        void onBankClick(BankInfo bankInfo);
    }
}

/*
 * Shows payment methods (PaymentBean) as selectable chips in a RecyclerView, reusing the
 * conditions_item layout, and reports the tapped position to a listener. Binding only reads each
 * bean's select flag to pick colors and background. The click handler just forwards the position,
 * so the listener is left to update flags and refresh. getSelectedPaymentType and clearSelection
 * read and reset those same flags.
 */
package com.velnetro.risense_store.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.response.businessflow.PaymentBean;
import com.velnetro.risense_store.R;

import java.util.ArrayList;
import java.util.List;

public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.PaymentViewHolder> {
    private List<PaymentBean> payments = new ArrayList<PaymentBean>();
    private Context context;
    private OnPaymentSelectedListener listener;

    public PaymentAdapter(Context context, OnPaymentSelectedListener listener) {
        super();
        this.context = context;
        this.listener = listener;
    }

    public interface OnPaymentSelectedListener{
        void onPaymentSelected(int position);
    }

    /**
     * A null list is ignored and the current payments stay; otherwise the backing list is replaced
     * by a copy of the entries.
     */
    public void setData(List<PaymentBean> paymentBeans){
        if (paymentBeans != null) {
            payments.clear();
            payments.addAll(paymentBeans);
            notifyDataSetChanged();
        }
    }

    /**
     * Gives out the live backing list, so changes to it reach the screen only after a notify call.
     */
    public List<PaymentBean> getPayments() {
        return payments;
    }

    @Override
    public int getItemCount() {
        return payments.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentViewHolder paymentViewHolder, final int i) {
        PaymentBean payment = payments.get(i);
        if (payment.isSelect()) {
            paymentViewHolder.titleView.setBackgroundResource(R.drawable.selected_title_background);
            paymentViewHolder.titleView.setTextColor(Color.parseColor("#E23A3C"));
        } else {
            paymentViewHolder.titleView.setBackgroundResource(R.drawable.title_background);
            paymentViewHolder.titleView.setTextColor(Color.parseColor("#333333"));
        }
        paymentViewHolder.titleView.setText(payment.getPaymentName());

        paymentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured when the row was bound.
                listener.onPaymentSelected(i);
            }
        });

    }

    @NonNull
    @Override
    public PaymentViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.conditions_item, viewGroup, false);
        return new PaymentViewHolder(view);
    }


    public class PaymentViewHolder extends RecyclerView.ViewHolder{
        private TextView titleView;

        public PaymentViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Resets every bean's flag and redraws all rows; with an empty list only the redraw happens.
     */
    public void clearSelection(){
        for (int i = 0; i < payments.size(); i++) {
            payments.get(i).setSelect(false);
        }
        notifyDataSetChanged();
    }

    /**获取选中的支付类型**/
    public Integer getSelectedPaymentType() {
        // Returns the payment type of the first selected bean in list order and ignores any later
        // selected ones; null means nothing is selected.
        for (int k = 0; k < payments.size(); k++) {
            if (payments.get(k).isSelect()) {
                return payments.get(k).getPaymentType();
            }
        }
        return null;
    }

}

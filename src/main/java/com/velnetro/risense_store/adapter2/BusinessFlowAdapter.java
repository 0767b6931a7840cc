/*
 * Shows a list of business flow records in a RecyclerView, one row per BusinessFlowBean with
 * title, order date, payment method and name, amount and payment icon. The list handed to the
 * constructor is kept as the backing list, not copied, so addFlows appends into that same list,
 * while setFlows swaps in a new one; both redraw every row with notifyDataSetChanged. A row tap
 * reports the bean's flow id to whatever FlowClickListener was set through setListener.
 */
package com.velnetro.risense_store.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.response.businessflow.BusinessFlowBean;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class BusinessFlowAdapter extends RecyclerView.Adapter<BusinessFlowAdapter.BusinessFlowViewHolder> {

    /**
     * Never null: the constructor puts an empty ArrayList here when given null, and setFlows only
     * replaces it with a non-empty list.
     */
    private List<BusinessFlowBean> flowList;
    private FlowClickListener listener;

    /**
     * A null list starts the adapter empty, so getItemCount returns 0 instead of failing.
     */
    public BusinessFlowAdapter(List<BusinessFlowBean> data, Context context) {
        if ( data != null) {
            this.flowList = data;
        } else {
            this.flowList = new ArrayList<>();
        }
    }

    /**
     * Null or empty input does nothing, not even a redraw; otherwise the new beans go after the
     * existing ones, e.g. 10 rows plus 5 gives 15.
     */
    public void addFlows(List<BusinessFlowBean> newFlows) {
        if (newFlows != null && !newFlows.isEmpty()) {
            flowList.addAll(newFlows);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return flowList.size();
    }

    @Override
    public void onBindViewHolder(BusinessFlowViewHolder holder, int position) {
        // A null entry returns before any view or click handler is touched.
        final BusinessFlowBean flowBean = flowList.get(position);
        if (flowBean == null) return;
        // The listener field is read when the tap happens, not at bind time, so setListener may be
        // called after rows are bound; with no listener set a tap does nothing.
        holder.container.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFlowClick(flowBean.getFlowId());
            }
        });
        // Each text falls back to an empty string, so a recycled row never keeps the previous
        // bean's text.
        if (!TextUtils.isEmpty(flowBean.getFlowTitle())) {
            holder.titleText.setText(flowBean.getFlowTitle());
        } else {
            holder.titleText.setText("");
        }
        if (!TextUtils.isEmpty(flowBean.getOrderDate())) {
            holder.dateText.setText(flowBean.getOrderDate());
        } else {
            holder.dateText.setText("");
        }
        if (!TextUtils.isEmpty(flowBean.getPaymentMethod())) {
            holder.paymentMethodText.setText(flowBean.getPaymentMethod());
        } else {
            holder.paymentMethodText.setText("");
        }
        if (!TextUtils.isEmpty(flowBean.getPaymentName())) {
            holder.paymentNameText.setText(flowBean.getPaymentName());
        } else {
            holder.paymentNameText.setText("");
        }
        holder.payMoneyText.setText(!TextUtils.isEmpty(flowBean.getPayMoney()) ? flowBean.getPayMoney() : "");
        // Without a payment URL the default store icon is set directly; with one, the same icon is
        // passed to ImageLoaderUtil.loadImageSU as its fallback resource.
        if (!TextUtils.isEmpty(flowBean.getPaymentUrl())) {
            ImageLoaderUtil.loadImageSU(flowBean.getPaymentUrl(), holder.iconView, R.mipmap.app_icon_profile_store);
        } else {
            holder.iconView.setImageResource(R.mipmap.app_icon_profile_store);
        }
    }

    @Override
    public BusinessFlowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_business_list, parent, false);
        return new BusinessFlowViewHolder(v);
    }

    /**
     * Replaces the backing list with the given one; null or empty input keeps the current rows, so
     * this cannot clear the list.
     */
    public void setFlows(List<BusinessFlowBean> data) {
        if (data != null && !data.isEmpty()) {
            this.flowList = data;
            notifyDataSetChanged();
        }
    }

    public void setListener(FlowClickListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the row's views once per inflated layout so later binds reuse them.
     */
    class BusinessFlowViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout container;
        private TextView titleText;
        private ImageView iconView;
        private TextView dateText;
        private TextView paymentNameText;
        private TextView payMoneyText;
        private TextView paymentMethodText;

        public BusinessFlowViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.item_container);
            titleText = (TextView) itemView.findViewById(R.id.title);
            iconView = (ImageView) itemView.findViewById(R.id.icon);
            dateText = (TextView)itemView.findViewById(R.id.date);
            paymentNameText = (TextView) itemView.findViewById(R.id.payment_name);
            payMoneyText = (TextView) itemView.findViewById(R.id.pay_money);
            paymentMethodText = (TextView) itemView.findViewById(R.id.payment_method);
        }
    }

    /**
     * Receives the flow id of the tapped row's bean.
     */
    public interface FlowClickListener {
        void onFlowClick(Long flowId);
    }
}

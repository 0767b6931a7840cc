/*
 * Renders each row of the statistics print list from a mixed list of fuel and payment statistics
 * beans, choosing the text by each item's runtime type. onCreateViewHolder inflates the same item
 * layout for every row, the holder caches its four text views once, and onBindViewHolder fills
 * them from the item at that position in the base class's list.
 */
package com.velnetro.risense_store.ui.activity.statistics_print;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.FuelStatisticsBean;
import com.cytaza.server.packet.store.dto.PaymentStatisticsBean;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseRcAdapterEx;

class StatisticsPrintAdapter extends BaseRcAdapterEx<Object, StatisticsPrintAdapter.StatisticsViewHolder> {

    /**
     * Created once from the constructor's context and reused by every onCreateViewHolder call.
     */
    private LayoutInflater inflater;

    public StatisticsPrintAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull StatisticsViewHolder holder, int position) {
        Object item = getItems().get(position);

        // The defaults are empty so that an item of any other type blanks all four views instead
        // of keeping the text this recycled holder showed for an earlier row.
        String title = "";
        String totalOrderStr = "";
        String totalFuelStr = "";
        String totalPaidStr = "";

        // Fuel rows put both the order count and the fuel quantity in the order-info line, while
        // payment rows below show only the order count there.
        if (item instanceof FuelStatisticsBean){
            FuelStatisticsBean bean = (FuelStatisticsBean) item;

            title = bean.getFuelName();
            totalOrderStr = "¥ " + bean.getUIShowTotalOrderAmount();
            totalFuelStr = "订单数：" + bean.getOrderNumber() + "单" + "  " + "加油量：" + bean.getTotalFuelQuantity() + "升";
            totalPaidStr = "实付款：¥ " + bean.getUIShowActualPaidAmount();

        }else if (item instanceof PaymentStatisticsBean){

            PaymentStatisticsBean bean = (PaymentStatisticsBean) item;
            title = bean.getPayment();
            totalOrderStr = "¥ " + bean.getUIShowTotalOrderAmount();
            totalFuelStr = "订单数：" + bean.getOrderNumber() + "单";
            totalPaidStr = "实付款：¥ " + bean.getUIShowActualPaidAmount();
        }

        holder.nameView.setText(title);
        holder.orderInfoView.setText(totalFuelStr);
        holder.amountView.setText(totalOrderStr);
        holder.paidView.setText(totalPaidStr);
    }

    @NonNull
    @Override
    public StatisticsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself while the parent
        // still supplies the layout params used to size it.
        View view = inflater.inflate(R.layout.layout_statistics_print_item, parent, false);
        return new StatisticsViewHolder(view);
    }

    public class StatisticsViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TextView orderInfoView;
        private TextView amountView;
        private TextView paidView;

        public StatisticsViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_name);
            orderInfoView = view.findViewById(R.id.tv_order_info);
            amountView = view.findViewById(R.id.tv_amount);
            paidView = view.findViewById(R.id.tv_paid);
        }
    }

}

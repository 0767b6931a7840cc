/*
 * Shows one page of printable statistics: a totals header plus a list of per-fuel or per-payment
 * rows. A host calls showFuelStatistics or showPaymentStatistics after onViewCreated has looked up
 * the views. Each show method refills the shared items list, writes the totals and toggles the
 * fuel-quantity block. It then calls updateAdapter, which hands the list to a
 * StatisticsPrintAdapter created on first use.
 */
package com.velnetro.risense_store.ui.activity.statistics_print;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.FuelStatisticsBean;
import com.cytaza.server.packet.store.dto.PaymentStatisticsBean;
import com.velnetro.risense_store.R;

import java.util.ArrayList;
import java.util.List;

public class StatisticsPrintFragment extends Fragment {

    private TextView fuelQuantityView;
    private TextView orderAmountView;
    private TextView actualPaidView;
    private TextView discountView;

    private RecyclerView recyclerView;

    private View fuelLayout;
    private TextView totalCountView;

    /**
     * Shared row buffer, cleared and refilled by each show method and passed to the adapter by
     * updateAdapter.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Stays null until the first updateAdapter call, which also installs the layout manager, so
     * the RecyclerView is set up only once.
     */
    private StatisticsPrintAdapter adapter = null;

    /**
     * Stores the given name in the fragment arguments under the key fragmentName, where it
     * survives recreation of the fragment by the framework.
     */
    public static StatisticsPrintFragment newInstance(String fragmentName){

        Bundle bundle = new Bundle();
        bundle.putString("fragmentName", fragmentName);

        StatisticsPrintFragment printFragment = new StatisticsPrintFragment();
        printFragment.setArguments(bundle);
        return printFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_statistics_print, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        fuelLayout = view.findViewById(R.id.layout_fuel_quantity);
        totalCountView = view.findViewById(R.id.tv_total_count);

        fuelQuantityView = view.findViewById(R.id.tv_fuel_quantity);
        orderAmountView = view.findViewById(R.id.tv_order_amount);
        actualPaidView = view.findViewById(R.id.tv_actual_paid);
        discountView = view.findViewById(R.id.tv_discount);

        recyclerView = view.findViewById(R.id.recycle_view);

    }

    /**
     * Exceptions are printed and swallowed rather than passed on, so callers of the show methods
     * never see a failure from this step.
     */
    private void updateAdapter(){

        try{

            if (adapter == null){
                adapter = new StatisticsPrintAdapter(getActivity());
                // Needs onViewCreated to have run first, otherwise recyclerView is null and the
                // resulting exception ends up in this method's handler.
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setAdapter(adapter);
            }

            adapter.setData(items);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void showFuelStatistics(List<FuelStatisticsBean> list, String discountTotal){

        // Clearing first keeps rows from an earlier call from mixing with the new ones.
        items.clear();

        // the last entry holds the totals, the others are listed
        FuelStatisticsBean bean = null;
        // For a list of three beans, indexes 0 and 1 become rows and index 2 becomes the totals; a
        // single bean yields no rows, and an empty list leaves bean null.
        for (int i=0; i < list.size(); i++) {
            if (i != list.size() - 1) {
                items.add(list.get(i));
            } else {
                bean = list.get(i);
            }
        }

        // These defaults are shown when the list is empty, so the header then reads zero orders
        // and zero amounts.
        int orderCount = 0;
        String fuelQuantity = "0";
        String orderAmount = "0";
        String actualPaid = "0";

        if (bean!=null){
            orderCount = bean.getOrderNumber();
            fuelQuantity = bean.getUIShowTotalFuelQuantity();
            orderAmount = bean.getUIShowTotalOrderAmount();
            actualPaid = bean.getUIShowActualPaidAmount();
        }

        totalCountView.setText(String.format("合计：%d 单", orderCount));

        // Fuel mode shows the block that payment mode hides, so each mode sets the visibility
        // explicitly whatever was shown before.
        fuelLayout.setVisibility(View.VISIBLE);

        fuelQuantityView.setText(String.format("加油量：%s 升", fuelQuantity));
        orderAmountView.setText(String.format("订单总额：¥ %s", orderAmount));
        actualPaidView.setText(String.format("实付款：¥ %s", actualPaid));

        discountView.setText("优惠合计：¥ " + discountTotal);

        updateAdapter();
    }

    /**
     * Uses the same last-entry-is-totals split as showFuelStatistics, but clears the total-count
     * text and hides the fuel block.
     */
    public void showPaymentStatistics(List<PaymentStatisticsBean> list, String discountTotal){

        items.clear();

        // the last entry holds the totals, the others are listed
        PaymentStatisticsBean bean = null;
        for (int i=0; i < list.size(); i++) {
            if (i != list.size() - 1) {
                items.add(list.get(i));
            } else {
                bean = list.get(i);
            }
        }

        int orderCount = 0;
        String orderAmount = "0";
        String actualPaid = "0";

        if (bean!=null){
            orderCount = bean.getOrderNumber();
            bean.getUIShowTotalFuelQuantity();
            orderAmount = bean.getUIShowTotalOrderAmount();
            actualPaid = bean.getUIShowActualPaidAmount();
        }

        totalCountView.setText("");

        fuelLayout.setVisibility(View.GONE);

        fuelQuantityView.setText(String.format("合计：%d 单", orderCount));
        orderAmountView.setText(String.format("订单总额：¥ %s", orderAmount));
        actualPaidView.setText(String.format("实付款：¥ %s", actualPaid));

        discountView.setText("优惠合计：¥ " + discountTotal);

        updateAdapter();
    }
}

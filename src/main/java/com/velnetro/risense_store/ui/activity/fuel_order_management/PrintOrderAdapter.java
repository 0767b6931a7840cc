/*
 * Shows PrintOrderDetailBean items, taken from BaseRcAdapterEx's getItems(), as rows of a
 * RecyclerView. It passes detail, print and mark-printed taps to a PrintOrderListener given at
 * construction. For mark-printed, the adapter also passes an ActionCallback. When the listener
 * calls onDone, the bean is set to printed and the row is rebound, so the status icon and text
 * color change to the printed look. The printed state lives only in the bean, so each rebind reads
 * it again.
 */
package com.velnetro.risense_store.ui.activity.fuel_order_management;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.PrintOrderDetailBean;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseRcAdapterEx;

class PrintOrderAdapter extends BaseRcAdapterEx<PrintOrderDetailBean, PrintOrderAdapter.PrintOrderViewHolder> {

    /**
     * Looks up each child view once when the holder is created, so binding does not search the
     * view tree again.
     */
    public class PrintOrderViewHolder extends RecyclerView.ViewHolder {
        private TextView phoneText,payTimeText,orderNumberText,productNameText,productQuantityText,productAmountText,actualAmountText,printText,statusText;
        private View dividerOne,dividerTwo,dividerThree,dividerFour,dividerFive,printButton,markButton,detailView;
        private ImageView pictureIcon,statusIcon;

        public PrintOrderViewHolder(View itemView) {
            super(itemView);
            detailView=itemView.findViewById(R.id.item_print_order_detail);
            phoneText=itemView.findViewById(R.id.item_print_order_phone_number);
            payTimeText=itemView.findViewById(R.id.item_print_order_pay_time);
            dividerOne=itemView.findViewById(R.id.item_print_order_one_divider);
            orderNumberText=itemView.findViewById(R.id.item_print_order_order_number);
            dividerTwo=itemView.findViewById(R.id.item_print_order_two_divider);
            productNameText=itemView.findViewById(R.id.item_print_order_product_name);
            dividerThree=itemView.findViewById(R.id.item_print_order_three_divider);
            productQuantityText=itemView.findViewById(R.id.item_print_order_product_quantity);
            dividerFour=itemView.findViewById(R.id.item_print_order_four_divider);
            productAmountText=itemView.findViewById(R.id.item_print_order_product_amount);
            dividerFive=itemView.findViewById(R.id.item_print_order_five_divider);
            actualAmountText=itemView.findViewById(R.id.item_print_order_actual_Amount);
            printButton=itemView.findViewById(R.id.item_print_order_print_button);
            pictureIcon=itemView.findViewById(R.id.item_print_order_print_icon);
            printText=itemView.findViewById(R.id.item_print_order_print_text);
            markButton=itemView.findViewById(R.id.item_print_order_mark_button);
            statusIcon=itemView.findViewById(R.id.item_print_order_mark_icon);
            statusText=itemView.findViewById(R.id.item_print_order_mark_text);
        }
    }

    /**
     * May be null; every click handler checks it before calling, so taps do nothing without a
     * listener.
     */
    private PrintOrderListener listener;
    private LayoutInflater inflater;

    public PrintOrderAdapter(Context context,PrintOrderListener listener) {
        super(context);
        this.listener=listener;
        this.inflater=LayoutInflater.from(context);
    }

    @Override
    public PrintOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view=inflater.inflate(R.layout.item_print_order,parent,false);
        return new PrintOrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PrintOrderViewHolder holder, int position) {
        // Final so the click listeners below keep the bean from this bind. A later rebind of the
        // holder replaces all three listeners with ones for the new bean.
        final PrintOrderDetailBean detail=getItems().get(position);
        holder.phoneText.setText(detail.getShowPhoneNumber());
        holder.payTimeText.setText(detail.getShowPayTime());
        holder.orderNumberText.setText(detail.getShowOrderNumber());
        holder.productNameText.setText(detail.getShowProductName());
        holder.productQuantityText.setText(detail.getShowProductQuantity());
        // Both amounts are shown as their display strings with a ¥ prefix added in front.
        holder.productAmountText.setText("¥"+detail.getShowProductAmount());
        holder.actualAmountText.setText("¥"+detail.getShowActualAmount());
        //查看明细
        holder.detailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onDetailClick(detail);
                }
            }
        });
        //打印状态
        if (detail.isPrinted()){
            holder.statusIcon.setImageResource(R.drawable.icon_uncheck);
            holder.statusText.setTextColor(Color.parseColor("#9EBFF0"));
        }else{
            holder.statusIcon.setImageResource(R.drawable.icon_checked);
            holder.statusText.setTextColor(Color.parseColor("#3E85F0"));
        }
        //点击打印
        holder.printButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    // The printing itself is left to the listener, which receives the bean and a
                    // callback.
                    listener.onPrint(detail, new ActionCallback() {
                        @Override
                        public void onDone() {

                        }
                    });
                }
            }
        });
        //标记打印
        holder.markButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    // onDone may run later, after scrolling. By then this holder may show another
                    // item or be detached. The bean captured here is still the one that gets
                    // marked, so the flag always goes to the item that was tapped.
                    listener.onMarkPrinted(detail, new ActionCallback() {
                        @Override
                        public void onDone() {
                            try {
                                detail.setPrinted();
                                int position=holder.getAdapterPosition();
                                // getAdapterPosition() returns RecyclerView.NO_POSITION (-1) when
                                // the holder is no longer bound, for example after the row was
                                // removed. The bean stays marked printed, but no refresh is
                                // requested.
                                if (position<0){
                                    return;
                                }
                                // Rebinding this position runs the isPrinted branch again, which
                                // switches the icon and color.
                                notifyItemChanged(holder.getAdapterPosition());
                            } catch (Exception e) {
                                // Any exception is printed and swallowed, so a failure here does
                                // not reach the code that called onDone.
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Implemented by the screen that hosts the list. Print and mark-printed receive an
     * ActionCallback that they should call when their work finishes.
     */
    public interface PrintOrderListener{
        void onPrint(PrintOrderDetailBean detail,ActionCallback callback);

        void onMarkPrinted(PrintOrderDetailBean detail,ActionCallback callback);

        void onDetailClick(PrintOrderDetailBean detail);
    }

    public  interface  ActionCallback{
        void onDone();
    }
}

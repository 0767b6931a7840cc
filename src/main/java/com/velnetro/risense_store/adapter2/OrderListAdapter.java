/*
 * Shows a RecyclerView of orders, each row an OrderInfo with its own nested ListView of OrderItem
 * products. onBindViewHolder fills the header fields, counts products, formats total, freight and
 * delivery prices through Arith, and wires the detail, cancel and product clicks to the
 * OrderActionListener given at construction. bindOrderItems gives each bound row a fresh
 * OrderItemAdapter, whose getView draws one product line with a struck-through original price.
 * OrderInfo is a plain data holder that callers fill through setters.
 */
package com.velnetro.risense_store.adapter2;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.constant.AppOrderStatus;
import com.cytaza.server.packet.store.constant.AppOrderType;
import com.cytaza.server.packet.store.dto.OrderItem;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.common.base.BaseAdapterEx;
import com.velnetro.risense_store.common.base.BaseRcAdapterEx;
import com.velnetro.risense_store.common.utils.Arith;
import com.velnetro.risense_store.common.utils.CopyUtil;
import com.velnetro.risense_store.common.utils.ImageLoaderUtil;
import com.velnetro.risense_store.common.weight.SWImageView;

import java.util.List;

public class OrderListAdapter extends BaseRcAdapterEx<OrderListAdapter.OrderInfo, OrderListAdapter.OrderViewHolder> {
    /**
     * Created once from the constructor's context and reused for each row.
     */
    private LayoutInflater inflater;
    /**
     * Called directly from click handlers with no null check, so callers must pass a non-null
     * listener.
     */
    private OrderActionListener listener;

    public OrderListAdapter(Context context, OrderActionListener listener) {
        super(context);
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, so the row gets the RecyclerView's layout
        // params while RecyclerView adds the view itself.
        View rootView = inflater.inflate(R.layout.app_item_order_list, parent, false);
        OrderViewHolder holder = new OrderViewHolder(rootView);
        return holder;
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        // Any exception during binding is caught and dropped; views set before the failing step
        // keep their new values, later ones keep whatever the recycled row held.
        try {
            final OrderInfo orderInfo = getItems().get(position);
            holder.orderNoText.setText("订单编号:" + orderInfo.getOrderNo());
            // The long press hands the raw order number, without the label, to
            // CopyUtil.savePhoneNumber and consumes the event.
            holder.orderNoText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    CopyUtil.savePhoneNumber(context,orderInfo.getOrderNo());
                    return true;
                }
            });
            // Status text is the desc field of the AppOrderStatus constant, or empty when there is
            // none.
            if(orderInfo.getStatus()!=null){
                holder.statusText.setText(orderInfo.getStatus().desc);
            }else {
                holder.statusText.setText("");
            }
            // This sums productNum over all items, e.g. items of 2 and 3 give "共5件". A null item
            // list or a null productNum counts as 0.
            int count = 0;
            if (orderInfo.getItems() != null) {
                for (int i = 0; i < orderInfo.getItems().size(); i++) {
                    Integer productNum = orderInfo.getItems().get(i).getProductNum();
                    count += productNum != null ? productNum : 0;
                }
            }
            holder.countText.setText("共" + count + "件  ");

            // The total passes through Arith.getMoney, then Arith.sclae2 on its double value, and
            // gets the "￥" prefix; a null total clears the text.
            if (orderInfo.getTotalPrice() != null)
                holder.priceText.setText("￥" + Arith.sclae2(Arith.getMoney(orderInfo.getTotalPrice()).doubleValue()));
            else {
                holder.priceText.setText("");
            }
            // Freight is shown in parentheses after the total and goes to Arith.sclae2 as the
            // getMoney result itself, not as a double; null freight clears the text.
            if (orderInfo.getFreight() != null) {
                holder.freightText.setText("(含运费￥" + Arith.sclae2(Arith.getMoney(orderInfo.getFreight())) + ")");
            } else {
                holder.freightText.setText("");
            }
            // The first argument is the order's user id prefixed with "app_user_", e.g. user 17
            // gives "app_user_17"; the second is the logged-in user's id from AppContext; the last
            // two are the order's nickname and address.
            holder.detailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPay("app_user_" + orderInfo.getUserId(), AppContext.self().CURRENT_LOGIN_USER.getUserId(), orderInfo.getNickName(), orderInfo.getAddress());
                }
            });
            holder.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCancel();
                }
            });

            // The nested list is made non-focusable so focus stays with the row around it.
            holder.itemList.setFocusable(false);
            // Must run on every bind: the nested list is rebuilt for this order, so a recycled row
            // never shows the previous order's products.
            bindOrderItems(orderInfo.getItems(), holder.itemList, context);
            // Both branches set visibility, because a recycled row may have had the layout shown
            // for an earlier order.
            if (orderInfo.deliveryFlag != null && orderInfo.deliveryFlag == 1) {
                holder.deliveryLayout.setVisibility(View.VISIBLE);
                // The fee shown is the final price, formatted to two decimals by
                // Arith.getFormattedMoneyForYuan, and the remark is shown as the delivery address.
                holder.deliveryFeeText.setText("￥" + Arith.getFormattedMoneyForYuan(Arith.getMoney(orderInfo.getFinalPrice()).doubleValue(), 2));
                holder.deliveryAddressText.setText(orderInfo.getRemark());
            } else {
                holder.deliveryLayout.setVisibility(View.GONE);
            }

            // A null creation time shows "未知" without the label prefix.
            if (orderInfo.getCreateTime() != null) {
                holder.createTimeText.setText("创建时间:" + orderInfo.getCreateTime());
            } else {
                holder.createTimeText.setText("未知");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Binds one order's items into its embedded ListView with no dividers. A click hands the
     * clicked OrderItem to onItemClick.
     */
    private void bindOrderItems(List<OrderItem> items, ListView itemList, Context context) {
        // A new adapter per bind means no product rows are shared between orders; the click
        // handler keeps this adapter, so positions map to this order's items.
        itemList.setDividerHeight(0);
        final OrderItemAdapter adapter = new OrderItemAdapter(context);
        itemList.setAdapter(adapter);
        adapter.addItems(items);
        itemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes this row's own adapter, so onItemClick gets a product of
                // the same order.
                listener.onItemClick(adapter.getItem(position));
            }
        });
    }

    /**
     * ListView adapter for one order's products, reading its item list and context from
     * BaseAdapterEx.
     */
    class OrderItemAdapter extends BaseAdapterEx<OrderItem> {

        public OrderItemAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            OrderItemViewHolder viewHolder;
            // Views are looked up only when a new row is inflated; a recycled row returns the same
            // holder from its tag.
            if (convertView == null) {
                viewHolder = new OrderItemViewHolder();
                // Inflated with no parent, so the layout root's params are not resolved against
                // the ListView.
                convertView = LayoutInflater.from(context).inflate(R.layout.app_item_order_order_item, null, false);
                viewHolder.image = (SWImageView) convertView.findViewById(R.id.product_img);
                viewHolder.productName = (TextView) convertView.findViewById(R.id.product_name);
                viewHolder.quantity = (TextView) convertView.findViewById(R.id.product_quantity);
                viewHolder.discountPrice = (TextView) convertView.findViewById(R.id.product_discount_price);
                viewHolder.price = (TextView) convertView.findViewById(R.id.product_price);
                viewHolder.productModel = (TextView) convertView.findViewById(R.id.product_model);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (OrderItemViewHolder) convertView.getTag();
            }

            OrderItem data = getItems().get(position);

            viewHolder.productName.setText(TextUtils.isEmpty(data.getProductName()) ? "" : data.getProductName());
            // Quantity shows as "×" then the count, e.g. 3 gives "×3".
            viewHolder.quantity.setText("×" + data.getProductNum());
            // Both prices pass through Arith.getMoney and Arith.sclae2; the discount price is
            // shown plain, the other is struck through below.
            viewHolder.discountPrice.setText("￥" + Arith.sclae2(Arith.getMoney(data.getDiscountPrice()).doubleValue()));
            viewHolder.price.setText("￥" + Arith.sclae2(Arith.getMoney(data.getPrice()).doubleValue()));
            // An empty or missing model shows "无" after the label.
            viewHolder.productModel.setText("规格: " + (TextUtils.isEmpty(data.getProductModel()) ? "无" : data.getProductModel()));
            // Adds strike-through to the paint's existing flags, so the original price keeps its
            // other flags such as anti-aliasing.
            viewHolder.price.setPaintFlags(viewHolder.price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The product image loads through ImageLoaderUtil with the cart logo as fallback
            // resource.
            ImageLoaderUtil.loadImageSU(data.getProductMainPic(), viewHolder.image, R.drawable.icon_cart_logo);

            return convertView;
        }

        /**
         * Caches the six views of one product line, kept in the row's tag.
         */
        private class OrderItemViewHolder {
            SWImageView image;
            TextView productName;
            TextView quantity;
            TextView discountPrice;
            TextView productModel;
            TextView price;
        }
    }

    /**
     * Holds the views of one order row, found once per inflated layout, including the nested
     * product ListView and the delivery block that binding shows or hides.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {
        private ListView itemList;
        private TextView orderNoText;
        private TextView statusText;
        private TextView countText, priceText, freightText, detailButton;
        private TextView cancelButton;

        private RelativeLayout deliveryLayout;
        private TextView deliveryFeeText;
        private TextView deliveryAddressText;
        private TextView createTimeText;


        public OrderViewHolder(View itemView) {
            super(itemView);
            itemList = (ListView) itemView.findViewById(R.id.item_list);
            orderNoText = (TextView) itemView.findViewById(R.id.order_no);
            statusText = (TextView) itemView.findViewById(R.id.order_status);
            countText = (TextView) itemView.findViewById(R.id.item_count);
            priceText = (TextView) itemView.findViewById(R.id.total_price);
            freightText = (TextView) itemView.findViewById(R.id.item_freight);
            detailButton = (TextView) itemView.findViewById(R.id.item_detail);
            cancelButton = (TextView) itemView.findViewById(R.id.item_cancel);

            deliveryLayout = (RelativeLayout) itemView.findViewById(R.id.delivery_layout);

            deliveryFeeText = (TextView) itemView.findViewById(R.id.delivery_fee);
            deliveryAddressText = (TextView) itemView.findViewById(R.id.delivery_address);
            // The time id comes from io.rong.imkit.R rather than the app's R, so the row layout
            // must use that id.
            createTimeText = (TextView) itemView.findViewById(io.rong.imkit.R.id.time);
        }
    }


    /**
     * Callbacks for an order row's actions: cancel, the detail button, and a tap on a product
     * line.
     */
    public interface OrderActionListener {

        /**
         * Takes no arguments, so the order whose button was pressed is not passed.
         */
        void onCancel();

        /**
         * Invoked by the detail button with the values built in onBindViewHolder, in this order:
         * the prefixed user id string, the logged-in user id, the nickname and the address.
         */
        void onPay(String orderNo, Long userid, String nickName, String userPic);

        /**
         * Gets the OrderItem at the tapped position of a row's nested list.
         */
        void onItemClick(OrderItem orderItem);
    }

    /**
     * Row data for one order, filled by callers through setters; the adapter formats the money
     * fields through Arith and uses deliveryFlag, finalPrice and remark for the delivery block.
     */
    public static class OrderInfo {
        private String orderNo;
        private Long orderId;
        private AppOrderStatus status;
        private Long userId;
        /**
         * Passed to Arith.getMoney before display, as are freight and finalPrice.
         */
        private Long totalPrice;
        //运费
        private Long freight;


        private String nickName;

        /**
         * Read both to sum product counts and to fill the nested list; a null list counts as 0
         * products.
         */
        private List<OrderItem> items;
        private String address;

        private AppOrderType type;

        private Integer payFlag;

        private Long payAmount;

        private String createTime;

        // 1 shows the delivery layout
        private Integer deliveryFlag;
        private Long finalPrice;
        private String remark;

        public void setTotalPrice(Long totalPrice) {
            this.totalPrice = totalPrice;
        }

        public void setType(AppOrderType type) {
            this.type = type;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }

        public String getAddress() {
            return address;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Long getFreight() {
            return freight;
        }

        public Long getOrderId() {
            return orderId;
        }

        public List<OrderItem> getItems() {
            return items;
        }

        public String getNickName() {
            return nickName;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public Long getFinalPrice() {
            return finalPrice;
        }

        public String getRemark() {
            return remark;
        }

        public AppOrderStatus getStatus() {
            return status;
        }

        public Long getTotalPrice() {
            return totalPrice;
        }

        public Long getUserId() {
            return userId;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setFreight(Long freight) {
            this.freight = freight;
        }

        public void setPayAmount(Long payAmount) {
            this.payAmount = payAmount;
        }

        public void setPayFlag(Integer payFlag) {
            this.payFlag = payFlag;
        }

        public void setDeliveryFlag(Integer deliveryFlag) {
            this.deliveryFlag = deliveryFlag;
        }

        public void setOrderId(Long orderId) {
            this.orderId = orderId;
        }

        public void setItems(List<OrderItem> items) {
            this.items = items;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setFinalPrice(Long finalPrice) {
            this.finalPrice = finalPrice;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStatus(AppOrderStatus status) {
            this.status = status;
        }
    }
}

/*
 * Shows a list of balance accounts in a RecyclerView, each row with a name, a formatted balance, a
 * description and an icon, and reports row taps to a listener. Items are kept by the
 * BaseRcAdapterEx base class and read through getItems(). onCreateViewHolder inflates a row,
 * BalanceViewHolder looks up its views once, and onBindViewHolder fills them for each position.
 * BalanceItem is the row data that is passed back on a tap.
 */
package com.velnetro.risense_store.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseRcAdapterEx;
import com.velnetro.risense_store.common.utils.Arith;
import com.velnetro.risense_store.common.utils.ImageLoaderUtil;

import java.io.Serializable;

public class BalanceAdapter extends BaseRcAdapterEx<BalanceAdapter.BalanceItem
        , BalanceAdapter.BalanceViewHolder> {

    private LayoutInflater inflater;
    /**
     * Gets the tapped row's BalanceItem; it must be non-null because each tap calls it directly.
     */
    private BalanceItemListener listener;

    public interface BalanceItemListener {
        void onItemClick(BalanceItem data);
    }

    public BalanceAdapter(Context context, BalanceItemListener listener) {
        super(context);
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(BalanceViewHolder holder, int position) {
        final BalanceItem item = getItems().get(position);
        holder.nameView.setText(item.getName());
        // A null balance leaves the amount empty between the label and the unit. Otherwise the
        // value goes through Arith.getMoney, then to a double, then through Arith.sclae2 for
        // display.
        holder.balanceView.setText("余额 : " + (item.getBalance() == null ? "" : Arith.sclae2(Arith.getMoney(item.getBalance()).doubleValue())) + "元");
        // The listener is set again on every bind and captures this item, so a recycled row
        // reports the item it shows now, not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(item);
            }
        });
        holder.descView.setText(item.getDescription());
        // Loads the icon from the item's URL and passes balance_icon_default as the placeholder.
        ImageLoaderUtil.loadImageSU(item.getImageUrl(), holder.iconView, R.mipmap.balance_icon_default);
    }

    @Override
    public BalanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_balance, parent, false);
        return new BalanceViewHolder(view);
    }

    public class BalanceViewHolder extends RecyclerView.ViewHolder {

        private TextView balanceView;
        private ImageView iconView;
        private TextView nameView;
        private ImageView arrowView;
        private TextView descView;
        private LinearLayout container;

        /**
         * Looks up each child view once per inflated row, so binding needs no findViewById calls.
         */
        public BalanceViewHolder(View itemView) {
            super(itemView);
            balanceView = itemView.findViewById(R.id.balance);
            iconView = itemView.findViewById(R.id.balance_icon_view);
            nameView = itemView.findViewById(R.id.balance_name_view);
            arrowView = itemView.findViewById(R.id.arrow_view);
            descView = itemView.findViewById(R.id.desc_view);
            container = itemView.findViewById(R.id.balance_container);
        }
    }

    /**
     * Row data is set only through the constructor, because there are no setters. It implements
     * Serializable, so it can be written with Java object serialization.
     */
    public static class BalanceItem implements Serializable {
        private Long id;
        private String imageUrl;
        private String name;
        private Long balance;
        private String description;
        private String extra;

        public BalanceItem(Long id, String imageUrl, String name, Long balance, String description, String extra) {
            this.id = id;
            this.imageUrl = imageUrl;
            this.name = name;
            this.balance = balance;
            this.description = description;
            this.extra = extra;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public Long getBalance() {
            return balance;
        }

        public Long getId() {
            return id;
        }
    }
}

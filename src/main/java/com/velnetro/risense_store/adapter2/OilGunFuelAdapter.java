/*
 * Shows one of two lists in a RecyclerView, chosen once by the showGuns flag given to the
 * constructor: oil guns, or fuel types with their prices. Both kinds share one row layout. Each
 * bind fills the name and price fields from whichever bean type is active and wires a tap and a
 * long press to the optional OilItemListener. The listener receives the gun id in gun mode or the
 * oil type id in fuel mode. The list setters swap in a new list and refresh, but they ignore null
 * or empty input, so rows already shown cannot be cleared through them.
 */
package com.velnetro.risense_store.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.response.oilservice.OilFuelBean;
import com.cytaza.server.packet.store.response.oilservice.OilGunBean;
import com.velnetro.risense_store.R;

import java.util.ArrayList;
import java.util.List;

public class OilGunFuelAdapter extends RecyclerView.Adapter<OilGunFuelAdapter.OilGunFuelViewHolder> {
    /**
     * Set in onCreateViewHolder from the parent view. RecyclerView creates a holder before binding
     * it, so this is assigned before onBindViewHolder reads colors from it.
     */
    private Context context;

    private List<OilGunBean> gunList;
    private List<OilFuelBean> fuelList;

    /**
     * Fixed at construction, since no setter changes it. Both lists are kept, but only the one
     * this flag picks is counted and bound.
     */
    private boolean showGuns;

    private OilItemListener listener;

    public OilGunFuelAdapter(List<OilGunBean> gunList, List<OilFuelBean> fuelList, boolean showGuns) {
        this.gunList = gunList == null ? new ArrayList<>() : gunList;
        this.fuelList = fuelList == null ? new ArrayList<>() : fuelList;
        this.showGuns = showGuns;
    }

    @Override
    public int getItemCount() {
        return showGuns ? this.gunList.size() : this.fuelList.size();
    }

    @Override
    public void onBindViewHolder(OilGunFuelViewHolder holder, int index) {
        if (showGuns) {
            final OilGunBean bean = this.gunList.get(index);
            // A null entry returns early, leaving the row's earlier text and listeners in place.
            if (bean == null) return;
            // The listener field is read when the row is clicked, not when it is bound, so a later
            // setListener also applies to rows already on screen.
            holder.container.setOnClickListener(v -> {
                if (null != listener) {
                    listener.onItemClick(bean.getGunId());
                }
            });
            holder.container.setOnLongClickListener(v -> {
                if (null != listener) {
                    listener.onItemLongClick(bean.getGunId());
                }
                // Returning false does not consume the long press, so lifting the finger
                // afterwards also delivers the ordinary click and both listener methods run.
                return false;
            });
            holder.nameText.setText(bean.getGunName());
            // In gun mode the price field shows the gun's fuel type label, tinted orange; fuel
            // mode does not set this color.
            holder.priceText.setTextColor(context.getResources().getColor(R.color.colorOrange));
            holder.priceText.setText(bean.getFuelTypeShow());
        } else {
            final OilFuelBean bean = this.fuelList.get(index);
            if (bean == null) return;
            holder.container.setOnClickListener(v -> {
                if (null != listener) {
                    listener.onItemClick(bean.getOilTypeId());
                }
            });
            holder.container.setOnLongClickListener(v -> {
                if (null != listener) {
                    listener.onItemLongClick(bean.getOilTypeId());
                }
                return false;
            });
            holder.nameText.setText(bean.getFuelTypeShow());
            holder.priceText.setText(bean.getOilPrice());
        }
    }

    @Override
    public OilGunFuelViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        this.context = viewGroup.getContext();
        final View view = LayoutInflater.from(this.context).inflate(R.layout.item_oil_gun, viewGroup, false);
        return new OilGunFuelViewHolder(view);
    }

    class OilGunFuelViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout container;
        private TextView nameText;
        private TextView priceText;

        public OilGunFuelViewHolder(View itemView) {
            super(itemView);
            this.container = itemView.findViewById(R.id.container);
            this.nameText = itemView.findViewById(R.id.text_oil_name);
            this.priceText = itemView.findViewById(R.id.text_oil_price);
        }
    }

    /**
     * Both methods receive the row's id: a gun id or an oil type id, depending on showGuns.
     */
    public interface OilItemListener {
        void onItemLongClick(long value);

        void onItemClick(long value);
    }

    public void setListener(OilItemListener listener) {
        this.listener = listener;
    }

    public void setGunList(List<OilGunBean> gunList) {
        // Null or empty input is ignored, so the previous list stays on screen.
        if (gunList == null || gunList.isEmpty()) return;
        this.gunList = gunList;
        notifyDataSetChanged();
    }

    public void setFuelList(List<OilFuelBean> fuelList) {
        if (fuelList == null || fuelList.isEmpty()) return;
        this.fuelList = fuelList;
        notifyDataSetChanged();
    }
}

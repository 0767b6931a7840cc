/*
 * Lists oil packages in a RecyclerView, reusing the oil gun row layout to show each package's name
 * and its displayed price. A tap or a long press passes the package id to an optional
 * OilPackageListener, which is read at click time. setPackages replaces the list and refreshes,
 * but it ignores null or empty input, so the existing rows stay.
 */
package com.velnetro.risense_store.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.response.oilservice.OilPackageResponse;
import com.velnetro.risense_store.R;

import java.util.ArrayList;
import java.util.List;

public class OilPackageAdapter2 extends RecyclerView.Adapter<OilPackageAdapter2.OilPackageViewHolder> {
    private List<OilPackageResponse> packages;
    private OilPackageListener listener;

    public OilPackageAdapter2(List<OilPackageResponse> packages) {
        // A null list becomes an empty one, so getItemCount never sees null.
        this.packages = packages == null ? new ArrayList<>() : packages;
    }

    @Override
    public int getItemCount() {
        return this.packages.size();
    }

    @Override
    public void onBindViewHolder(OilPackageViewHolder oilPackageViewHolder, int index) {
        final OilPackageResponse bean = this.packages.get(index);
        // A null package returns early without touching the row.
        if (bean == null) return;
        oilPackageViewHolder.container.setOnClickListener(v -> {
            if (null != listener) {
                // The listener is read when the row is clicked, so a listener set after binding is
                // still used.
                listener.onPackageClick(bean.getPackageId());
            }
        });
        oilPackageViewHolder.container.setOnLongClickListener(v -> {
            if (null != listener) {
                listener.onPackageLongClick(bean.getPackageId());
            }
            // Returning true consumes the long press, so the ordinary click is not delivered
            // when the finger lifts.
            return true;
        });
        oilPackageViewHolder.nameText.setText(bean.getPackageName());
        oilPackageViewHolder.priceText.setText(bean.getPackagePriceShow());
    }

    @Override
    public OilPackageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // This uses the same layout and the same container, name and price ids as
        // OilGunFuelAdapter, so that layout must keep those ids for both adapters.
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_oil_gun, viewGroup, false);
        return new OilPackageViewHolder(view);
    }

    class OilPackageViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout container;
        private TextView nameText;
        private TextView priceText;

        public OilPackageViewHolder(View itemView) {
            super(itemView);
            this.container = itemView.findViewById(R.id.container);
            this.nameText = itemView.findViewById(R.id.text_oil_name);
            this.priceText = itemView.findViewById(R.id.text_oil_price);
        }
    }

    /**
     * Both methods receive the value of getPackageId for the pressed row.
     */
    public interface OilPackageListener {
        void onPackageLongClick(long packageId);

        void onPackageClick(long packageId);
    }

    public void setListener(OilPackageListener listener) {
        this.listener = listener;
    }

    public void setPackages(List<OilPackageResponse> packages) {
        // Null or empty input is ignored, and the current packages remain displayed.
        if (packages == null || packages.isEmpty()) return;
        this.packages = packages;
        notifyDataSetChanged();
    }
}

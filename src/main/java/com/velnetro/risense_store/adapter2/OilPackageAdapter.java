/*
 * Shows fuel packages as selectable cards, each with liters, price, an optional discount and a
 * check mark driven by the package's own select flag. The adapter copies the packages it receives
 * into its own list. At each bind it records in selectionMap whether that position's package is
 * selected, and findSelectedPosition reads the map back. A tap only reports a position to the
 * OnPackageClickListener, so the caller changes the select flags and triggers a refresh. The
 * context is taken from the parent in onCreateViewHolder, which RecyclerView runs before it binds
 * a holder. clearAll resets the selected package's flag and then empties both the map and the
 * list.
 */
package com.velnetro.risense_store.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.response.v2.fuel.OilPackageDto;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.utils.Arith;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OilPackageAdapter extends RecyclerView.Adapter<OilPackageAdapter.OilPackageViewHolder> {
    private Context context;
    /**
     * The adapter's own list; the constructor and addPackages copy elements in, so the caller's
     * list is never changed.
     */
    private List<OilPackageDto> packages = new ArrayList();
    private OnPackageClickListener listener;
    /**
     * The last result of findSelectedPosition, or -1 when no selected position was found.
     */
    private int selectedPosition = -1;
    /**
     * Maps a position to its select flag as seen at the last bind of that position. Rows that have
     * never been bound have no entry.
     */
    private HashMap<Integer,Boolean> selectionMap;

    public OilPackageAdapter(List<OilPackageDto> packages, OnPackageClickListener listener) {
        this.packages.addAll(packages == null ? new ArrayList() : packages);
        this.listener = listener;
        this.selectionMap = new HashMap<>();

        notifyDataSetChanged();
    }

    public void clearAll(){
        // Refreshes selectedPosition first, so the selected package's flag is reset before the
        // list is emptied.
        findSelectedPosition();
        if (selectedPosition != -1 && packages.get(selectedPosition).isSelect()) {
            packages.get(selectedPosition).setSelect(false);
            selectedPosition = -1;
        }

        selectionMap.clear();
        packages.clear();

        notifyDataSetChanged();
    }

    public OilPackageDto getPackage(int position){
        return packages.get(position);
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    // returns the first bound position recorded as selected, or -1
    public int findSelectedPosition() {
        // HashMap keys come in no fixed order, so when more than one position is marked, the code
        // does not define which one is returned.
        for (int position:selectionMap.keySet()){
            try {
                if (selectionMap != null  && selectionMap.get(position) != null && selectionMap.get(position)) {
                    selectedPosition = position;
                    return position;
                }
            }catch (Exception e){
                e.printStackTrace();
                selectedPosition = -1;
            }
        }

        selectedPosition = -1;
        return -1;
    }
    @Override
    public void onBindViewHolder(OilPackageViewHolder holder, int position) {
        OilPackageDto pack = packages.get(position);


        if (pack.getFuelLiters() != null) {
            // R.string.liters is used as a format pattern, with the liters value as its argument.
            holder.litersText.setText(String.format(context.getResources().getString(R.string.liters), pack.getFuelLiters()));
        } else {
            holder.litersText.setText("");
        }

        // The package money is formatted with 0 decimal places.
        holder.priceText.setText(Arith.getFormattedMoneyForYuan(Arith.getmoney(pack.getPackageMoney()).doubleValue(), 0));


        holder.badgeText.setVisibility(View.VISIBLE);


        // Records this position's selection at bind time. The map reflects only rows bound since
        // the last clearAll.
        selectionMap.put(position, pack.isSelect());
        holder.checkIcon.setVisibility(pack.isSelect() ? View.VISIBLE : View.GONE);
        holder.container.setSelected(pack.isSelect());

        // The discount line shows only for a positive discount, formatted with 0 decimal places. A
        // null or zero discount hides it.
        if (pack.getDiscount() != null && pack.getDiscount() > 0) {
            holder.discountText.setVisibility(View.VISIBLE);

            holder.discountText.setText(String.format(context.getResources().getString(R.string.discount),
                    Arith.getFormattedMoneyForYuan(Arith.getmoney(pack.getDiscount()).doubleValue(), 0 )));
        } else {
            holder.discountText.setVisibility(View.GONE);
        }


        // The position is captured at bind time, so the listener receives the position this row
        // had when it was last bound.
        holder.container.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPackageClick(position);
            }
        });
    }

    @Override
    public OilPackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored here because the constructor takes no Context, and onBindViewHolder needs one to
        // read string resources.
        context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_fueling_package, parent, false);
        return new OilPackageViewHolder(view);
    }

    public void addPackages(List<OilPackageDto> newPackages) {
        // A null list adds nothing, but the adapter still redraws.
        if (newPackages == null) {
            newPackages = new ArrayList();
        }

        this.packages.addAll(newPackages);
        notifyDataSetChanged();
    }

    public interface OnPackageClickListener {
        void onPackageClick(int position);
    }

    public class OilPackageViewHolder extends RecyclerView.ViewHolder {
        View container;
        TextView litersText;
        TextView discountText;
        TextView priceText;
        TextView badgeText;
        ImageView checkIcon;

        public OilPackageViewHolder(View itemView) {
            super(itemView);
            this.container = itemView.findViewById(R.id.container);
            this.priceText = (TextView)itemView.findViewById(R.id.price_text);
            this.badgeText = (TextView)itemView.findViewById(R.id.badge_text);
            this.litersText = (TextView)itemView.findViewById(R.id.liters_text);
            this.checkIcon = (ImageView)itemView.findViewById(R.id.check_icon);
            this.discountText = (TextView)itemView.findViewById(R.id.discount_text);
        }
    }
}

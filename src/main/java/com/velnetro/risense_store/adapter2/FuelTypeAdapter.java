/*
 * Lists the given fuel types as tappable labels in a RecyclerView and keeps track of one selected
 * type. Each bind stores the row's position as its label's tag. A tap reads that tag back, makes
 * the type at that position the selection, and refreshes every row. After the refresh, only rows
 * whose type matches the selection are drawn selected. Callers read the result through
 * getSelectedType.
 */
package com.velnetro.risense_store.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.base_common.log.Logger;
import com.cytaza.server.packet.store.constant.FuelType;
import com.velnetro.risense_store.R;

public class FuelTypeAdapter extends RecyclerView.Adapter<FuelTypeAdapter.FuelTypeViewHolder> {

    private FuelType[] fuelTypes;

    private FuelType selectedType;

    public FuelTypeAdapter(FuelType[] fuelTypes, FuelType selectedType) {
        // A null array is replaced by an empty one, so the item count and the click bounds check
        // never see null.
        this.fuelTypes = fuelTypes == null ? new FuelType[0] : fuelTypes;
        this.selectedType = selectedType;
    }

    @Override
    public int getItemCount() {
        return this.fuelTypes.length;
    }

    @Override
    public void onBindViewHolder(@NonNull FuelTypeViewHolder fuelTypeViewHolder, int i) {
        final FuelType fuelType = this.fuelTypes[i];
        Logger.log(" OilNewAddAdapter fuelType = " + fuelType);
        fuelTypeViewHolder.nameText.setText(fuelType.desc);
        // A null selection leaves every row unselected.
        fuelTypeViewHolder.nameText.setSelected(selectedType != null && fuelType == this.selectedType);
        // The tag is reset on every bind because holders are recycled. For example, a holder first
        // bound at position 0 and later at position 5 must report 5 when tapped.
        fuelTypeViewHolder.nameText.setTag(Integer.valueOf(i));
    }

    @NonNull
    @Override
    public FuelTypeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_oil, viewGroup, false);
        return new FuelTypeViewHolder(view);
    }

    public FuelType getSelectedType() {
        return selectedType;
    }

    public class FuelTypeViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;

        public FuelTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.text_fuel_type);
            nameText.setOnClickListener(view -> {
                int index = (Integer) nameText.getTag();
                // The bounds check stops a bad tag from indexing past the array. The full refresh
                // still runs even when the tag is rejected.
                if (index != -1 && index < fuelTypes.length) {
                    selectedType = fuelTypes[index];
                }
                notifyDataSetChanged();
            });
        }
    }
}

/*
 * Handles a click on one option chip in a selectable row. It reads the chip's tag as an integer
 * option value, stores it as the item's current value, and asks the adapter to rebind that
 * position.
 */
package com.velnetro.risense_store.mvvm.device_management.device_params;

import android.view.View;

final class SelectableClickListener implements View.OnClickListener {

    final  DeviceParamsAdapter adapter;
    final  DeviceParams item;
    final  int position ;

    /**
     * Only the adapter, item and position are kept. The sizes and holders passed in are not
     * stored.
     */
    SelectableClickListener(int v_h_xx, int dp_10, DeviceParamsAdapter.SelectableViewHolder selectableHolder, DeviceParamsAdapter adapter, DeviceParams item, DeviceParamsAdapter.BaseViewHolder holder, int position) {
         this.adapter =  adapter;
         this.item = item;
         this.position = position;
    }


    @Override
    public final void onClick(View v) {
        Object tag = v.getTag();
        String tagText;
        int selected;
        // A chip with no tag selects 0, and a non-numeric tag makes parseInt throw.
        if (tag != null && (tagText = tag.toString()) != null) {
            selected = Integer.parseInt(tagText);
        } else {
            selected = 0;
        }
        item.setValueCurrent(selected);
        // Only this row is rebound, so rows that depend on this item through visibleDependOnId are
        // not re-checked here.
        adapter.notifyItemChanged(position);
    }
}

/*
 * Click handler for a batch row's expand strip: it toggles the batch's open flag, then asks the
 * adapter to rebind that one row, which shows or hides the extra details to match.
 */
package com.velnetro.risense_store.entitycard.batch.adapter;

import android.view.View;

import com.cytaza.server.packet.store.dto.CardBatchDto;

final class ExpandClickListener implements View.OnClickListener {

    final CardBatchDto dto;
    final CardBatchAdapter adapter;
    final int position;

    ExpandClickListener(CardBatchDto dto, CardBatchAdapter adapter, CardBatchAdapter.BatchViewHolder holder, int position,
                        CardBatchDto backuoDto) {
        this.dto = dto;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        dto.setOpen(!dto.isOpen());
        adapter.notifyItemChanged(position);
    }
}

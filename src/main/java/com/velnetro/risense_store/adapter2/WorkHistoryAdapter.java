/*
 * Shows a numbered list of work shifts, each row holding a start time, an end time or an on-duty
 * marker. Tapping a row opens the fuel bill screen for that shift. setWorkHistories replaces the
 * whole list and refreshes; a null list gives a count of zero. Binding stores each shift's DTO as
 * its row view's tag. The holder's click handler reads the DTO back from that tag to pass the work
 * id and formatted start date to FuelBillActivity.start.
 */
package com.velnetro.risense_store.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.v2.WorkHistoryDTO;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.presenter.activity.FuelBillActivity;

import app.util.DateUtils;

import java.util.List;

public class WorkHistoryAdapter extends RecyclerView.Adapter {

    /**
     * Null until setWorkHistories is called, and may be set to null again; every reader here
     * checks for that.
     */
    List<WorkHistoryDTO> workHistories;
    private Context context;
    private LayoutInflater inflater;

    public WorkHistoryAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Returns null when no list is set. An index outside a set list goes straight to List.get.
     */
    public WorkHistoryDTO getWorkHistory(int index) {
        if (workHistories != null) {
            return workHistories.get(index);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        if (workHistories != null) {
            return workHistories.size();
        }
        return 0;
    }

    @Override
    public WorkHistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final View view = inflater.inflate(R.layout.item_work_histroy, viewGroup, false);
        return new WorkHistoryViewHolder(view);
    }

    public void setWorkHistories(List<WorkHistoryDTO> workHistories) {
        this.workHistories = workHistories;
        notifyDataSetChanged();
    }

    // adapter binding
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            final WorkHistoryDTO workHistory = getWorkHistory(position);
            // The DTO is tagged before any text is filled in, because onClick reads the shift from
            // the row view's tag.
            holder.itemView.setTag(workHistory);
            if (holder instanceof WorkHistoryViewHolder) {
                WorkHistoryViewHolder viewHolder = (WorkHistoryViewHolder) holder;
                // Numbering is one-based, so position 0 shows 1.
                viewHolder.indexText.setText((position + 1) + "");
                // A missing time, or a value of zero or less, shows --:-- instead of a formatted
                // time.
                if (workHistory.getOnWorkTime() != null && workHistory.getOnWorkTime() > 0) {
                    viewHolder.onWorkText.setText(DateUtils.formatTime(workHistory.getOnWorkTime().longValue()));
                } else {
                    viewHolder.onWorkText.setText("--:--");
                }
                if (workHistory.getOffWorkTime() != null && workHistory.getOffWorkTime() > 0) {
                    viewHolder.offWorkText.setText(DateUtils.formatTime(workHistory.getOffWorkTime().longValue()));
                } else {
                    viewHolder.offWorkText.setText("--:--");
                }
                // When nowWorking is 1, the end time is replaced by the Chinese on-duty label in
                // dark orange. Otherwise the normal text color is restored, which a recycled row
                // needs if it last showed that orange marker.
                if (workHistory.getNowWorking() != null && workHistory.getNowWorking() == 1) {
                    viewHolder.offWorkText.setText("上班中");
                    viewHolder.offWorkText.setTextColor(context.getResources().getColor(R.color.colorOrangeDark));
                } else {
                    viewHolder.offWorkText.setTextColor(context.getResources().getColor(R.color.text_dark_text1));
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * The holder is the click listener for its own row view and finds the shift through the view's
     * tag rather than its position.
     */
    public class WorkHistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView indexText;
        private TextView onWorkText;
        private TextView offWorkText;
        private TextView extraText;

        public WorkHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            indexText = itemView.findViewById(R.id.text_index);
            onWorkText = itemView.findViewById(R.id.text_on_work);
            offWorkText = itemView.findViewById(R.id.text_off_work);
            extraText = itemView.findViewById(R.id.text_extra);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            WorkHistoryDTO workHistory = (WorkHistoryDTO) view.getTag();
            // A shift whose working flag is missing does nothing on tap; both 0 and 1 open the
            // bill screen.
            if (workHistory.getNowWorking() == null) return;
            // The raw start time goes to DateUtils.formatDate as is, producing the date that goes
            // to FuelBillActivity.start with the shift's work id.
            FuelBillActivity.start(context, workHistory.getWorkId(), DateUtils.formatDate(workHistory.getOnWorkTime()));
        }
    }
}

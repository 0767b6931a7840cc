/*
 * Lists account flow records (FlowInfo) in a RecyclerView, each with a direction icon, operation,
 * flow number, amount and date. A tap on a row's detail view reports that row's flow number. The
 * adapter owns its list: setData replaces it and redraws everything, while addData appends a page
 * and announces only the inserted range.
 */
package com.velnetro.risense_store.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.FlowInfo;

import com.velnetro.risense_store.R;
import java.util.ArrayList;
import java.util.List;

public class FlowAdapter extends RecyclerView.Adapter<FlowAdapter.FlowViewHolder> {

    /**
     * Callers' lists are copied into this list with addAll and are never kept themselves.
     */
    private List<FlowInfo> flows = new ArrayList<>();
    private Context context;
    private FlowListener listener;

    public interface FlowListener {
        void onFlowNoClick(String flowNo);
    }

    public FlowAdapter(Context context, FlowListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void addData(List<FlowInfo> flows) {
        // A null page is ignored, and the list and the view stay unchanged.
        if (flows!=null) {
            this.flows.addAll(flows);
            // The inserted range starts at the old size. With 10 rows and a page of 5, the list
            // grows to 15 and rows 10 to 14 are announced.
            this.notifyItemRangeInserted(this.flows.size()-flows.size(),flows.size());
        }
    }

    @Override
    public void onBindViewHolder(FlowViewHolder holder, int position) {
        final FlowInfo flow = flows.get(position);
        // Only INCOME and OUTGOING choose an icon; for any other journal type the icon view is not
        // touched on this bind.
        if (flow.getJournalType().equals("INCOME")) {
            holder.iconView.setImageResource(R.mipmap.flow_icon_in);
        } else if (flow.getJournalType().equals("OUTGOING")) {
            holder.iconView.setImageResource(R.mipmap.flow_icon_out);
        }
        holder.operationView.setText(flow.getOperation());
        holder.flowNoView.setText(flow.getFlowNo());
        holder.flowMoneyView.setText(flow.getFlowMoney());
        holder.flowDateView.setText(flow.getFlowDate());
        // The flow number is captured at bind time, so the callback gets this row's number even
        // after the holder is reused.
        holder.detailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFlowNoClick(flow.getFlowNo());
            }
        });
    }

    @Override
    public int getItemCount() {
        return flows.size();
    }

    @Override
    public FlowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_flow, parent, false);
        return new FlowViewHolder(view);
    }

    public class FlowViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;
        private TextView operationView;
        private TextView flowNoView;
        private TextView flowMoneyView;
        private TextView flowDateView;
        private TextView detailView;

        public FlowViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.flow_icon_view);
            operationView = itemView.findViewById(R.id.operation_view);
            flowNoView = itemView.findViewById(R.id.flow_no_view);
            flowMoneyView = itemView.findViewById(R.id.tv_money);
            flowDateView = itemView.findViewById(R.id.tv_time);
            detailView = itemView.findViewById(R.id.detail_view);
        }
    }

    /**
     * Replaces all rows and redraws the whole list; null keeps the current rows.
     */
    public void setData(List<FlowInfo> flows) {
        if (flows!=null) {
            this.flows.clear();
            this.flows.addAll(flows);
            this.notifyDataSetChanged();
        }
    }
}

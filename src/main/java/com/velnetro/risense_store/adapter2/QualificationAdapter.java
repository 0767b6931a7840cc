/*
 * Lists settlement rule groups and qualification entries in one RecyclerView. QualificationGroup
 * and QualificationInfo objects are mixed in a single List<Object> and both are bound into the
 * same one-text row. A group is highlighted when its settlement id matches selectedGroup, and an
 * entry when its position equals selectedIndex; highlighted text is dark and the rest grey. Taps
 * go to the listener: a group passes its object, an entry passes its position. refreshData swaps
 * the list and moves the entry highlight.
 */
package com.velnetro.risense_store.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.QualificationGroup;
import com.cytaza.server.packet.store.dto.QualificationInfo;

import io.rong.imkit.R;

import java.util.List;

public class QualificationAdapter extends RecyclerView.Adapter<QualificationAdapter.QualificationViewHolder> {

    private Context context;
    /**
     * Held by reference from the constructor, so refreshData clears and refills the caller's own
     * list.
     */
    private List<Object> items;
    private QualificationListener listener;
    /**
     * Compared by settlement id only; refreshData does not change it.
     */
    private QualificationGroup selectedGroup;
    /**
     * Position in items of the highlighted entry; -1 matches no row.
     */
    private int selectedIndex;

    public interface QualificationListener{
        void itemClick(Object dto);

        void sendItemPostion(int pos);
    }

    public QualificationAdapter(Context context, List<Object> items, QualificationListener listener,QualificationGroup selectedGroup,int selectedIndex) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        this.selectedGroup = selectedGroup;
        this.selectedIndex = selectedIndex;

    }

    @Override
    public void onBindViewHolder(QualificationViewHolder holder, int position) {
        final Object item = items.get(position);
        if (item instanceof QualificationGroup) {
            QualificationGroup qualificationGroup = (QualificationGroup) item;
            holder.titleView.setText(qualificationGroup.getSettlementRuleInfo());
            // selectedGroup must be non-null whenever the list holds a group. The row's settlement
            // id must be non-null too, because equals is called on it.
            if (qualificationGroup.getSettlementId().equals(selectedGroup.getSettlementId())) {
                holder.titleView.setTextColor(Color.parseColor("#333333"));
            } else {
                holder.titleView.setTextColor(Color.parseColor("#999999"));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.itemClick(item);
                }
            });


        } else if (item instanceof QualificationInfo) {
            QualificationInfo qualificationInfo = (QualificationInfo) item;
            holder.titleView.setText(qualificationInfo.getQualifications());
            // Entry rows are highlighted by position, not by identity, so selectedIndex must match
            // the current order of the list.
            if (position==selectedIndex) {
                holder.titleView.setTextColor(Color.parseColor("#333333"));
            } else {
                holder.titleView.setTextColor(Color.parseColor("#999999"));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the position captured at bind time.
                    listener.sendItemPostion(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public QualificationAdapter.QualificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row, group or entry, uses item_qualification.
        View view = LayoutInflater.from(context).inflate(com.velnetro.risense_store.R.layout.item_qualification, parent, false);
        return new QualificationViewHolder(view);
    }

    public class QualificationViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        public QualificationViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.content);
        }
    }

    /**
     * With a list, replaces the contents and highlights the entry at position. With null, keeps
     * the rows but clears the highlight.
     */
    public void refreshData(List<Object> items,int position) {
        if (items!=null) {
            this.items.clear();
            this.items.addAll(items);
            this.notifyDataSetChanged();
            selectedIndex = position;
        } else {
            // no list: nothing is selected
            selectedIndex = -1;
            this.notifyDataSetChanged();
        }
    }
}

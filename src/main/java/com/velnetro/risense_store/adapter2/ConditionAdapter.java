/*
 * Shows a list of ConditionBean entries as selectable text chips in a RecyclerView and reports
 * each tap to a listener, together with the type given at construction. Selection lives in each
 * bean's select flag. Binding only reads that flag to choose the selected or plain background and
 * text color, and the adapter never marks a bean selected itself, so the listener sets the flag
 * and then asks for a refresh. clearSelection and getSelectedKeys reset and read that same flag.
 */
package com.velnetro.risense_store.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.response.businessflow.ConditionBean;
import com.velnetro.risense_store.R;

import java.util.ArrayList;
import java.util.List;

public class ConditionAdapter extends RecyclerView.Adapter<ConditionAdapter.ConditionViewHolder> {
    /**
     * Backing list owned by the adapter; setData copies entries into it rather than keeping the
     * caller's list.
     */
    private List<ConditionBean> conditions = new ArrayList<ConditionBean>();
    private Context context;
    private OnConditionSelectedListener listener;
    /**
     * Passed back unchanged with every click, so one listener can tell several condition lists
     * apart.
     */
    private int type;

    public ConditionAdapter(Context context, OnConditionSelectedListener listener, int type) {
        super();
        this.context = context;
        this.listener = listener;
        this.type = type;
    }

    public interface OnConditionSelectedListener{
        void onConditionSelected(int position, int type);
    }

    /**
     * A null argument is ignored and keeps the current items; an empty list clears them.
     */
    public void setData(List<ConditionBean> conditionBeans){
        if (conditionBeans != null) {
            conditions.clear();
            conditions.addAll(conditionBeans);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return conditions.size();
    }


    /**
     * Returns the live backing list, not a copy, so flag changes made through it appear only after
     * a notify call such as clearSelection makes.
     */
    public List<ConditionBean> getConditions() {
        return conditions;
    }

    @Override
    public void onBindViewHolder(@NonNull ConditionViewHolder conditionViewHolder, final int i) {
        ConditionBean condition = conditions.get(i);
        conditionViewHolder.titleView.setText(condition.getValue());
        if (condition.isSelect()){
            conditionViewHolder.titleView.setBackgroundResource(R.drawable.selected_title_background);
            conditionViewHolder.titleView.setTextColor(Color.parseColor("#E23A3C"));
        }else {
            conditionViewHolder.titleView.setBackgroundResource(R.drawable.title_background);
            conditionViewHolder.titleView.setTextColor(Color.parseColor("#333333"));
        }

        // The click reports the position captured at bind time plus the adapter's type; it does
        // not change the select flag.
        conditionViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onConditionSelected(i, type);
            }
        });

    }

    @NonNull
    @Override
    public ConditionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.conditions_item, viewGroup, false);
        return new ConditionViewHolder(view);
    }


    public class ConditionViewHolder extends RecyclerView.ViewHolder{
        private TextView titleView;

        public ConditionViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }

    public void clearSelection(){
        for (int i = 0; i < conditions.size(); i++) {
            conditions.get(i).setSelect(false);
        }
        notifyDataSetChanged();
    }

    /**获取选中的指标Key**/
    public List<Integer> getSelectedKeys() {
        // Keys come back in list order, one per selected bean, and the list is empty when nothing
        // is selected.
        List<Integer> selectedKeys = new ArrayList<Integer>();
        for (int k = 0; k < conditions.size(); k++) {
            if (conditions.get(k).isSelect()) {
                selectedKeys.add(conditions.get(k).getKey());
            }
        }
        return selectedKeys;
    }

}

/*
 * Shows staff members to choose from, one row per StaffBean with the gun name, staff name and
 * phone. setData replaces the contents of the adapter's own list and redraws it. Tapping a row
 * hands that row's StaffBean to the StaffSelectListener.
 */
package com.velnetro.risense_store.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.response.oilservice.StaffBean;
import com.velnetro.risense_store.R;

import java.util.ArrayList;
import java.util.List;

public class StaffAdapter extends RecyclerView.Adapter<StaffAdapter.StaffViewHolder> {
    private Context context;

    public interface StaffSelectListener {
        void onStaffSelected(StaffBean staff);
    }
    /**
     * The adapter's own list; setData copies elements in, so later changes to the caller's list do
     * not reach the adapter.
     */
    private List<StaffBean> staffList = new ArrayList<>();
    private StaffSelectListener listener;

    public StaffAdapter(Context context, StaffSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public StaffViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_staff_selection, parent, false);
        return new StaffViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StaffViewHolder holder, int position) {
        StaffBean staff = staffList.get(position);

        holder.gunNameText.setText(staff.getGunName());

        holder.nameText.setText(staff.getStaffName());

        holder.phoneText.setText(staff.getStaffPhone());

        // The click handler captures the bean itself rather than the position. The callback
        // therefore gets the staff member that was shown when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onStaffSelected(staff);
            }
        });
    }

    @Override
    public int getItemCount() {
        return staffList.size();
    }

    /**
     * A null list leaves the current rows unchanged, while an empty list clears them.
     */
    public void setData(List<StaffBean> list) {
        if (list != null) {
            staffList.clear();
            staffList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public class StaffViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView phoneText;
        private TextView gunNameText;

        /**
         * Looks up the three text views once per holder.
         */
        public StaffViewHolder(View itemView) {
            super(itemView);
            this.nameText = (TextView) itemView.findViewById(R.id.staff_name_text);
            this.phoneText = (TextView) itemView.findViewById(R.id.staff_phone_text);
            this.gunNameText = (TextView) itemView.findViewById(R.id.gun_name);
        }
    }
}

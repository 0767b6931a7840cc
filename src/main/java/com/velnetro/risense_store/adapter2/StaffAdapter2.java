/*
 * Lists staff members with their phone number and on-duty state, and lets the user toggle each one
 * between working and not working. onBindViewHolder derives the status label, button text, button
 * background and target status from getStaffOnWork. The button sends the staff id and target
 * status to a StaffActionListener set through setListener. A toggle does not change the list
 * itself; the new state appears only after setStaffList supplies fresh data.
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

public class StaffAdapter2 extends RecyclerView.Adapter<StaffAdapter2.StaffViewHolder> {

    private Context context;

    private List<StaffBean> staffList;

    private StaffActionListener listener;

    public interface StaffActionListener{

        void onToggleWork(long staffId,int working);
    }

    public StaffAdapter2(Context context,List<StaffBean> staffList) {
        this.context = context;
        // A null list becomes empty, so getItemCount can always call size.
        this.staffList = staffList == null ? new ArrayList<>() : staffList;
    }

    public void setStaffList(List<StaffBean> staffList) {
        // Null or empty input is ignored, so the previous staff stay on screen and this method
        // cannot empty the list. A non-empty list is kept by reference and every row is rebound.
        if(staffList == null || staffList.isEmpty()){
            return;
        }
        this.staffList = staffList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return staffList.size();
    }

    @Override
    public void onBindViewHolder(StaffAdapter2.StaffViewHolder holder, int position){

        StaffBean staff = staffList.get(position);
        // A null entry clears the holder's views and returns early.
        if(staff == null){
            holder.nameView.setText("");
            holder.phoneView.setText("");
            holder.statusView.setText("");
            holder.actionView.setText("");
            holder.actionView.setBackground(null);
            holder.actionView.setOnClickListener(null);
            return;
        }
        // 设置员工姓名
        holder.nameView.setText(staff.getStaffName());
        // 设置员工手机号
        holder.phoneView.setText(staff.getStaffPhone());

        // 设置工作状态
        if(staff.getStaffOnWork() != null){
            // Status 0 means not working, so the button reads 上班 and sends 1. Any other non-null
            // value means working, and the button reads 下班 and sends 0. Example: status 2 is shown
            // as working and its button sends 0.
            final int newStatus;
            if(staff.getStaffOnWork().intValue() == 0){
                holder.statusView.setText("未工作");
                holder.actionView.setText("上班");
                holder.actionView.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_yellow_ribbon));
                newStatus = 1;
            }else{
                holder.statusView.setText("工作中");
                holder.actionView.setText("下班");
                holder.actionView.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_red));
                newStatus = 0;
            }

            holder.actionView.setOnClickListener(view -> {
                // The field is read at tap time, so a listener set through setListener after
                // binding still gets the event. With none set, taps do nothing.
                if(this.listener != null){
                    this.listener.onToggleWork(staff.getStaffId(), newStatus);
                }
            });
        }else{
            // A null status clears the label, button text, background and click handler, so a
            // recycled holder does not keep the previous staff member's toggle.
            holder.statusView.setText("");
            holder.actionView.setText("");
            holder.actionView.setBackground(null);
            holder.actionView.setOnClickListener(null);
        }
    }

    @Override
    public StaffAdapter2.StaffViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_wash_staff,parent,false);
        StaffViewHolder viewHolder = new StaffViewHolder(itemView);
        return viewHolder;
    }

    public void setListener(StaffActionListener listener) {
        this.listener = listener;
    }

    /**
     * A static nested class, since it holds only view references and uses no adapter fields.
     */
    static class StaffViewHolder extends RecyclerView.ViewHolder{

        private TextView nameView;

        private TextView phoneView;

        private TextView statusView;

        private TextView actionView;

        public StaffViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_staff_item_name);
            phoneView = itemView.findViewById(R.id.tv_phone);
            statusView = itemView.findViewById(R.id.tv_staff_item_status);
            actionView = itemView.findViewById(R.id.tv_action);
        }
    }
}

/*
 * Shows a list of device actions as icon-and-title cells in a RecyclerView. setData fills the
 * adapter's own list and triggers a full redraw. onCreateViewHolder inflates an ImageTextBinding
 * per cell, and onBindViewHolder loads the icon resource through Glide, sets the title and wires a
 * click to the action's own listener, handing it the hosting activity.
 */
package com.velnetro.risense_store.mvvm.device_management.device_detail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velnetro.risense_store.binding.ImageTextBinding;
import com.velnetro.risense_store.mvvm.device_management.device_detail.model.DeviceAction;

import java.util.ArrayList;
import java.util.List;

public final class DeviceActionAdapter extends RecyclerView.Adapter<DeviceActionAdapter.ActionViewHolder>{
    /**
     * Held for the adapter's whole life: it supplies the layout inflater, scopes the Glide loads
     * and is passed to every action's click listener.
     */
    private Activity activity;
    private List<DeviceAction> items;

    public DeviceActionAdapter(Activity context){
        super();
        activity = context;
        // Starts empty, so getItemCount reports 0 until setData is called with a non-null list.
        items = new ArrayList<>();
    }

    public final static class ActionViewHolder extends RecyclerView.ViewHolder {
        private final ImageTextBinding binding;
        public ActionViewHolder(ImageTextBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ImageTextBinding getBinding() {
            return binding;
        }
    }

    public final Activity getActivity() {
        return activity;
    }

    @Override
    public void onBindViewHolder(ActionViewHolder holder, int position) {
        final DeviceAction action = items.get(position);

        Integer icon = action.getActionResId();
        // The icon is a resource id, and Glide.with(activity) ties the request to the activity's
        // lifecycle.
        Glide.with(activity).load(icon).into(holder.getBinding().imageView1);

        TextView actionText = holder.getBinding().textView1;
        actionText.setText(action.getActionTitle());

         // Recycled holders keep their old listener, so the else branch clears it. Without that, a
         // row whose action has no listener could still fire the action last bound to that view.
         if(action.getActionClickListener() != null){
             holder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     // The listener is read again at click time, and it receives the activity
                     // rather than the clicked view.
                     action.getActionClickListener().onActionClick(getActivity(), action);
                 }
             });
         } else {
             holder.getBinding().getRoot().setOnClickListener(null);
         }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ActionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the cell itself; parent is still
        // passed so its layout params apply.
        ImageTextBinding binding = ImageTextBinding.inflate(LayoutInflater.from(activity), parent,false);
        ActionViewHolder viewHolder = new ActionViewHolder(binding);
        return viewHolder;
    }

    /**
     * A null list is ignored and the current items stay. A non-null list is copied into the
     * adapter's own list, so the caller's list is never emptied, and the whole grid is redrawn.
     */
    public final void setData(List<DeviceAction> actions){
        if(actions != null){
            items.clear();
            items.addAll(actions);
            notifyDataSetChanged();
        }
    }


}

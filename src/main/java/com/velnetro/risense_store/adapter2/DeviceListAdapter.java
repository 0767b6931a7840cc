/*
 * Lists IoT devices, colours each row by its online status and error status, and offers three
 * actions per row. The adapter is itself the click listener. Each bind tags the row, the control
 * button and the fault button with the row position, and onClick reads that tag back and routes
 * the tap by view id to the DeviceActionListener. The device list is held by reference, not
 * copied. setDevices swaps the list for a full refresh, and appendDevices adds to its end with a
 * range insert notification.
 */
package com.velnetro.risense_store.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.v2.IotListDTO;
import com.velnetro.risense_store.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Never null after construction, because both the constructor and setDevices refuse a null
     * list.
     */
    private List<IotListDTO> devices;
    private DeviceActionListener listener;

    public DeviceListAdapter(Context context, List<IotListDTO> devices, DeviceActionListener listener) {
        this.devices = devices == null ? new ArrayList<>() : devices;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Example: with 10 devices shown and 5 appended, rows 10 to 14 are reported as inserted, so
     * only those rows are bound. A null list is ignored. The new devices are added to the list
     * that was passed in earlier.
     */
    public void appendDevices(List<IotListDTO> newDevices) {
        if (newDevices != null) {
            int startPos = this.devices.size();
            this.devices.addAll(newDevices);
            notifyItemRangeInserted(startPos, newDevices.size());
        }
    }

    /**
     * Returns the live list, so changes made through it reach the RecyclerView only after a notify
     * call.
     */
    public List<IotListDTO> getDevices() {
        return this.devices;
    }

    @Override
    public int getItemCount() {
        return this.devices.size();
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(
                R.layout.item_device_list, parent, false);
        return new DeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DeviceViewHolder holder, int position) {
        final IotListDTO bean = (IotListDTO) devices.get(position);
        holder.nameText.setText(bean.getName());

        // onClick uses this position tag to tell the listener which row was tapped. The tag is
        // rewritten on every bind because holders are reused for other positions.
        holder.controlButton.setTag(position);
        holder.controlButton.setOnClickListener(this);
        holder.faultButton.setTag(position);
        holder.faultButton.setOnClickListener(this);
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);

        // An online device gets the yellow badge and a dark name. An offline device, or one with
        // null status, gets the gray badge and a light name. Any other status value leaves the
        // badge and control button as the recycled row had them.
        if (bean.getOnlineStatus() != null) {
            switch (bean.getOnlineStatus()) {
                case ONLINE:
                    holder.statusText.setBackgroundResource(R.drawable.item_washstate_yellow);
                    holder.statusText.setTextColor(Color.parseColor("#f7ba26"));
                    holder.statusText.setText("在线");
                    holder.nameText.setTextColor(Color.parseColor("#333333"));
                    // machine types that show the control button while online
                    switch (bean.getMachineType()) {
                        // Online devices whose machine type matches one of these codes get a
                        // visible, clickable control button.
                        case "FULL_AUTO_1":
                        case "TUNNEL_1":
                        case "NFULL_AUTO_1":
                        case "NFULL_AUTO_2":
                        case "NFULL_AUTO_3":
                        case "WATER_PURIFIER_1":
                        case "ZY_WP_1":
                        case "NTUNNEL_1":
                        case "ZY_WF_1_DZ":
                        case "ZY_WF_1_WDZ":
                            holder.controlButton.setVisibility(View.VISIBLE);
                            holder.controlButton.setClickable(true);
                            break;
                        // Any other machine type, even when online, gets a hidden control button
                        // that cannot be clicked.
                        default:
                            holder.controlButton.setVisibility(View.INVISIBLE);
                            holder.controlButton.setClickable(false);
                    }
                    break;
                case OFFLINE:
                    holder.statusText.setBackgroundResource(R.drawable.item_washstate_gary);
                    holder.statusText.setTextColor(Color.parseColor("#b5b5b5"));
                    holder.statusText.setText("离线");
                    holder.nameText.setTextColor(Color.parseColor("#999999"));
                    // 4 is View.INVISIBLE, so the hidden control button keeps its space and the
                    // row layout does not shift.
                    holder.controlButton.setVisibility(4);
                    holder.controlButton.setClickable(false);
                    break;
                default:
                    break;
            }
        } else {
            holder.statusText.setBackgroundResource(R.drawable.item_washstate_gary);
            holder.statusText.setTextColor(Color.parseColor("#b5b5b5"));
            holder.statusText.setText("未知");
            holder.nameText.setTextColor(Color.parseColor("#999999"));
            holder.controlButton.setVisibility(4);
            holder.controlButton.setClickable(false);
        }
        // Concatenating with "" turns the machine id into a string for setText.
        holder.machineIdText.setText(bean.getMachineId() + "");
        // The OK and null cases end with the gray error text set at the bottom of this method.
        // ERROR returns early, so its error colour stays. Any other value returns without touching
        // the error views.
        if (bean.getErrorStatus() != null) {
            switch (bean.getErrorStatus()) {
                case OK:
                    holder.faultButton.setVisibility(8);
                    holder.errorText.setText("正常");
                    break;
                case ERROR:
                    // 0 is View.VISIBLE, so the fault button appears only for a device in error.
                    holder.faultButton.setVisibility(0);
                    holder.errorText.setTextColor(this.context.getResources().getColor(R.color.device_error_text));
                    holder.errorText.setText("故障");
                    return;
                default:
                    return;
            }
        } else {
            holder.faultButton.setVisibility(8);
            holder.errorText.setText("未知");
        }
        holder.errorText.setTextColor(Color.parseColor("#b5b5b5"));
    }

    /**
     * Replaces the list reference and redraws every row. A null list is ignored and the old
     * devices stay.
     */
    public void setDevices(List<IotListDTO> devices) {
        if (devices != null) {
            this.devices = devices;
            this.notifyDataSetChanged();
        }

    }

    @Override
    public void onClick(View v) {
        // The cast expects the Integer position tag set in onBindViewHolder. Only a view whose id
        // matches one of the three cases reaches the listener; any other id is ignored.
        int position = (Integer)v.getTag();
        switch(v.getId()) {
            case R.id.backgroundview:
                this.listener.onRowClick(position);
                break;
            case R.id.fault_button:
                this.listener.onFaultClick(position);
                break;
            case R.id.settings_button:
                this.listener.onSettingsClick(position);
        }

    }

    /**
     * Caches the row's child views. errorText is the view with id type, and controlButton is the
     * view with id settings_button.
     */
    public class DeviceViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout row;
        private TextView nameText;
        private TextView faultButton;
        private TextView statusText;
        private TextView controlButton;
        private TextView machineIdText;
        private TextView errorText;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            this.nameText = (TextView)itemView.findViewById(R.id.name);
            this.statusText = (TextView)itemView.findViewById(R.id.status);
            this.machineIdText = (TextView)itemView.findViewById(R.id.store_id);
            this.errorText = (TextView)itemView.findViewById(R.id.type);
            this.faultButton = (TextView)itemView.findViewById(R.id.fault_button);
            this.controlButton = (TextView)itemView.findViewById(R.id.settings_button);
            this.row = (RelativeLayout)itemView.findViewById(R.id.row);
        }
    }

    /**
     * Receives the adapter position of the row whose fault button, control button or row
     * background was tapped.
     */
    public interface DeviceActionListener {
        void onFaultClick(int position);

        void onSettingsClick(int position);

        void onRowClick(int position);
    }
}

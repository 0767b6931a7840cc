/*
 * Lists entries that each have an id, a name and an IotOnlineStatus, one app_item_profile_iot row
 * per entry. Each bind turns the id and name into text and shows the status's desc, using empty
 * strings for null values. Items live in the list held by BaseRcAdapterEx.
 */
package com.velnetro.risense_store.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.constant.IotOnlineStatus;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseRcAdapterEx;

public class IotStatusAdapter extends BaseRcAdapterEx<IotStatusAdapter.IotStatusItem, IotStatusAdapter.IotStatusViewHolder> {


    private LayoutInflater inflater;

    public IotStatusAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(IotStatusViewHolder holder, int position) {
        IotStatusItem iotStatusItem = getItems().get(position);
        // Concatenating with "" turns the Long into its decimal text, e.g. 42 becomes "42"; null
        // shows as empty rather than "null".
        holder.idText.setText(iotStatusItem.getId() == null ? "" : "" + iotStatusItem.getId());
        holder.nameText.setText(iotStatusItem.getName() == null ? "" : "" + iotStatusItem.getName());
        // The label is the desc field of the status constant; a null status leaves the text empty.
        holder.statusText.setText(iotStatusItem.getStatus() != null ? ("" + iotStatusItem.getStatus().desc) : "");
    }

    @Override
    public IotStatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.app_item_profile_iot, parent, false);
        return new IotStatusViewHolder(view);
    }

    /**
     * Row data whose three values are fixed by the constructor and only read through getters.
     */
    public static class IotStatusItem {
        private Long id;
        private String name;
        private IotOnlineStatus status;

        public IotStatusItem(Long id, String name, IotOnlineStatus status) {
            this.id = id;
            this.name = name;
            this.status = status;
        }

        public String getName() {
            return name;
        }

        public Long getId() {
            return id;
        }

        public IotOnlineStatus getStatus() {
            return status;
        }
    }

    /**
     * Holds the id, name and status views, found once per inflated row.
     */
    public class IotStatusViewHolder extends RecyclerView.ViewHolder {
        private TextView idText;
        private TextView nameText;
        private TextView statusText;

        public IotStatusViewHolder(View view) {
            super(view);
            idText = (TextView) view.findViewById(R.id.store_id);
            nameText = (TextView) view.findViewById(R.id.store_name);
            statusText = (TextView) view.findViewById(R.id.iot_status);
        }
    }
}

/*
 * Lists stores in a RecyclerView with name, address and a distance in metres, and reports a tapped
 * store to an optional listener. The distance comes from the store's own distance field when it is
 * positive. Otherwise it is computed from the current location set through setLocation, which
 * rebinds every row, and it stays blank while no location is known. StoreItem holds one store's
 * address parts and coordinates and can join the parts into a short region string.
 */
package com.velnetro.risense_store.adapter2;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseRcAdapterEx;

public class NearbyStoreAdapter extends BaseRcAdapterEx<NearbyStoreAdapter.StoreItem, NearbyStoreAdapter.StoreViewHolder> {
    private LayoutInflater inflater;
    /**
     * Null until setLocation is called; while it is null, stores without a positive stored
     * distance show no distance.
     */
    private Location location = null;
    private OnStoreClickListener listener = null;

    public NearbyStoreAdapter(Context context) {
        super(context);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(final StoreViewHolder holder, int i) {
        final StoreItem store = getItems().get(i);
        holder.nameView.setText(store.getName());
        holder.addressView.setText(store.getAddress());

        // 距离
        if (store.getDistance() > 0) {
            holder.distanceView.setText(store.getDistance() + "m");
        }
        else {
            if (location == null) {
                holder.distanceView.setText("");
            }
            else {
                // Location.distanceBetween writes the distance in metres to results[0]; the cast
                // drops the fraction, so 152.7 shows as 152m.
                float[] results = new float[2];
                Location.distanceBetween(location.getLatitude(), location.getLongitude(), store.getLatitude(), store.getLongitude(), results);
                int distance = (int)results[0];
                holder.distanceView.setText(distance + "m");
            }

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, not captured at bind, so a row that moved
                // after binding still reports its current store. A negative position, as for a row
                // being removed, and a missing listener both ignore the tap.
                if (listener != null && holder.getAdapterPosition() >= 0) {
                    listener.onStoreClick(items.get(holder.getAdapterPosition()));
                }

            }
        });
    }

    @Override
    public StoreViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_store_list, viewGroup, false);
        return new StoreViewHolder(view);
    }

    public class StoreViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView addressView;
        private TextView distanceView;

        public StoreViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_store_name);
            addressView = itemView.findViewById(R.id.tv_store_address);
            distanceView = itemView.findViewById(R.id.tv_store_distance);
        }
    }

    public static class StoreItem {
        private String province;    // 所在省份
        private String city;        // 所在城市
        private String district;    // 所在区县
        private String address;     // 所在地址
        private String name;        // 门店名称
        private double latitude;    // 纬度
        private double longitude;   // 经度
        private int distance;       // 与当前位置的距离
        private String id;          // 门店id

        public StoreItem(String province, String city, String district, String address, String name, double latitude, double longitude, int distance, String id) {
            this.province = province;
            this.city = city;
            this.district = district;
            this.address = address;
            this.name = name;
            this.latitude = latitude;
            this.longitude = longitude;
            this.distance = distance;
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public String getAddress() {
            return address;
        }

        public int getDistance() {
            return distance;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        /**
         * Returns only the province when city and district both equal it, so P, P, P gives P. It
         * leaves out the province when it equals the city, so P, P, D gives P D. Otherwise it
         * joins all three, so P, C, D gives P C D. Parts are separated by one space.
         */
        public String getFullAddress() {
            if (province.equals(city) && province.equals(district)) {
                return province;
            }

            StringBuilder builder;
            if (province.equals(city)) {
                builder = new StringBuilder();
            }
            else {
                builder = new StringBuilder();
                builder.append(province).append(" ");
            }


            return builder.append(city).append(" ").append(district).toString();
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Triggers a full rebind, so every row recomputes its distance against the new location.
     */
    public void setLocation(Location location) {
        this.location = location;
        this.notifyDataSetChanged();
    }

    public void setListener(OnStoreClickListener listener) {
        this.listener = listener;
    }

    public interface OnStoreClickListener {
        void onStoreClick(StoreItem store);
    }
}

/*
 * Binds the map_header layout's five child views, among them a TextureMapView, to typed fields
 * under a LinearLayout root. inflate builds the layout and passes its root to bind, which checks
 * each id in turn and throws on the first missing one. The layout and four ids come from the app's
 * own R class, written out in full. The title id is resolved through the imported io.rong.imkit.R.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.TextureMapView;

import io.rong.imkit.R;

public final class MapHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final View divider;

    /**
     * bind only looks this view up and calls nothing on it, so everything else done with the map
     * view is up to the user of this binding.
     */
    @NonNull
    public final TextureMapView mapView;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView titleText;

    private MapHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
            @NonNull View divider, @NonNull TextureMapView mapView,
            @NonNull TextView addressText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.divider = divider;
        this.mapView = mapView;
        this.addressText = addressText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so the returned view is the layout's own root.
        // Attaching, if asked for, happens next and needs a non-null parent.
        View root = inflater.inflate(com.velnetro.risense_store.R.layout.map_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapHeaderBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // A null lookup leaves id naming that view and breaks to the throw. For example, if the
        // map view is absent, id stays R.id.map_view and the exception names it.
        missingId: {
            id = com.velnetro.risense_store.R.id.iv_back;
            ImageView iconImage = rootView.findViewById(com.velnetro.risense_store.R.id.iv_back);
            if (iconImage == null) {
                break missingId;
            }

            id = com.velnetro.risense_store.R.id.status_bar_view;
            View divider = rootView.findViewById(com.velnetro.risense_store.R.id.status_bar_view);
            if (divider == null) {
                break missingId;
            }

            id = com.velnetro.risense_store.R.id.map_view;
            TextureMapView mapView = rootView.findViewById(com.velnetro.risense_store.R.id.map_view);
            if (mapView == null) {
                break missingId;
            }

            id = com.velnetro.risense_store.R.id.titled_list_item_title_text;
            TextView addressText = rootView.findViewById(com.velnetro.risense_store.R.id.titled_list_item_title_text);
            if (addressText == null) {
                break missingId;
            }

            // Only this id comes from io.rong.imkit.R, the class imported at the top. The other
            // four lookups use the app R.
            id = R.id.tv_title;
            TextView titleText = rootView.findViewById(R.id.tv_title);
            if (titleText == null) {
                break missingId;
            }

            // Needs a LinearLayout root; a different root type fails with ClassCastException.
            return new MapHeaderBinding((LinearLayout) rootView, iconImage, divider, mapView,
                    addressText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

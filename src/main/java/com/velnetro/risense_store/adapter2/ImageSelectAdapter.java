/*
 * Shows selectable images, each ImageItem giving a caption, an image URL and a selected flag.
 * Binding copies the caption, sets the selection state on the marker view and loads the image
 * through ImageLoaderUtil with the app_bg_dianpu resource as fallback. Items come from the list
 * held by BaseRcAdapterEx.
 */
package com.velnetro.risense_store.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseRcAdapterEx;
import com.velnetro.risense_store.common.utils.ImageLoaderUtil;

public class ImageSelectAdapter extends BaseRcAdapterEx<ImageSelectAdapter.ImageItem, ImageSelectAdapter.ImageItemViewHolder> {


    private LayoutInflater inflater;

    public ImageSelectAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(ImageItemViewHolder holder, int position) {
        ImageItem item = getItems().get(position);
        holder.titleText.setText(item.getText());
        // setSelected switches the view's selected state, which the row layout can style; a
        // changed flag shows only after the row is bound again.
        holder.selectableText.setSelected(item.selected);
        ImageLoaderUtil.loadImageSU(item.getImageUrl(), holder.imageView, R.mipmap.app_bg_dianpu);
    }

    @Override
    public ImageItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.app_item_img_search, parent, false);
        return new ImageItemViewHolder(view);
    }

    /**
     * One selectable picture; the id is carried for callers, while binding reads only the text,
     * URL and flag.
     */
    public static class ImageItem {
        private Long itemId;
        private String text;
        private String imageUrl;
        private boolean selected;

        public ImageItem(Long itemId, String text, String imageUrl, boolean selected) {
            this.itemId = itemId;
            this.text = text;
            this.imageUrl = imageUrl;
            this.selected = selected;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getText() {
            return text;
        }

        public Long getItemId() {
            return itemId;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Changes the flag in place; the adapter must be notified of the change before the marker
         * on screen updates.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public class ImageItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView titleText;
        private TextView selectableText;

        public ImageItemViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.img);
            titleText = (TextView) view.findViewById(R.id.text);
            selectableText = (TextView) view.findViewById(R.id.imgSelect);
        }
    }
}

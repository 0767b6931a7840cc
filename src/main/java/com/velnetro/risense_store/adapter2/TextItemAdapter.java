/*
 * Lists name and value pairs, each TextItem drawn as two labels in an app_item_profile_inner_info
 * row. getView reuses the holder stored in a recycled row's tag and reads items through
 * BaseAdapterEx's getItem.
 */
package com.velnetro.risense_store.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseAdapterEx;

public class TextItemAdapter extends BaseAdapterEx<TextItemAdapter.TextItem> {

    public TextItemAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextItemViewHolder viewHolder;
        if (convertView == null) {
            // Inflating against the parent without attaching gives the row the ListView's layout
            // params.
            convertView = LayoutInflater.from(context).inflate(R.layout.app_item_profile_inner_info, parent, false);
            viewHolder = new TextItemViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.item_state_name);
            viewHolder.valueView = (TextView) convertView.findViewById(R.id.item_state_label);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TextItemViewHolder) convertView.getTag();
        }
        TextItem item = getItem(position);
        viewHolder.nameView.setText(item.getName());
        // The code field is read directly, since TextItem has no getter for it; a null code shows
        // as empty text.
        viewHolder.valueView.setText(item.code);
        return convertView;
    }

    class TextItemViewHolder {
        TextView nameView;
        TextView valueView;
    }

    /**
     * Mutable pair filled through setName and setCode before being handed to the adapter.
     */
    public static class TextItem {
        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}

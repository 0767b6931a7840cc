/*
 * Displays the plain strings from the base adapter's list, one TextView per row.
 */
package com.velnetro.risense_store.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseRcAdapterEx;

public class StringAdapter extends BaseRcAdapterEx<String,StringAdapter.StringViewHolder>{
    private LayoutInflater inflater;

    public StringAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(StringViewHolder holder, int position) {
        // The string is set as is. A null entry shows as empty, because TextView treats null text
        // as empty.
        holder.contentText.setText(getItems().get(position));
    }

    @Override
    public StringViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_string_adaoter,parent,false);
        StringViewHolder holder = new StringViewHolder(v);
        return holder;
    }

    /**
     * A static nested holder needs no outer adapter instance.
     */
    public static class StringViewHolder extends RecyclerView.ViewHolder {
        TextView contentText;

        public StringViewHolder(View v) {
            super(v);
            contentText = (TextView)v.findViewById(io.rong.imkit.R.id.content);
        }
    }
}

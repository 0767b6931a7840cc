/*
 * Shows a plain list of strings, one list_item_text row per TextItem, using the item list kept by
 * BaseRcAdapterEx. TextItem is a mutable holder whose text the caller sets.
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

public class SimpleTextAdapter2 extends BaseRcAdapterEx<SimpleTextAdapter2.TextItem, SimpleTextAdapter2.TextViewHolder> {
    private LayoutInflater inflater;

    public SimpleTextAdapter2(Context context) {
        super(context);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.list_item_text, parent, false);
        return new SimpleTextAdapter2.TextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TextViewHolder holder, int position) {
        // Shows the text as the item holds it. It is set on each bind, so a recycled row takes the
        // new item's text.
        TextItem item = (TextItem) this.getItems().get(position);
        holder.label.setText(item.getText());
    }

    /**
     * Mutable holder for one row's text; the text stays null until setText is called.
     */
    public static class TextItem {
        private String text;

        public String getText() {
            return this.text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {
        private TextView label;

        /**
         * Looks up the label once per holder.
         */
        public TextViewHolder(View itemView) {
            super(itemView);
            this.label = (TextView)itemView.findViewById(R.id.text);
        }
    }
}

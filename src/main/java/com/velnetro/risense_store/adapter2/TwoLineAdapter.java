/*
 * ListView adapter that shows each TwoLineItem as two texts and reuses recycled rows through a
 * holder kept in the view's tag. Position 0 shows the first_row layout and every other position
 * shows second_row. The texts are rewritten only when the holder last showed a different item. The
 * items and the context come from BaseAdapterEx.
 */
package com.velnetro.risense_store.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseAdapterEx;

public class TwoLineAdapter extends BaseAdapterEx<TwoLineAdapter.TwoLineItem> {
    public TwoLineAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TwoLineViewHolder holder;
        // A new row is inflated with no parent, so the root's layout_ attributes from the XML are
        // not applied. The holder's view lookups happen only here.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_two_line, null, false);
            holder = new TwoLineViewHolder();
            holder.firstView = convertView.findViewById(R.id.first_view);
            holder.secondView = convertView.findViewById(R.id.second_view);
            holder.firstRow = convertView.findViewById(R.id.first_row);
            holder.secondRow = convertView.findViewById(R.id.second_row);
            convertView.setTag(holder);
        } else {
            holder = (TwoLineViewHolder) convertView.getTag();
        }
        // Both rows are toggled on every bind because a recycled view may come from either
        // position.
        if (position == 0) {
            holder.firstRow.setVisibility(View.VISIBLE);
            holder.secondRow.setVisibility(View.GONE);
        } else {
            holder.secondRow.setVisibility(View.VISIBLE);
            holder.firstRow.setVisibility(View.GONE);
        }
        TwoLineItem data = items.get(position);
        // TwoLineItem does not override equals, so this is an identity check. A new item object
        // with the same strings is still rebound.
        if (!data.equals(holder.boundItem)) {
            holder.firstView.setText(data.getFirst());
            holder.secondView.setText(data.getSecond());
            holder.boundItem = data;
        }
        return convertView;
    }

    private static class TwoLineViewHolder {
        TextView firstView;
        TextView secondView;
        LinearLayout firstRow;
        LinearLayout secondRow;
        /**
         * The item last written into this row's texts.
         */
        TwoLineItem boundItem;
    }

    public static class TwoLineItem {
        private String first;
        private String second;

        public TwoLineItem(String first, String second) {
            this.first = first;
            this.second = second;
        }

        public String getFirst() {
            return first;
        }

        public String getSecond() {
            return second;
        }
    }
}

/*
 * Shows one text label per row from a list of TextItem held by the base adapter. Each TextItem
 * also carries an amount and a rank, but only the label is shown.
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

/**
 * 用于显示简单文本标签的通用适配器
 */
public class SimpleTextAdapter extends BaseRcAdapterEx<SimpleTextAdapter.TextItem, SimpleTextAdapter.SimpleTextViewHolder> {
    private LayoutInflater inflater;

    public SimpleTextAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public SimpleTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_simple_text, parent, false);
        return new SimpleTextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SimpleTextViewHolder holder, int position) {
        // Binding reads the private label field directly, which Java allows from the enclosing
        // class. The amount and rank are not displayed by this adapter.
        TextItem item = getItems().get(position);

        // 设置标签
        holder.nameText.setText(item.label);
    }

    public class SimpleTextViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;

        public SimpleTextViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.simple_text_name_text);
        }
    }

    /**
     * 简单文本项数据模型
     */
    public static class TextItem {
        private String label;  // 标签
        private Long amount;   // 数值
        private Integer rank;  // 排名

        /**
         * Values are stored as given, and any of them may be null. There are no setters, so an
         * item cannot change after it is built.
         */
        public TextItem(String label, Long amount, Integer rank) {
            this.label = label;
            this.amount = amount;
            this.rank = rank;
        }

        public Long getAmount() {
            return amount;
        }

        public String getLabel() {
            return label;
        }

        public Integer getRank() {
            return rank;
        }
    }
}

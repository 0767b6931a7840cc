/*
 * Shows a list of editable two-field rows, each backed by an EditableItem, and writes every edit
 * straight back into that item, so the item list always holds what the user typed. Each bind first
 * detaches the text watchers left on a recycled holder, then fills both fields, then attaches new
 * watchers tied to the item at this position. The delete view calls the base class's remove with
 * the bound position. Item storage and removal come from BaseRcAdapterEx.
 */
package com.velnetro.risense_store.adapter2;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseRcAdapterEx;

/**
 * @brief: 可编辑项适配器
 */
public class EditableItemAdapter extends BaseRcAdapterEx<EditableItemAdapter.EditableItem, EditableItemAdapter.EditItemViewHolder> {
    /**
     * Created once from the constructor's context and reused to inflate every row.
     */
    private LayoutInflater inflater;

    public EditableItemAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public EditItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_editable_item, parent, false);
        return new EditItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EditItemViewHolder holder, final int position) {
        // Declared final so the watchers and the click listener below can capture this exact item.
        final EditableItem item = getItems().get(position);

        // A recycled holder still carries the watchers of the item it showed before. Removing them
        // before setText stops the new text from being written into that previous item, and stops
        // watchers from piling up on one EditText.
        if (holder.firstWatcher != null) {
            holder.firstEdit.removeTextChangedListener(holder.firstWatcher);
        }
        if (holder.secondWatcher != null) {
            holder.secondEdit.removeTextChangedListener(holder.secondWatcher);
        }

        // 设置两个输入框的内容
        holder.firstEdit.setText(item.getFirst() == null ? "" : item.getFirst());
        // As on the line above, a null value shows as an empty field. No watcher is attached at
        // this point, so neither setText call writes back into any item.
        holder.secondEdit.setText(item.getSecond() == null ? "" : item.getSecond());

        // 添加第一个输入框的文本变化监听
        holder.firstEdit.addTextChangedListener(holder.firstWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged runs after every edit, so first always holds the field's full
                // current text. Clearing the field stores an empty string, not null.
                item.setFirst(s.toString());
            }
        });

        // 添加第二个输入框的文本变化监听
        holder.secondEdit.addTextChangedListener(holder.secondWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same write-back as the first field: second tracks the full text of the second
                // EditText.
                item.setSecond(s.toString());
            }
        });

        // 设置删除按钮点击事件
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes through the base class, using the position captured when this row was
                // bound.
                remove(position);
            }
        });
    }

    public class EditItemViewHolder extends RecyclerView.ViewHolder {
        private EditText firstEdit;
        private EditText secondEdit;
        private TextView deleteButton;
        /**
         * Kept on the holder so the next bind of this holder can detach them before rebinding.
         */
        private TextWatcher firstWatcher;
        private TextWatcher secondWatcher;

        public EditItemViewHolder(View itemView) {
            super(itemView);
            firstEdit = itemView.findViewById(R.id.first);
            secondEdit = itemView.findViewById(R.id.second);
            deleteButton = itemView.findViewById(R.id.delete);
        }
    }

    /**
     * Plain mutable model. Both fields stay null until they are set, and the adapter shows null as
     * an empty field.
     */
    public static class EditableItem {
        private String first;
        private String second;

        public String getFirst() {
            return first;
        }

        public String getSecond() {
            return second;
        }

        public void setFirst(String first) {
            this.first = first;
        }

        public void setSecond(String second) {
            this.second = second;
        }
    }
}

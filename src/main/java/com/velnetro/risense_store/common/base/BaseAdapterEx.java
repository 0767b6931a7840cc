/*
 * Keeps an adapter's rows in one list and tells attached views to redraw after each change, so
 * subclasses only build the row views.
 */
package com.velnetro.risense_store.common.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView adapter over a list of items: subclasses build the rows in getView.
 */
public abstract class BaseAdapterEx<T> extends BaseAdapter {
    protected Context context;
    protected List<T> items = new ArrayList<>();

    public BaseAdapterEx(Context context) {
        this.context = context;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Replaces the items; null empties the list.
     */
    public void setData(List<T> data) {
        // Clearing before addItems lets setData(null) leave the list empty and still notify the
        // view once.
        items.clear();
        addItems(data);
    }

    public void addItems(List<T> data) {
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        // A position outside 0 to getCount() - 1 throws IndexOutOfBoundsException from the list.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id shifts when earlier items are added or removed.
        return position;
    }
}

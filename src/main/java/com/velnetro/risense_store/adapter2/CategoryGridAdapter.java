/*
 * Shows goods grouped by category. The outer RecyclerView adapter draws one row per CategoryGroup,
 * with a titled header and an embedded GridView, and the static GoodsGridAdapter fills that grid
 * with GoodsItem cells. Each bind creates a fresh GoodsGridAdapter for the group, connects its
 * item clicks to the OnGoodsClickListener given to the constructor, and then loads the group's
 * items into it. Tapping a cell passes the GoodsItem at that grid position back to the caller.
 * CategoryGroup and GoodsItem are plain holders that the caller builds and this code only reads.
 */
package com.velnetro.risense_store.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseAdapterEx;
import com.velnetro.risense_store.common.base.BaseRcAdapterEx;

import java.util.List;

public class CategoryGridAdapter extends BaseRcAdapterEx<CategoryGridAdapter.CategoryGroup, CategoryGridAdapter.GroupViewHolder> {
    private LayoutInflater inflater;
    private OnGoodsClickListener itemListener;

    public CategoryGridAdapter(Context context, OnGoodsClickListener listener) {
        super(context);
        this.inflater = LayoutInflater.from(context);
        this.itemListener = listener;
    }

    @Override
    public CategoryGridAdapter.GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.list_item_goods_category_group, parent, false);
        return new CategoryGridAdapter.GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryGridAdapter.GroupViewHolder holder, int position) {
        CategoryGridAdapter.CategoryGroup group = (CategoryGroup) this.getItems().get(position);
        holder.title.setText(group.title);
        // Draws the group's icon on the start side of the title at its intrinsic size. An iconRes
        // of 0 draws no icon.
        holder.title.setCompoundDrawablesRelativeWithIntrinsicBounds(group.iconRes, 0, 0, 0);
        // Creating a new grid adapter on every bind keeps a recycled row from showing the previous
        // group's goods.
        GoodsGridAdapter adapter = new GoodsGridAdapter(this.context);
        holder.gridView.setAdapter(adapter);
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the item from the grid adapter this listener was created with. The
                // position is therefore an index into this group's items, not into the outer list
                // of groups.
                CategoryGridAdapter.this.itemListener.onGoodsClick((CategoryGridAdapter.GoodsItem) adapter.getItem(position));
            }
        });
        adapter.addItems(group.items);
    }

    public interface OnGoodsClickListener {
        void onGoodsClick(CategoryGridAdapter.GoodsItem goodsItem);
    }

    /**
     * Carries the header text, the header icon resource and the goods shown in one group's grid.
     * The goods list is stored as passed, not copied.
     */
    public static class CategoryGroup {
        private String title;
        private int iconRes;
        private List<CategoryGridAdapter.GoodsItem> items;

        public CategoryGroup(String title, int iconRes, List<CategoryGridAdapter.GoodsItem> items) {
            this.title = title;
            this.iconRes = iconRes;
            this.items = items;
        }
    }

    /**
     * One grid cell, holding a display name, an image resource, a sort index and a selected flag.
     * In this code the sort index is only read through its getter, and the selected flag controls
     * the cell's check mark.
     */
    public static class GoodsItem {
        private String name;
        private int imageRes;
        private int sortIndex;
        private boolean selected;

        public GoodsItem(String name, int imageRes, int sortIndex) {
            this.name = name;
            this.imageRes = imageRes;
            this.sortIndex = sortIndex;
        }

        public int getImageRes() {
            return this.imageRes;
        }

        public int getSortIndex() {
            return this.sortIndex;
        }

        public String getName() {
            return this.name;
        }

        public boolean isSelected() {
            return this.selected;
        }
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private GridView gridView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.title1);
            this.gridView = itemView.findViewById(R.id.grid_view);
        }
    }

    public static class GoodsGridAdapter extends BaseAdapterEx<CategoryGridAdapter.GoodsItem> {
        private LayoutInflater inflater;

        public GoodsGridAdapter(Context context) {
            super(context);
            this.inflater = LayoutInflater.from(context);
        }

        /**
         * Uses the usual convertView reuse. A new cell is inflated, and its child views are cached
         * in a GoodsViewHolder tag, only when there is no view to recycle; otherwise the cached
         * holder is read back from the tag.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CategoryGridAdapter.GoodsViewHolder holder;
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.list_item_goods_category_item, parent, false);
                holder = new CategoryGridAdapter.GoodsViewHolder();
                holder.icon = (ImageView)convertView.findViewById(R.id.image);
                holder.label = (TextView)convertView.findViewById(R.id.cName);
                holder.checkMark = convertView.findViewById(R.id.check_mark);
                convertView.setTag(holder);
            } else {
                holder = (CategoryGridAdapter.GoodsViewHolder)convertView.getTag();
            }

            CategoryGridAdapter.GoodsItem item = (CategoryGridAdapter.GoodsItem)this.getItem(position);
            // items without an image resource are left blank
            if (item.imageRes != -1) {
                // Visibility 0 is VISIBLE and 8 is GONE, so the check mark takes no space when the
                // item is not selected.
                holder.icon.setImageResource(item.getImageRes());
                holder.label.setText(item.getName());
                holder.checkMark.setVisibility(item.isSelected() ? 0 : 8);
            } else {
                // The image, label and mark are cleared because convertView may still show a
                // previous item.
                holder.icon.setImageDrawable(null);
                holder.label.setText("");
                holder.checkMark.setVisibility(8);
            }

            return convertView;
        }
    }

    /**
     * Caches a grid cell's child views and is stored as that cell view's tag.
     */
    public static class GoodsViewHolder {
        private View checkMark;
        private ImageView icon;
        private TextView label;
    }
}

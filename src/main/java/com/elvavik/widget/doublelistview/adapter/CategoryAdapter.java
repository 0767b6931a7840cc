/*
 * Shows category rows in a RecyclerView and highlights the row whose goodType equals the selected
 * type. The adapter is also its own CategoryClickListener: each view holder reports row clicks to
 * the adapter, which passes the position and view type on to the listener given to the
 * constructor. Callers push data with setItems and move the highlight with setSelectedType, and
 * both calls redraw every row.
 */
package com.elvavik.widget.doublelistview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvavik.widget.R;
import com.elvavik.widget.doublelistview.listener.CategoryClickListener;
import com.elvavik.widget.doublelistview.bean.FuelGoodTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 *商品类目adpater
 *
 */

public class CategoryAdapter extends RecyclerView.Adapter implements CategoryClickListener {

    List<FuelGoodTypeBean> items;
    private Context context;
    /**
     * Defaults to 0, so until setSelectedType is called, a category whose goodType is 0 is drawn
     * as selected. A negative value makes onBindViewHolder leave every row unstyled.
     */
    private int selectedType; //选中的good_type

    public CategoryAdapter(Context context,CategoryClickListener listener) {
        this.context = context;
        items = new ArrayList<>();
        this.listener=listener;
    }

    CategoryClickListener listener;
    @Override
    public void onItemClick(int position, int type) {
        listener.onItemClick(position,type);
    }

    public FuelGoodTypeBean getItem(int position){

        // A null list or an out-of-range position gives null instead of an exception, and
        // onBindViewHolder skips the row in that case.
        if(items!=null&&items.size()>position&&position>=0)
            return items.get(position);
        return null;
    }

    /**
     * 设置选中的good_type类型
     * @param type 选中的good_type
     */
    public void setSelectedType(int type){
        selectedType = type;
        // Every row is rebound, because both the old and the new selected rows must change style.
        notifyDataSetChanged();
    }

    /**
     * 获取adapter条目数
     */
    @Override
    public int getItemCount() {
        return items!=null?items.size():0;
    }

    /**
     * 设置数据
     * @param items  数据源
     */
    public void setItems(List<FuelGoodTypeBean> items) {
        // The list is kept by reference, not copied. A null list is allowed, since getItemCount
        // then reports 0 rows.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder_, int position) {
        if (holder_ instanceof CategoryViewHolder){
            CategoryViewHolder holder = (CategoryViewHolder)holder_;
            FuelGoodTypeBean currItem = getItem(position);
            if(currItem ==null)
                return;
            // With a negative selection the recycled views keep whatever text and colours they
            // were last bound with.
            if(selectedType<0){
                return;
            }

            // The selected row shows the bold label in the main red colour on white and hides the
            // plain label.
            if(selectedType == currItem.getGoodType()){ //选中的类目
                holder.categoryText.setVisibility(View.GONE);
                holder.boldText.setVisibility(View.VISIBLE);
                holder.boldText.setText(currItem.getGood_name());
                holder.wholeLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.boldText.setTextColor(context.getResources().getColor(R.color.main_red_color));
            }else {
                holder.selectIcon.setVisibility(View.GONE);
                holder.categoryText.setVisibility(View.VISIBLE);
                holder.boldText.setVisibility(View.GONE);
                holder.categoryText.setText(currItem.getGood_name());
                holder.wholeLayout.setBackgroundColor(context.getResources().getColor(R.color.color_f8));
                // The bold text colour is reset so that a recycled holder which was selected
                // before does not keep the red colour.
                holder.boldText.setTextColor(context.getResources().getColor(R.color.text_black));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View  rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_doublelist_leftitem, parent, false);
        // The adapter itself is passed as the listener, so clicks go through onItemClick before
        // reaching the outer listener.
        return new CategoryViewHolder(rootView,this);
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener{
        private RelativeLayout wholeLayout; //整个布局
        private TextView categoryText; //类目文字
        private ImageView selectIcon; //选中标示
        private TextView boldText; //选中加粗标示
        private CategoryClickListener listener;

        public CategoryViewHolder(View root,CategoryClickListener ls) {
            super(root);
            wholeLayout = root.findViewById(R.id.ry_first_whole);
            // Only the whole-row layout gets the click handler. The labels inside it do not have
            // their own.
            wholeLayout.setOnClickListener(this);
            categoryText = root.findViewById(R.id.tv_first_category);
            selectIcon = root.findViewById(R.id.igv_wikiproduct_select);
            boldText = root.findViewById(R.id.tv_first_category_bold);
            listener=ls;
        }

        @Override
        public void onClick(View view) {
            // The position is NO_POSITION while the holder is detached or its row is pending
            // removal, and such clicks are dropped.
            if(getAdapterPosition()!=RecyclerView.NO_POSITION){
                // The adapter does not override getItemViewType, so this passes the default view
                // type 0, not the category's goodType.
                listener.onItemClick(getAdapterPosition(),getItemViewType());
            }
        }
    }
}

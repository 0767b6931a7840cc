/*
 * Feeds a RecyclerView with community rows: portrait image, name, household and people counts, and
 * address. A tap on a whole row is passed to the listener. Rows live in the adapter's own list.
 * setData replaces it with a full redraw, addData extends it with a range insert, and clear
 * empties it. Each bind fills the holder's CommunityItemBinding from the row at that position and
 * replaces the row's click listener, so a recycled holder reports the community it now shows.
 */
package com.velnetro.risense_store.mvvm.community_management.list_activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.CommunityItemDto;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.binding.CommunityItemBinding;
import com.velnetro.risense_store.common.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区列表适配器
 */
public final class CommunityListAdapter extends RecyclerView.Adapter<CommunityListAdapter.CommunityViewHolder> {

    /**
     * Supplies the inflater in onCreateViewHolder and the not-set string resource in
     * onBindViewHolder.
     */
    private Context context;
    /**
     * Starts empty and stays the adapter's own list; setData copies the caller's rows into it, so
     * addData and clear never modify the caller's list.
     */
    private List<CommunityItemDto> communities;
    /**
     * Read through getListener() when a row is tapped.
     */
    private CommunityItemListener listener;

    public interface CommunityItemListener {
        void onItemClick(CommunityItemDto community);
    }

    /**
     * 构造函数
     */
    public CommunityListAdapter(Context context, CommunityItemListener listener) {
        this.context = context;
        this.listener = listener;
        communities = new ArrayList<>();
    }

    /**
     * 追加数据
     */
    public final void addData(List<CommunityItemDto> communities) {
        if (communities != null) {
            this.communities.addAll(communities);
            // The inserted range starts at the old size. 40 rows plus 20 new ones gives 60, so the
            // range starts at 60 - 20 = 40 with a count of 20. A null list is ignored and sends no
            // notification.
            notifyItemRangeInserted(this.communities.size() - communities.size(), communities.size());
        }
    }

    /**
     * 清空数据
     */
    public final void clear() {
        communities.clear();
        // A whole-set notification is used because every row is removed.
        notifyDataSetChanged();
    }

    /**
     * 获取监听器
     */
    public final CommunityItemListener getListener() {
        return listener;
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(CommunityListAdapter.CommunityViewHolder holder, int position) {
        // Captured by this bind's click listener, which the next bind of the holder replaces.
        CommunityItemDto community = communities.get(position);
        String str = community.getCommunityPortrait();
        // A null portrait value becomes an empty string before it reaches the loader, along with
        // the placeholder resource.
        if (str == null) {
            str = "";
        }
        // R.mipmap.community_portrait_default: placeholder image resource
        ImageLoaderUtil.loadImageSU(str, holder.getBinding().portraitIv, R.mipmap.community_portrait_default);
        str = community.getCommunityName();
        if (str == null) {
            // Empty text overwrites whatever a recycled view showed before.
            str = "";
        }
        TextView textView = holder.getBinding().itemCommunityNameTv;
        textView.setText(str);
        // 数量为空时显示 R.string.not_set 对应的字符串
        Object n = community.getHouseholdsNum();
        // n is an Object so it can hold either the count or the fallback string. Concatenation
        // renders both, so a count of 120 becomes the label prefix followed by 120.
        if (n == null) {
            n = context.getResources().getString(R.string.not_set);
        }
        textView = holder.getBinding().itemCommunityHouseholdsNumTv;
        textView.setText("社区户数：" + n);
        // The same variable is reused for the people count, with the same fallback.
        n = community.getPeopleNum();
        if (n == null) {
            n = context.getResources().getString(R.string.not_set);
        }
        textView = holder.getBinding().itemCommunityPeopleNumTv;
        textView.setText("社区人数：" + n);
        str = community.getAddress();
        if (str == null) {
            str = "";
        }
        textView = holder.getBinding().itemCommunityAddressTv;
        textView.setText(str);
        holder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                getListener().onItemClick(community);
            }
        });
    }

    /**
     * 获取数据数量
     */
    @Override
    public int getItemCount() {
        return communities.size();
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public CommunityListAdapter.CommunityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the item view itself.
        CommunityItemBinding binding = CommunityItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new CommunityViewHolder(binding);
    }

    /**
     * 设置新数据
     */
    public final void setData(List<CommunityItemDto> communities) {
        // A null list leaves the current rows and the view as they are.
        if (communities != null) {
            // Empties the own list, then copies the caller's rows into it.
            this.communities.clear();
            this.communities.addAll(communities);
            notifyDataSetChanged();
        }
    }

    public static final class CommunityViewHolder extends RecyclerView.ViewHolder {
        private final CommunityItemBinding binding;
        public CommunityViewHolder(CommunityItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        public final CommunityItemBinding getBinding() {
            return binding;
        }
    }
}

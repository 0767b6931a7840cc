/*
 * Supplies a two-level expandable list of category groups and their child entries to an expandable
 * list view. Groups are appended one at a time through addGroup and looked up by position. Each
 * group carries its own children list, and the adapter reads that list directly whenever counts or
 * child rows are requested. Group rows and child rows inflate separate layouts and keep their one
 * label in a holder stored as the view's tag. A null or empty title or name is shown as an empty
 * label. Ids are plain positions, which is why hasStableIds reports false.
 */
package com.velnetro.risense_store.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.velnetro.risense_store.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Groups stay in the order they were added, and nothing in this class removes one, so a
     * group's position stays fixed once it is added.
     */
    private List<ExpandableGroupItem> groups;

    public CategoryExpandableAdapter(Context context) {
        this.context = context;
        this.groups = new ArrayList<>();
    }

    /**
     * A null group is dropped silently. No refresh is requested here, so a caller that adds groups
     * while the list is on screen must notify the view itself.
     */
    public void addGroup(ExpandableGroupItem group) {
        if (group == null) return;
        this.groups.add(group);
    }

    @Override
    public int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A position past the end gives zero rather than throwing, and a group whose children were
        // never set also counts as having no children.
        if (groupPosition >= groups.size()) return 0;
        if (this.groups.get(groupPosition).children == null) return 0;
        return this.groups.get(groupPosition).children.size();
    }

    @Override
    public ExpandableGroupItem getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    @Override
    public ExpandableChildItem getChild(int groupPosition, int childPosition) {
        final ExpandableGroupItem group = this.groups.get(groupPosition);
        if (group != null) {
            // The child position indexes into the chosen group's own list, so getChild(1, 2)
            // returns the third child of the second group.
            return group.children.get(childPosition);
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The group id is the group's position, so group 3 has id 3. Child ids in the next method
        // repeat across groups: child 0 of every group has id 0.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        // Holder pattern: a fresh row gets its label looked up once and cached in the tag, and a
        // recycled row reuses that cached label.
        ChildViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_category_child, viewGroup, false);
            holder = new ChildViewHolder();
            holder.label = view.findViewById(R.id.text);
            view.setTag(holder);
        } else {
            holder = (ChildViewHolder) view.getTag();
        }
        final ExpandableGroupItem group = this.groups.get(groupPosition);
        final ExpandableChildItem child = group.children.get(childPosition);
        // The label is overwritten on every bind, so a recycled row never keeps the previous
        // child's text. Null and empty names both end up as an empty label.
        holder.label.setText(TextUtils.isEmpty(child.getName()) ? "" : child.getName());
        return view;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        GroupViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_category_group, viewGroup, false);
            holder = new GroupViewHolder();
            holder.label = view.findViewById(R.id.text);
            view.setTag(holder);
        } else {
            holder = (GroupViewHolder) view.getTag();
        }
        final ExpandableGroupItem group = this.groups.get(groupPosition);
        holder.label.setText(TextUtils.isEmpty(group.getTitle()) ? "" : group.getTitle());
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Row model for one group. Only title has a getter; the adapter reads children through the
     * field directly, which works because both are nested in the same outer class.
     */
    public static class ExpandableGroupItem {
        private Long groupId;
        private String title;
        private List<ExpandableChildItem> children;

        public String getTitle() {
            return title;
        }

        public void setChildren(List<ExpandableChildItem> children) {
            this.children = children;
        }

        public void setGroupId(Long groupId) {
            this.groupId = groupId;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Row model for one child entry. The adapter uses only the name here; the id, category and
     * status are kept for callers.
     */
    public static class ExpandableChildItem {
        private Long itemId;
        private Long categoryId;
        private String name;
        private Integer status;

        public Long getItemId() {
            return itemId;
        }

        public String getName() {
            return name;
        }

        public Integer getStatus() {
            return status;
        }

        public void setItemId(Long itemId) {
            this.itemId = itemId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCategoryId(Long categoryId) {
            this.categoryId = categoryId;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }
    }

    /**
     * Caches the group row's label so it is looked up only when the row is first inflated.
     */
    private class GroupViewHolder {
        TextView label;
    }

    private class ChildViewHolder {
        TextView label;
    }
}

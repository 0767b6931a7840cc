/*
 * Callback for a category row click, given the adapter position and the view type.
 */
package com.elvavik.widget.doublelistview.listener;

public interface CategoryClickListener {
    void onItemClick(int position,int type);
}

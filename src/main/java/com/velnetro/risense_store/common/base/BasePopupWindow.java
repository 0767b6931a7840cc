/*
 * A popup menu of text rows shown in a ListView. Callers add rows with click listeners through
 * addItem, may set a text colour or the grey list style, and then call show(y) or show(view). Both
 * show methods first measure every row, then size the list to the widest row and to the summed
 * heights plus dividers, and only then display the window. The inner adapter builds each row from
 * a PopBean, applying the shared text colour and the row's listener.
 */
package com.velnetro.risense_store.common.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.R;
import com.yanzhenjie.loading.Utils;

public class BasePopupWindow extends PopupWindow {

    private Context context;
    private ListView listView;
    private PopAdapter adapter;
    private String textcolor;


    public BasePopupWindow(Context context) {
        // The window starts as WRAP_CONTENT, and the list inside it gets an explicit size in show.
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        init();
    }


    private void init() {
        setContentView(LayoutInflater.from(context).inflate(R.layout.layout_pop, null, false));
        // 这里将popwindow设置聚焦
        setFocusable(true);
        // Outside touches can dismiss a PopupWindow only when a background drawable is set; the
        // empty BitmapDrawable satisfies that without drawing anything.
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        adapter = new PopAdapter(context);
        // The layout_pop layout must contain list_view, and also triangle for setWiteListBack.
        listView = getContentView().findViewById(R.id.list_view);
        listView.setAdapter(adapter);

    }

    /**
     * Rows are appended in call order with no duplicate check, and they appear on the next show
     * call.
     */
    public void addItem(String str, View.OnClickListener listener) {
        adapter.addItem(new PopBean(str, listener));
    }

    /**
     * The string is parsed only when a row is built during show, so a bad colour format throws
     * there. A null or empty value keeps the layout's own colour.
     */
    public void setTextColor(String color) {
        this.textcolor = color;
    }

    /**
     * Hides the pointer triangle and gives the list a rounded grey background with 0.5dp
     * light-grey dividers.
     */
    public void setWiteListBack() {
        getContentView().findViewById(R.id.triangle).setVisibility(View.GONE);
        listView.setBackground(context.getResources().getDrawable(R.drawable.bg_radius_16dp_grey));
        listView.setDivider(new ColorDrawable(Color.parseColor("#DEDEDE")));
        listView.setDividerHeight((int) Utils.dip2px(context, 0.5f));
    }

    /**
     * Returns without showing anything when no rows were added.
     */
    public void show(int y) {
        adapter.notifyDataSetChanged();
        if (adapter == null || adapter.getItems().size() == 0) return;
        int totalHeight = 0;
        int maxWidth = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports its
            // natural size.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
            int measuredWidth = listItem.getMeasuredWidth();
            if (measuredWidth > maxWidth) {
                maxWidth = measuredWidth;
            }
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The height is the rows plus one divider between each pair. For example, three 40px rows
        // with 1px dividers give 120 + 1 × 2 = 122px.
        params.height = totalHeight
                + (listView.getDividerHeight() * (adapter.getCount() - 1));
        params.width = maxWidth;
        listView.setLayoutParams(params);
        // Pinned to the window's top-right corner, 10px above the requested y.
        showAtLocation(getContentView(), Gravity.RIGHT | Gravity.TOP, 0, y - 10);
    }

    /**
     * Same sizing as show(int), but drops the popup below the anchor view.
     */
    public void show(View view) {
        adapter.notifyDataSetChanged();
        if (adapter == null || adapter.getItems().size() == 0) return;
        int totalHeight = 0;
        int maxWidth = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
            int measuredWidth = listItem.getMeasuredWidth();
            if (measuredWidth > maxWidth) {
                maxWidth = measuredWidth;
            }
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (adapter.getCount() - 1));
        params.width = maxWidth;
        listView.setLayoutParams(params);
        showAsDropDown(view, 0, 0);
    }


    /**
     * One menu row: its label and its click handler.
     */
    public static class PopBean {
        private String item;
        private View.OnClickListener listener;

        public PopBean(String item, View.OnClickListener listener) {
            this.item = item;
            this.listener = listener;
        }

        public String getItem() {
            return item;
        }

        public View.OnClickListener getListener() {
            return listener;
        }

        public void setItem(String item) {
            this.item = item;
        }

        public void setListener(View.OnClickListener listener) {
            this.listener = listener;
        }
    }


    class PopAdapter extends BaseAdapterEx<PopBean> {
        public PopAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call, even when convertView is given.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pop, parent, false);
            ((TextView) convertView.findViewById(R.id.text)).setText(((PopBean) getItem(position)).getItem());
            if (!TextUtils.isEmpty(textcolor)) {
                ((TextView) convertView.findViewById(R.id.text)).setTextColor(Color.parseColor(textcolor));
            }

            // The listener sits on the text view rather than the whole row, and nothing here
            // dismisses the popup after a click.
            convertView.findViewById(R.id.text).setOnClickListener(((PopBean) getItem(position)).getListener());
            return convertView;
        }
    }
}

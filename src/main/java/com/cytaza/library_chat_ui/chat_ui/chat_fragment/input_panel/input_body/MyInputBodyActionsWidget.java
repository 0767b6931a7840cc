/*
 * Shows a paged grid of input actions, 8 per page, with a dot indicator below the pager that marks
 * the current page. ActionsPagerAdapter splits its own copy of the action list into pages, and
 * each page is a RecyclerView run by ActionsGridAdapter in a 4-column grid. A tap on an item goes
 * up through the two adapters' listeners to the widget's ActionsWidgetCallback. Activity and
 * permission results come back with a packed request code: the widget finds the action whose
 * category matches and passes it the low byte.
 */
package com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.input_body;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cytaza.library_chat_ui.R;
import com.cytaza.library_chat_ui.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class MyInputBodyActionsWidget extends LinearLayout {
    private ViewPager actionsPager;
    private LinearLayout pageIndicator;

    /**
     * The list held by the widget for result routing; setMyInputActions replaces it with the
     * caller's list, while the pager adapter keeps a copy.
     */
    private List<InputBodyAction> actions = new ArrayList<InputBodyAction>();
    private ActionsPagerAdapter pagerAdapter = null;

    private ActionsWidgetCallback actionsCallback = null;

    public MyInputBodyActionsWidget(Context context) {
        super(context);
        inflateLayout(context);
        // Views built in code do not get onFinishInflate from the framework, so this constructor
        // calls it to create the pager and adapter.
        onFinishInflate();
    }

    public MyInputBodyActionsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public MyInputBodyActionsWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.my_input_body_actions_widget, this, true);
    }

    /**
     * Registers the page listener first and then draws the dots for page 0, so the indicator is
     * right before any swipe.
     */
    private void setupPageIndicator(final ViewGroup indicator, ViewPager pager) {
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updatePageIndicator(indicator, pagerAdapter.getCount(), position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        updatePageIndicator(indicator, pagerAdapter.getCount(), 0);
    }

    /**
     * Rebuilds every dot on each call rather than updating one. With zero or one page the
     * indicator is hidden and left empty.
     */
    private void updatePageIndicator(final ViewGroup indicator, int size, int index) {
        indicator.removeAllViews();
        if (size <= 1) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setVisibility(View.VISIBLE);
            for (int i = 0; i < size; i++) {
                ImageView imageView = new ImageView(indicator.getContext());
                // Each dot gets its page index as id, so ids run 0 to size-1.
                imageView.setId(i);
                imageView.setBackgroundResource(i == index ? R.drawable.nim_moon_page_selected : R.drawable.nim_moon_page_unselected);
                indicator.addView(imageView);
            }
        }
    }

    public interface ActionsWidgetCallback {
        void onActionSelected(InputBodyAction action);
    }

    /**
     * The pages are rebuilt because the pager adapter returns POSITION_NONE.
     */
    public void refresh() {
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // bits 8..15 of the request code hold the action category plus one
        final int pos = ((requestCode << 16) >> 24) - 1;

        try {
            // Only the first action with a matching category receives the result. Any exception
            // thrown by it is printed and not passed on.
            for (InputBodyAction action : actions) {
                if (action.getCategory() == pos) {
                    int realCode = requestCode & (0x0000FF);
                    action.onActivityResult(realCode, resultCode, data);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Uses the same decoding as onActivityResult, but permission results are routed without a
        // result-code check.
        final int pos = ((requestCode << 16) >> 24) - 1;

        try {
            for (InputBodyAction action : actions) {
                if (action.getCategory() == pos) {
                    int realCode = requestCode & (0x0000FF);
                    action.onRequestPermissionsResult(realCode, permissions, grantResults);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        actionsPager = (ViewPager) findViewById(R.id.actions_view_pager);
        pageIndicator = (LinearLayout) findViewById(R.id.actions_page_indicator);

        // The adapter is created here with the widget's empty list, so setMyInputActions and
        // refresh need onFinishInflate to have run first.
        pagerAdapter = new ActionsPagerAdapter(getContext(),
                actions, new ActionsPagerAdapter.ActionSelectListener() {
            @Override
            public void onActionSelected(InputBodyAction action) {
                if (actionsCallback != null) {
                    actionsCallback.onActionSelected(action);
                }
            }
        });
        actionsPager.setAdapter(pagerAdapter);
        setupPageIndicator(pageIndicator, actionsPager);
    }

    /**
     * The adapter copies the list, and the indicator resets to page 0 whatever page was showing.
     */
    public void setMyInputActions(List<InputBodyAction> actions) {
        this.actions = actions;
        pagerAdapter.setActions(actions);
        updatePageIndicator(pageIndicator, pagerAdapter.getCount(), 0);
    }

    public void setOnWidgetEventCallback(ActionsWidgetCallback actionsCallback) {
        this.actionsCallback = actionsCallback;
    }


    public static class ActionsPagerAdapter extends PagerAdapter {
        private final Context context;
        private List<InputBodyAction> actions = new ArrayList<InputBodyAction>();
        private int pageCount;
        private ActionSelectListener listener = null;

        public interface ActionSelectListener {
            void onActionSelected(InputBodyAction action);
        }

        public ActionsPagerAdapter(Context context, List<InputBodyAction> actions, ActionSelectListener listener) {
            this.context = context;
            this.listener = listener;
            setActions(actions);
        }

        public void setActions(List<InputBodyAction> actions) {
            this.actions.clear();
            this.actions.addAll(actions);
            // Ceiling division by 8: 9 actions give (9 + 7) / 8 = 2 pages, and 0 actions give 0
            // pages.
            this.pageCount = (this.actions.size() + 8 - 1) / 8;
            notifyDataSetChanged();
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {
            ((ViewPager) container).removeView((View) view);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        /**
         * POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged, so
         * new action lists always show.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page's slice ends at the list size on the last page; with 9 actions, page 1
            // covers index 8 only.
            final int endPos = (position + 1) * 8;
            // subList is a view on the adapter's list, so the page shows the list as it stands
            // when the page is created.
            List<InputBodyAction> showActions = actions.subList(position * 8,
                    endPos > actions.size() ? actions.size() : endPos);
            RecyclerView recyclerView = new RecyclerView(context);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            GridLayoutManager manager = new GridLayoutManager(context, 4);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(new ActionsGridAdapter(context, showActions, new ActionsGridAdapter.ActionSelectListener() {
                @Override
                public void onActionSelected(InputBodyAction action) {
                    listener.onActionSelected(action);
                }
            }, 2));
            container.addView(recyclerView);
            // The RecyclerView is both the page view and the page key, which isViewFromObject
            // matches by identity.
            return recyclerView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    public static class ActionsGridAdapter extends RecyclerView.Adapter<ActionsGridAdapter.ActionItemHolder> {
        private Context context;
        private List<InputBodyAction> actions;
        private int columns = 2;
        private ActionSelectListener listener = null;

        public interface ActionSelectListener {
            void onActionSelected(InputBodyAction action);
        }

        public ActionsGridAdapter(Context context, List<InputBodyAction> actions, ActionSelectListener listener, int columns) {
            this.context = context;
            this.actions = actions;
            this.listener = listener;
            this.columns = columns;
        }

        @Override
        public ActionItemHolder onCreateViewHolder(ViewGroup parent, int position) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.my_input_body_actions_widget_item, parent, false);
            // Before the parent is measured its height is 0, so the item falls back to 60 dp
            // converted to pixels.
            int itemHeight = parent.getMeasuredHeight() / columns;
            if (itemHeight <= 0) {
                itemHeight = DensityUtils.dp2px(context, 60.0F);
            }
            itemView.setMinimumHeight(itemHeight);
            return new ActionItemHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ActionItemHolder holder, int position) {
            final InputBodyAction action = actions.get(position);
            // The action id is used directly as the icon's drawable resource.
            holder.iconView.setImageResource(action.getActionId());
            holder.titleView.setText(action.getTitle());
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onActionSelected(action);
                }
            });
        }


        @Override
        public int getItemCount() {
            // A null list is treated as an empty grid.
            return actions == null ? 0 : actions.size();
        }

        class ActionItemHolder extends RecyclerView.ViewHolder {
            private ImageView iconView;
            private TextView titleView;

            public ActionItemHolder(View view) {
                super(view);
                iconView = (ImageView) view.findViewById(R.id.action_item_image_iv);
                titleView = (TextView) view.findViewById(R.id.action_item_title_tv);
            }
        }
    }
}

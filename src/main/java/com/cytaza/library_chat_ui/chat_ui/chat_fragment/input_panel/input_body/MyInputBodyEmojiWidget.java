/*
 * Shows emojis as swipeable pages of a 7-column grid, with dots below marking the current page.
 * EmojiPagerAdapter splits the flat list from EmojiManager into pages of 27 emojis plus a delete
 * key and builds one RecyclerView per page through EmojiGridAdapter. A tap on a cell travels from
 * the grid adapter to the pager adapter to pageItemHandler, which sends the delete key to
 * onDeleteClick and every other emoji to onEmojiClick of the listener given to
 * setOnWidgetEventCallback. Child views and the adapter exist only after onFinishInflate has run.
 */
package com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.input_body;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cytaza.library_chat_ui.R;
import com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.input_body.emoji.EmojiManager;
import com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.input_body.emoji.EmojiManager.Emoji;
import com.cytaza.library_chat_ui.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class MyInputBodyEmojiWidget extends LinearLayout {

    private ViewPager viewPager;
    private LinearLayout pageIndicator;
    private LinearLayout groupsContainer;

    /**
     * Never filled here; it is handed to the adapter as the first, empty list, which yields one
     * page holding only the delete key.
     */
    private List<Emoji> emojis = new ArrayList<>();

    /**
     * Null until onFinishInflate; refresh checks for that, but the page listener expects it to be
     * set.
     */
    private EmojiPagerAdapter pagerAdapter = null;

    public MyInputBodyEmojiWidget(Context context) {
        super(context);
        init(context);
        onFinishInflate();
    }

    public MyInputBodyEmojiWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyInputBodyEmojiWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        EmojiManager.init(context);
        LayoutInflater.from(context).inflate(R.layout.my_input_body_emoji_widget, this, true);
    }

    private void setupPageListener(final ViewGroup indicator, ViewPager view) {
        view.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        // Draws the dots once for page 0, since onPageSelected fires only on later page changes.
        updatePageIndicator(indicator, pagerAdapter.getCount(), 0);
    }

    private void updatePageIndicator(ViewGroup indicator, int count, int position) {
        // The dots are rebuilt from scratch each time, so a changed page count is handled like a
        // new selection; with one page or none the row is hidden.
        indicator.removeAllViews();
        if (count <= 1) {
            indicator.setVisibility(GONE);
        } else {
            indicator.setVisibility(VISIBLE);

            for (int i = 0; i < count; i++) {
                ImageView point = new ImageView(indicator.getContext());
                point.setId(i);
                point.setBackgroundResource(i == position ? R.drawable.nim_moon_page_selected : R.drawable.nim_moon_page_unselected);
                indicator.addView(point);
            }
        }
    }

    private EmojiPagerAdapter.EmojiPageClickListener pageItemHandler = new EmojiPagerAdapter.EmojiPageClickListener() {
        @Override
        public void onEmojiClick(Emoji e) {
            // Taps before a listener is set are dropped; the listener is read at tap time, so
            // setting it later takes effect at once.
            if(eventListener == null) return;
            // The delete key is a placeholder emoji with code DEL added by setEmojis, so it is
            // told apart by its code alone.
            if("DEL".equals(e.getCode()))
                eventListener.onDeleteClick();
            else
                eventListener.onEmojiClick(e);
        }
    };

    public void refresh(){
        if(pagerAdapter != null) pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Child views are looked up here; the context-only constructor calls this itself. The adapter
     * starts on the empty emojis list.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        viewPager = findViewById(R.id.emoji_view_pager);
        pageIndicator = findViewById(R.id.emoji_page_indicator);
        groupsContainer = findViewById(R.id.emoji_groups_container);

        pagerAdapter = new EmojiPagerAdapter(getContext(), emojis, pageItemHandler);
        viewPager.setAdapter(pagerAdapter);

        setupPageListener(pageIndicator, viewPager);

        // Loading the emoji list is deferred to a later turn of the UI thread's message queue;
        // until then the pager shows the single page holding only the delete key. The dots are
        // redrawn afterwards because the page count changes.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                pagerAdapter.setEmojis(EmojiManager.getEmojis());
                updatePageIndicator(pageIndicator, pagerAdapter.getCount(), 0);
            }
        });
    }

    public static class EmojiPagerAdapter extends PagerAdapter {

        private List<Emoji> emojis = new ArrayList<>();

        /**
         * Derived in setEmojis from the padded list at 28 items per page.
         */
        private int pageCount;

        private EmojiPageClickListener clickListener = null;

        private final Context context;

        public EmojiPagerAdapter(Context context, List<Emoji> emojis, EmojiPageClickListener handler) {
            this.context = context;
            this.clickListener = handler;
            setEmojis(emojis);
        }

        /**
         * Example: 60 emojis give the slices 0-26, 27-53 and 54-59, each followed by a delete key.
         * That is 63 items, so pageCount is (63+27)/28 = 3. An empty input still yields one page
         * holding only the delete key, because the first slice is always added.
         */
        public void setEmojis(List<Emoji> emojis) {
            this.emojis.clear();

            // each page holds 27 emojis followed by a delete key
            int i = 0;
            // Slice i covers indices i*27 up to (i+1)*27; the loop stops at the first slice
            // starting at or past the end, so 54 emojis give exactly two slices and no trailing
            // page holding only a delete key.
            while (true) {
                int begin = i * 28 - i;
                i++;
                int end = Math.min(i * 28 - i, emojis.size());
                if (begin < emojis.size() || begin == 0) {
                    List<Emoji> page = emojis.subList(begin, end);
                    this.emojis.addAll(page);
                    this.emojis.add(new Emoji("DEL", "")); // add delete at last
                } else {
                    break;
                }
            }

            // get page count
            int pageNum = 28;
            // Because a delete key follows every slice of 27, every full page ends on its delete
            // key, and the last page ends on one too.
            this.pageCount = (this.emojis.size() + pageNum - 1) / pageNum;

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page's RecyclerView itself, so the view and the key
            // object are the same.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone forces the pager to destroy and re-create all pages
            // after notifyDataSetChanged, which is how refresh and setEmojis make new data appear.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are fixed 28-item windows of the padded list; for 63 items page 2 clamps its
            // end from 84 to 63 and gets 7 items, the last being its delete key.
            int endIndex = (position + 1) * 28;
            if (endIndex > emojis.size()) { // fix IndexOutOfBoundsException
                endIndex = emojis.size();
            }
            List<Emoji> currentPageList = emojis.subList(position * 28, endIndex);

            RecyclerView recyclerView = new RecyclerView(context);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // Seven columns and the four rows passed below give the 28 cells a page holds.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 7));

            EmojiGridAdapter gridAdapter = new EmojiGridAdapter(context, currentPageList, new EmojiGridAdapter.EmojiGridClickListener() {
                @Override
                public void onEmojiClick(Emoji emoji) {
                    clickListener.onEmojiClick(emoji);
                }
            }, 4);

            recyclerView.setAdapter(gridAdapter);

            container.addView(recyclerView);
            return recyclerView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        public interface EmojiPageClickListener {
            void onEmojiClick(Emoji emoji);
        }
    }

    public static class EmojiGridAdapter extends RecyclerView.Adapter<EmojiGridAdapter.EmojiViewHolder> {
        private Context context;
        private List<Emoji> emojis;

        /**
         * Static, so every grid adapter shares the value last passed to any constructor; it splits
         * the parent's height among the rows.
         */
        private static int rowCount = 4;
        private EmojiGridClickListener clickListener = null;

        public EmojiGridAdapter(Context context, List<Emoji> emojis, EmojiGridClickListener clickListener, int rowCount) {
            super();
            this.context = context;
            this.emojis = emojis;
            this.clickListener = clickListener;
            EmojiGridAdapter.rowCount = rowCount;
        }

        class EmojiViewHolder extends RecyclerView.ViewHolder {

            ImageView icon;

            public EmojiViewHolder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.emoji_item_image_iv);
            }
        }

        @Override
        public EmojiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Before the parent is measured its height is 0, so cells fall back to a 25 dp minimum
            // height; a 400-pixel-tall grid with 4 rows gives 100-pixel cells.
            int height = parent.getMeasuredHeight() / rowCount;

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_input_body_emoji_widget_item, parent, false);
            view.setMinimumHeight(height <= 0 ? DensityUtils.dp2px(context, 25.0F) : height);
            EmojiViewHolder holder = new EmojiViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(EmojiViewHolder holder, int position) {
            final Emoji emoji = emojis.get(position);
            // The delete key is drawn with a fixed icon instead of emoji.getDrawable.
            if ("DEL".equals(emoji.getCode())) {
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.nim_emoji_del));
            } else {
                holder.icon.setImageDrawable(emoji.getDrawable(context));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onEmojiClick(emoji);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list is treated as empty.
            return emojis == null ? 0 : emojis.size();
        }

        public interface EmojiGridClickListener {
            void onEmojiClick(Emoji emoji);
        }
    }

    // -- Interface
    private EmojiWidgetListener eventListener = null;

    public interface EmojiWidgetListener {
        void onEmojiClick(Emoji emoji);

        void onDeleteClick();
    }

    public void setOnWidgetEventCallback(EmojiWidgetListener listener) {
        this.eventListener = listener;
    }
}

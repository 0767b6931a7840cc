/*
 * Keeps its own copy of the items and builds each page through the subclass's createView. setData
 * refills that copy and calls notifyDataSetChanged; because getItemPosition always answers
 * POSITION_NONE, the ViewPager then drops and rebuilds every page rather than keeping old ones.
 * Each page object is the View itself, so isViewFromObject compares by identity and destroyItem
 * casts the object back to a View.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** Pager adapter over a list: one page per item, made by {@link #createView}. */
public abstract class BasePagerAdapter<T> extends PagerAdapter {

    protected Context context;
    /**
     * The adapter's own list: getData returns it live, so edits made through it show only after
     * notifyDataSetChanged.
     */
    private final List<T> data = new ArrayList<>();

    public BasePagerAdapter(Context context) {
        this.context = context;
    }

    protected abstract View createView(ViewGroup container, int position);

    public List<T> getData() {
        return data;
    }

    /** Replaces the items (null clears them) and redraws the pages. */
    public void setData(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = createView(container, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}

/*
 * Hosts the order list as eight tabbed pages, one for each order status group. The pages are child
 * fragments kept in fragmentCache by position. Pages 0 to 2 use their own fragment classes, and
 * pages 3 to 7 use StatusOrdersFragment with a status argument. The filter button opens a popup in
 * which every option retargets page 3: it sets a new status on that page's fragment, renames its
 * tab and switches to it. fragmentCache is created in init and read by both the pager adapter and
 * the popup handlers.
 */
package com.velnetro.risense_store.ui.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cytaza.server.packet.store.constant.AppOrderStatus;
import com.google.android.material.tabs.TabLayout;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseFragment;

import app.frame.core.executor.ActivityExecutor;

import java.util.HashMap;
import java.util.Map;

public class OrderTabFragment extends BaseFragment<ActivityExecutor> implements View.OnClickListener {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Tab titles in page order. The filter popup rewrites index 3, and the pager adapter reads
     * this same array.
     */
    private String[] statusTitles = new String[]{"全部", "待付款", "待发货", "待收货", "已完成", "超时取消", "商户取消", "用户取消"};

    /**
     * Page fragments keyed by position 0 to 7. Entries are added both when createPageFragment
     * builds a page and when the pager instantiates one.
     */
    private Map<Integer,BaseFragment> fragmentCache;
    private OrderPagerAdapter pagerAdapter;

    @Override
    protected int getContentRes() {
        return R.layout.fragment_order_tab;
    }

    @Override
    protected void init() {
        fragmentCache=new HashMap<>();
    }

    @Override
    protected void initView() {
        findView(R.id.img_filter).setOnClickListener(this);
        viewPager = findView(R.id.viewpager);
        tabLayout = findView(R.id.tablayout);
        // With eight pages, a limit of 8 keeps every page alive. Once the pager has laid out, page
        // 3's fragment is therefore in fragmentCache for the filter handlers.
        viewPager.setOffscreenPageLimit(8);
        viewPager.setCurrentItem(0,false);
        // The pages are child fragments of this fragment, so they follow its lifecycle.
        pagerAdapter = new OrderPagerAdapter(getChildFragmentManager(), statusTitles);
        viewPager.setAdapter(pagerAdapter);
        // The tabs are built from the adapter's page titles and rebuilt when the adapter reports a
        // data change.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    @Override
    public ActivityExecutor initExecutor() {
        // No executor; this page only hosts child fragments and the filter popup.
        return null;
    }

    class OrderPagerAdapter extends FragmentPagerAdapter {
        /**
         * This is the same array as statusTitles, so a write to statusTitles[3] shows here after
         * notifyDataSetChanged.
         */
        private String[] titles;

        public OrderPagerAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return createPageFragment(position);
        }

        @Override
        public int getCount() {
            return statusTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        /**
         * After a state restore, the pager can return a fragment the FragmentManager already holds
         * without calling getItem. Recording it here keeps fragmentCache pointing at the live
         * instance.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            fragmentCache.put(position, (BaseFragment) item);
            return item;
        }
    }

    /**
     * Returns the cached fragment for a position, or builds it once and caches it. The bundle is
     * attached only to status pages. For example, position 5 yields a StatusOrdersFragment whose
     * "status" argument is CANCEL_TIMEOUT.
     */
    private Fragment createPageFragment(int position) {
        BaseFragment fragment = fragmentCache.get(position);
        Bundle bundle=new Bundle();
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = new AllOrdersFragment();
                    break;
                case 1:
                    fragment = new UnpaidOrdersFragment();
                    break;
                case 2:
                    fragment = new PaidOrdersFragment();
                    break;
                case 3:
                    // Cases 3 to 7 share one class and differ only in the status passed under
                    // "status".
                    fragment = new StatusOrdersFragment();
                    bundle.putSerializable("status", AppOrderStatus.SHIPPED);
                    fragment.setArguments(bundle);
                    break;
                case 4:
                    fragment = new StatusOrdersFragment();
                    bundle.putSerializable("status", AppOrderStatus.FINISHED);
                    fragment.setArguments(bundle);
                    break;
                case 5:
                    fragment = new StatusOrdersFragment();
                    bundle.putSerializable("status", AppOrderStatus.CANCEL_TIMEOUT);
                    fragment.setArguments(bundle);
                    break;
                case 6:
                    fragment = new StatusOrdersFragment();
                    bundle.putSerializable("status", AppOrderStatus.CANCEL_STORE);
                    fragment.setArguments(bundle);
                    break;
                case 7:
                    fragment = new StatusOrdersFragment();
                    bundle.putSerializable("status", AppOrderStatus.CANCEL_USER);
                    fragment.setArguments(bundle);
                    break;
            }
            fragmentCache.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_filter) {
            showFilterPopup(v);
        }
    }

    private void showFilterPopup(View locationView){
        View popContent = LayoutInflater.from(mContext).inflate(R.layout.pop_window_filter_order, null, false);
        PopupWindow popupWindow = new PopupWindow(popContent, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // Because it is focusable, touchable outside and given a background drawable, the popup
        // closes when the user taps outside it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(locationView, 0, 0);
        // Each option follows the same steps: set the status on page 3's fragment, store that
        // status description as tab 3's title, refresh the adapter so the tab text changes, show
        // page 3 and close the popup.
        popContent.findViewById(R.id.tv_order_shipped).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                ((StatusOrdersFragment)fragmentCache.get(3)).setStatus(AppOrderStatus.SHIPPED);
                statusTitles[3]=AppOrderStatus.SHIPPED.desc;
                pagerAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(3);
                popupWindow.dismiss();
            }
        });
        popContent.findViewById(R.id.tv_order_finished).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                ((StatusOrdersFragment)fragmentCache.get(3)).setStatus(AppOrderStatus.FINISHED);
                statusTitles[3]=AppOrderStatus.FINISHED.desc;
                pagerAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(3);
                popupWindow.dismiss();
            }
        });
        // RATED is reachable only through this filter; none of the eight pages is built with it.
        popContent.findViewById(R.id.tv_order_rated).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                ((StatusOrdersFragment)fragmentCache.get(3)).setStatus(AppOrderStatus.RATED);
                statusTitles[3]=AppOrderStatus.RATED.desc;
                pagerAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(3);
                popupWindow.dismiss();
            }
        });
        popContent.findViewById(R.id.tv_order_cancel_timeout).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                ((StatusOrdersFragment)fragmentCache.get(3)).setStatus(AppOrderStatus.CANCEL_TIMEOUT);
                statusTitles[3]=AppOrderStatus.CANCEL_TIMEOUT.desc;
                pagerAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(3);
                popupWindow.dismiss();
            }
        });
        popContent.findViewById(R.id.tv_order_cancel_store).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                ((StatusOrdersFragment)fragmentCache.get(3)).setStatus(AppOrderStatus.CANCEL_STORE);
                statusTitles[3]=AppOrderStatus.CANCEL_STORE.desc;
                pagerAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(3);
                popupWindow.dismiss();
            }
        });
        popContent.findViewById(R.id.tv_order_cancel_user).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                ((StatusOrdersFragment)fragmentCache.get(3)).setStatus(AppOrderStatus.CANCEL_USER);
                statusTitles[3]=AppOrderStatus.CANCEL_USER.desc;
                pagerAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(3);
                popupWindow.dismiss();
            }
        });
    }
}

/*
 * Product management screen with three tabs, for selling, warehouse and sold-out products, built
 * from a ViewPager and a TabLayout. Each tab's fragment is created on first request and cached by
 * position. loadData asks the presenter, typed only as a RefreshSignal, to refresh. The counts
 * come back in onProductCount and are written into the tab titles. A BabyManagerEvent triggers the
 * same refresh. The titles array is shared by reference between the activity and its pager
 * adapter, so changing an entry and notifying the adapter relabels the tabs.
 */
package com.velnetro.risense_store.presenter.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cytaza.server.packet.store.response.product.ProductCountResponse;
import com.google.android.material.tabs.TabLayout;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.base.BaseFragment;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.DialogUtil;
import com.velnetro.risense_store.contract.ProductCountCallback;
import com.velnetro.risense_store.contract.RefreshSignal;
import com.velnetro.risense_store.presenter.ProductCountPresenter;
import com.velnetro.risense_store.presenter.event.BabyManagerEvent;
import com.velnetro.risense_store.ui.fragment.BabyProductListFragment;
import com.velnetro.risense_store.ui.fragment.OnShelfProductFragment;
import com.velnetro.risense_store.ui.fragment.SoldOutProductFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe: 宝贝管理
 */
public class BabyManagerActivity extends BaseActivity<RefreshSignal> implements ProductCountCallback {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Cache of tab fragments keyed by position, so repeated getItem calls for one position return
     * the same instance.
     */
    private Map<Integer, BaseFragment> fragments;
    private TabPagerAdapter pagerAdapter;
    /**
     * The adapter keeps this same array, so onProductCount's writes are what getPageTitle returns.
     */
    private String[] titles = new String[]{"出售中", "仓库", "售完"};

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_baby_manager;
    }

    @Override
    public RefreshSignal initExecutor() {
        // The presenter is only used through RefreshSignal.onRefresh, and it reports counts back
        // through ProductCountCallback.
        return new ProductCountPresenter(this);
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.status_bar));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_func).setOnClickListener(v -> {
            //更多
            DialogUtil.showNormalDialog(this);
        });
        fragments = new HashMap<>();
        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_wrapper);
        // The limit counts pages on each side of the current one; with three tabs, any value of 2
        // or more keeps every created page alive.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0, false);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), titles);
        viewPager.setAdapter(pagerAdapter);
        // Called after setAdapter so the tabs are built from the adapter's titles; TabLayout also
        // watches the adapter and rebuilds the tabs when notifyDataSetChanged is called.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

    }

    @Override
    protected void loadData() {
        // Starts a count fetch; the result arrives in onProductCount.
        executor.onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BabyManagerEvent event) {
        loadData();
    }

    class TabPagerAdapter extends FragmentPagerAdapter {

        private String[] titles;

        public TabPagerAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return getOrCreateFragment(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    /**
     * Returns the cached fragment for a position, or creates the one for positions 0, 1 or 2 and
     * stores it.
     */
    private Fragment getOrCreateFragment(int position) {
        BaseFragment fragment = fragments.get(position);
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = new OnShelfProductFragment();
                    break;
                case 1:
                    fragment = new BabyProductListFragment();
                    break;
                case 2:
                    fragment = new SoldOutProductFragment();
                    break;
            }
            fragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public void onProductCount(boolean success, String msg, ProductCountResponse response) {
        if (success) {
            // Each title is rebuilt from its base label, so counts never pile up: sell = 12 gives
            // "出售中(12)" no matter what the title held before.
            titles[0] = "出售中(" + response.getSell() + ")";
            titles[1] = "仓库(" + response.getRepo() + ")";
            titles[2] = "售完(" + response.getSellOut() + ")";
            // Makes the TabLayout read the new titles.
            pagerAdapter.notifyDataSetChanged();
        }
    }
}

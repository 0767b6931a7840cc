/*
 * Shows product reviews split across three ViewPager pages, with three radio buttons acting as
 * tabs whose labels carry review counts. getPageFragment builds the pages lazily and caches them
 * by position. Swiping to a page programmatically clicks the matching button, and onClick both
 * moves the pager and recolors the buttons, so taps and swipes share one path. loadData triggers
 * the ReviewCountPresenter built in initExecutor, and onReviewNum writes the good, middle and bad
 * counts into the button labels.
 */
package com.velnetro.risense_store.presenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.cytaza.server.packet.store.response.product.GetReviewNumResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.contract.ReviewNumCallback;
import com.velnetro.risense_store.contract.VoidListener;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.base.BaseFragment;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.presenter.ReviewCountPresenter;
import com.velnetro.risense_store.ui.fragment.ProductReviewTypeOneFragment;
import com.velnetro.risense_store.ui.fragment.ProductReviewTypeTwoFragment;
import com.velnetro.risense_store.ui.fragment.ProductReviewTypeThreeFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluateActivity extends BaseActivity<VoidListener> implements ReviewNumCallback,View.OnClickListener{
    private ViewPager viewPager;
    private RadioButton goodRadio;
    private RadioButton middleRadio;
    private RadioButton badRadio;


    /**
     * Buttons in page order, indexed by onPageSelected: 0 good, 1 middle, 2 bad.
     */
    private List<RadioButton> buttons;

    /**
     * Fragments keyed by page position, so getItem returns the same instance for a position once
     * it has been created.
     */
    private Map<Integer, BaseFragment> fragmentCache;


    /**
     * Creates the fragment for a position on first request and caches it. Positions map 0 to
     * TypeThree, 1 to TypeTwo and 2 to TypeOne, matching the button order. Positions beyond 2 are
     * never requested because getCount returns 3.
     */
    private Fragment getPageFragment(int position) {

        BaseFragment fragment = fragmentCache.get(position);
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = new ProductReviewTypeThreeFragment();//好评
                    break;
                case 1:
                    fragment = new ProductReviewTypeTwoFragment();//中评
                    break;
                case 2:
                    fragment = new ProductReviewTypeOneFragment();//差评
                    break;
            }
            fragmentCache.put(position,fragment);
        }
        return fragment;
    }
    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this,true,findViewById(R.id.custom_top));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.rl_close).setOnClickListener(view -> finish());
        buttons = new ArrayList<>();
        fragmentCache= new HashMap<>();

        viewPager = (ViewPager) findViewById(R.id.vp_evaluate);
        goodRadio = (RadioButton) findViewById(R.id.rb_good);
        middleRadio = (RadioButton) findViewById(R.id.rb_middle);
        badRadio = (RadioButton) findViewById(R.id.rb_bad);

        goodRadio.setOnClickListener(this);
        middleRadio.setOnClickListener(this);
        badRadio.setOnClickListener(this);

        // The insertion order fixes the index-to-button mapping that onPageSelected relies on.
        buttons.add(goodRadio);
        buttons.add(middleRadio);
        buttons.add(badRadio);



        // A limit of 3 covers both neighbours of any page, so none of the three pages is torn down
        // while swiping between them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0,false);

    EvaluatePagerAdapter adapter = new EvaluatePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Clicking the button sends the swipe through onClick so the button colors follow.
                // The setCurrentItem call there targets the page already shown.
                buttons.get(i).callOnClick();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    protected void loadData() {
        executor.onTriggered();
    }

    @Override
    public void onReviewNum(boolean success, String errMsg, GetReviewNumResponse reviewNumResponse) {
        // A failure leaves the labels unchanged, and no error is shown.
        if (success) {
            Long goodNum = reviewNumResponse.getGoodNum();
            Long middleNum = reviewNumResponse.getMiddleNum();
            Long badNum = reviewNumResponse.getBadNum();

            goodRadio.setText("好评(" + goodNum + ")");
            middleRadio.setText("中评(" + middleNum + ")");
            badRadio.setText("差评(" + badNum + ")");
        }
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_evaluate;
    }


    @Override
    public VoidListener initExecutor() {
        return new ReviewCountPresenter(this);
    }

    @Override
    public void onClick(View view) {
        // Each case moves the pager, checks its own button, and paints that button white and the
        // other two in the normal tab color.
        switch (view.getId()){
            case R.id.rb_good:
                viewPager.setCurrentItem(0);
                goodRadio.setChecked(true);
                goodRadio.setTextColor(getResources().getColor(R.color.background_white));
                middleRadio.setTextColor(getResources().getColor(R.color.tab_normal));
                badRadio.setTextColor(getResources().getColor(R.color.tab_normal));
                break;
            case R.id.rb_middle:
                viewPager.setCurrentItem(1);
                middleRadio.setChecked(true);
                goodRadio.setTextColor(getResources().getColor(R.color.tab_normal));
                middleRadio.setTextColor(getResources().getColor(R.color.background_white));
                badRadio.setTextColor(getResources().getColor(R.color.tab_normal));
                break;
            case R.id.rb_bad:
                viewPager.setCurrentItem(2);
                badRadio.setChecked(true);
                goodRadio.setTextColor(getResources().getColor(R.color.tab_normal));
                middleRadio.setTextColor(getResources().getColor(R.color.tab_normal));
                badRadio.setTextColor(getResources().getColor(R.color.background_white));
                break;
            default:
                break;
        }
    }

    /**
     * FragmentPagerAdapter over the three cached pages; getItem delegates to getPageFragment.
     */
    class EvaluatePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public EvaluatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return getPageFragment(position);
        }

        @Override
        public int getCount() {
            // Must agree with the cases in getPageFragment and the buttons in the list.
            return 3;
        }
    }
}

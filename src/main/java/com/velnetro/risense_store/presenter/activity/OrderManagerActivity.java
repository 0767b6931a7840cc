/*
 * Hosts four order lists as fragments in one container and switches between them from a row of tab
 * buttons, each tab with its own underline view. All four fragments are created once in initView,
 * but only the first is added then; each of the others is added the first time its tab is chosen
 * and afterwards only shown or hidden, so a list keeps its state while another tab is open.
 * currentFragment records the shown fragment, and every switch hides it before pointing it at the
 * new one, so it must stay in step with the transactions. The search and back buttons are handled
 * in the same click method.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.frame.core.executor.ActivityExecutor;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.base.BaseFragment;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.ui.fragment.CarWashOrderFragment;
import com.velnetro.risense_store.ui.fragment.FuelOrderFragment;
import com.velnetro.risense_store.ui.fragment.OrderTabFragment;
import com.velnetro.risense_store.ui.fragment.WaterOrderListFragment;

/**
 * 订单管理
 */
public class OrderManagerActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shown at start and under the all_order tab, with line1 underlined.
     */
    private OrderTabFragment allOrdersFragment;
    /**
     * This CarWashOrderFragment is the one opened by the ship_order tab, with line2 underlined.
     */
    private CarWashOrderFragment  pendingOrdersFragment;
    /**
     * This FuelOrderFragment is opened by the pending_orders tab, with line3 underlined.
     */
    private FuelOrderFragment shippedOrdersFragment;
    /**
     * Opened by the complete_orders tab, with line4 underlined.
     */
    private WaterOrderListFragment completedOrdersFragment;

    /**
     * The fragment currently shown in fragmant_layout; the next tab switch hides this one, so it
     * has to be reassigned after every committed switch.
     */
    private BaseFragment currentFragment;

    @Override
    public ActivityExecutor initExecutor() {
        // No executor is created; this activity's own code only switches fragments and opens other
        // screens.
        return null;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this,true,findViewById(R.id.root_view));
        StatusBarCompat.setDarkIconMode(this);
        allOrdersFragment = new OrderTabFragment();
        pendingOrdersFragment =  new CarWashOrderFragment();
        shippedOrdersFragment = new FuelOrderFragment();
        completedOrdersFragment = new WaterOrderListFragment();
        findViewById(R.id.submit_search).setOnClickListener(this);
        findViewById(R.id.ship_order).setOnClickListener(this);
        findViewById(R.id.all_order).setOnClickListener(this);
        findViewById(R.id.pending_orders).setOnClickListener(this);
        findViewById(R.id.complete_orders).setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
        //全部订单
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Only the all-orders fragment is added up front; the others wait until their tab is first
        // tapped.
        fragmentTransaction.add(R.id.fragmant_layout,allOrdersFragment);
        fragmentTransaction.commit();
        currentFragment = allOrdersFragment;
    }

    @Override
    public void onClick(View v) {
        // Each tab case creates its own transaction, so the search and back cases never touch one.
        FragmentTransaction fragmentTransaction = null;
        switch (v.getId()){
            case R.id.submit_search://查询订单
                transitionTo(new Intent(mContext, SearchOrderActivity.class));
                break;
            case R.id.pending_orders:
                // Underlines are set before the visibility check, so tapping the tab already shown
                // still re-marks its underline and then returns without a transaction.
                findViewById(R.id.line1).setVisibility(View.INVISIBLE);
                findViewById(R.id.line2).setVisibility(View.INVISIBLE);
                findViewById(R.id.line3).setVisibility(View.VISIBLE);
                findViewById(R.id.line4).setVisibility(View.INVISIBLE);
                if (shippedOrdersFragment.isVisible()){
                    return;
                }
                // Shows the fragment if it is already added and adds it otherwise, because
                // FragmentManager rejects adding the same fragment a second time.
                if (this.shippedOrdersFragment != null && this.shippedOrdersFragment.isAdded()){
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.show(this.shippedOrdersFragment);
                }else {
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.add(R.id.fragmant_layout,this.shippedOrdersFragment);
                }
                // The old fragment is hidden, not removed, so its view and loaded list survive
                // until its tab is chosen again.
                fragmentTransaction.hide(currentFragment);
                fragmentTransaction.commit();
                // Must follow the commit so the next switch hides the fragment that is really on
                // screen.
                this.currentFragment = this.shippedOrdersFragment;
                break;
            case R.id.ship_order:
                findViewById(R.id.line1).setVisibility(View.INVISIBLE);
                findViewById(R.id.line2).setVisibility(View.VISIBLE);
                findViewById(R.id.line3).setVisibility(View.INVISIBLE);
                findViewById(R.id.line4).setVisibility(View.INVISIBLE);
                // Same early return as the other tabs: a second tap on ship_order while its list
                // is visible changes nothing but the underline.
                if (pendingOrdersFragment.isVisible()){
                    return;
                }
                if (this.pendingOrdersFragment != null && this.pendingOrdersFragment.isAdded()){
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.show(this.pendingOrdersFragment);
                }else {
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.add(R.id.fragmant_layout,this.pendingOrdersFragment);
                }
                fragmentTransaction.hide(currentFragment);
                fragmentTransaction.commit();
                this.currentFragment = pendingOrdersFragment;
                break;
            case R.id.all_order://全部订单
                findViewById(R.id.line1).setVisibility(View.VISIBLE);
                findViewById(R.id.line2).setVisibility(View.INVISIBLE);
                findViewById(R.id.line3).setVisibility(View.INVISIBLE);
                findViewById(R.id.line4).setVisibility(View.INVISIBLE);
                // Because the all-orders fragment was added in initView, this tab always takes the
                // show branch below.
                if (allOrdersFragment.isVisible()){
                    return;
                }
                if (this.allOrdersFragment != null && this.allOrdersFragment.isAdded()){
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.show(this.allOrdersFragment);
                }else {
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.add(R.id.fragmant_layout,this.allOrdersFragment);
                }
                fragmentTransaction.hide(currentFragment);
                fragmentTransaction.commit();
                this.currentFragment = this.allOrdersFragment;
                break;
            case R.id.complete_orders:
                findViewById(R.id.line1).setVisibility(View.INVISIBLE);
                findViewById(R.id.line2).setVisibility(View.INVISIBLE);
                findViewById(R.id.line3).setVisibility(View.INVISIBLE);
                findViewById(R.id.line4).setVisibility(View.VISIBLE);
                // On the first tap this fragment is not yet added, so the else branch adds it into
                // fragmant_layout.
                if (completedOrdersFragment.isVisible()){
                    return;
                }
                if (this.completedOrdersFragment != null && this.completedOrdersFragment.isAdded()){
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.show(this.completedOrdersFragment);
                }else {
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.add(R.id.fragmant_layout,this.completedOrdersFragment);
                }
                fragmentTransaction.hide(currentFragment);
                fragmentTransaction.commit();
                this.currentFragment = this.completedOrdersFragment;
                break;
            case R.id.ll_back:
                // Closes the whole screen; the back button is not tied to any tab.
                finish();
                break;
        }
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_order_manager;
    }
}

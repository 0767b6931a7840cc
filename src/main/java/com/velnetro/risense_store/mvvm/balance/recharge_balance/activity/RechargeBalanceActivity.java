/*
 * Hosts the balance recharge screen. It shows up to three tab pages, cash recharge, old-to-new and
 * change balance, in one frame, and the login user's community-store flag and admin or manager
 * role pick which tabs and pages exist. All pages are bound to the one view model this activity
 * creates. Tab clicks show or add the chosen page and hide the one in preFragment, the single
 * record of which page is on screen. The activity turns the view model's load state into a
 * progress dialog and tips, then asks for the user's balance. Callers start it through launch,
 * which passes the user id as the "uid" extra and waits for a result.
 */
package com.velnetro.risense_store.mvvm.balance.recharge_balance.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.velnetro.risense_store.binding.AcRechargeBalanceBinding;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.common.base.LoadState;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.mvvm.balance.flow.BalanceFlowActivity;
import com.velnetro.risense_store.repertory.db.bean.UserAccountBean;
import com.velnetro.risense_store.base.BaseActivity2;
import com.velnetro.risense_store.balance.recharge.BalanceRechargeFragment;
import com.velnetro.risense_store.balance.recharge.CashRechargeFragment;
import com.velnetro.risense_store.balance.recharge.ChangeBalanceFragment;
import com.velnetro.risense_store.recharge.viewmodel.RechargeBalanceViewModel;

import app.util.ViewUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/*
 * 余额充值
 */
public final class RechargeBalanceActivity extends BaseActivity2 {

   /**
    * Each page is created only in the role branches of onCreate that need it; in the other
    * branches its field stays null.
    */
   private CashRechargeFragment cashRechargeFragment;
   private BalanceRechargeFragment oldToNewFragment;
   private ChangeBalanceFragment changeBalanceFragment;
    //用户标识id
   private long userId;
    //前一个显示的fragment，方便fragment切换是隐藏
   private Fragment preFragment;
   /**
    * Both lazy holders build their value on first use, which happens in onCreate, after the
    * activity is attached and can inflate views and give a ViewModelProvider.
    */
   private final Lazy bindingHolder$delegate;
   private final Lazy viewModelHolder$delegate;
   /**
    * A single shared launcher whose private constructor keeps other code from making more.
    */
   public static final RechargeBalanceActivity.Launcher launcher = new RechargeBalanceActivity.Launcher();


   public RechargeBalanceActivity() {
      this.bindingHolder$delegate = LazyKt.lazy(new Function0<AcRechargeBalanceBinding>() {
         @Override
         public final AcRechargeBalanceBinding invoke() {
            return AcRechargeBalanceBinding.inflate(RechargeBalanceActivity.this.getLayoutInflater());
         }
      });
      this.viewModelHolder$delegate = LazyKt.lazy(new Function0<RechargeBalanceViewModel>() {
         @Override
         public final RechargeBalanceViewModel invoke() {
            // The provider is scoped to this activity, so every page bound to getViewModel()
            // shares one instance, and the instance survives a configuration change.
            return new ViewModelProvider(RechargeBalanceActivity.this).get(RechargeBalanceViewModel.class);
         }
      });
   }


   private final AcRechargeBalanceBinding getBinding() {
      return (AcRechargeBalanceBinding) this.bindingHolder$delegate.getValue();
   }


   private final RechargeBalanceViewModel getViewModel() {
      return (RechargeBalanceViewModel) this.viewModelHolder$delegate.getValue();
   }


   /**
    * requestCode comes back to the calling activity's onActivityResult when this screen finishes.
    */
   public static final void launch(Activity context, long uid, int requestCode) {
      launcher.start(context, uid, requestCode);
   }



   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The first getBinding() call inflates the layout; later calls return the same binding.
      this.setContentView(this.getBinding().getRoot());
      StatusBarCompat.translucentStatusBar(this, true, this.getBinding().titleBar);
      StatusBarCompat.setDarkIconMode(this);
      StatusBarCompat.fixInput(this);
      // With no "uid" extra the id falls back to 0, and every page and the balance request get
      // that 0.
      this.userId = this.getIntent().getLongExtra("uid", 0L);
      // Pages restored into the container by the fragment manager are dropped, since fresh pages
      // are created and tracked below.
      if (savedInstanceState != null) {
         FragmentTransaction cleanup = this.getSupportFragmentManager().beginTransaction();
         for (Fragment restored : this.getSupportFragmentManager().getFragments()) {
            // Only fragments placed in this screen's frame are removed, and the pages are then
            // made again from scratch, so the tab state is always rebuilt rather than restored.
            if (restored.getId() == this.getBinding().fragment.getId()) {
               cleanup.remove(restored);
            }
         }
         cleanup.commit();
      }
      UserAccountBean loginUser = AppContext.self.CURRENT_LOGIN_USER;
      // Community stores get the cash and old-to-new tabs, and the cash page is added first and
      // starts selected.
      if (loginUser.isCommunityStore()) {
         TextView tabView = this.getBinding().tvCashRecharge;
         tabView.setVisibility(View.VISIBLE);
         this.cashRechargeFragment = CashRechargeFragment.Companion.newInstance(this.userId);
         // Binding happens before the add is committed, so the page holds the shared view model
         // when it is attached.
         this.cashRechargeFragment.observeViewModel(this.getViewModel());
         this.oldToNewFragment = BalanceRechargeFragment.Companion.newInstance(this.userId);
         this.oldToNewFragment.bindViewModel(this.getViewModel());
         tabView = this.getBinding().tvOldToNew;
         tabView.setVisibility(View.VISIBLE);
         tabView = this.getBinding().tvCashRecharge;
         tabView.setSelected(true);
         // preFragment must be set before any tab click, because each handler hides it in the same
         // transaction.
         this.preFragment = this.cashRechargeFragment;
         FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
         FrameLayout container = this.getBinding().fragment;
         int viewId = container.getId();
         transaction.add(viewId, this.cashRechargeFragment);
         transaction.commit();
         AppContext appContext = AppContext.self;
         // Admins get the change-balance page but it is not added yet: the first tap on its tab
         // takes the add branch of that handler.
         if (appContext.isAdmin()) {
            tabView = this.getBinding().tvChangeBalance;
            tabView.setVisibility(View.VISIBLE);
            this.changeBalanceFragment = ChangeBalanceFragment.factory.newInstance(this.userId);
            this.changeBalanceFragment.bindViewModel(this.getViewModel());
         } else {
            appContext = AppContext.self;
            if (appContext.isManager()) {
               tabView = this.getBinding().tvChangeBalance;
               tabView.setVisibility(View.GONE);
            }
         }
      } else {
         AppContext appContext = AppContext.self;
         // Outside community stores, only admins or managers get a page: the change-balance page
         // is added alone, and the top tab row is hidden. Other users get no page, and preFragment
         // stays null.
         if (appContext.isAdminOrManager()) {
            TextView tabView = this.getBinding().tvCashRecharge;
            tabView.setVisibility(View.GONE);
            tabView = this.getBinding().tvOldToNew;
            tabView.setVisibility(View.GONE);
            tabView = this.getBinding().tvChangeBalance;
            tabView.setVisibility(View.VISIBLE);
            tabView = this.getBinding().tvChangeBalance;
            tabView.setSelected(true);
            LinearLayout topType = this.getBinding().llTopType;
            topType.setVisibility(View.GONE);
            this.changeBalanceFragment = ChangeBalanceFragment.factory.newInstance(this.userId);
            this.changeBalanceFragment.bindViewModel(this.getViewModel());
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            FrameLayout container = this.getBinding().fragment;
            int viewId = container.getId();
            transaction.add(viewId, this.changeBalanceFragment);
            transaction.commit();
            this.preFragment = this.changeBalanceFragment;
         }
      }

      this.getBinding().back.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
            RechargeBalanceActivity.this.finish();
         }
      });
      this.getBinding().balanceFlow.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
            BalanceFlowActivity.start(RechargeBalanceActivity.this, RechargeBalanceActivity.this.userId);
         }
      });
      // Tab switch example: from cash to old-to-new the first time, old-to-new is added and cash
      // hidden; going back to cash, it is already added, so it is just shown and old-to-new
      // hidden.
      this.getBinding().tvCashRecharge.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
            // An already visible page makes the tap a no-op, so tapping the current tab redoes no
            // transaction.
            if (!RechargeBalanceActivity.this.cashRechargeFragment.isVisible()) {
               FragmentTransaction transaction;
               if (RechargeBalanceActivity.this.cashRechargeFragment.isAdded()) {
                  transaction = RechargeBalanceActivity.this.getSupportFragmentManager().beginTransaction();
                  transaction.show(RechargeBalanceActivity.this.cashRechargeFragment);
               } else {
                  transaction = RechargeBalanceActivity.this.getSupportFragmentManager().beginTransaction();
                  FrameLayout container = RechargeBalanceActivity.this.getBinding().fragment;
                  int viewId = container.getId();
                  transaction.add(viewId, RechargeBalanceActivity.this.cashRechargeFragment);
               }

               // Hiding the previous page in the same transaction as showing or adding the new one
               // makes the switch apply as one step.
               transaction.hide(RechargeBalanceActivity.this.preFragment);
               transaction.commit();
               // The page just shown becomes the one the next tab click will hide.
               RechargeBalanceActivity.this.preFragment = RechargeBalanceActivity.this.cashRechargeFragment;
               TextView tabView = RechargeBalanceActivity.this.getBinding().tvCashRecharge;
               tabView.setSelected(true);
               tabView = RechargeBalanceActivity.this.getBinding().tvOldToNew;
               tabView.setSelected(false);
               tabView = RechargeBalanceActivity.this.getBinding().tvChangeBalance;
               tabView.setSelected(false);
               // Closing the keyboard and clearing focus keeps an input in the page now hidden
               // from holding focus.
               View currentFocus = RechargeBalanceActivity.this.getCurrentFocus();
               if (currentFocus != null) {
                  ViewUtils.hideSoftInput(currentFocus);
                  currentFocus.clearFocus();
               }
            }

         }
      });
      this.getBinding().tvOldToNew.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
            // Works like the cash tab handler, but for the old-to-new page, which exists only on
            // the community-store path.
            if (!RechargeBalanceActivity.this.oldToNewFragment.isVisible()) {
               FragmentTransaction transaction;
               if (RechargeBalanceActivity.this.oldToNewFragment.isAdded()) {
                  transaction = RechargeBalanceActivity.this.getSupportFragmentManager().beginTransaction();
                  transaction.show(RechargeBalanceActivity.this.oldToNewFragment);
               } else {
                  transaction = RechargeBalanceActivity.this.getSupportFragmentManager().beginTransaction();
                  FrameLayout container = RechargeBalanceActivity.this.getBinding().fragment;
                  int viewId = container.getId();
                  transaction.add(viewId, RechargeBalanceActivity.this.oldToNewFragment);
               }

               transaction.hide(RechargeBalanceActivity.this.preFragment);
               transaction.commit();
               RechargeBalanceActivity.this.preFragment = RechargeBalanceActivity.this.oldToNewFragment;
               TextView tabView = RechargeBalanceActivity.this.getBinding().tvCashRecharge;
               tabView.setSelected(false);
               tabView = RechargeBalanceActivity.this.getBinding().tvOldToNew;
               tabView.setSelected(true);
               tabView = RechargeBalanceActivity.this.getBinding().tvChangeBalance;
               tabView.setSelected(false);
               View currentFocus = RechargeBalanceActivity.this.getCurrentFocus();
               if (currentFocus != null) {
                  ViewUtils.hideSoftInput(currentFocus);
                  currentFocus.clearFocus();
               }
            }

         }
      });
      this.getBinding().tvChangeBalance.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
            // Works like the other tab handlers; on the admin community-store path the first tap
            // adds this page, and on the admin or manager path it is already the one shown.
            if (!RechargeBalanceActivity.this.changeBalanceFragment.isVisible()) {
               FragmentTransaction transaction;
               if (RechargeBalanceActivity.this.changeBalanceFragment.isAdded()) {
                  transaction = RechargeBalanceActivity.this.getSupportFragmentManager().beginTransaction();
                  transaction.show(RechargeBalanceActivity.this.changeBalanceFragment);
               } else {
                  transaction = RechargeBalanceActivity.this.getSupportFragmentManager().beginTransaction();
                  FrameLayout container = RechargeBalanceActivity.this.getBinding().fragment;
                  int viewId = container.getId();
                  transaction.add(viewId, RechargeBalanceActivity.this.changeBalanceFragment);
               }

               transaction.hide(RechargeBalanceActivity.this.preFragment);
               transaction.commit();
               RechargeBalanceActivity.this.preFragment = RechargeBalanceActivity.this.changeBalanceFragment;
               TextView tabView = RechargeBalanceActivity.this.getBinding().tvCashRecharge;
               tabView.setSelected(false);
               tabView = RechargeBalanceActivity.this.getBinding().tvOldToNew;
               tabView.setSelected(false);
               tabView = RechargeBalanceActivity.this.getBinding().tvChangeBalance;
               tabView.setSelected(true);
               View currentFocus = RechargeBalanceActivity.this.getCurrentFocus();
               if (currentFocus != null) {
                  ViewUtils.hideSoftInput(currentFocus);
                  currentFocus.clearFocus();
               }
            }

         }
      });
      // Loading shows a progress dialog with no text. Success hides it and shows a tip only when
      // the message is not empty. Failed hides it and always shows its message. Any other state
      // does nothing.
      this.getViewModel().getLoadState().observe(this, new Observer<LoadState>() {
         @Override
         public final void onChanged(LoadState it) {
            if (it instanceof LoadState.Loading) {
               RechargeBalanceActivity.this.showProgress("", null);
            } else {
               if (it instanceof LoadState.Success) {
                  RechargeBalanceActivity.this.hideLoading();
                  // a success without a message shows no tip
                  if (it.getMsg().length() == 0) {
                     return;
                  }
               } else if (it instanceof LoadState.Failed) {
                  RechargeBalanceActivity.this.hideLoading();
               } else {
                  return;
               }

               RechargeBalanceActivity.this.showTip(it.getMsg());
            }

         }
      });
      // The request starts after the observer is registered, and it uses the id read from the
      // intent, which is the same id passed to every page.
      this.getViewModel().getUserBalanceInfo(this.userId);
   }

   public static final class Launcher {
      private Launcher() {
      }

      /**
       * The "uid" key has to match the key onCreate reads; startActivityForResult lets the caller
       * receive this screen's result under requestCode.
       */
      public final void start(Activity context, long uid, int requestCode) {
         Intent intent = new Intent();
         intent.putExtra("uid", uid);
         intent.setClass(context, RechargeBalanceActivity.class);
         context.startActivityForResult(intent, requestCode);
      }
   }

}

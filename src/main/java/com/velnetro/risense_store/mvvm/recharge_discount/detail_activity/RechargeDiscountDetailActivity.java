/*
 * Runs a form for creating or editing one recharge discount plan. onCreate reads the plan id from
 * the launching intent, wires the inputs and observes three view-model streams: load state, plan
 * detail and save result. When an id is present it requests the plan's detail, and the detail
 * observer fills the form. Submit copies the form into a RechargePlanDto, checks it and passes it
 * to the view model; a true save result closes the screen with RESULT_OK. planId and amountFilters
 * are the state shared between setup, the observers and the submit handler.
 */
package com.velnetro.risense_store.mvvm.recharge_discount.detail_activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.cytaza.server.packet.store.dto.RechargePlanDto;
import com.velnetro.risense_store.base.BaseActivity2;
import com.velnetro.risense_store.recharge_discount.RechargeDiscountViewModel;
import com.velnetro.risense_store.binding.RechargeDiscountBinding;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.common.base.LoadState;
import com.velnetro.risense_store.common.coopertuils.MoneyInputFilter;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.Arith;
import com.velnetro.risense_store.repertory.db.bean.UserAccountBean;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/*
 * 优惠方案详情
 * */
public final class RechargeDiscountDetailActivity extends BaseActivity2 {

    /**
     * Shared entry point; callers start this screen through LAUNCHER.start rather than building
     * the intent themselves.
     */
    public static final RechargeDiscountDetailActivity.Launcher LAUNCHER = new RechargeDiscountDetailActivity.Launcher((DefaultConstructorMarker)null);

    /**
     * Inflated on first use, which happens in onCreate before setContentView, so every later
     * getBinding call returns this same view tree.
     */
    private final Lazy binding$delegate = LazyKt.lazy(new BindingInitializer());
    /**
     * Resolved lazily so the provider is only asked once the activity exists.
     */
    private final Lazy viewModel$delegate = LazyKt.lazy(new ViewModelInitializer());
    /**
     * One filter array, built in the constructor with MoneyInputFilter(999999.99D), shared by both
     * amount fields and reapplied after the detail observer fills them.
     */
    private final InputFilter[] amountFilters;
    /**
     * Evaluated once, on the first isStoreAdmin call in onCreate, and cached for the activity's
     * lifetime.
     */
    private final Lazy storeAdmin$delegate;
    /**
     * Null means a new plan; a non-null value is sent back on submit so the view model edits that
     * plan.
     */
    private Long planId;

    public RechargeDiscountDetailActivity() {
	super();
	this.amountFilters = new InputFilter[]{new MoneyInputFilter(999999.99D)};
	this.storeAdmin$delegate = LazyKt.lazy(AdminPermissionCheck.INSTANCE);
	}

    /**
     * Static accessors let the anonymous listeners below reach private members of the enclosing
     * activity.
     */
    public static final RechargeDiscountBinding bindingOf(RechargeDiscountDetailActivity activity) {
	return activity.getBinding();
	}

    public static final InputFilter[] getAmountFilters(RechargeDiscountDetailActivity activity) {
	return activity.amountFilters;
	}

    public static final Long getPlanId(RechargeDiscountDetailActivity activity) {
	return activity.planId;
	}

    public static final RechargeDiscountViewModel viewModelOf(RechargeDiscountDetailActivity activity) {
	return activity.getViewModel();
	}

    private final RechargeDiscountBinding getBinding() {
	return (RechargeDiscountBinding)this.binding$delegate.getValue();
	}

    private final RechargeDiscountViewModel getViewModel() {
	return (RechargeDiscountViewModel)this.viewModel$delegate.getValue();
	}

    private final boolean isStoreAdmin() {
	return ((Boolean)this.storeAdmin$delegate.getValue()).booleanValue();
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	this.setContentView(this.getBinding().getRoot());
	StatusBarCompat.translucentStatusBar(this, true, this.getBinding().titleBar);
	StatusBarCompat.setDarkIconMode(this);
	Intent intent = this.getIntent();
        // getLongExtra returns 0 when the extra is absent, so a missing id and an explicit 0 both
        // end up null after the check below.
        planId = intent != null?Long.valueOf(intent.getLongExtra("planId", 0L)):null;
	// an id of 0 means a new plan
	if (this.planId != null) {
	Long extraId = this.planId;
	if (extraId.longValue() == 0L) {
	this.planId = null;
		}
	}

	// Back only finishes; no result is set, so the caller sees a cancel.
	this.getBinding().backBtn.setOnClickListener(new View.OnClickListener() {
	@Override
	public final void onClick(View it) {
	RechargeDiscountDetailActivity.this.finish();
		}
	});
	// Both amount fields get the shared filters so typed input is checked from the start.
	EditText editText = this.getBinding().discountDetailAmountEt;
	editText.setFilters(this.amountFilters);
	editText = this.getBinding().discountDetailRechargeAmountEt;
	editText.setFilters(this.amountFilters);
	// The staff and user visibility rows are shown only to store admins.
	int visibility = this.isStoreAdmin()?View.VISIBLE:View.GONE;
	LinearLayout layout = this.getBinding().llStaffVisible;
	layout.setVisibility(visibility);
	layout = this.getBinding().llUserVisible;
	layout.setVisibility(visibility);
	// Success clears the spinner and shows its message only when non-empty; Failed always shows
	// its message, even an empty one.
	this.getViewModel().getLoadState().observe(this, new Observer<LoadState>() {
	@Override
	public final void onChanged(LoadState state) {
	if (state instanceof LoadState.Loading) {
	RechargeDiscountDetailActivity.this.showProgress(null, null);
		} else if (state instanceof LoadState.Success) {
	RechargeDiscountDetailActivity.this.hideLoading();
	if (state.getMsg().length() > 0) {
	RechargeDiscountDetailActivity.this.showTip(state.getMsg());
		}
		} else if (state instanceof LoadState.Failed) {
	RechargeDiscountDetailActivity.this.hideLoading();
	RechargeDiscountDetailActivity.this.showTip(state.getMsg());
		}

		}
	});
	this.getBinding().discountDetailAmountEt.addTextChangedListener(new TextWatcher() {
	@Override
	public void afterTextChanged(Editable editable) {
		}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
		}

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
	// The unit label beside the amount field is shown only while the field has text, and hidden
	// again when it is cleared.
	TextView unitTv = (charSequence != null?charSequence.length():0) > 0?RechargeDiscountDetailActivity.bindingOf(RechargeDiscountDetailActivity.this).discountDetailAmountUnitTv:RechargeDiscountDetailActivity.bindingOf(RechargeDiscountDetailActivity.this).discountDetailAmountUnitTv;
	unitTv.setVisibility((charSequence != null?charSequence.length():0) > 0?View.VISIBLE:View.GONE);
		}
	});
	this.getBinding().discountDetailRechargeAmountEt.addTextChangedListener(new TextWatcher() {
	@Override
	public void afterTextChanged(Editable editable) {
		}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
		}

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
	// Same unit-label rule for the credited amount field.
	TextView unitTv = (charSequence != null?charSequence.length():0) > 0?RechargeDiscountDetailActivity.bindingOf(RechargeDiscountDetailActivity.this).discountDetailRechargeAmountUnitTv:RechargeDiscountDetailActivity.bindingOf(RechargeDiscountDetailActivity.this).discountDetailRechargeAmountUnitTv;
	unitTv.setVisibility((charSequence != null?charSequence.length():0) > 0?View.VISIBLE:View.GONE);
		}
	});
	this.getBinding().discountDetailPlanDescEt.addTextChangedListener(new TextWatcher() {
	@Override
	public void afterTextChanged(Editable editable) {
		}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
		}

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
	// Shows a live counter such as "3/5"; a null sequence falls back to "0", giving "0/5".
	TextView descTv = RechargeDiscountDetailActivity.bindingOf(RechargeDiscountDetailActivity.this).discountDetailPlanDescTv;
	StringBuilder builder = new StringBuilder();
	Object length = charSequence != null?Integer.valueOf(charSequence.length()):"0";
	descTv.setText(builder.append(length).append("/5").toString());
		}
	});
	this.getBinding().submitBtn.setOnClickListener(new View.OnClickListener() {
	@Override
	public final void onClick(View it) {
	// Builds the request straight from the current widget text; the DTO returned by the detail
	// observer is not reused.
	RechargePlanDto upData = new RechargePlanDto();
	Number number = RechargeDiscountDetailActivity.getPlanId(RechargeDiscountDetailActivity.this);
	if (number != null) {
	number.longValue();
	upData.setRechargePlanId(RechargeDiscountDetailActivity.getPlanId(RechargeDiscountDetailActivity.this));
		}

	EditText editText = RechargeDiscountDetailActivity.bindingOf(RechargeDiscountDetailActivity.this).discountDetailConcessionNameEt;
	upData.setConcessionName(editText.getText().toString());
	editText = RechargeDiscountDetailActivity.bindingOf(RechargeDiscountDetailActivity.this).discountDetailAmountEt;
	// Unparseable or empty text becomes null, then 0, which the checks below reject.
	number = StringsKt.toDoubleOrNull(editText.getText().toString());
	// yuan to cents
	upData.setAmount(Long.valueOf(Math.round(100.0 * (number != null?number:Integer.valueOf(0)).doubleValue())));
	editText = RechargeDiscountDetailActivity.bindingOf(RechargeDiscountDetailActivity.this).discountDetailRechargeAmountEt;
	number = StringsKt.toDoubleOrNull(editText.getText().toString());
	// Converted the same way; for example "50" becomes 5000 cents.
	upData.setRechargeAmount(Long.valueOf(Math.round(100.0 * (number != null?number:Integer.valueOf(0)).doubleValue())));
	editText = RechargeDiscountDetailActivity.bindingOf(RechargeDiscountDetailActivity.this).discountDetailPlanDescEt;
	upData.setAddText(editText.getText().toString());
	editText = RechargeDiscountDetailActivity.bindingOf(RechargeDiscountDetailActivity.this).discountDetailSortLevelEt;
	// A blank or non-integer sort level is sent as 0.
	Integer sortLevel = StringsKt.toIntOrNull(editText.getText().toString());
	upData.setSortLevel(Integer.valueOf(sortLevel != null?sortLevel.intValue():0));
	LinearLayout visibleLayout = RechargeDiscountDetailActivity.bindingOf(RechargeDiscountDetailActivity.this).llStaffVisible;
	Integer visible;
	// Each visibility flag is set only when its row is visible, so non-admin submissions leave
	// both flags unset on the DTO; checked maps to 1, unchecked to 0.
	if (visibleLayout.getVisibility() == View.VISIBLE) {
	Switch visibleSwitch = RechargeDiscountDetailActivity.bindingOf(RechargeDiscountDetailActivity.this).stStaffVisible;
	visible = visibleSwitch.isChecked()?Integer.valueOf(1):Integer.valueOf(0);
	upData.setStaffVisible(visible);
		}

	visibleLayout = RechargeDiscountDetailActivity.bindingOf(RechargeDiscountDetailActivity.this).llUserVisible;
	if (visibleLayout.getVisibility() == View.VISIBLE) {
	Switch visibleSwitch = RechargeDiscountDetailActivity.bindingOf(RechargeDiscountDetailActivity.this).stUserVisible;
	visible = visibleSwitch.isChecked()?Integer.valueOf(1):Integer.valueOf(0);
	upData.setUserVisible(visible);
		}

	// Checks run in order of name, paid amount, then credited amount; only the first failing field
	// produces a tip, and the request is sent only when all three pass.
	CharSequence concessionName = upData.getConcessionName();
	if (concessionName != null && concessionName.length() != 0) {
	number = upData.getAmount();
	// Zero and negative cents both fail, which also covers input that could not be parsed.
	if ((number != null?number.longValue():0L) <= 0L) {
	RechargeDiscountDetailActivity.this.showTip("请输入实际支付金额");
	} else {
	number = upData.getRechargeAmount();
	if ((number != null?number.longValue():0L) <= 0L) {
	RechargeDiscountDetailActivity.this.showTip("请输入实际到账金额");
			} else {
	// The outcome arrives through getAddOrEditResult and getLoadState, not as a return value here.
	RechargeDiscountDetailActivity.viewModelOf(RechargeDiscountDetailActivity.this).addOrEditRechargeDiscountPlan(upData);
			}
		}
		} else {
	RechargeDiscountDetailActivity.this.showTip("请输入优惠方案名称");
		}

		}
	});
	this.getViewModel().getPlanDetailResult().observe(this, new Observer<RechargePlanDto>() {
	@Override
	public final void onChanged(RechargePlanDto it) {
	if (it != null) {
	// filters are lifted while the stored values are filled in
	EditText editText = RechargeDiscountDetailActivity.bindingOf(RechargeDiscountDetailActivity.this).discountDetailAmountEt;
	// TextView runs its filters on setText as well as on typing, so with them in place the
	// formatted stored amounts could be rejected or altered.
	editText.setFilters(new InputFilter[0]);
	editText = RechargeDiscountDetailActivity.bindingOf(RechargeDiscountDetailActivity.this).discountDetailRechargeAmountEt;
	editText.setFilters(new InputFilter[0]);
	editText = RechargeDiscountDetailActivity.bindingOf(RechargeDiscountDetailActivity.this).discountDetailConcessionNameEt;
	String text = it.getConcessionName();
	if (text == null) {
	text = "";
			}

	editText.setText(text);
	EditText concessionNameEt = RechargeDiscountDetailActivity.bindingOf(RechargeDiscountDetailActivity.this).discountDetailConcessionNameEt;
	String concessionName = it.getConcessionName();
	// Places the cursor after the loaded name; a null name gives position 0, matching the empty
	// text set above.
	concessionNameEt.setSelection(concessionName != null?concessionName.length():0);
	// The stored amount is in cents; Arith converts it to yuan and formats it with two decimals
	// before it is put back into the field.
	Double money = Arith.getMoney(it.getAmount() != null?it.getAmount().longValue():0L);
	String formattedMoney = Arith.getFormattedMoneyForYuan(money.doubleValue(), 2);
	RechargeDiscountDetailActivity.bindingOf(RechargeDiscountDetailActivity.this).discountDetailAmountEt.setText(formattedMoney);
	Switch visibleSwitch = RechargeDiscountDetailActivity.bindingOf(RechargeDiscountDetailActivity.this).stStaffVisible;
	Integer staffVisible = it.getStaffVisible();
	// Only a stored value of exactly 1 turns a switch on; null or any other number leaves it off.
	visibleSwitch.setChecked(staffVisible != null && 1 == staffVisible.intValue());
	visibleSwitch = RechargeDiscountDetailActivity.bindingOf(RechargeDiscountDetailActivity.this).stUserVisible;
	Integer userVisible = it.getUserVisible();
	visibleSwitch.setChecked(userVisible != null && 1 == userVisible.intValue());
	money = Arith.getMoney(it.getRechargeAmount() != null?it.getRechargeAmount().longValue():0L);
	formattedMoney = Arith.getFormattedMoneyForYuan(money.doubleValue(), 2);
	RechargeDiscountDetailActivity.bindingOf(RechargeDiscountDetailActivity.this).discountDetailRechargeAmountEt.setText(formattedMoney);
	editText = RechargeDiscountDetailActivity.bindingOf(RechargeDiscountDetailActivity.this).discountDetailPlanDescEt;
	text = it.getAddText();
	if (text == null) {
	text = "";
			}

	// Setting text here fires the watchers above, so the unit labels and the description counter
	// follow the loaded values.
	editText.setText(text);
	editText = RechargeDiscountDetailActivity.bindingOf(RechargeDiscountDetailActivity.this).discountDetailSortLevelEt;
	Integer sortLevel = it.getSortLevel();
	// A null sort level shows as an empty field rather than "null".
	editText.setText(String.valueOf(sortLevel != null?(Object)sortLevel:""));
	editText = RechargeDiscountDetailActivity.bindingOf(RechargeDiscountDetailActivity.this).discountDetailAmountEt;
	// Restored last so edits after loading are filtered again.
	editText.setFilters(RechargeDiscountDetailActivity.getAmountFilters(RechargeDiscountDetailActivity.this));
	editText = RechargeDiscountDetailActivity.bindingOf(RechargeDiscountDetailActivity.this).discountDetailRechargeAmountEt;
	editText.setFilters(RechargeDiscountDetailActivity.getAmountFilters(RechargeDiscountDetailActivity.this));
		}

		}
	});
	this.getViewModel().getAddOrEditResult().observe(this, new Observer<Boolean>() {
	@Override
	public final void onChanged(Boolean it) {
	// Only a true result closes the screen; false leaves the form open for the user to correct and
	// resubmit.
	if (it.booleanValue()) {
	// -1 is Activity.RESULT_OK, which tells the caller from startActivityForResult that the plan
	// was saved.
	RechargeDiscountDetailActivity.this.setResult(-1);
	RechargeDiscountDetailActivity.this.finish();
		}

		}
	});
	// Runs after every observer is registered, so the detail result and the load states it
	// triggers reach the handlers above.
	Number id = this.planId;
	if (id != null) {
	id.longValue();
	RechargeDiscountViewModel viewModel = this.getViewModel();
	viewModel.getRechargeDiscountPlanDetail(this.planId);
	}

	}

    private final class BindingInitializer extends Lambda<RechargeDiscountBinding> implements Function0<RechargeDiscountBinding> {
	BindingInitializer() {
		super(0);
	}

	@Override
	public final RechargeDiscountBinding invoke() {
		// Inflates with the activity's own inflater; no parent is given, so the root becomes the
		// content view itself.
		RechargeDiscountBinding binding = RechargeDiscountBinding.inflate(RechargeDiscountDetailActivity.this.getLayoutInflater());
		return binding;
	}
    }

    private final class ViewModelInitializer extends Lambda<RechargeDiscountViewModel> implements Function0<RechargeDiscountViewModel> {
	ViewModelInitializer() {
		super(0);
	}

	@Override
	public final RechargeDiscountViewModel invoke() {
		// Using the activity as the owner keeps the same view model across configuration changes,
		// so the observers reattach to existing data.
		ViewModel model = new ViewModelProvider(RechargeDiscountDetailActivity.this).get(RechargeDiscountViewModel.class);
		return (RechargeDiscountViewModel)model;
	}
    }

    static final class AdminPermissionCheck extends Lambda implements Function0 {
	public static final RechargeDiscountDetailActivity.AdminPermissionCheck INSTANCE = new RechargeDiscountDetailActivity.AdminPermissionCheck();

	AdminPermissionCheck() {
		super(0);
	}

	public final boolean isAllowed() {
		UserAccountBean user = AppContext.self().CURRENT_LOGIN_USER;
		// True only when the logged-in user is a community store and the app context reports admin
		// rights; both must hold.
		return user.isCommunityStore() && AppContext.self().isAdmin();
	}

	@Override
	public Object invoke() {
		// Boxes the boolean for the lazy holder; isStoreAdmin unboxes it.
		return this.isAllowed();
	}
    }

    public static final class Launcher {
	private Launcher() {
	}

	/**
	 * planId 0 opens the form for a new plan; the caller gets the save outcome in onActivityResult
	 * under requestCode.
	 */
	public final void start(Activity activity, long planId, int requestCode) {
		Intent intent = new Intent();
		intent.setClass(activity, RechargeDiscountDetailActivity.class);
		intent.putExtra("planId", planId);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Lets the outer class build the single LAUNCHER instance while the no-argument constructor
	 * stays private.
	 */
	public Launcher(DefaultConstructorMarker $constructor_marker) {
		this();
	}
    }
}

/*
 * Lets staff recharge or deduct a member's stored balance. The host creates the fragment through
 * Factory with a user id, then calls bindViewModel, and two LiveData observers deliver the loaded
 * balance and the modify result. The amount field's watcher parses input into fen, and calcAmount
 * previews the resulting balance from currentBalanceFen and the selected mode. The two section
 * clicks switch mode, swap the input cap and may clamp the amount. Submit is refused until a
 * balance load succeeds; a successful modify returns the new balance to the calling activity and
 * finishes it.
 */
package com.velnetro.risense_store.balance.recharge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.cytaza.server.packet.store.response.balance.BalanceModifyReponse;
import com.cytaza.server.packet.store.response.membership.ModifyBalanceResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.binding.FragmentChangeBalanceBinding;
import com.velnetro.risense_store.common.coopertuils.MoneyInputFilter;
import com.velnetro.risense_store.common.utils.Arith;
import com.velnetro.risense_store.base.BaseActivity2;
import com.velnetro.risense_store.base.BaseFragment2;
import com.velnetro.risense_store.recharge.viewmodel.RechargeBalanceViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.math.BigDecimal;

/**
 * 修改余额(充值,扣款)
 */
public final class ChangeBalanceFragment extends BaseFragment2<FragmentChangeBalanceBinding> {
    /**
     * Balance in fen from the last successful load; it starts at 0 so calcAmount and the deduct
     * switch can run before any load arrives.
     */
    private Long currentBalanceFen = 0L;
    private String currentBalanceText;
    /**
     * Result of Arith.getMoney on currentBalanceFen; used as the input cap in deduct mode.
     */
    private double currentBalance;
    /**
     * Typed amount in fen, kept in step by the amount field's watcher and reset to 0 when the
     * field is empty or not positive.
     */
    private long amountFen;
    /**
     * Previewed balance sent on submit, truncated from newBalance.
     */
    private long newBalanceFen;
    private double newBalance;
    //默认为充值:1充值,0扣款
    private int mode = 1;
    private long userId;
    /**
     * Non-null only after a successful load that carried a user balance; submit uses it as its
     * gate.
     */
    private BalanceModifyReponse balanceResponse;

    private RechargeBalanceViewModel viewModel;

    /**
     * Shared creator; its constructor is private, so this is the only instance.
     */
    public final static ChangeBalanceFragment.Factory factory = new Factory();

    @Override
    public View inflateView(@NotNull LayoutInflater inflater, ViewGroup container) {
        FragmentChangeBalanceBinding binding = FragmentChangeBalanceBinding.inflate(inflater, container, false);
        setBinding(binding);
        return getBinding().getRoot();
    }

    public final static class Factory {
        private Factory() {
        }

        /**
         * Sets the uid argument read back in onViewCreated; a fragment created without arguments
         * keeps userId at 0.
         */
        public final ChangeBalanceFragment newInstance(long uid) {
            Bundle args = new Bundle();
            args.putLong("uid", uid);
            ChangeBalanceFragment fragment = new ChangeBalanceFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * 计算扣款或充值金额.
     * 1充值,0扣款,默认为充值
     */
    public final void calcAmount(double amount) {
        // Non-positive input resets the preview to 0 fen and returns without touching
        // tvModifyAmount, so callers refresh that view themselves.
        if (amount <= 0) {
            newBalanceFen = 0;
            return;
        }
        try {
            if (1 == mode) {
                //充值模式
                newBalance = Arith.add(currentBalanceFen, amount);
                // BigDecimal.longValue drops any fraction, so 1250.7 becomes 1250.
                newBalanceFen = new BigDecimal(newBalance).longValue();
            } else {
                //扣款模式
                newBalance = Arith.sub(currentBalanceFen, amount);

                newBalanceFen = new BigDecimal(newBalance).longValue();
            }

            // A zero or negative result is displayed as 0, while newBalanceFen keeps the computed
            // value.
            if (newBalance > 0) {
                getBinding().tvModifyAmount.setText(Arith.getFormattedMoneyForFen(newBalance, 2));
            } else {
                Log.e("TAG", "calcAmount: 我在这里  " + newBalanceFen);
                getBinding().tvModifyAmount.setText(Arith.getFormattedMoneyForFen(0.0, 2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Acts only while the field is empty, so typed text is never replaced; it is called after
     * every mode switch and every edit.
     */
    public final void updateHint() {
        if (getBinding().etAddBalance.getText().toString().length() == 0) {
            //更新提示
            if (mode == 0) {
                getBinding().etAddBalance.setHint(getResources().getString(R.string.hint_input_recharge_number));
            } else {
                getBinding().etAddBalance.setHint(getResources().getString(R.string.hint_input_cost_number));
            }
        }
    }

    /**
     * 实现数据绑定
     */
    public final void bindViewModel(RechargeBalanceViewModel viewModel) {
        this.viewModel = viewModel;
        // Observers follow this fragment's lifecycle; a response with a null or non-zero code is
        // ignored and leaves the earlier state in place.
        this.viewModel.getBalanceInfoLiveData().observe(this, new Observer<BalanceModifyReponse>() {
            @Override
            public final void onChanged(BalanceModifyReponse it) {
                if (it.getCode() == null || it.getCode() != 0) {
                    return;
                }
                balanceResponse = it;
                if (it.getUserBalance() != null) {
                    Double dd = Arith.getMoney(it.getUserBalance());
                    currentBalanceText = Arith.getFormattedMoneyForYuan(dd, 2);
                    // Fen value kept as the base for calcAmount; the preview is first reset to the
                    // current balance, then recomputed for any amount already typed.
                    currentBalanceFen = it.getUserBalance();
                    currentBalance = Arith.getMoney(currentBalanceFen);
                    String format = String.format(getResources().getString(R.string.unit_yuan), currentBalanceText);
                    getBinding().tvCurrentBalance.setText(format);
                    getBinding().tvModifyAmount.setText(currentBalanceText);
                    calcAmount(amountFen);
                } else {
                    // Clearing the response blocks submit until a later load brings a balance;
                    // currentBalanceFen keeps its old value.
                    balanceResponse = null;
                    String noInit = getResources().getString(R.string.unknown);
                    getBinding().tvCurrentBalance.setText(noInit);
                    String str = getResources().getString(R.string.unknown);
                    getBinding().tvModifyAmount.setText(str);
                    currentBalance = 0;
                }
            }
        });

        this.viewModel.getChangeBalanceLiveData().observe(this, new Observer<ModifyBalanceResponse>() {
            @Override
            public final void onChanged(ModifyBalanceResponse it) {
                if (it.getCode() == null || it.getCode() != 0) {
                    return;
                }
                Intent intent = new Intent();
                BaseActivity2 baseActivity2 = getBaseActivity();
                if (baseActivity2 != null) {
                    baseActivity2.showTip(getResources().getString(R.string.tip_bindbank_success));
                }
                // The caller reads the new balance from the "balance" extra together with
                // RESULT_OK.
                intent.putExtra("balance", it.getBalance());
                Activity t = getActivity();
                if (t != null) {
                    t.setResult(Activity.RESULT_OK, intent);
                }
                t = getActivity();
                if (t != null) {
                    t.finish();
                }
            }
        });
    }


    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle t = getArguments();
        if (null != t) {
            // A missing uid falls back to 0.
            userId = t.getLong("uid", 0);
        }
        getBinding().section1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Switching to recharge rewrites the field with the current amount and puts the
                // cap back to 100000.
                if (mode == 0) {
                    mode = 1;
                    updateHint();
                    if (amountFen > 0) {
                        // Filters also apply to setText, so they are cleared first to let the
                        // programmatic text through and are reinstalled below.
                        getBinding().etAddBalance.setFilters(new InputFilter[0]);
                        Log.e("TAG", "after modifyAmount =  $ modifyAmount");
                        getBinding().etAddBalance.setText(String.format("%s", Arith.getFormattedMoneyForFen(amountFen, 0)));
                    }
                    calcAmount(amountFen);
                    InputFilter[] filters = new InputFilter[]{new MoneyInputFilter(100000)};
                    getBinding().etAddBalance.setFilters(filters);
                    getBinding().iconLeft.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.blue_selected));
                    getBinding().iconRight.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.blue_unselected));
                }
            }
        });

        getBinding().section2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                if (1 == mode) {
                    mode = 0;
                    updateHint();
                    if (currentBalanceFen != null) {
                        long balanceTemp = currentBalanceFen;
                        long modifyAmounTemp = amountFen;
                        // Keeps the amount when the balance is below 1 fen or the amount is
                        // smaller than the balance; otherwise the amount is clamped to the whole
                        // balance, e.g. balance 800 and amount 1200 both become 800.
                        if (1 > balanceTemp || modifyAmounTemp < balanceTemp) {
                            getBinding().etAddBalance.setFilters(new InputFilter[0]);
                            if (amountFen <= 0) {
                                getBinding().etAddBalance.setHint(getResources().getString(R.string.hint_input_recharge_number));
                            }
                        } else {
                            getBinding().etAddBalance.setFilters(new InputFilter[0]);
                            amountFen = currentBalanceFen;
                            getBinding().etAddBalance.setText(String.format("%s", Arith.getFormattedMoneyForFen(amountFen, 0)));
                        }
                    }


                    calcAmount(amountFen);
                    // In deduct mode the cap is the current balance rather than 100000.
                    InputFilter[] filters = new InputFilter[]{new MoneyInputFilter(currentBalance)};
                    getBinding().etAddBalance.setFilters(filters);
                    getBinding().iconLeft.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.blue_unselected));
                    getBinding().iconRight.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.blue_selected));
                }
            }
        });

        String initial = getResources().getString(R.string.unknown);
        getBinding().tvModifyAmount.setText(initial);
        // Recharge is the default mode, so the recharge cap is installed at start.
        InputFilter[] filters = new InputFilter[]{new MoneyInputFilter(100000)};

        getBinding().etAddBalance.setFilters(filters);

        getBinding().etAddBalance.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateHint();
                Log.e("TAG", "afterTextChanged: " + s);
                int inputLength = String.valueOf(s).length();

                if (inputLength > 0) {
                    try {
                        // Parsed into fen; a parse failure is caught below and leaves amountFen
                        // and the preview as they were.
                        Long money = Arith.getLongMoneyFen(String.valueOf(s));
                        amountFen = money;
                        // Submit is enabled only for a positive amount.
                        getBinding().tvSubmit.setEnabled(money > 0);
                        if (money <= 0) {
                            if (!TextUtils.isEmpty(currentBalanceText)) {
                                getBinding().tvModifyAmount.setText(currentBalanceText);
                            } else {
                                String s11 = getResources().getString(R.string.unknown);
                                getBinding().tvModifyAmount.setText(s11);
                            }
                            // Non-positive amounts are stored as 0, so calcAmount then only resets
                            // newBalanceFen.
                            amountFen = 0;
                        }
                        calcAmount(money);
                        if (s != null) {
                            int inputLengthTemp = s.length();
                            // Moves the cursor to the end, which also covers text rewritten by the
                            // mode switches.
                            getBinding().etAddBalance.setSelection(inputLengthTemp);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else {
                    // An empty field disables submit and restores the current-balance text, or the
                    // unknown text before any load.
                    amountFen = 0;
                    if (!TextUtils.isEmpty(currentBalanceText)) {
                        getBinding().tvModifyAmount.setText(currentBalanceText);
                    } else {
                        String s1 = getResources().getString(R.string.unknown);
                        getBinding().tvModifyAmount.setText(s1);
                    }
                    getBinding().tvSubmit.setEnabled(false);
                }
            }

        });

        getBinding().etRemarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the remaining remark characters, counted down from 100.
                getBinding().tvRemarksNumber.setText(String.valueOf(100 - (s != null ? s.length() : 0)));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        getBinding().tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Blocks submit until a balance load has succeeded, which also means viewModel has
                // been set by bindViewModel.
                if (balanceResponse == null) {
                    BaseActivity2 baseActivity2 = getBaseActivity();
                    if (baseActivity2 != null) {
                        baseActivity2.showTip(getResources().getString(R.string.tip_input_info));
                    }

                    return;
                }
                String remarks = null;
                // Empty remarks are sent as null rather than as an empty string.
                if (getBinding().etRemarks.getText().toString().length() == 0) {
                    remarks = null;
                } else {
                    remarks = getBinding().etRemarks.getText().toString();
                }
                // Mode goes out as 1 for recharge or 0 for deduct, alongside the amount and the
                // balance preview computed by calcAmount.
                viewModel.changeBalance(userId, amountFen, newBalanceFen, mode, remarks);
            }
        });
    }
}

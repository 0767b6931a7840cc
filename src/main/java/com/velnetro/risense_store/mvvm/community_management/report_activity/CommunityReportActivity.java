/*
 * Shows a community's daily or monthly report of orders, payments, recharges and card sales for
 * one chosen day or month. onCreate reads the community id, name and mode from the launching
 * intent, wires the back button, date picker, refresh label and help dialogs, and observes the
 * view model's load state and report data. The date label is the shared state: it starts as today
 * in the mode's pattern, is rewritten by the picker, and is parsed by loadReport into a timestamp
 * that goes to the view model with the mode and refresh flags. Results come back through the
 * report LiveData and are written field by field into the bound views. Launcher builds the intent
 * with the same extra keys onCreate reads.
 */
package com.velnetro.risense_store.mvvm.community_management.report_activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.cytaza.server.packet.store.response.community_management.CommunityReportResponse;
import com.velnetro.risense_store.base.BaseActivity2;
import com.velnetro.risense_store.community.api.CommunityManagementViewModel;
import com.velnetro.risense_store.binding.DetailItemBinding;
import com.velnetro.risense_store.common.base.LoadState;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.Arith;
import com.velnetro.risense_store.common.utils.DateFormatUtils;
import com.velnetro.risense_store.common.view.CustomDatePicker;
import com.velnetro.risense_store.common.weight.DialogQuestionExplainHelp;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 社区日/月报
 */
public final class CommunityReportActivity extends BaseActivity2 {

    /**
     * Created on first getValue and scoped to this activity through ViewModelProvider, so
     * observers and loadReport all use one instance that outlives configuration changes.
     */
    private final Lazy<CommunityManagementViewModel> viewModel = LazyKt.lazy(new Function0<CommunityManagementViewModel>() {
        @Override
        public CommunityManagementViewModel invoke() {
            return new ViewModelProvider(CommunityReportActivity.this).get(CommunityManagementViewModel.class);
        }
    });

    /**
     * Inflated on first access, which happens in onCreate's setContentView, so the layout inflater
     * is ready by then; every later getValue returns the same views.
     */
    private final Lazy<DetailItemBinding> binding = LazyKt.lazy(new Function0<DetailItemBinding>() {
        @Override
        public DetailItemBinding invoke() {
            return DetailItemBinding.inflate(getLayoutInflater());
        }
    });

    /**
     * Null until the date label is first tapped; each tap builds a new picker and stores it here.
     */
    private CustomDatePicker datePicker;

    /**
     * Chooses the "yyyy-MM" pattern, the hidden day column and report type 1 when true; otherwise
     * "yyyy-MM-dd", days shown and type 0.
     */
    private boolean isMonthlyReport;

    private String communityName = "";

    /**
     * Sent as is to the view model; stays 0 when the extra is missing.
     */
    private long communityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Using the binding here is what inflates it, so the view fields touched below all belong
        // to this content view.
        setContentView(binding.getValue().getRoot());

        Intent intent = getIntent();
        // Each extra has a fallback, so a missing intent or missing extra gives id 0, an empty
        // name and daily mode rather than a crash.
        communityId = intent != null ? intent.getLongExtra("communityId", 0) : 0;
        communityName = getIntent() != null&&getIntent().getStringExtra("communityName")!=null? getIntent().getStringExtra("communityName") : "";
        isMonthlyReport = intent != null ? intent.getBooleanExtra("isMonthlyReport", false) : false;
        // The title is the community name followed by a monthly or daily report suffix.
        if (isMonthlyReport) {
            binding.getValue().textView15.setText(communityName +"社区月报");
        } else {
            binding.getValue().textView15.setText(communityName +"社区日报");
        }

        StatusBarCompat.translucentStatusBar(this, true,binding.getValue().view1);
        StatusBarCompat.setDarkIconMode(this);

        binding.getValue().imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Loading shows the progress dialog; Success and Failed both hide it, but Success shows
        // its message only when it is non-empty while Failed always shows it.
        getViewModel().getLoadState().observe(this, new Observer<LoadState>() {
            @Override
            public void onChanged(LoadState loadState) {
                if(loadState instanceof LoadState.Loading){
                    showProgress(null,null);
                }else if(loadState instanceof LoadState.Success){
                    hideLoading();
                    if(loadState.getMsg().length()>0){
                        showTip(loadState.getMsg());
                    }
                }else if(loadState instanceof LoadState.Failed){
                    hideLoading();
                    showTip(loadState.getMsg());
                }
            }
        });

        binding.getValue().linearLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // canShowDay is the opposite of the mode, so monthly reports pick only year and
                // month; the current label text is handed in as the picker's starting value.
                String timeStr = initDatePicker(binding.getValue().textView17.getText().toString(), !isMonthlyReport, new CustomDatePicker.DatePickerTimeListener() {
                    @Override
                    public void onDateOrTimeSelected(String dateTime, long timestamp) {
                        // Writing the label first matters because loadReport reads the date back
                        // from this label, not from the listener's arguments.
                        binding.getValue().textView17.setText(dateTime);
                        loadReport(false);
                    }
                });
                datePicker.show(timeStr);
            }
        });

        binding.getValue().textView18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadReport(true);
            }
        });

        // A null response is ignored and the previous values stay on screen.
        getViewModel().getReportLiveData().observe(this, new Observer<CommunityReportResponse>() {
            @Override
            public void onChanged(CommunityReportResponse response) {
                if (response != null) {
                    String businessOrderNum = "--";
                    String onlinePayOrderMoneyStr = "--";
                    String onlineBalanceOrderNum = "--";
                    String useCardOrderNum = "--";

                    // Order counts that are null show "--"; otherwise the count is turned into
                    // text.
                    if(response.getBusinessOrderNum()!=null){
                        businessOrderNum = String.valueOf(response.getBusinessOrderNum());
                    }
                    binding.getValue().textView3.setText("业务订单（共" + businessOrderNum + " 单）");

                    if(response.getOnlinePayOrderNum()!=null){
                        onlinePayOrderMoneyStr = String.valueOf(response.getOnlinePayOrderNum());
                    }
                    binding.getValue().textView12.setText(onlinePayOrderMoneyStr);

                    // Online pay and balance amounts show "--" when null, while the other amounts
                    // below fall back to an empty string.
                    if(response.getOnlinePayOrderMoney()==null){
                        binding.getValue().textView10.setText("--");
                    }else{
                        binding.getValue().textView10.setText(Arith.getFormattedMoneyForYuan(Arith.getMoney(response.getOnlinePayOrderMoney()==null?0:response.getOnlinePayOrderMoney()), 2).toString());
                    }

                    if(response.getOnlineBalanceOrderNum()!=null){
                        onlineBalanceOrderNum = String.valueOf(response.getOnlineBalanceOrderNum());
                    }
                    binding.getValue().textView9.setText(onlineBalanceOrderNum);

                    if(response.getOnlineBalanceOrderMoney()==null){
                        binding.getValue().textView7.setText("--");
                    }else{
                        binding.getValue().textView7.setText(Arith.getFormattedMoneyForYuan(Arith.getMoney(response.getOnlineBalanceOrderMoney()==null?0:response.getOnlineBalanceOrderMoney()), 2).toString());
                    }

                    if(response.getUseCardPayOrderNum()!=null){
                        useCardOrderNum = String.valueOf(response.getUseCardPayOrderNum());
                    }
                    binding.getValue().textView21.setText(useCardOrderNum);

                    if(response.getUseCardPayOrderMoney()==null){
                        binding.getValue().textView19.setText("");
                    }else{
                        binding.getValue().textView19.setText(Arith.getFormattedMoneyForYuan(Arith.getMoney(response.getUseCardPayOrderMoney()==null?0:response.getUseCardPayOrderMoney()), 2).toString());
                    }

                    if (response.getOnlineRechargeMoney() == null) {
                        binding.getValue().textView14.setText("");
                    } else {
                        binding.getValue().textView14.setText(Arith.getFormattedMoneyForYuan(Arith.getMoney(response.getOnlineRechargeMoney()==null?0:response.getOnlineRechargeMoney()), 2).toString());
                    }


                    if (response.getOnlineRechargeGiftMoney() == null) {
                        binding.getValue().textView13.setText("");
                    } else {
                        binding.getValue().textView13.setText(Arith.getFormattedMoneyForYuan(Arith.getMoney(response.getOnlineRechargeGiftMoney()==null?0:response.getOnlineRechargeGiftMoney()), 2).toString());
                    }

                    if (response.getCashRechargeMoney() == null) {
                        binding.getValue().textView5.setText("");
                    } else {
                        binding.getValue().textView5.setText(Arith.getFormattedMoneyForYuan(Arith.getMoney(response.getCashRechargeMoney()==null?0:response.getCashRechargeMoney()), 2).toString());
                    }

                    if (response.getCashRechargeGiftMoney() == null) {
                        binding.getValue().textView4.setText("");
                    } else {
                        binding.getValue().textView4.setText(Arith.getFormattedMoneyForYuan(Arith.getMoney(response.getCashRechargeGiftMoney()==null?0:response.getCashRechargeGiftMoney()), 2).toString());
                    }

                    if (response.getPhysicalCardSaleMoney() == null) {
                        binding.getValue().textView16.setText("");
                    } else {
                        binding.getValue().textView16.setText(Arith.getFormattedMoneyForYuan(Arith.getMoney(response.getPhysicalCardSaleMoney()==null?0:response.getPhysicalCardSaleMoney()), 2).toString());
                    }

                    if (response.getActivateRechargeMoney() == null) {
                        binding.getValue().textView1.setText("");
                    } else {
                        binding.getValue().textView1.setText(Arith.getFormattedMoneyForYuan(Arith.getMoney(response.getActivateRechargeMoney()==null?0:response.getActivateRechargeMoney()), 2).toString());
                    }


                    // The activated card count follows the same "--" rule as the other counts.
                    Integer activatephysicalCardNum = response.getActivatephysicalCardNum();
                    binding.getValue().textView2.setText(activatephysicalCardNum != null ? String.valueOf(activatephysicalCardNum) : "--");


                    if (response.getOldTransferredNewMoney() == null) {
                        binding.getValue().textView6.setText("");
                    } else {
                        binding.getValue().textView6.setText(Arith.getFormattedMoneyForYuan(Arith.getMoney(response.getOldTransferredNewMoney()==null?0:response.getOldTransferredNewMoney()), 2).toString());
                    }

                }
            }
        });


        // Must run before the first loadReport, which parses this label with the same pattern; an
        // empty label would make that parse throw.
        binding.getValue().textView17.setText(new SimpleDateFormat(isMonthlyReport ? "yyyy-MM" : "yyyy-MM-dd", Locale.getDefault()).format(new Date()));

        binding.getValue().textView11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the three help labels opens its own explanation dialog with a fixed
                // title and text.
                DialogQuestionExplainHelp helper = new DialogQuestionExplainHelp(getActivityInstance());
                helper.setTitleAndContent("线上支付金额", "除余额支付的其他支付方式产生的订单支付金额总和");
                helper.show();
            }
        });
        binding.getValue().textView8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogQuestionExplainHelp helper = new DialogQuestionExplainHelp(getActivityInstance());
                helper.setTitleAndContent("线上余额支付金额", "线上余额支付产生的订单支付金额-打水返还金额");
                helper.show();
            }
        });
        binding.getValue().textView20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogQuestionExplainHelp helper = new DialogQuestionExplainHelp(getActivityInstance());
                helper.setTitleAndContent("刷卡支付金额", "线下刷卡余额支付产生的订单支付金额-打水返还金额");
                helper.show();

            }
        });


        // The first request is not forced; observers are already attached, so its result reaches
        // the views.
        loadReport(false);
    }

    /**
     * Builds and configures a fresh picker and returns the text the caller should open it at.
     */
    private String initDatePicker(String defaultDate, boolean canShowDay, CustomDatePicker.DatePickerTimeListener listenerBack) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        int currentYear = calendar.get(Calendar.YEAR);
        // Calendar months count from 0, so 1 is added to get the usual month number.
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        // This fallback is used only when the label is empty, which does not happen after onCreate
        // has set it.
        String originTime = TextUtils.isEmpty(defaultDate) ? currentYear + "-" + currentMonth + "-" + currentDay : defaultDate;

        // The earliest selectable time is the same month and day twenty years back, e.g. year Y,
        // month M, day D gives (Y-20)-M-D, read in the GMT+08:00 calendar above.
        String helperTimeStart = currentYear - 20 + "-" + currentMonth + "-" + currentDay;
        long startTime = DateFormatUtils.str2Long(helperTimeStart, false);

        // The range ends at the current moment, so future days cannot be picked.
        long endTime = System.currentTimeMillis();

        datePicker = new CustomDatePicker(this, listenerBack, startTime, endTime);
        datePicker.setCanShowDay(canShowDay);
        datePicker.setCancelable(false);
        datePicker.setCanShowPreciseTime(false);
        datePicker.setScrollLoop(false);
        datePicker.setCanShowAnim(false);

        return originTime;
    }

    private CommunityManagementViewModel getViewModel() {
        return viewModel.getValue();
    }

    private DetailItemBinding getBinding() {
        return binding.getValue();
    }

    @Override
    protected void onDestroy() {
        // The check covers the case where the date label was never tapped and no picker exists.
        if (datePicker != null) {
            datePicker.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Turns the date label into a timestamp and asks the view model for that report; the picker
     * and onCreate pass false, the refresh label passes true.
     */
    public final void loadReport(boolean forceRefresh) {
        String dateStr = binding.getValue().textView17.getText().toString();
        // The pattern follows the mode, so a monthly label like year-month parses to the first
        // moment of that month in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(isMonthlyReport ? "yyyy-MM" : "yyyy-MM-dd", Locale.getDefault());
        Date date;
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            // rethrow returns a type only so this can be written as a throw; the ParseException
            // itself escapes unchecked.
            throw rethrow(e);
        }

        long time = date.getTime();

        // Both flags travel as ints: report type 1 for monthly and 0 for daily, refresh 1 when
        // forced and 0 otherwise.
        getViewModel().getCommunityReport(communityId, time, isMonthlyReport ? 1 : 0, forceRefresh ? 1 : 0);
    }

    // Lets a checked exception propagate without being declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original exception object is thrown
        // unchanged and the method never returns.
        throw (T) thrown;
    }

    /**
     * Single shared instance; the private constructor means callers go through this field to open
     * the screen.
     */
    public static final Launcher launcher = new Launcher();
    public static final class Launcher {
        private Launcher() {
        }
        /**
         * Uses the extra keys onCreate reads, so changing a key on one side requires the same
         * change on the other.
         */
        public final void start(Activity activity, long communityId, String communityName, boolean isMonthlyReport) {
            Intent intent = new Intent();
            intent.putExtra("communityId", communityId);
            intent.putExtra("communityName", communityName);
            intent.setClass(activity, CommunityReportActivity.class);
            intent.putExtra("isMonthlyReport", isMonthlyReport);
            activity.startActivity(intent);
        }
    }
}

/*
 * Shows fuel and payment-method sales statistics for a chosen time range and prints them as a
 * receipt on a Bluetooth printer. initView wires the buttons, tabs and date picker, registers this
 * screen as a listener on the shared BluetoothPrinter, and starts a load with no range. The
 * presenter answers through onResult, which stores the response in statistics, refreshes the date
 * label and pushes the lists into both tab fragments. Printer status arrives through onStatus into
 * connectionState, and updatePrintButton shows the print button only when the content page is up
 * and the printer reports status 2. printStatistics builds the receipt from the stored response
 * and the formatted range texts.
 */
package com.velnetro.risense_store.ui.activity.statistics_print;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cytaza.lib.printer.BluetoothPrinter;
import com.cytaza.lib.printer.ConnectCallback;
import com.cytaza.lib.printer.StatusListener;
import com.cytaza.server.packet.store.dto.FuelStatisticsBean;
import com.cytaza.server.packet.store.dto.PaymentStatisticsBean;
import com.cytaza.server.packet.store.response.statistics_print.StatisticsPrintResponse;
import com.google.android.material.tabs.TabLayout;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.view.WorkRecordDatePicker;
import com.velnetro.risense_store.common.weight.BluetoothDeviceDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import printer.escpos.command.ReceiptCommand;

public class StatisticsPrintActivity extends BaseActivity<StatisticsPrintPresenter> implements StatisticsPrintCallback, StatusListener {

    /**
     * showStatePage maps 0 to the loading layout, 1 to the content layout and 2 to the error
     * layout, hiding the others.
     */
    private int pageState = 0; // 当前显示的状态页：0、1、2
    private TextView dateRangeView;
    private WorkRecordDatePicker datePicker;

    /**
     * These hold the range as "yyyy-MM-dd HH:mm" text. Only updateDateRange writes them, and only
     * when both timestamps are present. They seed the date picker and form the two header lines of
     * the receipt.
     */
    private String startTimeText = "";
    private String endTimeText = "";

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private StatisticsPrintFragment fuelFragment, paymentFragment;

    /**
     * Holds the last successful response and stays null until the first success. On a failed load
     * it decides between the error page (no data yet) and a tip that keeps the old figures.
     * printStatistics reads it.
     */
    private StatisticsPrintResponse statistics = null;

    private BluetoothDeviceDialog bluetoothDialog = null;
    private String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN};
    /**
     * Holds the last status code from onStatus. It starts at 0, whose label asks the user to
     * connect a printer.
     */
    private int connectionState = 0;

    private String[] tabTitles = new String[]{"  按油品统计  ", "  按支付方式统计  "};

    /**
     * Opens this screen from any activity without extras, since all data is fetched after launch.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, StatisticsPrintActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public StatisticsPrintPresenter initExecutor() {
        return new StatisticsPrintPresenter(this);
    }

    @Override
    public void onResult(boolean success, String message, StatisticsPrintResponse response) {
        if (success) {
            showStatePage(1);

            statistics = response;

            updateDateRange(response.getBeginTimeStamp(), response.getEndTimeStamp());

            if (fuelFragment != null) {
                fuelFragment.showFuelStatistics(response.getFuelResList(), response.getUIShowTotalDiscount());
            }
            if (paymentFragment != null) {
                paymentFragment.showPaymentStatistics(response.getPaymentResList(), response.getUIShowTotalDiscount());
            }
        } else {
            // Failure with earlier data keeps the old figures and only shows a tip when the
            // message is non-empty. Failure with no data ever loaded switches to the error page.
            if (statistics == null) {
                showStatePage(2);
            } else {
                if (!TextUtils.isEmpty(message)) {
                    showTip(message);
                }
            }
        }
    }

    @Override
    public void onStatus(int statusCode, BluetoothDevice bluetoothDevice) {
        this.connectionState = statusCode;
        try {
            switch (statusCode) {
                case 3:
                    ((TextView) findViewById(R.id.print_connect_state)).setText("连接失败，请重试");
                    break;
                case 1:
                    ((TextView) findViewById(R.id.print_connect_state)).setText("正在连接，请稍候...");
                    break;
                case 4:
                    ((TextView) findViewById(R.id.print_connect_state)).setText("连接中断");
                    break;
                case 2:
                    ((TextView) findViewById(R.id.print_connect_state)).setText("已连接蓝牙打印机");
                    break;
                case 0:
                    ((TextView) findViewById(R.id.print_connect_state)).setText("请连接蓝牙打印机");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        updatePrintButton();
    }

    @Override
    protected void initView() {
        super.initView();

        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.statistics_print_title_layout));
        StatusBarCompat.setDarkIconMode(this);

        dateRangeView = findViewById(R.id.date_range_label);

        findViewById(R.id.header_back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.btn_print).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The print button is normally hidden unless connected, but the connection is
                // checked again at click time because it may have dropped since.
                if (BluetoothPrinter.getInstance().isConnected()) {
                    printStatistics();
                } else {
                    showTip("请先连接打印机");
                }
            }
        });
        findViewById(R.id.btn_search_print).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!BluetoothPrinter.getInstance().hasBluetoothAdapter()) {
                    showTip("该设备不支持蓝牙！");
                } else {
                    // Without permissions a request is raised. The chooser then opens from
                    // onRequestPermissionsResult instead of here.
                    if (BluetoothPrinter.getInstance().hasPermissions()) {
                        connectPrinter();
                    } else {
                        // Request code 635 must match the case in onRequestPermissionsResult, or
                        // the chooser never opens after granting.
                        ActivityCompat.requestPermissions(mContext, permissions, 635);
                    }
                }
            }
        });
        findViewById(R.id.btn_print_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!BluetoothPrinter.getInstance().isConnected()) {
                    showTip("请先连接打印机");
                } else {
                    BluetoothPrinter.getInstance().printTestPage();
                    showTip("操作成功");
                }
            }
        });
        findViewById(R.id.store_refresh_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reloadStatistics();
            }
        });

        // The content page is shown before any data arrives, so an empty content layout is what
        // the user sees while the first load runs.
        showStatePage(1);

        // The fragments are created here and kept in fields so onResult can push data into them.
        // The adapter only falls back to creating them when a field is null.
        fuelFragment = StatisticsPrintFragment.newInstance("加油");
        paymentFragment = StatisticsPrintFragment.newInstance("支付方式");

        pagerAdapter = new StatisticsPagerAdapter(getSupportFragmentManager(), tabTitles);

        viewPager = findViewById(R.id.statistics_view_pager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);

        tabLayout = findViewById(R.id.statistics_tabs);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // This registers the activity as a status listener. onDestroy removes it again.
        initPrinter();

        dateRangeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar calendar = Calendar.getInstance();
                long now = System.currentTimeMillis();
                calendar.setTime(new Date(now));
                // The calendar is moved to midnight of today. maxDate then adds 24*60*60*1000 =
                // 86,400,000 ms, so the latest selectable moment is the next midnight. For
                // example, at 15:30 on any day the limit is 00:00 of the following day.
                calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                long maxDate = calendar.getTimeInMillis() + 24 * 60 * 60 * 1000l;
                datePicker = new WorkRecordDatePicker(mContext, new WorkRecordDatePicker.DatePickerTimeListener() {
                    @Override
                    public void onDateOrTimeSelected(String showTime, String selectedTimeText, long timeInMillis, long timeInMillis1) {
                        loadStatistics(timeInMillis, timeInMillis1);
                    }
                }, 1l, maxDate, startTimeText, endTimeText);
                datePicker.showDaySelectTag(false);
                datePicker.setCancelable(true);
                datePicker.setCanShowPreciseTime(true);
                datePicker.setLightColor("#000000");
                datePicker.setCanShowTips();
                datePicker.setScrollLoop(false);
                datePicker.setCanShowAnim(false);
                datePicker.show(startTimeText);
            }
        });

        // The first load passes no range, and the label asks the user to pick one until the
        // response carries timestamps.
        reloadStatistics();
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_statistics_print;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addListener in initPrinter, so the shared manager stops calling back
        // into this finished screen.
        BluetoothPrinter.getInstance().removeListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 635: {
                // Permissions are checked again rather than trusting grantResults, so a partial
                // grant still lands in the tip branch when hasPermissions stays false.
                if (BluetoothPrinter.getInstance().hasPermissions()) {
                    connectPrinter();
                } else {
                    showTip("请授予权限之后再试！");
                }
            }
            break;
        }
    }

    private void initPrinter() {
        // BluetoothPrinter is a process-wide singleton, so init runs only once. A later visit to
        // this screen just adds itself as a listener.
        if (!BluetoothPrinter.getInstance().isInitialized()) {
            BluetoothPrinter.getInstance().init(mContext);
        }
        BluetoothPrinter.getInstance().addListener(this);
    }

    private void loadStatistics(Long fromTime, Long toTime) {
        // The presenter receives the range as given, including the null pair used by
        // reloadStatistics. Its answer arrives asynchronously in onResult.
        executor.fetchStatistics(fromTime, toTime);
    }

    private void printStatistics() {

        // The receipt is built in a single command buffer and sent with one sendData call at the
        // end. The title, range and headings are written even when statistics is null.
        ReceiptCommand mCmd = new ReceiptCommand();
        mCmd.init();

        mCmd.setJustification(ReceiptCommand.Justification.CENTER);
        mCmd.setPrintModes(ReceiptCommand.Font.FONTA, ReceiptCommand.Toggle.ON, ReceiptCommand.Toggle.OFF, ReceiptCommand.Toggle.OFF, ReceiptCommand.Toggle.OFF);
        mCmd.addText("示例品牌统计小票\n");
        mCmd.setPrintModes(ReceiptCommand.Font.FONTA, ReceiptCommand.Toggle.OFF, ReceiptCommand.Toggle.OFF, ReceiptCommand.Toggle.OFF, ReceiptCommand.Toggle.OFF);

        mCmd.printAndFeed();
        mCmd.setJustification(ReceiptCommand.Justification.LEFT);
        mCmd.addText(startTimeText + "\n");
        mCmd.addText(endTimeText + "\n\n");

        // 加油统计
        mCmd.setJustification(ReceiptCommand.Justification.LEFT);
        // Each heading turns the second print-mode toggle on and then resets all toggles off, so
        // the lines that follow are plain.
        mCmd.setPrintModes(ReceiptCommand.Font.FONTA, ReceiptCommand.Toggle.ON, ReceiptCommand.Toggle.OFF, ReceiptCommand.Toggle.OFF, ReceiptCommand.Toggle.OFF);
        mCmd.addText("按油品统计\n");
        mCmd.setPrintModes(ReceiptCommand.Font.FONTA, ReceiptCommand.Toggle.OFF, ReceiptCommand.Toggle.OFF, ReceiptCommand.Toggle.OFF, ReceiptCommand.Toggle.OFF);

        mCmd.setJustification(ReceiptCommand.Justification.CENTER);
        mCmd.addText("--------------------------------\n");


        // Without a loaded response both sections print only their heading, a divider and a
        // discount of "0". With a response, each list entry prints its own block closed by a
        // divider.
        if (statistics != null) {
            mCmd.setJustification(ReceiptCommand.Justification.LEFT);
            for (FuelStatisticsBean b : statistics.getFuelResList()) {
                mCmd.addText("油品：" + b.getFuelName() + "\n");
                mCmd.addText("订单数：" + b.getOrderNumber() + "单\n");
                mCmd.addText("加油量：" + b.getTotalFuelQuantity() + "\n");
                mCmd.addText("订单总额：￥" + b.getUIShowTotalOrderAmount() + "\n");

                mCmd.addText("--------------------------------\n");
            }
        }

        mCmd.setJustification(ReceiptCommand.Justification.LEFT);
        mCmd.setPrintModes(ReceiptCommand.Font.FONTA, ReceiptCommand.Toggle.ON, ReceiptCommand.Toggle.OFF, ReceiptCommand.Toggle.OFF, ReceiptCommand.Toggle.OFF);
        // The same total discount from the response is printed under both the fuel section and the
        // payment section.
        mCmd.addText("优惠合计：￥" + (statistics == null ? "0" : statistics.getUIShowTotalDiscount()) + "\n\n");
        mCmd.setPrintModes(ReceiptCommand.Font.FONTA, ReceiptCommand.Toggle.OFF, ReceiptCommand.Toggle.OFF, ReceiptCommand.Toggle.OFF, ReceiptCommand.Toggle.OFF);

        // 支付方式统计
        mCmd.setJustification(ReceiptCommand.Justification.LEFT);
        mCmd.setPrintModes(ReceiptCommand.Font.FONTA, ReceiptCommand.Toggle.ON, ReceiptCommand.Toggle.OFF, ReceiptCommand.Toggle.OFF, ReceiptCommand.Toggle.OFF);
        mCmd.addText("按支付方式统计\n");
        mCmd.setPrintModes(ReceiptCommand.Font.FONTA, ReceiptCommand.Toggle.OFF, ReceiptCommand.Toggle.OFF, ReceiptCommand.Toggle.OFF, ReceiptCommand.Toggle.OFF);

        mCmd.setJustification(ReceiptCommand.Justification.CENTER);
        mCmd.addText("--------------------------------\n");

        if (statistics != null) {
            mCmd.setJustification(ReceiptCommand.Justification.LEFT);
            for (PaymentStatisticsBean b : statistics.getPaymentResList()) {
                mCmd.addText("支付方式：" + b.getPayment() + "\n");
                mCmd.addText("订单数：" + b.getOrderNumber() + "单\n");
                mCmd.addText("订单总额：￥" + b.getUIShowTotalOrderAmount() + "\n");

                mCmd.addText("--------------------------------\n");
            }
        }

        mCmd.setJustification(ReceiptCommand.Justification.LEFT);
        mCmd.setPrintModes(ReceiptCommand.Font.FONTA, ReceiptCommand.Toggle.ON, ReceiptCommand.Toggle.OFF, ReceiptCommand.Toggle.OFF, ReceiptCommand.Toggle.OFF);
        mCmd.addText("优惠合计：￥" + (statistics == null ? "0" : statistics.getUIShowTotalDiscount()) + "\n\n");
        mCmd.setPrintModes(ReceiptCommand.Font.FONTA, ReceiptCommand.Toggle.OFF, ReceiptCommand.Toggle.OFF, ReceiptCommand.Toggle.OFF, ReceiptCommand.Toggle.OFF);

        // The QR block is added only when the response carries a non-empty promote URL. The
        // content is stored first and then printed, with a feed before and after.
        if (statistics != null && !TextUtils.isEmpty(statistics.getPromoteUrl())) {
            mCmd.setJustification(ReceiptCommand.Justification.CENTER);
            mCmd.printAndFeed();
            mCmd.setQrCodeErrorLevel((byte) 0x31);
            mCmd.setQrCodeModuleSize((byte) 0x06);
            mCmd.storeQrCodeData(statistics.getPromoteUrl());
            mCmd.printQrCode();
            mCmd.printAndFeed();
        }

        if (statistics != null && !TextUtils.isEmpty(statistics.getPromoteContent())) {
            mCmd.setJustification(ReceiptCommand.Justification.CENTER);
            mCmd.addText(statistics.getPromoteContent() + "\n");
        }

        // This fixed byte sequence is appended as-is, followed by a three-line feed so the last
        // text clears the printer.
        mCmd.addRawCommand(new byte[]{0x1D, 0x72, 0x01});
        mCmd.feedLines((byte) 0x03);

        BluetoothPrinter.getInstance().sendData(mCmd.getCommand());
    }

    private void showStatePage(int pageState) {
        // The page state is saved before the layouts change because updatePrintButton, called
        // last, reads it. Values other than 0, 1 and 2 save the state but leave all layouts as
        // they were.
        this.pageState = pageState;
        switch (pageState) {
            case 0:
                findViewById(R.id.statistics_loading_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.statistics_empty_layout).setVisibility(View.GONE);
                findViewById(R.id.statistics_no_network_layout).setVisibility(View.GONE);
                findViewById(R.id.statistics_content_layout).setVisibility(View.GONE);
                findViewById(R.id.statistics_error_layout).setVisibility(View.GONE);
                break;
            case 1:
                findViewById(R.id.statistics_loading_layout).setVisibility(View.GONE);
                findViewById(R.id.statistics_empty_layout).setVisibility(View.GONE);
                findViewById(R.id.statistics_no_network_layout).setVisibility(View.GONE);
                findViewById(R.id.statistics_content_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.statistics_error_layout).setVisibility(View.GONE);
                break;
            case 2:
                findViewById(R.id.statistics_loading_layout).setVisibility(View.GONE);
                findViewById(R.id.statistics_empty_layout).setVisibility(View.GONE);
                findViewById(R.id.statistics_no_network_layout).setVisibility(View.GONE);
                findViewById(R.id.statistics_content_layout).setVisibility(View.GONE);
                findViewById(R.id.statistics_error_layout).setVisibility(View.VISIBLE);
                break;
        }

        updatePrintButton();
    }

    private void updatePrintButton() {
        // 连接状态 2：已连接蓝牙打印机
        if (pageState == 1 && this.connectionState == 2) {
            findViewById(R.id.btn_print).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.btn_print).setVisibility(View.GONE);
        }
    }

    /**
     * Any chooser dialog still open is dismissed first, so repeated taps never stack dialogs.
     * Dismiss errors are caught and only logged.
     */
    private void connectPrinter() {
        if (bluetoothDialog != null) {
            try {
                bluetoothDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!BluetoothPrinter.getInstance().isBluetoothEnabled()) {
            // If enableBluetooth has not taken effect by the time of the re-check, the user gets a
            // tip and must tap again. No dialog is shown in that case.
            BluetoothPrinter.getInstance().enableBluetooth();
            if (!BluetoothPrinter.getInstance().isBluetoothEnabled()) {
                showTip("请先开启蓝牙后再试！");
                return;
            }
        }

        bluetoothDialog = new BluetoothDeviceDialog(mContext);
        bluetoothDialog.setOnDialActionListener(new BluetoothDeviceDialog.OnDialogAction() {
            @Override
            public void onConnectClicked(BluetoothDevice bluetoothDevice, BluetoothDeviceDialog.OnConnectResultCallback onConnectResultCallback) {
                // The adapter state is checked again at connect time because Bluetooth can be
                // switched off while the dialog is open. A false result is reported back so the
                // dialog can reflect the failure.
                if (!BluetoothPrinter.getInstance().isBluetoothEnabled()) {
                    BluetoothPrinter.getInstance().enableBluetooth();
                    if (!BluetoothPrinter.getInstance().isBluetoothEnabled()) {
                        showTip("请先开启蓝牙后再试！");
                        onConnectResultCallback.onResult(false, bluetoothDevice);
                        return;
                    }
                }

                // The connect result is only forwarded to the dialog. Screen labels and the print
                // button change through the separate onStatus listener.
                BluetoothPrinter.getInstance().connect(bluetoothDevice, new ConnectCallback() {
                    @Override
                    public void onConnectResult(boolean isConnect, BluetoothDevice bluetoothDevice) {
                        onConnectResultCallback.onResult(isConnect, bluetoothDevice);
                    }
                });
            }
        });
        bluetoothDialog.show();
    }

    private void updateDateRange(Long beginTime, Long endTime) {
        // Both timestamps must be present. Otherwise only the label is reset to the prompt, and
        // the earlier range texts stay for the picker and the receipt.
        if (beginTime != null && endTime != null) {
            startTimeText = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(beginTime);
            endTimeText = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(endTime);
            dateRangeView.setText(startTimeText + " 至 " + endTimeText);
        } else {
            dateRangeView.setText("请选择时间");
        }
    }

    /**
     * A refresh asks for data with no range. The label shows the prompt until the response
     * supplies the range.
     */
    private void reloadStatistics() {
        updateDateRange(null, null);
        loadStatistics(null, null);
    }

    private StatisticsPagerAdapter pagerAdapter = null;

    /**
     * The adapter hands out the activity's two fragment instances instead of building new ones, so
     * the fragment that onResult updates is the one on screen.
     */
    class StatisticsPagerAdapter extends FragmentPagerAdapter {

        private String[] titles;

        public StatisticsPagerAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                // Any position other than 1 falls through to the fuel fragment. A null field is
                // recreated with the same argument initView used.
                case 0:
                default:
                    if (fuelFragment == null) {
                        fuelFragment = StatisticsPrintFragment.newInstance("加油");
                    }
                    return fuelFragment;
                case 1:
                    if (paymentFragment == null) {
                        paymentFragment = StatisticsPrintFragment.newInstance("支付方式");
                    }
                    return paymentFragment;
            }
        }

        @Override
        public int getCount() {
            // The count comes from the outer tabTitles, while titles come from the array given to
            // the constructor. initView passes the same array, so the two agree.
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}

/*
 * Runs the fuel-order print screen. It first asks the presenter whether the device is locked. That
 * result picks one of five status views; when this user holds the lock, it also starts the push
 * socket, registers for Bluetooth printer status and loads page one of orders in pages of 20. From
 * page one, orders flagged to print and broadcast are queued in pendingPrintOrders, and a
 * background thread prints, speaks and marks them, then reports their ids through the presenter.
 * While that queue is non-empty, reloads and next-page loads are refused, and socket and printer
 * state arrive through EventBus events and StatusListener.
 */
package com.velnetro.risense_store.ui.activity.fuel_order_management;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.lib.printer.BluetoothPrinter;
import com.cytaza.lib.printer.ConnectCallback;
import com.cytaza.lib.printer.StatusListener;
import com.cytaza.lib.speech.SpeechPlayer;
import com.cytaza.server.packet.store.dto.PrintOrderDetailBean;
import com.cytaza.server.packet.store.response.fuel_order_management.CheckHasLockedResponse;
import com.cytaza.server.packet.store.response.fuel_order_management.PrintOrderListResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.ApplicationEx;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.weight.BluetoothDeviceDialog;
import com.velnetro.risense_store.common.weight.CustomDialog;
import com.velnetro.risense_store.presenter.activity.OrderDetailsActivity;
import com.velnetro.risense_store.presenter.event.FuelOrderEvent;
import com.velnetro.risense_store.presenter.event.StoreDeviceEvent;
import com.velnetro.risense_store.ui.activity.statistics_print.StatisticsPrintActivity;
import com.velnetro.risense_store.view.recycleview.SuperRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import printer.escpos.command.ReceiptCommand;

/**
 * Registers itself as a printer StatusListener only in connectPrinter and removes itself in
 * onDestroy.
 */
public class FuelOrderManagementActivity extends BaseActivity<FuelOrderPresenter> implements FuelOrderView, StatusListener {
    //设备锁定状态
    public static boolean deviceLocked = false;

    /**
     * Static so the print thread started in printPendingOrders can check it between orders;
     * onCreate clears it and onDestroy sets it, and the thread also checks isDestroyed().
     */
    private static boolean activityDestroyed = false;

    private SwipeRefreshLayout refreshLayout;
    private SuperRecyclerView recyclerView;
    private View emptyView;
    private View backToTopView;

    private PrintOrderAdapter orderAdapter;

    /**
     * Last page requested; 1 means the next result replaces the list rather than appending to it.
     */
    private int pageNumber = 1;

    /**
     * Kept so a second open and onDestroy can dismiss the previous dialog.
     */
    private BluetoothDeviceDialog bluetoothDialog = null;

    /**
     * Orders from page one that the server flagged for printing and broadcast; filled only while
     * empty, drained by the print thread and cleared when it finishes. A non-empty queue blocks
     * both reloadFirstPage and loadNextPage, so the list is not replaced mid-print.
     */
    private List<PrintOrderDetailBean> pendingPrintOrders = new ArrayList<>();

    // Until a lock check names them; the settings push.host/push.port point a run at this machine.
    private static String socketHost = System.getProperty("push.host", "203.0.113.10");
    /**
     * Integer.getInteger returns 9951 when the property is missing or not an integer;
     * onLockChecked overwrites both values with the server's socket address whenever a lock is
     * reported.
     */
    private static int socketPort = Integer.getInteger("push.port", 9951);

    /**
     * Starts this screen from the given activity with no extras.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, FuelOrderManagementActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_fuel_order_management;
    }

    @Override
    public FuelOrderPresenter initExecutor() {
        return new FuelOrderPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset here because the flag is static and keeps the value the previous instance's
        // onDestroy set; without this, a print thread of the new instance would stop at its first
        // check.
        activityDestroyed = false;
    }

    @Override
    protected void initView() {
        super.initView();

        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.root));
        StatusBarCompat.setDarkIconMode(this);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Confirming asks the presenter to release the lock with updatePrintedStatus(false);
        // onStatusUpdated closes the screen on a successful reply whose isLock is false.
        findViewById(R.id.changeDeviceStatus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog dialog = new CustomDialog(mContext);
                dialog.setTitle("确定解除锁定？");
                dialog.setNegtive("取消");
                dialog.setPositive("确定");
                dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                    @Override
                    public void onNegativeClick() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();

                        showLoading("", null);
                        executor.updatePrintedStatus(false);
                    }
                });
                dialog.show();
            }
        });

        findViewById(R.id.ll_print_data).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsPrintActivity.start(mContext);
            }
        });

        findViewById(R.id.ll_bind_printer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter is checked before permissions, so a device without Bluetooth never
                // gets a permission prompt.
                if (!BluetoothPrinter.getInstance().hasBluetoothAdapter()) {
                    showTip("该设备不支持蓝牙！");
                    return;
                }

                if (!BluetoothPrinter.getInstance().hasPermissions()) {
                    // Request code 635 is matched in onRequestPermissionsResult, which opens the
                    // device dialog once hasPermissions passes.
                    ActivityCompat.requestPermissions(mContext, locationPermissions, 635);
                    return;
                }

                showBluetoothDialog();
            }
        });

        findViewById(R.id.ll_print_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BluetoothPrinter.getInstance().isConnected()) {
                    BluetoothPrinter.getInstance().printTestPage();
                    showTip("操作成功");
                } else {
                    showTip("请先连接打印机");
                }
            }
        });

        findViewById(R.id.tv_bind_socket).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSocket(true);
            }
        });

        // Re-runs the lock check, which reloads page one when this user holds the lock; the tip
        // shows at once, before the reply arrives.
        findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading("", null);
                executor.checkHasLocked();

                showTip("已刷新");
            }
        });

        // updatePrintedStatus(true) asks for the lock; on success onStatusUpdated shows the
        // working view, opens the socket, registers for printer status and loads page one.
        findViewById(R.id.tv_unlock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading("", null);
                executor.updatePrintedStatus(true);
            }
        });

        ((TextView) findViewById(R.id.tv_bind_socket)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnClickListener replaces the listener set earlier on this view, so a tap
                // opens the socket only while its text is 重新连接, the text that StoreDeviceEvent
                // statuses 0 and 2 set.
                if (((TextView) findViewById(R.id.tv_bind_socket)).getText().equals("重新连接")){
                    toggleSocket(true);
                }
            }
        });

        // Shows the loading view again before the lock check, so the view left by state 4 is
        // hidden.
        findViewById(R.id.tv_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStatusView(0);
                executor.checkHasLocked();
            }
        });

        refreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.emptyView);
        backToTopView = findViewById(R.id.view_back_to_top);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);

                recyclerView.setLoadingState(false);
                // The refresh indicator is cleared at once when the print queue blocks the reload,
                // because no onPrintOrdersLoaded will come to clear it.
                if (!reloadFirstPage()) {
                    refreshLayout.setRefreshing(false);
                }
                // Each pull also reopens the push socket and, if the printer is not connected,
                // retries the last device.
                toggleSocket(true);

                if (!BluetoothPrinter.getInstance().isConnected()) {
                    BluetoothPrinter.getInstance().connectLastDevice();
                }
            }
        });
        recyclerView.setLoadNextListener(new com.velnetro.risense_store.view.recycleview.RefreshLoadListener() {
            @Override
            public void onRefresh(boolean autoScroll) {

            }

            @Override
            public void onLoadMore() {
                // When loadNextPage refuses because orders are still printing, the loading state
                // is cleared at once, since no page result will arrive to clear it.
                recyclerView.setLoadingState(true);
                if (!loadNextPage()) {
                    recyclerView.setLoadingState(false);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Any first visible row past index 0 shows the back-to-top button; at the top it
                // hides.
                int position = layoutManager.findFirstVisibleItemPosition();
                backToTopView.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
            }
        });
        backToTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
            }
        });
        orderAdapter = new PrintOrderAdapter(mContext, new PrintOrderAdapter.PrintOrderListener() {
            // The row's first button speaks the order; the second prints it and reports it printed,
            // and its callback then draws the row as printed (the manual mark skips the reload).
            @Override
            public void onPrint(PrintOrderDetailBean orderBean, final PrintOrderAdapter.ActionCallback actionCallback) {
                // Spoken with the amount and the phone-number text; the row's callback runs when
                // speech ends, whatever its success flag.
                SpeechPlayer.getInstance().speakOrder(mContext,
                        orderBean.getShowProductAmount(),
                        orderBean.getPhoneNumberForRead(),
                        true, new SpeechPlayer.OnSpeakListener() {
                            @Override
                            public void onFinished(boolean success) {
                                actionCallback.onDone();
                            }
                        });
            }

            @Override
            public void onMarkPrinted(PrintOrderDetailBean orderBean, PrintOrderAdapter.ActionCallback actionCallback) {
                if (BluetoothPrinter.getInstance().isConnected()) {
                    // Prints the first copy, and a second copy only when the order asks for two;
                    // printReceipt labels them by its first flag.
                    printReceipt(orderBean, true);
                    if (orderBean.isPrintTwoPaper()) {
                        printReceipt(orderBean, false);
                    }

                    List<Long> orderIds = new ArrayList<>();
                    orderIds.add(orderBean.getOrderId());

                    // The row callback below runs right after this request is sent, without
                    // waiting for onOrdersUpdated.
                    executor.batchUpdateOrders(orderIds, true);
                    if (actionCallback != null) {
                        actionCallback.onDone();
                    }
                } else {
                    showTip("请先连接打印机");
                }
            }

            @Override
            public void onDetailClick(PrintOrderDetailBean orderBean) {
                OrderDetailsActivity.launch(mContext, orderBean.getOrderId());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(orderAdapter);

        // The loading view stays until onLockChecked picks the next view.
        showStatusView(0);
        executor.checkHasLocked();
    }

    @Override
    protected void onDestroy() {
        // Reset because the field is static and would otherwise keep the lock state after this
        // screen is gone.
        deviceLocked = false;

        // Set before super.onDestroy so the print thread stops at its next check; the socket is
        // then stopped, speech disabled and this listener removed from the shared printer.
        activityDestroyed = true;
        super.onDestroy();
        if (bluetoothDialog != null) {
            try {
                bluetoothDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        toggleSocket(false);
        SpeechPlayer.getInstance().setEnabled(false);
        BluetoothPrinter.getInstance().removeListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FuelOrderEvent messageEvent) {
        try {
            // Only the refresh event type reloads, and reloadFirstPage still refuses while orders
            // are printing.
            if ("EVENT_TYPE_REFRESH".equals(messageEvent.getEventType())) {
                reloadFirstPage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StoreDeviceEvent messageEvent) {
        try {
            // Status 1 shows the connecting text; 0 and 2 both allow a reconnect tap and differ
            // only in the stillAlive view, shown for 0 and hidden for 2.
            switch (messageEvent.getStatus()) {
                case 0:
                    findViewById(R.id.stillAlive).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.tv_bind_socket)).setText("重新连接");

                    break;
                case 1:
                    findViewById(R.id.stillAlive).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.tv_bind_socket)).setText("连接中");
                    break;
                case 2:
                    findViewById(R.id.stillAlive).setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.tv_bind_socket)).setText("重新连接");

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Location permissions are requested together with the Bluetooth ones, and only when
     * hasPermissions reports them missing.
     */
    private String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 635:
                // Reads hasPermissions again rather than grantResults, so the printer library's
                // own check decides whether the dialog opens.
                if (BluetoothPrinter.getInstance().hasPermissions()) {
                    showBluetoothDialog();
                } else {
                    showTip("请授予权限之后再试！");
                }
                break;
        }
    }

    @Override
    public void onStatusUpdated(boolean success, String errorMessage, boolean isLock) {
        hideLoading();

        if (success) {
            if (isLock) {
                deviceLocked = true;
                toggleSocket(true);
                showStatusView(3);

                connectPrinter();

                reloadFirstPage();
            } else {
                toggleSocket(false);
                finish();
            }
        } else {
            if (!TextUtils.isEmpty(errorMessage)) {
                showTip(errorMessage);
            }
        }
    }

    @Override
    public void onLockChecked(boolean success, String errorMessage, CheckHasLockedResponse lockedDevice) {
        hideLoading();

        int state = 4;
        if (success) {
            if (!lockedDevice.isLocked()) {
                state = 1;
            } else {
                deviceLocked = true;

                // Stored before the self check, so the address is kept even when another user
                // holds the lock.
                socketHost = lockedDevice.getSocketIp();
                socketPort = lockedDevice.getSocketPortInt();

                if (lockedDevice.isLockedBySelf()) {
                    toggleSocket(true);

                    showStatusView(3);

                    connectPrinter();

                    reloadFirstPage();
                    // Returns early because showStatusView(3) was already applied and the state 4
                    // default must not follow.
                    return;
                } else {
                    ((TextView) findViewById(R.id.tv_user_name)).setText("当前加油员" + lockedDevice.getCurrentLockedName() + "正在操作");

                    state = 2;
                }
            }
        }

        showStatusView(state);
    }

    @Override
    public void onPrintOrdersLoaded(boolean success, String errorMessage, PrintOrderListResponse printOrdersResponse) {
        // Both indicators are cleared first, even when the load failed.
        refreshLayout.setRefreshing(false);
        recyclerView.setLoadingState(false);

        if (success) {
            // Page 1 replaces the list; any later page appends to it.
            if (pageNumber == 1) {
                orderAdapter.clear();
            }

            orderAdapter.addItems(printOrdersResponse.getResList());

            // A null list still redraws, so a cleared page one shows as empty.
            if (printOrdersResponse.getResList() == null) {
                orderAdapter.notifyDataSetChanged();
            }

            // Fewer rows than the page size 20 marks the end: 20 rows keep loading enabled, while
            // 7 rows or a null list stop it.
            if (printOrdersResponse.getResList() == null || printOrdersResponse.getResList().size() < 20) {
                recyclerView.setLoadToEnd(true);
            } else {
                recyclerView.setLoadToEnd(false);
            }

            emptyView.setVisibility(orderAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);

            // Only page one fills the queue, and only while it is empty, so a reload during
            // printing cannot queue the same order twice; an order is queued when
            // isShouldPrintAndBroadcast is true.
            if (pageNumber == 1 && printOrdersResponse.getResList() != null && pendingPrintOrders.isEmpty()) {
                for (PrintOrderDetailBean orderBean : printOrdersResponse.getResList()) {
                    if (orderBean.isShouldPrintAndBroadcast()) {
                        pendingPrintOrders.add(orderBean);
                    }
                }

                // Called even when nothing was queued; the thread then just clears the empty
                // queue.
                printPendingOrders();
            }
        }
    }

    @Override
    public void onOrdersUpdated(boolean success, String errorMessage, List<Long> orderIds, boolean fromManualLock) {
        // fromManualLock true comes from a single row mark and skips the reload; the batch from
        // printPendingOrders passes false, so page one reloads to show the server's state.
        if (success && !fromManualLock) {
            reloadFirstPage();
        }
    }

    /**
     * Returns false without a request while orders are printing, so callers clear their own
     * loading indicator.
     */
    private boolean loadNextPage() {
        if (pendingPrintOrders.size() > 0) {
            return false;
        }

        // The pre-increment stores the new page back before the request: after page 1 this asks
        // for page 2.
        int pageNumber = ++this.pageNumber;
        executor.loadPrintOrders(pageNumber, 20);
        return true;
    }

    /**
     * Same guard as loadNextPage; on success the counter returns to 1 so the reply replaces the
     * list.
     */
    private boolean reloadFirstPage() {
        if (pendingPrintOrders.size() > 0) {
            return false;
        }
        pageNumber = 1;
        executor.loadPrintOrders(pageNumber, 20);
        return true;
    }

    /**
     * Shows one of the five views. States other than 3 fall through to hide the unlock button and
     * the print-data entry, while 3 returns early after showing them, and unknown states change
     * nothing.
     */
    private void showStatusView(int state) {
        switch (state) {
            case 0:
                //初始化状态，数据加载页面
                findViewById(R.id.loadingView).setVisibility(View.VISIBLE);
                findViewById(R.id.notAvailableView).setVisibility(View.GONE);
                findViewById(R.id.bindFailedView).setVisibility(View.GONE);
                findViewById(R.id.rootView).setVisibility(View.GONE);
                findViewById(R.id.connectingView).setVisibility(View.GONE);
                break;
            case 1:
                //未锁定，绑定页面
                findViewById(R.id.loadingView).setVisibility(View.GONE);
                findViewById(R.id.notAvailableView).setVisibility(View.VISIBLE);
                findViewById(R.id.bindFailedView).setVisibility(View.GONE);
                findViewById(R.id.rootView).setVisibility(View.GONE);
                findViewById(R.id.connectingView).setVisibility(View.GONE);
                break;
            case 2:
                //锁定，提示锁定页面
                findViewById(R.id.loadingView).setVisibility(View.GONE);
                findViewById(R.id.notAvailableView).setVisibility(View.GONE);
                findViewById(R.id.bindFailedView).setVisibility(View.VISIBLE);
                findViewById(R.id.rootView).setVisibility(View.GONE);
                findViewById(R.id.connectingView).setVisibility(View.GONE);
                break;
            case 3:
                //锁定，正常工作页面
                findViewById(R.id.loadingView).setVisibility(View.GONE);
                findViewById(R.id.notAvailableView).setVisibility(View.GONE);
                findViewById(R.id.bindFailedView).setVisibility(View.GONE);
                findViewById(R.id.rootView).setVisibility(View.VISIBLE);
                findViewById(R.id.connectingView).setVisibility(View.GONE);
                findViewById(R.id.changeDeviceStatus).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_print_data).setVisibility(View.VISIBLE);
                return;
            case 4:
                findViewById(R.id.loadingView).setVisibility(View.GONE);
                findViewById(R.id.notAvailableView).setVisibility(View.GONE);
                findViewById(R.id.bindFailedView).setVisibility(View.GONE);
                findViewById(R.id.rootView).setVisibility(View.GONE);
                findViewById(R.id.connectingView).setVisibility(View.VISIBLE);
                break;
            default:
                return;
        }

        findViewById(R.id.changeDeviceStatus).setVisibility(View.GONE);
        findViewById(R.id.ll_print_data).setVisibility(View.GONE);
    }

    /**
     * Starting passes the current static host and port, so the result depends on whether a lock
     * check has already stored the server's address.
     */
    private void toggleSocket(boolean open) {
        if (open) {
            ApplicationEx.getApplication().startMyPushSocket(socketHost, socketPort);
        } else {
            ApplicationEx.getApplication().stopMyPushSocket();
        }
    }

    /**
     * Initializes the shared printer only if it is not yet initialized, then adds this screen as a
     * status listener.
     */
    private void connectPrinter() {
        if (!BluetoothPrinter.getInstance().isInitialized()) {
            BluetoothPrinter.getInstance().init(mContext);
        }
        BluetoothPrinter.getInstance().addListener(this);
    }

    @Override
    public void onStatus(int state, BluetoothDevice device) {
        try {
            switch (state) {
                case 0:
                    ((TextView) findViewById(R.id.tv_status)).setText("请连接蓝牙打印机");
                    break;
                case 1:
                    ((TextView) findViewById(R.id.tv_status)).setText("正在连接，请稍候...");
                    break;
                case 2:
                    ((TextView) findViewById(R.id.tv_status)).setText("已连接蓝牙打印机");
                    break;
                case 3:
                    ((TextView) findViewById(R.id.tv_status)).setText("连接失败，请重试");
                    break;
                case 4:
                    ((TextView) findViewById(R.id.tv_status)).setText("连接中断");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on a new thread so the two-second pauses do not block the UI. The printer connection is
     * read once at the start: if it is not connected, orders are only spoken, not marked printed,
     * and no batch update is sent.
     */
    private void printPendingOrders() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Long> orderIds = new ArrayList<>();

                boolean connectingPrinter = BluetoothPrinter.getInstance().isConnected();

                for (PrintOrderDetailBean orderBean : pendingPrintOrders) {
                    // Checked before and after the pause so a closed screen stops the loop
                    // mid-queue; the queue is then left uncleared.
                    if (activityDestroyed || FuelOrderManagementActivity.this.isDestroyed()) {
                        return;
                    }

                    if (connectingPrinter) {
                        printReceipt(orderBean, true);
                        if (orderBean.isPrintTwoPaper()) {
                            printReceipt(orderBean, false);
                        }

                        // Marked printed locally after sending, so the row redraw below shows it
                        // printed.
                        orderBean.setPrinted();

                        orderIds.add(orderBean.getOrderId());
                    }

                    // Spoken whether or not a printer is connected and without a listener, so the
                    // fixed sleep paces one announcement after another.
                    SpeechPlayer.getInstance().speakOrder(mContext, orderBean.getShowProductAmount(), orderBean.getPhoneNumberForRead(), true, null);

                    try {
                        // Example: three queued orders take about six seconds before the batch
                        // update is sent.
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    if (activityDestroyed || FuelOrderManagementActivity.this.isDestroyed()) {
                        return;
                    }

                    FuelOrderManagementActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                orderAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                // Clearing only after the whole loop is what unblocks reloadFirstPage and
                // loadNextPage.
                pendingPrintOrders.clear();

                if (orderIds.size() > 0 && connectingPrinter) {
                    // false as fromManualLock makes onOrdersUpdated reload page one after a
                    // successful update.
                    executor.batchUpdateOrders(orderIds, false);
                }
            }
        }).start();
    }

    /**
     * Builds one receipt from ESC/POS commands and sends it in a single sendData call; first
     * selects the copy label and isPrinted selects the reprint or first-print label.
     */
    private void printReceipt(PrintOrderDetailBean orderBean, boolean first) {
        ReceiptCommand jpl = new ReceiptCommand();
        jpl.init();

        jpl.setJustification(ReceiptCommand.Justification.CENTER);
        // The second argument is switched on for the store name and off right after; the same pair
        // frames the fuel amount further down.
        jpl.setPrintModes(ReceiptCommand.Font.FONTA, ReceiptCommand.Toggle.ON, ReceiptCommand.Toggle.OFF, ReceiptCommand.Toggle.OFF, ReceiptCommand.Toggle.OFF);
        jpl.addText(orderBean.getShowStoreName() + "\n");
        jpl.setPrintModes(ReceiptCommand.Font.FONTA, ReceiptCommand.Toggle.OFF, ReceiptCommand.Toggle.OFF, ReceiptCommand.Toggle.OFF, ReceiptCommand.Toggle.OFF);

        jpl.printAndFeed();
        jpl.setJustification(ReceiptCommand.Justification.CENTER);
        // The label reads isPrinted at build time; the batch path calls this before setPrinted, so
        // queued orders print as first prints.
        jpl.addText((orderBean.isPrinted() ? "[重印]" : "[初印]") + "      " + (first ? "[第一联]" : "[第二联]") + "\n");
        jpl.setJustification(ReceiptCommand.Justification.CENTER);
        jpl.addText("--------------------------------" + "\n");

        jpl.setJustification(ReceiptCommand.Justification.LEFT);
        jpl.addText("订单号：" + orderBean.getShowOrderNumber() + "\n");
        // Print time is the phone's current time formatted in the default locale, not a time taken
        // from the order.
        jpl.addText("打印时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(System.currentTimeMillis()) + "\n");
        jpl.setJustification(ReceiptCommand.Justification.CENTER);
        jpl.addText("--------------------------------" + "\n");

        jpl.setJustification(ReceiptCommand.Justification.LEFT);
        jpl.addText("手机号码：" + orderBean.getShowPhoneNumber() + "\n");
        jpl.addText("加油员：" + orderBean.getShowStuff() + "\n");
        jpl.addText("来源：" + orderBean.getShowSource() + "\n");
        jpl.addText("商品名：" + orderBean.getShowProductName() + "\n");
        jpl.addText("数量：" + orderBean.getShowProductQuantity() + "\n");
        jpl.addText("实际加油升数以油站加油机为准！" + "\n");
        jpl.setJustification(ReceiptCommand.Justification.CENTER);
        jpl.addText("--------------------------------" + "\n");

        jpl.setJustification(ReceiptCommand.Justification.LEFT);
        jpl.setPrintModes(ReceiptCommand.Font.FONTA, ReceiptCommand.Toggle.ON, ReceiptCommand.Toggle.OFF, ReceiptCommand.Toggle.OFF, ReceiptCommand.Toggle.OFF);
        jpl.addText("加油金额：" + orderBean.getShowProductAmount() + "\n");
        jpl.setPrintModes(ReceiptCommand.Font.FONTA, ReceiptCommand.Toggle.OFF, ReceiptCommand.Toggle.OFF, ReceiptCommand.Toggle.OFF, ReceiptCommand.Toggle.OFF);
        jpl.setJustification(ReceiptCommand.Justification.CENTER);
        jpl.addText("--------------------------------" + "\n");
        jpl.setJustification(ReceiptCommand.Justification.LEFT);
        jpl.addText("实付金额：" + orderBean.getShowActualAmount() + "\n");
        jpl.setJustification(ReceiptCommand.Justification.CENTER);
        jpl.addText("--------------------------------" + "\n");

        // QR code for the advertisement link
        if (!TextUtils.isEmpty(orderBean.getShowAdvertisementUrl())) {
            jpl.printAndFeed();
            jpl.setQrCodeErrorLevel((byte) 49);
            jpl.setQrCodeModuleSize((byte) 6);
            jpl.storeQrCodeData(orderBean.getShowAdvertisementUrl());
            jpl.printQrCode();
            jpl.printAndFeed();
        }

        if (!TextUtils.isEmpty(orderBean.getShowAdvertisementContent())) {
            jpl.addText(orderBean.getShowAdvertisementContent() + "\n");
        }
        jpl.addRawCommand(new byte[]{(byte) 0x1D, (byte) 0x72, (byte) 0x01});
        jpl.feedLines((byte) 3);

        // All commands built above go out in one buffer from getCommand.
        BluetoothPrinter.getInstance().sendData(jpl.getCommand());
    }

    /**
     * Dismisses any earlier dialog, tries to turn Bluetooth on, then lists devices; the check
     * right after enableBluetooth stops with a tip if the adapter is still off at that moment.
     */
    private void showBluetoothDialog() {
        if (bluetoothDialog != null) {
            try {
                bluetoothDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!BluetoothPrinter.getInstance().isBluetoothEnabled()) {
            BluetoothPrinter.getInstance().enableBluetooth();
            if (!BluetoothPrinter.getInstance().isBluetoothEnabled()) {
                showTip("请先开启蓝牙后再试！");
                return;
            }
        }

        bluetoothDialog = new BluetoothDeviceDialog(mContext);
        bluetoothDialog.setOnDialActionListener(new BluetoothDeviceDialog.OnDialogAction() {
            @Override
            public void onConnectClicked(final BluetoothDevice device, final BluetoothDeviceDialog.OnConnectResultCallback callback) {
                // Checked again at tap time because Bluetooth may have been turned off while the
                // dialog was open.
                if (!BluetoothPrinter.getInstance().isBluetoothEnabled()) {
                    BluetoothPrinter.getInstance().enableBluetooth();
                    if (!BluetoothPrinter.getInstance().isBluetoothEnabled()) {
                        showTip("请先开启蓝牙后再试！");
                        callback.onResult(false, device);
                        return;
                    }
                }

                // The dialog's callback gets the connection result, while the printer status text
                // is updated separately through onStatus.
                BluetoothPrinter.getInstance().connect(device, new ConnectCallback() {
                    @Override
                    public void onConnectResult(boolean success, BluetoothDevice device) {
                        callback.onResult(success, device);
                    }
                });
            }
        });
        bluetoothDialog.show();
    }
}

/*
 * Prints a fixed sample receipt on a thermal printer from a background thread and reports the
 * outcome through a handler on the UI thread. The print button shows a progress dialog and posts
 * message 9, and the handler for 9 starts a PrintTask. The task drives ThermalPrinter and,
 * whatever happens, posts 10 to close the progress dialog. It then either posts 3 to show an
 * out-of-paper dialog or stops the printer itself. Failure kinds are told apart by the exception's
 * string form, and the noPaper flag carries the out-of-paper case from the catch block to the
 * finally block.
 */
package com.velnetro.risense_store.presenter.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.frame.core.executor.ActivityExecutor;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.telpo.tps550.api.printer.ThermalPrinter;

public class PrinterActivity extends BaseActivity {

    private ProgressDialog progressDialog;
    /**
     * Created in initView on the UI thread, so its messages are handled there; PrintTask uses it
     * to get UI work done from its own thread. It is null until initView runs.
     */
    PrintHandler printHandler;

    private class PrintHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Codes: 3 is out of paper, 9 starts a print job, 10 closes the progress dialog and 12
            // is overheating. Any other code, such as the 11 that PrintTask posts for other
            // exceptions, shows a generic error tip.
            switch (msg.what) {
                case 3:
                    showOutOfPaperDialog();
                    break;
                case 9:
                    new PrintTask().start();
                    break;
                case 10:
                    // The dialog may already be gone or the activity may be closing; clearing the
                    // field keeps a second 10 from dismissing it twice.
                    if (progressDialog != null && !isFinishing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    break;
                case 12:
                    AlertDialog.Builder builder = new AlertDialog.Builder(PrinterActivity.this);
                    builder.setTitle("结果");
                    builder.setMessage("打印过热");
                    // The button has no action of its own; pressing it only closes the dialog.
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    });
                    builder.show();
                    break;
                default:
                    showTip("Print Error!");
                    break;
            }
        }
    }

    private void showOutOfPaperDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("打印缺纸");
        builder.setMessage("打印缺纸，请放入纸后重试");
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // PrintTask leaves the printer running when paper runs out, so it is stopped only
                // here, when the user confirms. The dialog cannot be cancelled, so this step
                // cannot be skipped by backing out.
                ThermalPrinter.stop(PrinterActivity.this);
            }
        });
        builder.show();
    }

    private class PrintTask extends Thread {

        public void run() {
            super.run();

            try {
                // Set up the printer and print the sample receipt
                ThermalPrinter.start(PrinterActivity.this);
                // reset comes first so each job starts from the same state before the settings
                // below are applied.
                ThermalPrinter.reset();
                ThermalPrinter.setAlgin(0);
                ThermalPrinter.setLeftIndent(10);
                ThermalPrinter.setLineSpace(10);
                ThermalPrinter.setFontSize(1);
                ThermalPrinter.enlargeFontSize(2, 2);
                ThermalPrinter.setGray(4);
                ThermalPrinter.addString(receiptText);
                ThermalPrinter.printString();
                ThermalPrinter.walkPaper(100);
            } catch (Exception e) {
                e.printStackTrace();
                // toString gives the bare class name only when the exception has no detail
                // message, so the equality checks below match only in that case; anything else
                // takes the generic error path with code 11.
                printError = e.toString();
                if (printError.equals("com.telpo.tps550.api.printer.NoPaperException")) {
                    noPaper = true;
                } else if (printError.equals("com.telpo.tps550.api.printer.OverHeatException")) {
                    printHandler.sendMessage(printHandler.obtainMessage(12, 1, 0, null));
                } else {
                    printHandler.sendMessage(printHandler.obtainMessage(11, 1, 0, null));
                }
            } finally {
                // Sent in every case, so the progress dialog closes whether printing worked or
                // not.
                printHandler.sendMessage(printHandler.obtainMessage(10, 1, 0, null));

                if (noPaper) {
                    printHandler.sendMessage(printHandler.obtainMessage(3, 1, 0, null));
                    // Cleared before returning so the next button press is not refused.
                    noPaper = false;
                    return;
                } else {
                    ThermalPrinter.stop(PrinterActivity.this);
                }

            }
            return;
        }
    }

    @Override
    public ActivityExecutor initExecutor() {
        return null;
    }

    private String printError;
    private Boolean noPaper = false;
    /**
     * Fixed text printed by every job; nothing changes it at run time.
     */
    String receiptText =
            "\n"
                    + " 烧烤 \n"
                    + "----------------------------\n"
                    + "日期：2018-03-01 16:18:20\n"
                    + "卡号：12378945664\n"
                    + "单号：1001000000000529142\n"
                    + "----------------------------\n"
                    + "  项目    数量   单价  小计\n"
                    + "秘制烤羊腿  1    56    56\n"
                    + "黯然牛排    2    24    48\n"
                    + "烤火鸡      2    50    100\n"
                    + "炭烧鳕鱼    1    40    40\n"
                    + "烤全羊      1    200   200\n"
                    + "冰镇乳鸽    2    23    46\n"
                    + " 合计：1000：00元\n"
                    + "----------------------------\n"
                    + "本卡金额：10000.00\n"
                    + "累计消费：1000.00\n"
                    + "本卡结余：9000.00\n"
                    + "----------------------------\n"
                    + " 地址：山东省青岛市崂山区\n"
                    + "欢迎您的再次光临\n";

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.nav_bar));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.bar_back).setOnClickListener(v -> this.finish());
        printHandler = new PrintHandler();
        findViewById(R.id.btn_task).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // noPaper is also written by PrintTask on its own thread; a click starts a job
                // only while it is false.
                if (!noPaper) {
                    progressDialog = ProgressDialog.show(mContext, "打印",
                            "打印中，请稍候……");
                    // The job goes through the handler, so the thread is created in handleMessage
                    // on the UI thread.
                    printHandler.sendMessage(printHandler.obtainMessage(9, 1, 0, null));
                } else {
                    showTip("打印机初始化中，请稍后再试");
                }
            }
        });
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_printer;
    }
}

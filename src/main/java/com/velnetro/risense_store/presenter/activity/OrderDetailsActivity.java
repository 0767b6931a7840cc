/*
 * Shows one store order fetched by id and prints it as a plain-text receipt on a thermal printer.
 * loadData reads the order id from the launching intent and passes it to the presenter returned by
 * initExecutor. The presenter's onOrderDetail callback builds printContent, fills the views and
 * picks the action buttons from the order status. A print click starts the USB printer and posts
 * code 9 to PrintHandler, which runs PrintThread on the static ThermalPrinter API. An internal
 * error there is routed through code 99 to UsbPrintThread, and both threads report back with
 * message codes. printContent, paperOut, printError and progressDialog are shared between the
 * handler's thread and these worker threads.
 */
package com.velnetro.risense_store.presenter.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytaza.base_common.log.Logger;
import com.cytaza.server.packet.store.constant.AppOrderStatus;
import com.cytaza.server.packet.store.constant.AppPaymentMethod;
import com.cytaza.server.packet.store.dto.Consignee;
import com.cytaza.server.packet.store.dto.Express;
import com.cytaza.server.packet.store.dto.Invoice;
import com.cytaza.server.packet.store.dto.OrderDetail;
import com.cytaza.server.packet.store.dto.OrderItem;
import com.cytaza.server.packet.store.response.order.OrderDetailResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.adapter2.ProductItemAdapter;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.base.BaseAdapterEx;
import com.velnetro.risense_store.common.base.BaseDialog;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.Arith;
import com.velnetro.risense_store.common.view.CustomListView;
import com.velnetro.risense_store.contract.LongIdPairListener;
import com.velnetro.risense_store.contract.OrderDetailCallback;
import com.velnetro.risense_store.presenter.OrderDetailPresenter;
import com.velnetro.risense_store.presenter.event.OrderEvent;
import com.velnetro.risense_store.ui.activity.chat.ChatActivity;
import com.telpo.tps550.api.printer.ThermalPrinter;
import com.telpo.tps550.api.printer.UsbThermalPrinter;
import com.telpo.tps550.api.util.DeviceModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import printer.sdk.api.error.PrinterException;

/**
 * The executor is the LongIdPairListener from initExecutor: onIdSet asks it for the order, and
 * onIdCleared is what the cancel dialog's OK button calls.
 */
public class OrderDetailsActivity extends BaseActivity<LongIdPairListener> implements OrderDetailCallback,View.OnClickListener{
	private LinearLayout shipActionLayout,normalActionLayout,offlineLayout,carWashLayout,waterLayout,showerLayout,originPriceLayout,
        cashCouponLayout,freightLayout,totalCashLayout,pointOffLayout,discountLayout;
	private TextView orderStatusText,consigneeNameText,consigneePhoneText,addressText,headerText,orderNumText,createTimeText,buyerRemarkText,invoiceTypeText,
        invoiceTitleText,invoiceContentText,originPriceText,freightText,totalCashText,shipButton,printButton,cancelButton,chatButton,trackDescText,trackTimeText,cashCouponText,
        orderPointsText,paymentMethodText,pointOffText,discountText,couponNameText,carWashProgramText,carWashPriceText,showerProgramText,showerPriceText;
	private LinearLayout invoiceLayout,fuelLayout,trackLayout;
	private TextView fuelTypeText,fuelPriceText,fuelLitersText,fuelPriceLitersText;
	private TextView waterProgramText,waterPriceText;
    private View couponDivider;
    private CustomListView itemListView;
    private Long orderId;
    /**
     * Set true by a print thread when the printer reports no paper, and reset to false in that
     * same thread's finally block after the no-paper dialog is posted, so onClick only sees true
     * while a failing print is finishing.
     */
    private Boolean paperOut = false;

	/**
	 * Shown by the print click and dismissed by message code 10, which both print threads post
	 * from their finally blocks.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Null until buildPrintContent finishes without an exception, and set back to null when it
	 * fails; the print click refuses to print while it is null.
	 */
	private String printContent;
	/**
	 * Decided once in initView from the device model, and read in onOrderDetail to decide whether
	 * the print button may be shown for PAYED, SHIPPED, FINISHED and RATED orders.
	 */
	private boolean printerSupported = false;
	/**
	 * Built with this activity when the field is initialised, started and reset on each print
	 * click, used by UsbPrintThread, and stopped in onDestroy.
	 */
	private UsbThermalPrinter printer = new UsbThermalPrinter(this);
	/**
	 * Holds Throwable.toString of the last print failure; toString appends ": message" when a
	 * message is present, so the equality checks below match only exceptions thrown without one.
	 */
	private String printError;
    /**
     * Replaced on every loadData call. Threads post to whichever instance the field holds at the
     * moment they post.
     */
    private PrintHandler printHandler;

	/**
	 * Non-cancelable, so the user must press OK, which stops the static ThermalPrinter that
	 * PrintThread leaves running when it runs out of paper.
	 */
	private void showNoPaperDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("打印缺纸");
		builder.setMessage("打印缺纸，请放入纸后重试");
		builder.setCancelable(false);
		builder.setPositiveButton("确定",(d,w) -> ThermalPrinter.stop(this));
		builder.show();
	}
	/**
	 * The "MARK_ORDER_ID" key must match the one loadData reads; the same key is also passed on to
	 * the shipping screen.
	 */
	public static void launch(Context contexnt,long orderId){
		Intent intent = new Intent(contexnt,OrderDetailsActivity.class);
		intent.putExtra("MARK_ORDER_ID",orderId);
		contexnt.startActivity(intent);
	}

	/**
	 * Lays out the receipt as a header, date and order number, one row per item, optional fuel,
	 * car-wash, water and shower sections, then the total and payment method, each part split by
	 * dashed lines.
	 */
	private void buildPrintContent(OrderDetailResponse response, Consignee consignee, Invoice invoice){
		// Any exception drops the rest of the build, is logged, and leaves printContent null.
		try {
			OrderDetail detail = response.getOrderDetail();
			//商品信息
			String productInfo = "";
			// A null item list throws here, which ends in the catch and leaves printContent null.
			for(int i = 0; i<detail.getItems().size(); i++){
				OrderItem orderItem = detail.getItems().get(i);
				String productName = orderItem.getProductName();
				String name = "";
				// Pads short names to six characters with trailing spaces so quantities line up,
				// for example "Oil" becomes "Oil   ". Names of six or more characters keep their
				// first six followed by "...".
				if(orderItem.getProductName().length() < 6){
					for(int k = 0; k < 6-orderItem.getProductName().length(); k++){
						name += " ";
					}
					name = productName + name;
				}else{
					name = productName.substring(0,6) +"...";
				}

				// The first row gets a leading newline so the items start below the column header.
				// Every row ends with a newline and holds the name, the quantity and the discount
				// price passed through Arith.getMoney and Arith.sclae2.
				productInfo = (productInfo.isEmpty() ? "\n" : productInfo) + name + " " +orderItem.getProductNum()+"    "+ Arith.sclae2(Arith.getMoney(orderItem.getDiscountPrice()))+"\n";
			}
			//合计
			String totalPrice = "";
			// A BALANCE payment prints the balance total and any other method except NO_PAY prints
			// the cash total. A NO_PAY order leaves totalPrice empty, so the total line prints
			// with no amount.
			if(AppPaymentMethod.BALANCE == detail.getPaymentMethod()){
				totalPrice = Arith.sclae2(Arith.getMoney(detail.getTotalPriceBalance()).doubleValue()) + "元";
			}else if(AppPaymentMethod.NO_PAY != detail.getPaymentMethod()){
				totalPrice =  Arith.sclae2(Arith.getMoney(detail.getTotalPriceCash()).doubleValue()) + "元";
			}


			// productInfo supplies its own leading newline, so with no items the column header is
			// directly followed by the next section's dashed line.
			printContent = "\n订单详情" + " \n"+"----------------------------"
					+"\n日期：" + detail.getCreateTime()+"\n"
					+"订单号："+detail.getOrderShowNum()+"\n"+
					"----------------------------\n"
					+ "商品       数量   单价 "+productInfo;
			// The has-flags are nullable Integers, and only a value of exactly 1 adds the section;
			// null or any other value skips it.
			if(response.getHasFuel() != null && 1 == response.getHasFuel()){
				printContent += "\n----------------------------\n"
                        + "加油类型："+response.getFuelType().desc
                        + "\n单价：" + Arith.sclae2(Arith.getMoney(response.getPriceLiters()).doubleValue()) + "/L\n"
						+ "加油量："+Arith.sclae2(response.getLiters())+"L\n"
                        +"小计："+Arith.getMoney(response.getFuelPrice());
			}

			// The car-wash, water and shower sections all read getProgramName and getCarWashPrice
			// from the response.
			if(response.getHasCarWash() != null && 1 == response.getHasCarWash()){
                printContent += "\n----------------------------\n"
                        + "洗车方案："+response.getProgramName()
                        +"\n洗车价格："+Arith.getMoney(response.getCarWashPrice());
            }

			if(response.getHasWater() != null && 1 == response.getHasWater()){
				printContent +=  "\n----------------------------\n"
						+ "打水方案："+response.getProgramName()
						+"\n打水价格："+Arith.getMoney(response.getCarWashPrice());
			}


			if(response.getHasShower() != null && 1 == response.getHasShower()){
				printContent +=  "\n----------------------------\n"
						+ "淋浴方案："+response.getProgramName()
						+"\n淋浴价格："+Arith.getMoney(response.getCarWashPrice());
			}


            // The footer is always appended, so any successful build ends with the total, the
            // payment method text and the closing line.
            printContent += "\n----------------------------\n"
                    + "合计："+totalPrice
                    +"\n----------------------------\n"
                    + "支付方式："+detail.getPaymentMethodShow()+"\n"
                    + "欢迎您的再次光临\n";


		}catch(Exception ex){
			Logger.log("BuildPrint_Err: " + ex.toString());
			printContent = null;
		}
	}

	/**
	 * Errors from stopping the USB printer are swallowed so that super.onDestroy still runs.
	 */
	@Override
	protected void onDestroy() {
		try {
			printer.stop();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	protected int setContentView(Bundle savedInstanceState) {
		// The base class inflates this layout id.
		return R.layout.motoristorder_content;
	}


	@Override
	public LongIdPairListener initExecutor() {
		// The presenter gets this activity as its OrderDetailCallback, so results arrive in
		// onOrderDetail and onOrderFailed.
		return new OrderDetailPresenter(this);
	}

	/**
	 * The success branch reports a cancellation. It then posts an OrderEvent with CANCEL_USER,
	 * which onMessageEvent handles by reloading the order.
	 */
	@Override
	public void onOrderFailed(boolean success, String msg) {
		if(success){
			showTip("取消成功");
			EventBus.getDefault().post(new OrderEvent(AppOrderStatus.CANCEL_USER));
		}else{
			showTip(msg);
		}
	}

	@Override
	protected void initView() {
		StatusBarCompat.translucentStatusBar(this,true,findViewById(R.id.headLayout));
		StatusBarCompat.setDarkIconMode(this);
		findViewById(R.id.headBack).setOnClickListener(view -> finish());
		shipActionLayout = findViewById(R.id.orderButtonsLayout);
		normalActionLayout = findViewById(R.id.orderSingleButtonLayout);
		trackLayout = findViewById(R.id.trackLayout);
		carWashLayout = findViewById(R.id.carWashLayout);
		carWashProgramText = findViewById(R.id.carWashProgram);
		carWashPriceText = findViewById(R.id.carWashPrice);
		orderStatusText = findViewById(R.id.orderStatus);
		orderNumText = findViewById(R.id.orderNum);
		createTimeText = findViewById(R.id.orderCreateTime);
		buyerRemarkText = findViewById(R.id.orderRemark);
		invoiceTypeText = findViewById(R.id.merchantInvoiceType);
		invoiceTitleText = findViewById(R.id.merchantInvoiceTitle);
		invoiceContentText = findViewById(R.id.merchantInvoiceContent);
		offlineLayout = findViewById(R.id.offlineLayout);
		consigneeNameText = findViewById(R.id.orderAddressName);
		consigneePhoneText = findViewById(R.id.orderAddressPhone);
		addressText = findViewById(R.id.orderAddress);
		headerText = findViewById(R.id.orderType);
		itemListView = findViewById(R.id.orderItemListView);
		shipButton = findViewById(R.id.orderShip);
		printButton = findViewById(R.id.orderPrint);
		chatButton = findViewById(R.id.buyerChat);
		cancelButton = findViewById(R.id.orderCancel);
		trackDescText = findViewById(R.id.trackDesc);
		trackTimeText = findViewById(R.id.trackTime);
		invoiceLayout = findViewById(R.id.merchantInvoiceLayout);
		fuelLayout = findViewById(R.id.fuelLayout);
		fuelTypeText = findViewById(R.id.fuelType);
		fuelPriceLitersText = findViewById(R.id.priceLiters);
		fuelLitersText = findViewById(R.id.fuelText3);
		fuelPriceText = findViewById(R.id.fuelPrice);
		orderPointsText = findViewById(R.id.orderPoints);
		paymentMethodText = findViewById(R.id.payMethod);
		waterLayout = findViewById(R.id.waterLayout);
		waterProgramText = findViewById(R.id.waterProgram);
		waterPriceText = findViewById(R.id.waterPrice);
		showerLayout = findViewById(R.id.showerLayout);
		showerProgramText = findViewById(R.id.showerProgram);
		showerPriceText = findViewById(R.id.showerPrice);
        originPriceLayout = findViewById(R.id.originPriceLayout);
        originPriceText = findViewById(R.id.originPrice);
        cashCouponLayout = findViewById(R.id.cashCouponLayout);
        cashCouponText = findViewById(R.id.cashCoupon);
        freightLayout = findViewById(R.id.freightLayout);
        freightText = findViewById(R.id.freight);
        totalCashLayout = findViewById(R.id.totalCashLayout);
        totalCashText = findViewById(R.id.totalCash);
        pointOffLayout = findViewById(R.id.pointLayout);
        pointOffText = findViewById(R.id.pointOff);
        discountLayout = findViewById(R.id.discountLayout);
        discountText = findViewById(R.id.discount);
        couponNameText = findViewById(R.id.couponName);
        couponDivider = findViewById(R.id.couponDivider);
		// Only print, ship and cancel are routed through onClick. The chat and track listeners are
		// set per load in onOrderDetail.
		printButton.setOnClickListener(this);
		shipButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		String modeName = Build.MODEL;
		// printing is offered only on device models the printer SDK knows
		try{
			// Enum.valueOf throws IllegalArgumentException when no DeviceModel constant has
			// exactly this name, which lands in the catch.
			DeviceModel.valueOf(modeName);
			printerSupported = true;
		}catch(Exception ex){
			printerSupported = false;
		}
        // Refresh re-runs the whole load, including a new PrintHandler and a fresh request to the
        // presenter.
        findViewById(R.id.orderReFresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
	}

	@Override
	protected void loadData() {
		// Falls back to -1 when the intent carries no id, and that value is still passed to the
		// presenter.
		this.orderId = getIntent().getLongExtra("MARK_ORDER_ID",-1L);
        // A Handler built with no arguments binds to the creating thread's looper. The refresh
        // click and the MAIN-mode event both call loadData on the main thread, where the dialogs
        // the handler shows can run.
        printHandler = new PrintHandler();
		executor.onIdSet(orderId);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.orderShip:
				Intent intent = new Intent(mContext, OrderFaHuoActivity.class);
				intent.putExtra("MARK_ORDER_ID", orderId);
				transitionTo(intent);
				break;
			case R.id.orderCancel:
				BaseDialog dialog = new BaseDialog(mContext);
				dialog.setMessage("是否取消该订单?");
				// Both buttons dismiss the dialog themselves; only OK asks the executor to cancel
				// the order.
				dialog.setBtnOk(d -> {
					executor.onIdCleared(orderId);
					d.dismiss();
					return false;
				});
				dialog.setBtnCancel(d -> {
					d.dismiss();
					return false;
				});
				dialog.show();
				break;
			case R.id.orderPrint:
				// printContent is null before the first successful load and after a failed receipt
				// build.
				if(printContent == null){
					showTip("打印内容为空，请刷新后重试");
					break;
				}
				// paperOut can only be true while a print thread is between its no-paper failure
				// and its finally block, so this branch turns away a click that lands in that
				// window.
				if(!paperOut) {
					this.progressDialog = ProgressDialog.show(mContext, "打印", "打印中，请稍候……");
					try {
						// A PrinterException from starting the USB printer is only logged, and the
						// print still goes ahead because the first attempt uses the static
						// ThermalPrinter anyway.
						printer.start(0);
						printer.reset();
					} catch (PrinterException e) {
						e.printStackTrace();
					}
					// Code 9 makes the handler start PrintThread. arg1 and arg2 are never read by
					// handleMessage.
					printHandler.sendMessage(printHandler.obtainMessage(9, 1, 0, null));
				}else{
					showTip("打印机初始化中，请稍后再试");
				}

				break;
			default:
				break;
		}
	}

	/**
	 * MAIN thread mode delivers the event on the UI thread, so loadData builds its Handler there.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(OrderEvent event){
		loadData();
	}

	@Override
	public void onOrderDetail(boolean success, String msg, OrderDetailResponse response) {
		// allViewLayout is hidden on success and shown on failure. Consignee and invoice are
		// dereferenced without null checks, so a successful response must carry both.
		if(success && response != null){
			findViewById(R.id.allViewLayout).setVisibility(View.GONE);
			OrderDetail data = response.getOrderDetail();
			Consignee consignee = response.getConsignee();
			Invoice invoice = response.getInvoice();
			Express express = response.getExpress();
			// The receipt is built before the views are filled, so a later failure while filling
			// the views still leaves printContent set.
			buildPrintContent(response,consignee,invoice);
			consigneeNameText.setText(String.format("收货人:%s ",consignee.getName() == null ? "暂无" : consignee.getName()));
			consigneePhoneText.setText(consignee.getPhone() == null ? "手机号:暂无":consignee.getPhone());
			addressText.setText(String.format("收货地址:%s ",consignee.getAddress() == null ? "暂无":consignee.getAddress()));
			invoiceTypeText.setText(String.format("发票类型:%s ",invoice.getType() == null ? "无" : invoice.getType().desc));
			invoiceTitleText.setText(String.format("发票抬头:%s ",invoice.getTitle() == null ? "无" : invoice.getTitle()));
			invoiceContentText.setText(String.format("发票内容:%s ",invoice.getTaxpayer() != null ? invoice.getTaxpayer() : "无"));
			// Null and empty coupon names both hide the coupon line and its divider.
			String couponNme = response.getCouponName() != null ? response.getCouponName() : null;
            if(TextUtils.isEmpty(couponNme)){
                couponNameText.setVisibility(View.GONE);
                couponDivider.setVisibility(View.GONE);
            }else{
                couponNameText.setVisibility(View.VISIBLE);
                couponDivider.setVisibility(View.VISIBLE);
                couponNameText.setText(String.format("优惠券:%s ",couponNme));
            }
			if(data != null){

				orderNumText.setText(String.format("订单编号:%s ",data.getOrderShowNum() == null ? "暂无" : data.getOrderShowNum()));
				createTimeText.setText(String.format("创建时间:%s ",data.getCreateTime() == null ? "暂无" : data.getCreateTime()));
				buyerRemarkText.setText(String.format("买家备注:%s ",data.getMessage() != null ? data.getMessage() : "暂无"));
				// A null or zero original price hides the whole row instead of showing zero. The
				// point, coupon and discount rows below follow the same rule.
				if(data.getTotalOriginPrice() != null && 0 != data.getTotalOriginPrice()){
					//整单原价
					originPriceLayout.setVisibility(View.VISIBLE);
					originPriceText.setText(String.format("￥%s",Arith.sclae2(Arith.getMoney(data.getTotalOriginPrice()).doubleValue())));
                }else {
					originPriceLayout.setVisibility(View.GONE);
				}
                // A null freight shows a bare "0" with no currency sign.
                freightText.setText(data.getFreight() != null ? String.format("￥%s",Arith.sclae2(Arith.getMoney(data.getFreight()).doubleValue())) : "0");
				//合计
                if(data.getTotalPriceCash() == null){
                    totalCashText.setText("");
                }else{
                    totalCashText.setText(String.format("￥%s",Arith.sclae2(Arith.getMoney(data.getTotalPriceCash()).doubleValue())));
                }
				//扣积分
                if(data.getCashPointOff() != null && 0 != data.getCashPointOff() ){
                    pointOffLayout.setVisibility(View.VISIBLE);
                    pointOffText.setText(String.format("- ￥%s",Arith.sclae2(Arith.getMoney(data.getCashPointOff()).doubleValue())));
                }else{
                    pointOffLayout.setVisibility(View.GONE);
                }
				//优惠券
                if(data.getCashCouponOff() != null && 0 != data.getCashCouponOff()){
                    cashCouponLayout.setVisibility(View.VISIBLE);
                    cashCouponText.setText(String.format("- ￥%s",Arith.sclae2(Arith.getMoney(data.getCashCouponOff()).doubleValue())));
                }else{
                    cashCouponLayout.setVisibility(View.GONE);
                }
				//使用优惠
                if(data.getCashDiscountOff() != null && 0 != data.getCashDiscountOff()){
                    discountLayout.setVisibility(View.VISIBLE);
                    discountText.setText(String.format("- ￥%s",Arith.sclae2(Arith.getMoney(data.getCashDiscountOff()).doubleValue())));
                }else{
                    discountLayout.setVisibility(View.GONE);
                }
			// A new adapter on every load means a refresh replaces the item list instead of adding
			// to it.
			BaseAdapterEx<OrderItem> adapter = new ProductItemAdapter(mContext);
                itemListView.setFocusable(false);
                itemListView.setAdapter(adapter);
                adapter.addItems(data.getItems());
				// All buttons are hidden and the single-button layout restored before the status
				// switch, so a reload after the status changes shows no buttons left from the old
				// status.
				cancelButton.setVisibility(View.GONE);
				shipButton.setVisibility(View.GONE);
				printButton.setVisibility(View.GONE);
				shipActionLayout.setVisibility(View.GONE);
				normalActionLayout.setVisibility(View.VISIBLE);
				// getOrderStatus must not be null here, since both this line and the switch
				// dereference it.
				orderStatusText.setText(data.getOrderStatus().desc);
				chatButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The listener keeps the OrderDetail from this load, so chat opens for
						// that order's buyer uid until the next load replaces it.
						ChatActivity.openUserChat(mContext,data.getUid());
					}
				});
				// NO_PAY shows cancel. PAYED shows ship, and print where supported. SHIPPED shows
				// cancel, tracking and print, and swaps to the two-button layout. FINISHED and
				// RATED show only print. Any other status keeps only the single-button layout with
				// chat.
				switch (data.getOrderStatus()){
					case NO_PAY:
						cancelButton.setVisibility(View.VISIBLE);
						break;
					case PAYED:
						if (this.printerSupported) {
							printButton.setVisibility(View.VISIBLE);
						}
						shipButton.setVisibility(View.VISIBLE);
						break;
					case SHIPPED:
						cancelButton.setVisibility(View.VISIBLE);
						// Only the SHIPPED case dereferences express, so other statuses tolerate a
						// missing express. An empty or null track list disables the track row and
						// shows a waiting message.
						if(express.getTrackList() == null || express.getTrackList().size() == 0){
							trackLayout.setEnabled(false);
							trackDescText.setText("还未上路,暂无物流信息～");
							trackTimeText.setText("请耐心等待");
						}else{
							trackLayout.setEnabled(true);
							trackLayout.setOnClickListener(view ->{
								Intent trackIntent = new Intent(mContext,TranslateActivity.class);
								trackIntent.putExtra("express",express);
								transitionTo(trackIntent);
							});
							// The row shows the track list's first entry; the full list opens
							// through the click listener.
							trackDescText.setText(express.getTrackList().get(0).getDesc());
							trackTimeText.setText(express.getTrackList().get(0).getTime());
						}
                        if (this.printerSupported) {
                            printButton.setVisibility(View.VISIBLE);
                        }
						shipActionLayout.setVisibility(View.VISIBLE);
						normalActionLayout.setVisibility(View.GONE);
						break;
					case FINISHED:
                        if (this.printerSupported) {
                            printButton.setVisibility(View.VISIBLE);
                        }
						break;
					case RATED:
                        if (this.printerSupported) {
                            printButton.setVisibility(View.VISIBLE);
                        }

						break;
					default:
						break;
				}
			}
			// The payment method shown here comes from the response, while the receipt uses the
			// one on OrderDetail.
			paymentMethodText.setText(String.format("支付方式: %s",response.getPaymentMethodShow()));
            // Only an offline value of 1 hides offlineLayout. Any other value leaves its
            // visibility as it was.
            if(response.isOffline() == 1){
                offlineLayout.setVisibility(View.GONE);
            }
			if(response.getHasFuel() != null  && 1 == response.getHasFuel()){
				// Each service section swallows its own exceptions, so a missing value leaves that
				// section partly filled instead of ending the whole update.
				try {
					fuelLayout.setVisibility(View.VISIBLE);
					fuelTypeText.setText(response.getFuelType().desc);
					fuelPriceText.setText(Arith.sclae2(Arith.getMoney(response.getFuelPrice()).doubleValue()));
					fuelLitersText.setText(String.valueOf(Arith.sclae2(response.getLiters().doubleValue())));
					fuelPriceLitersText.setText(Arith.sclae2(Arith.getMoney(response.getPriceLiters()).doubleValue()));
				}catch(Exception ex){}
			}else{
				fuelLayout.setVisibility(View.GONE);
			}

			if(response.getHasCarWash() != null && 1 == response.getHasCarWash()){
                try {
                    carWashLayout.setVisibility(View.VISIBLE);
                    carWashProgramText.setText(String.format("洗车方案：%s", response.getProgramName()));
                    carWashPriceText.setText(String.format("洗车价格：￥%s", Arith.sclae2(Arith.getMoney(response.getCarWashPrice()).doubleValue())));
                }catch (Exception e){}
            }else{
                carWashLayout.setVisibility(View.GONE);
            }

			if(response.getHasWater() != null && 1 == response.getHasWater()){
				try {
					waterLayout.setVisibility(View.VISIBLE);
					waterProgramText.setText(String.format("打水方案：%s", response.getProgramName()));
					waterPriceText.setText(String.format("打水价格：￥%s", Arith.sclae2(Arith.getMoney(response.getCarWashPrice()).doubleValue())));
				}catch (Exception e){e.printStackTrace();}
			}else{
				waterLayout.setVisibility(View.GONE);
			}

			if(response.getHasShower() != null && 1 == response.getHasShower()){
				try {
					showerLayout.setVisibility(View.VISIBLE);
					showerProgramText.setText(String.format("淋浴方案：%s", response.getProgramName()));
					showerPriceText.setText(String.format("淋浴价格：￥%s", Arith.sclae2(Arith.getMoney(response.getCarWashPrice()).doubleValue())));
				}catch (Exception e){e.printStackTrace();}
			}else{
				showerLayout.setVisibility(View.GONE);
			}

			// A null point count is shown as "0".
			String points = response.getOrderAddPoint() != null ? response.getOrderAddPoint().toString() : "0";
			orderPointsText.setText(points);
		}else{
			if (!TextUtils.isEmpty(msg)) {
				showTip(msg);
			}
			findViewById(R.id.allViewLayout).setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Message codes: 3 shows the no-paper dialog, 10 dismisses the progress dialog, 9 starts
	 * PrintThread, 12 shows the overheat dialog and 99 starts UsbPrintThread. Any other code, such
	 * as 11, shows a "Print Error" tip.
	 */
	private class PrintHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 3:
					showNoPaperDialog();
					break;
				case 10:
					// The dialog is skipped when already cleared or when the activity is
					// finishing, and nulling it keeps a second code 10 from dismissing it twice.
					if (progressDialog != null && !isFinishing()) {
						progressDialog.dismiss();
						progressDialog = null;
					}
					break;
				case 9:
					new PrintThread().start();
					break;
                case 12:
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("结果");
                    builder.setMessage("打印过热");
                    // The empty listener lets OK simply close the dialog.
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1)
                        {
                        }
                    });
                    builder.show();
                    break;
                case 99:
                    new UsbPrintThread().start();
					break;
				default:
					showTip("Print Error");
			}
		}
	}

	/**
	 * Prints through the static ThermalPrinter API, bound to this activity, on a worker thread so
	 * the UI thread is not blocked while paper feeds.
	 */
	private class PrintThread extends Thread
	{
		@Override
		public void run() {
			// The thread has no Runnable target, so Thread.run does nothing here.
			super.run();
			try {
				// set up the built-in printer and print the receipt
				ThermalPrinter.start(OrderDetailsActivity.this);
				ThermalPrinter.reset();
				ThermalPrinter.setAlgin(0);
				ThermalPrinter.setLeftIndent(10);
				ThermalPrinter.setLineSpace(10);
				ThermalPrinter.setFontSize(2);
				ThermalPrinter.setGray(4);

				ThermalPrinter.addString(printContent);
				ThermalPrinter.printString();
				// This path feeds 100 paper steps after printing, while the USB path feeds 20.
				ThermalPrinter.walkPaper(100);
			} catch (Exception e) {
				e.printStackTrace();
				Logger.log( "Print_Err: " + e.toString());
				printError= e.toString();
				if(printError.equals("com.telpo.tps550.api.printer.NoPaperException"))
				{
					// A missing-paper failure only sets the flag here; the finally block posts the
					// dialog and leaves the printer running for the dialog's OK to stop.
					paperOut = true;
				}
				else if(printError.equals("com.telpo.tps550.api.printer.OverHeatException"))
				{
					printHandler.sendMessage(printHandler.obtainMessage(12, 1, 0, null));
				}
				else if(printError.equals("com.telpo.tps550.api.InternalErrorException"))
				{
					// Code 99 is posted before the finally block's code 10. The handler therefore
					// starts UsbPrintThread first and then dismisses the progress dialog while the
					// USB print is still running.
					printHandler.sendMessage(printHandler.obtainMessage(99, 1, 0, null));
				}
				else
				{
					printHandler.sendMessage(printHandler.obtainMessage(11, 1, 0, null));
				}
			}
			finally {
				// Code 10 is posted on success and on every failure, so the progress dialog is
				// always released.
				printHandler.sendMessage(printHandler.obtainMessage(10, 1, 0, null));
				if(paperOut) {
					printHandler.sendMessage(printHandler.obtainMessage(3, 1, 0, null));
					paperOut = false;
				}else{
					// With paper present the printer is stopped now; in the no-paper case stopping
					// waits for the dialog.
					ThermalPrinter.stop(OrderDetailsActivity.this.mContext);
				}
			}
		}
	}

	/**
	 * The same flow through the printer object. It posts the same failure codes, except that an
	 * internal error gets the generic one, the dismiss message and the no-paper dialog.
	 */
	private class UsbPrintThread extends Thread
	{
		@Override
		public void run() {
			// Also a no-op, because this thread has no Runnable target.
			super.run();
			try {
				// set up the USB printer and print the receipt
				printer.reset();
				// The USB printer was already started and reset by the print click, so this thread
				// only resets and configures it before printing.
				printer.setAlgin(0);
				printer.setLeftIndent(10);
				printer.setLineSpace(10);
				printer.setTextSize(2);
				printer.setGray(4);

				printer.addString(printContent);
				printer.printString();
				printer.walkPaper(20);
			} catch (Exception e) {
				e.printStackTrace();
				Logger.log( "USBPrint_Err: " + e.toString());
				printError= e.toString();
				if(printError.equals("com.telpo.tps550.api.printer.NoPaperException"))
				{
					paperOut = true;
				}
				else if(printError.equals("com.telpo.tps550.api.printer.OverHeatException"))
				{
					printHandler.sendMessage(printHandler.obtainMessage(12, 1, 0, null));
				}
				else if(printError.equals("com.telpo.tps550.api.InternalErrorException"))
				{
					// The USB path has no further fallback, so an internal error here ends with
					// the generic error tip.
					printHandler.sendMessage(printHandler.obtainMessage(11, 1, 0, null));
				}
				else
				{
					printHandler.sendMessage(printHandler.obtainMessage(11, 1, 0, null));
				}
			}
			finally {
				printHandler.sendMessage(printHandler.obtainMessage(10, 1, 0, null));
				// Unlike PrintThread, this finally block never stops the printer; the USB printer
				// stays started until onDestroy stops it.
				if(paperOut) {
					printHandler.sendMessage(printHandler.obtainMessage(3, 1, 0, null));
					paperOut = false;
				}
			}
		}
	}
}

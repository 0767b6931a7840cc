/*
 * Hosts one chat conversation. The target uid arrives as an intent extra. A chat fragment is
 * placed in the container and given album, camera and product input actions. The activity listens
 * to the chat SDK's socket from creation until destruction. Static helpers build conversation ids
 * and launch intents, and onNewIntent points the existing fragment at a new target instead of
 * rebuilding it. The fragment calls back here for message clicks, voice-length and
 * record-permission prompts, and resend confirmation, while the SDK calls back for contact changes
 * and logout. Most callbacks rely on chatFragment and targetUid, which onCreate sets only after
 * its empty-id check passes.
 */
package com.velnetro.risense_store.ui.activity.chat;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.cytaza.library_chat_sdk.ChatSdk;
import com.cytaza.library_chat_sdk.ChatSdkCallback;
import com.cytaza.library_chat_sdk.repository.bean.contact.MyContact;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageImg;
import com.cytaza.library_chat_ui.chat_client.ChatManager;
import com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.input_body.InputBodyAction;
import com.cytaza.library_chat_ui.custom_messages.MyCustomMessageOrder;
import com.cytaza.library_chat_ui.custom_messages.MyCustomMessageProduct;
import com.cytaza.library_chat_ui.chat.fragment.ChatFragment;
import com.cytaza.library_chat_ui.util.ViewUtils;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.weight.photo.ReviewImageDialog;
import com.velnetro.risense_store.presenter.activity.BabyDetailsActivity;
import com.velnetro.risense_store.presenter.activity.BackOrderDetailsActivity;
import com.velnetro.risense_store.presenter.activity.OrderDetailsActivity;
import com.velnetro.risense_store.ui.activity.chat.input.AlbumInputItem;
import com.velnetro.risense_store.ui.activity.chat.input.CameraInputItem;
import com.velnetro.risense_store.ui.activity.chat.input.ProductInputItem;

import java.util.ArrayList;
import java.util.List;

// 显示聊天页面
public class ChatActivity extends AppCompatActivity implements ChatSdkCallback, ChatFragment.ChatFragmentListener {

	private final static String TAG = ChatActivity.class.getSimpleName();

	/**
	 * Context for toasts and dialog builders; assigned to this at the start of onCreate, before
	 * anything that uses it.
	 */
	private Context activity = null;
	/**
	 * Uid of the logged-in user from the SDK; onCreate finishes the activity when it is empty.
	 */
	private String currentUid = "";
	private String targetUid = "";
	/**
	 * Derived from targetUid by parseStoreId; stays empty when the target has no '@'.
	 */
	private String storeId = "";
	/**
	 * Stays null until onCreate passes its checks; onNewIntent, the dialogs and onBackPressed all
	 * use it.
	 */
	private ChatFragment chatFragment = null;

	// 生成用户的聊天Id
	public static String buildUserConversationId(Long userId) {
		// For example, userId 7 gives "UC_7". A null Long is concatenated as the text "null"
		// rather than throwing.
		return "UC_" + userId;
	}

	// 生成商家的聊天Id
	public static String buildStoreConversationId(String uid) {
		// Reads the logged-in user's store id, so CURRENT_LOGIN_USER must be set first. With store
		// id "12" and uid "34" this gives "G@12@UU_34", which parseStoreId splits back to storeId
		// "12".
		return "G@" + AppContext.self().CURRENT_LOGIN_USER.getStoreId() + "@UU_" + uid;
	}

	public static Intent createIntent(Context context, String targetUid, boolean isClearTop, int chatType) {
		// The "targetUid" and "chatType" extras are the keys that onCreate and onNewIntent read
		// back.
		Intent intent = new Intent(context, ChatActivity.class);
		intent.putExtra("targetUid", targetUid);
		intent.putExtra("chatType", chatType);
		if (isClearTop) {
			// SINGLE_TOP together with CLEAR_TOP makes an existing instance on the back stack
			// receive onNewIntent instead of being recreated.
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		return intent;
	}

	private void parseStoreId() {
		if (!TextUtils.isEmpty(targetUid)){
			// "G@12@UU_34" splits into ["G", "12", "UU_34"], giving "12". An id without '@', such
			// as "UC_7", yields one part and leaves storeId at its previous value.
			String[] uidList = targetUid.split("@");
			if (uidList.length >= 2){
				storeId = uidList[1];
			}
		}
	}

	private static void launchChat(Context context, String targetUid, int chatType) {
		// Passes isClearTop false, so no flags are added and each call starts the activity afresh.
		Intent intent = createIntent(context, targetUid, false, chatType);
		context.startActivity(intent);
	}

	// 打开指定目标的聊天
	public static void openChat(Context context, String targetUid) {
		launchChat(context, targetUid, 0);
	}

	// 聊天入口
	public static void openUserChat(Context context, long labelId) {
		// labelId is turned into text and wrapped as a store conversation id. For example, 34
		// gives "G@<store>@UU_34".
		launchChat(context, buildStoreConversationId(labelId + ""), 0);
	}

	@Override
	public void onLogin(String userId) {

	}

	@Override
	public void onLogout(boolean isForced, String forcedMessage, String forcedExtra) {
		// The forced message, when present, is toasted; the chat closes on every logout whether or
		// not it was forced.
		if (!TextUtils.isEmpty(forcedMessage)) {
			Toast.makeText(activity, forcedMessage, Toast.LENGTH_SHORT).show();
		}
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		// May be null when the extra is missing; TextUtils.isEmpty treats null as empty, so
		// parseStoreId and the check below both cope.
		targetUid = getIntent().getStringExtra("targetUid");
		currentUid = ChatManager.sdkInstance.getCurrentUid();
		getIntent().getIntExtra("chatType", 0);
		parseStoreId();
		// Finishing here returns before setContentView, so no views, listener or fragment are
		// created for a bad start.
		if (TextUtils.isEmpty(currentUid) || TextUtils.isEmpty(targetUid)) {
			Toast.makeText(activity, "数据错误！", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		setContentView(R.layout.activity_chat);
		StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.id_head_layout));
		StatusBarCompat.setDarkIconMode(this);
		StatusBarCompat.fixInput(this);
		// Registers this activity for SDK callbacks; onDestroy removes it so the SDK keeps no
		// reference after the screen is gone.
		ChatSdk.addSocketListener(this);
		chatFragment = ChatFragment.newInstanceForTarget(targetUid);
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.chat_fragment_container, chatFragment);
		fragmentTransaction.commit();

		// The actions are handed to the fragment in the order album, camera, product. Each one
		// starts its own picker or camera through the fragment and sends the resulting message
		// itself.
		List<InputBodyAction> inputActionList = new ArrayList<>();
		InputBodyAction albumInputItem = new AlbumInputItem(R.drawable.icon_chat_photo, "相册", true);
		CameraInputItem cameraInputItem = new CameraInputItem(R.drawable.icon_chat_camera, "拍摄");
		ProductInputItem productInputItem = new ProductInputItem(R.drawable.icon_chat_recommend,
				"推荐商品");
		inputActionList.add(albumInputItem);
		inputActionList.add(cameraInputItem);
		inputActionList.add(productInputItem);
		chatFragment.setInputActions(inputActionList);

		findViewById(R.id.im_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		ChatSdk.removeSocketListener(this);
		super.onDestroy();
	}

	@Override
	public void finish() {
		// Every close path goes through here, including the back button, logout and bad-data
		// exits, so the soft keyboard is always hidden first.
		ViewUtils.hideSoftInput(getWindow());
		super.finish();
	}

	// 切换到新的聊天对象时更新当前聊天目标
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null && intent.hasExtra("targetUid")) {
			String uid = intent.getStringExtra("targetUid");
			// Only a different target updates state. The same fragment is retargeted, then storeId
			// is re-derived from the new uid; the same target leaves everything untouched.
			if (!targetUid.equals(uid)) {
				targetUid = uid;
				chatFragment.setTargetUid(targetUid);
				parseStoreId();
			}
		}
	}

	@Override
	public void onRecordPermissionDenied() {
		// The dialog is not cancelable, so only its two buttons close it.
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton("授权", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Runtime permission requests exist only from API 23. Below that, tapping the
				// grant button just dismisses the dialog.
				if (Build.VERSION.SDK_INT >= 23) {
					requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
							Manifest.permission.WRITE_EXTERNAL_STORAGE,
							Manifest.permission.RECORD_AUDIO}, 0);
				}
			}
		});
		builder.setCancelable(false);
		builder.setTitle("提示");
		builder.setMessage("哎呀，没有录音权限啊，没法发送语音啊。赶紧授权吧。");
		builder.show();
	}

	@Override
	public void onContactChanged(String targetUid, MyContact myContact) {
		// 联系人信息更新时刷新标题与电话按钮
		if (myContact != null && targetUid.equals(this.targetUid)) {
			TextView tv = findViewById(io.rong.imkit.R.id.tv_title);
			tv.setText(myContact.getContactName());
			if (!TextUtils.isEmpty(myContact.getContactDetail())) {
				// The contact detail is JSON parsed by ContactDetail. The phone button becomes
				// visible only when it holds a non-empty phone number.
				ContactDetail detail = ContactDetail.parseDetail(myContact.getContactDetail());
				if (detail != null && !TextUtils.isEmpty(detail.getPhone())) {
					try {
						findViewById(R.id.tv_phone).setVisibility(View.VISIBLE);
						findViewById(R.id.tv_phone).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								try {
									// ACTION_DIAL opens the dialer with the number filled in; it
									// does not place the call.
									Intent intent = new Intent(Intent.ACTION_DIAL);
									intent.setData(Uri.parse("tel:" + detail.getPhone()));
									startActivity(intent);
								} catch (Exception ex) {
									ex.printStackTrace();
								}
							}
						});
					}catch (Exception ex){

					}
				}
			}
		}
	}

	@Override
	public boolean onVoiceSendRequested(final MyMessage myMessage) {
		// Shown when a recording passes the length limit. Tapping send passes false as the second
		// argument, while the resend dialog passes true.
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton("发送", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				chatFragment.shouldSendMessage(myMessage, false);
			}
		});
		builder.setCancelable(false);
		builder.setTitle("提示");
		builder.setMessage("录音已经超过时长限制，是否发送？");
		builder.show();
		// Returns true as soon as the dialog is shown, before the user decides.
		return true;
	}

	/**
	 * 消息监听点击事件
	 */

	@Override
	public void onMessageClickedDetail(MyMessage myMessage) {

	}

	@Override
	public void onMessageAvatarClicked(MyMessage myMessage) {

	}

	/*聊天窗口长按消息*/
	@Override
	public boolean onMessageLongClicked(MyMessage myMessage) {
		// Returns false for every long-press, so no custom handling happens here.
		return false;
	}

	/*消息点击事件：查看图片、商品或订单详情*/
	@Override
	public void onMessageResend(final MyMessage message) {
		try {
			// Dispatches on message type. Type 52 bodies are products, opened in
			// BabyDetailsActivity when linkType is 5. Type 53 bodies are orders, opened in
			// OrderDetailsActivity for linkType 1 and BackOrderDetailsActivity for linkType 3.
			// Type 1 bodies are images, previewed at their big image URL. Other types do nothing.
			switch (message.getMsgType()) {
				case 52:
					MyCustomMessageProduct product = (MyCustomMessageProduct) message.getMsgBody();
					if (product.getLinkType() == 5) {
						BabyDetailsActivity.start(activity, Long.parseLong(product.getLinkId()));
					}
					break;
				case 53:
					MyCustomMessageOrder order = (MyCustomMessageOrder) message.getMsgBody();
					if (order.getLinkType() == 1){
						OrderDetailsActivity.launch(activity, Long.parseLong(order.getLinkId()));
					}else if (order.getLinkType() == 3){
						BackOrderDetailsActivity.start(activity, Long.parseLong(order.getLinkId()));
					}
					break;
				case 1:
					MyMessageImg myMessageImg = (MyMessageImg) message.getMsgBody();
					ReviewImageDialog.reviewImage(activity, myMessageImg.getBigImageShowUrl());
					break;
			}
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}

	@Override
	public void onMessageCustomAction(MyMessage message, View v, Object other) {

	}

	/*对于发送失败的消息点击后确认是否重新发送*/
	// 用于进行重复信息的发送
	@Override
	public void onMessageCancelled(final MyMessage message) {
		// Shown for a failed message. Only the send button resends it, passing true as the second
		// argument.
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton("发送", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				chatFragment.shouldSendMessage(message, true);
			}
		});
		builder.setCancelable(false);
		builder.setMessage("是否重新发送？");
		builder.show();
	}

	@Override
	public void onInputModeChanged(int inputMode) {

	}

	@Override
	public boolean onInputActionClicked(InputBodyAction inputBodyAction) {
		// Returns false for every action, so the actions' own onClick handling is not overridden
		// here.
		return false;
	}

	@Override
	public void onInputPanelClosed() {

	}

	@Override
	public void onConnected() {
	}

	@Override
	public void onConnectionLost() {
	}

	@Override
	public void onBackPressed() {
		// The fragment gets the first chance to consume back; the activity only closes when the
		// fragment does not.
		if (chatFragment.handleBackPressed(this)) {
			return;
		}
		super.onBackPressed();
	}
}

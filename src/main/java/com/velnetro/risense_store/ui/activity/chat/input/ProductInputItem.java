/*
 * Chat input action that opens RecommendProductActivity for a result and sends the product the
 * user picks. The pick comes back as a JSON message string in the "result" extra. It is parsed
 * into a message, given the owner's sender and receiver and the current time, marked outgoing and
 * sent.
 */
package com.velnetro.risense_store.ui.activity.chat.input;

import android.app.Activity;
import android.content.Intent;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.input_body.InputBodyAction;
import com.velnetro.risense_store.ui.activity.recommend_product.RecommendProductActivity;

public class ProductInputItem extends InputBodyAction {

	public ProductInputItem(int iconResId, String title) {
		super(iconResId, title);
	}

	@Override
	public int getCategory() {
		return 2;
	}

	@Override
	public void onClick() {
		int code = makeRequestCode(112);
		RecommendProductActivity.launch(getOwner().fragment, code);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelling the picker, or a result without an Intent, sends nothing.
		if (requestCode == 112 && resultCode == Activity.RESULT_OK && data != null) {
			String result = data.getStringExtra("result");
			MyMessage myMessage = MyMessage.parseJsonString(result);
			myMessage.setMsgFromUid(getOwner().fromUid);
			myMessage.setMsgToUid(getOwner().toUid);
			myMessage.setMsgTime(System.currentTimeMillis());
			myMessage.setMsgIsIncoming(false);
			sendMessage(myMessage, false);
		}
	}
}

/*
 * Chat input action that lets the user pick an image from the system gallery and sends it as an
 * outgoing image message. onClick starts the picker from the owning fragment with a code from
 * makeRequestCode. onActivityResult resolves the returned content Uri to a file path through
 * UriUtils. It then fills in sender and receiver from the owner, stamps the current time, marks
 * the message outgoing and hands it to sendMessage.
 */
package com.velnetro.risense_store.ui.activity.chat.input;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.cytaza.library_chat_sdk.repository.bean.message.MyMessageFactory;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageImg;
import com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.input_body.InputBodyAction;

import app.util.UriUtils;

import java.io.File;

public class AlbumInputItem extends InputBodyAction {

	public AlbumInputItem(int iconResId, String title, boolean isCircle) {
		super(iconResId, title);
	}

	@Override
	public int getCategory() {
		return 1;
	}

	@Override
	public void onClick() {
		int code = makeRequestCode(111);
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		getOwner().fragment.startActivityForResult(intent, code);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker returns a result other than RESULT_OK, or no Intent, so nothing is
		// sent.
		if (requestCode == 111 && resultCode == Activity.RESULT_OK && data != null) {
			Uri uri = data.getData();
			String path = UriUtils.getPath(getOwner().fragment.getContext(), uri);
			File file = new File(path);
			path = file.getPath();
			// An empty resolved path skips sending instead of building a message with no image.
			if (!TextUtils.isEmpty(path)) {
				MyMessage myMessage = MyMessageFactory.buildImageMessage();
				myMessage.setMsgFromUid(getOwner().fromUid);
				myMessage.setMsgToUid(getOwner().toUid);
				myMessage.setMsgTime(System.currentTimeMillis());
				myMessage.setMsgIsIncoming(false);
				MyMessageImg msgBody = (MyMessageImg) myMessage.getMsgBody();
				msgBody.setImgDataByLocalPath(path);
				sendMessage(myMessage, false);
			}
		}
	}
}

/*
 * Chat input action that takes a photo with the system camera and sends it as an outgoing image
 * message. onClick first checks the camera permission. Without it, onClick asks through the
 * fragment, and onRequestPermissionsResult calls onClick again once the permission is granted.
 * With it, onClick creates a timestamped target file, inserts a MediaStore row pointing at that
 * file and gives the row's Uri to the camera. photoFile and photoUri carry the capture from
 * onClick to onActivityResult, which sends the file's path.
 */
package com.velnetro.risense_store.ui.activity.chat.input;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

import com.cytaza.library_chat_sdk.repository.bean.message.MyMessageFactory;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageImg;
import com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.input_body.InputBodyAction;
import com.velnetro.risense_store.common.ClientConstant;

import app.util.UriUtils;

import java.io.File;

public class CameraInputItem extends InputBodyAction {

	/**
	 * Target file of the latest capture. Each onClick replaces it, so only the most recent capture
	 * can be sent.
	 */
	private File photoFile = null;

	/**
	 * The MediaStore URI given to the camera as EXTRA_OUTPUT for the current capture.
	 */
	private Uri photoUri = null;

	public CameraInputItem(int iconResId, String title) {
		super(iconResId, title);
	}

	@Override
	public int getCategory() {
		return 3;
	}

	@Override
	public void onClick() {
		int hasPermission = ContextCompat.checkSelfPermission(getOwner().fragment.getContext(), Manifest.permission.CAMERA);
		if (hasPermission!= PackageManager.PERMISSION_GRANTED){
			int code = makeRequestCode(114);
			String[] perms = {Manifest.permission.CAMERA};
			getOwner().fragment.requestPermissions(perms, code);
		}else {
			int code = makeRequestCode(113);
			// The name is the current time in milliseconds plus ".jpg", inside the app's temp
			// image folder.
			photoFile = new File(ClientConstant.PATH_IMAGE_TEMP, System.currentTimeMillis() + ".jpg");
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			ContentValues values = new ContentValues();
			// The DATA column ties the new row to photoFile's path; the camera writes the photo to
			// the row's Uri.
			values.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
			Uri uri = getOwner().fragment.getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			photoUri = uri;
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			getOwner().fragment.startActivityForResult(intent, code);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the camera request is handled. If permission is still denied, nothing happens and
		// the user must tap again.
		if (requestCode == 114){
			int hasPermission = ContextCompat.checkSelfPermission(getOwner().fragment.getContext(), Manifest.permission.CAMERA);
			if (hasPermission== PackageManager.PERMISSION_GRANTED){
				onClick();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 113 && resultCode == Activity.RESULT_OK && photoFile != null) {
			// Where the row's path was ignored, the photo is copied from the row to photoFile.
			if (!photoFile.exists() && (photoUri == null || !UriUtils.copyToFile(getOwner().fragment.getContext(), photoUri, photoFile))) {
				// Neither the file nor a successful copy from the row exists, so no message is
				// built.
				return;
			}
			MyMessage myMessage = MyMessageFactory.buildImageMessage();
			myMessage.setMsgFromUid(getOwner().fromUid);
			myMessage.setMsgToUid(getOwner().toUid);
			myMessage.setMsgTime(System.currentTimeMillis());
			myMessage.setMsgIsIncoming(false);
			MyMessageImg msgBody = (MyMessageImg) myMessage.getMsgBody();
			// The image is sent by its local path; the message body takes its data from that file.
			msgBody.setImgDataByLocalPath(photoFile.getPath());
			sendMessage(myMessage, false);
		}
	}
}

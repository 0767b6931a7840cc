/*
 * Shows the logged-in user's profile and lets them replace the avatar; name, bio and password
 * edits run in other screens started from here. A UserProfilePresenter is the executor: loadData
 * calls executor.onCleared, onSixFieldsResult fills the name, bio, role and avatar views, and
 * onPairResult passes its info string on through executor.onPathSelected. Picking an avatar goes
 * gallery or camera, then CorpActivity, then a saved bitmap file handed to executor.onFileReady,
 * whose progress and outcome come back through onFloatProgress and onSimpleResult. headImageUrl is
 * shared by these callbacks and the avatar menu and holds the last known avatar address.
 */
package com.velnetro.risense_store.presenter.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cytaza.server.packet.store.constant.AppRoleType;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.ClientConstant;
import com.velnetro.risense_store.contract.FileUploadListener;
import com.velnetro.risense_store.contract.MultiResultCallback;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.ImageLoaderUtil;
import com.velnetro.risense_store.common.utils.MAppUtils;
import com.velnetro.risense_store.common.utils.SelectImageHelper;
import com.velnetro.risense_store.presenter.UserProfilePresenter;
import com.velnetro.risense_store.presenter.event.UserInfoEvent;
import com.velnetro.risense_store.repertory.db.bean.UserAccountBean;

import app.util.BitmapUtils;
import app.util.ViewUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class UserInfoActivity extends BaseActivity<FileUploadListener> implements View.OnClickListener,MultiResultCallback {
	private ImageView headImageView;
	/**
	 * Avatar address handed to the menu; empty until onSixFieldsResult or a successful upload sets
	 * it.
	 */
	private String headImageUrl = "";
	/**
	 * Saved on every click so the permission result can open the avatar menu anchored to the same
	 * row.
	 */
	private View lastClickedView;

	// 头像弹框
	private void showAvatarMenu(View v) {
		// Anchors the menu to the clicked row and passes it the camera temp file from
		// getHeadTemp(true) and the current avatar address; all three callbacks return false.
		SelectImageHelper.showMenuPopupWindow(v, true, MAppUtils.getHeadTemp(true), headImageUrl, new SelectImageHelper.OnSelectImageActionCallback() {
			@Override
			public boolean onReviewImage() {
				return false;
			}

			@Override
			public boolean onSelectImageFromGallery() {
				return false;
			}

			@Override
			public boolean onSelectImageByTakePhoto(File file) {
				return false;
			}
		});
	}

	@Override
	protected int setContentView(Bundle savedInstanceState) {
		return R.layout.activity_userinfo;
	}

	@Override
	protected void initView() {
		StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.tv_header));
		StatusBarCompat.setDarkIconMode(this);

		findViewById(R.id.img_userinfo_back).setOnClickListener(v -> finish());

		int mShortAnimationDuration = getResources().getInteger(
				android.R.integer.config_shortAnimTime);

		// The four rows share onClick, which branches on the view id.
		findViewById(R.id.rl_avatar).setOnClickListener(this);

		findViewById(R.id.rl_name).setOnClickListener(this);
		findViewById(R.id.rl_synpsis).setOnClickListener(this);
		findViewById(R.id.rl_change_pwd).setOnClickListener(this);

		headImageView = findViewById(R.id.img_head);

	}

	/**
	 * Progress is a fraction; multiplying by 100 and casting truncates, so 0.456 shows as 45%.
	 */
	@Override
	public void onFloatProgress(float progress) {
		showLoading("正在上传:"+((int)(progress*100))+"%", null);
	}

	@Override
	public void onSimpleResult(boolean s, String msg) {
		hideLoading();
		// On success msg carries the new avatar address: it is loaded into the head view,
		// announced with a UserInfoEvent on the EventBus and stored in headImageUrl.
		if (s){
			ImageLoaderUtil.loadImageSU(msg,
					headImageView, R.mipmap.ic_default_avatar);
			showTip("上传成功");
			EventBus.getDefault().post(new UserInfoEvent());
			UserAccountBean account = AppContext.self().CURRENT_LOGIN_USER;
			headImageUrl = msg;
		}else {
			showTip("上传失败");
		}
	}

	@Override
	public void onSixFieldsResult(boolean s, String msg, String nickName, String nickUrl, String userName, String bio, String roleType) {
		if (s){
			headImageUrl = nickUrl;
			((TextView)findViewById(R.id.tv_name)).setText(nickName);
			((TextView)findViewById(R.id.tv_synpsis)).setText(bio);
			((TextView)findViewById(R.id.tv_role_desc)).setText(AppRoleType.valueOf(roleType).desc);
			ImageLoaderUtil.loadImageSU(nickUrl,
					(ImageView) findViewById(R.id.img_head), R.mipmap.ic_default_avatar);
		}else {
			showTip(msg);
		}
	}


	/**
	 * On failure the loading dialog is closed here; on success it stays up and the info string
	 * goes to executor.onPathSelected.
	 */
	@Override
	public void onPairResult(boolean success, String msg, String info) {
		if (success) {
				executor.onPathSelected(info);
		} else {
			hideLoading();
			showTip(msg);
		}

	}

	@Override
	protected void loadData() {
		executor.onCleared();
	}

	@Override
	public FileUploadListener initExecutor() {
		return new UserProfilePresenter(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled or failed results are ignored, so a cancelled name edit leaves the shown name
		// unchanged.
		if (resultCode != RESULT_OK) {
			return;
		}

		switch (requestCode) {
			// 打开相册返回
			case SelectImageHelper.REQUEST_GALLERY: {
				// A gallery pick with no URI stops here without opening the crop screen.
				if (data.getData() == null)
					return;

				Intent intent = new Intent(mContext, CorpActivity.class);
				intent.putExtra("MARK_CORP_SOURCE_FILE_URI", data.getData());
				startActivityForResult(intent, ClientConstant.REQUEST_SL_CROP_PHOTO);
				break;
			}
			// 拍摄返回
			case SelectImageHelper.REQUEST_TAKE_PHOTO: {
				// The camera wrote its photo to the file from getHeadTemp(false), so that file's
				// URI is what gets cropped.
				Intent intent = new Intent(mContext, CorpActivity.class);
				intent.putExtra("MARK_CORP_SOURCE_FILE_URI", Uri.fromFile(MAppUtils.getHeadTemp(false)));
				startActivityForResult(intent, ClientConstant.REQUEST_SL_CROP_PHOTO);
				break;
			}
			// 裁剪返回
			case ClientConstant.REQUEST_SL_CROP_PHOTO: {
				// The crop screen returns a Bitmap extra; with none, the default avatar is shown
				// and nothing is uploaded.
				Bitmap bitmap = data.getParcelableExtra("MARK_CORP_OUT_BITMAP");

				if (bitmap != null) {
					// The bitmap is written to disk before recycle frees its pixels, and the
					// upload then works from that file.
					File target = MAppUtils.getCropHeadTemp(true);
					BitmapUtils.saveBitmap(target, bitmap);
					bitmap.recycle();

					showLoading("正在上传", null);
					executor.onFileReady(target);

				} else {
					headImageView.setImageResource(R.mipmap.ic_default_avatar);
				}
				break;
			}
			// The nickname is read from CURRENT_LOGIN_USER, not from the result intent.
			case ClientConstant.REQUEST_SL_SET_NAME:
				((TextView)findViewById(R.id.tv_name)).setText(AppContext.self().CURRENT_LOGIN_USER.getNickName());
				break;
			case ClientConstant.REQUEST_SL_SET_BIO:
				// The new bio arrives in the MARK_USER_BIO extra of the result intent.
				if (data != null) {
					String bio = data.getStringExtra("MARK_USER_BIO");
					((TextView)findViewById(R.id.tv_synpsis)).setText(bio);
				}
			default:
				break;
		}
	}

	@Override
	public void onClick(View v) {
		lastClickedView = v;

		switch (v.getId()) {
			case R.id.rl_avatar:
				// Storage and camera must both be not denied for the menu to open; if either is
				// denied, both are requested together.
				if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED
						&& ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_DENIED) {
					showAvatarMenu(v);
				} else {
					ActivityCompat
							.requestPermissions(
									this,
									new String[] {
											Manifest.permission.WRITE_EXTERNAL_STORAGE,
											Manifest.permission.CAMERA },
									ClientConstant.REQUEST_ANDROID_PERMISSION);
				}

				break;
			case R.id.rl_name:
				transitionToForResult(new Intent(mContext,ChangeNameActivity.class),ClientConstant.REQUEST_SL_SET_NAME);
				break;
			case R.id.rl_synpsis:
				transitionToForResult(new Intent(mContext,BioActivity.class),ClientConstant.REQUEST_SL_SET_BIO);
				break;

			case R.id.rl_change_pwd:
				transitionTo(new Intent(mContext,ChangePasswordActivity.class));
				break;
			default:
				break;

		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		switch (requestCode) {
			case ClientConstant.REQUEST_ANDROID_PERMISSION: {
				// The menu opens only when exactly two results come back and both are granted; any
				// refusal leads to the settings dialog.
				if ((grantResults.length == 2) && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
					showAvatarMenu(lastClickedView);
				} else {
					ViewUtils.showSettingsDialog("是否前往设置界面打开相机相册相关权限", this);
				}
				break;
			}
			default:
				break;
		}
	}


}

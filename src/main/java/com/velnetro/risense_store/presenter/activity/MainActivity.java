/*
 * Hosts three tab fragments in one container and swaps them by show/hide, turns the back key into
 * a press-twice-to-exit gesture, and runs a throttled app update check that needs storage write
 * permission. The update path runs from initView or a permission result through
 * checkUpdateWithPermission and requestUpdateCheck to a server call, whose callback
 * handleUpdateResponse may build an UpdateDownloadDialog. Static fields hold the exit flag, the
 * in-progress guard, the pending dialog and whether the page is on screen. onResume, onPause and
 * onDestroy keep that state in step, so a dialog built while the page was hidden is shown on the
 * next resume.
 */
package com.velnetro.risense_store.presenter.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.cytaza.server.packet.store.dto.Version;
import com.cytaza.server.packet.store.response.common.ResponseCheckUpdate;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.ApplicationEx;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.weight.CustomDialog;
import com.velnetro.risense_store.common.weight.UpdateDownloadDialog;
import com.velnetro.risense_store.ui.fragment.HomeFragment;
import com.velnetro.risense_store.ui.fragment.MessageCenterFragment;
import com.velnetro.risense_store.ui.fragment.MineFragment;
import com.velnetro.risense_store.repertory.webservice.service.CommonWebService;

import app.util.PrefsUtils;

import app.frame.core.executor.ActivityExecutor;

import org.xutils.x;

/**
 * 主框架
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

	private HomeFragment homeFragment;
	private MessageCenterFragment memberFragment;
	private MineFragment mineFragment;

	private RadioButton firstTab,secondTab,thirdTab;

	//当前的Fragment
	private Fragment currentFragment;

	/**
	 * Set by the first back press and cleared by a task 2000 ms later; being static, it is shared
	 * by every instance and by exitApp.
	 */
	private static boolean exitPending = false;

	/**
	 * 判断是否现在显示更新窗口
	 */
	private static boolean updateDialogVisible = false;

	/**
	 * Kept statically so the lifecycle methods can show it again or dismiss it after
	 * handleUpdateResponse has returned.
	 */
	private static UpdateDownloadDialog updateDialog = null;
	/**
	 * Blocks a second server check while one is in flight or while an update dialog is pending; it
	 * is cleared by the response handler and by either dialog button.
	 */
	private static boolean isCheckingUpdate = false;

	/**
	 * Turned false when the go-to-settings dialog is dismissed, so the next onResume runs one
	 * unforced update check.
	 */
	private boolean needRecheckUpdate = true;
	private static final String TAG = MainActivity.class.getSimpleName();

	/**
	 * With destroy true, the dialog is dismissed and dropped, and updateDialogVisible is left
	 * unchanged. Otherwise the flag is recorded, and only a true value acts, by showing an
	 * existing dialog that is hidden; false only stops later dialogs from being shown, so an open
	 * dialog stays up. Show and dismiss errors are caught and printed.
	 */
	private static void updateDialogVisibility(boolean visible, boolean destroy) {
		if (destroy) {
			try {
				if (updateDialog != null) {
					updateDialog.dismiss();
					updateDialog = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		}
		updateDialogVisible = visible;
		if (updateDialogVisible) {
			try {
				if (updateDialog != null && !updateDialog.isShowing()) {
					updateDialog.show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 判断时候应该退出app 判断两次间隔每超过2秒，提示再按一次退出程序
	 */
	private static void handleExitPress(final BaseActivity activity) {
		if (!exitPending) {
			exitPending = true;
			activity.showTip("再按一次退出程序");
			// Opens a 2000 ms window, e.g. a press at 0 s shows the tip, a second at 1.5 s exits,
			// and one at 2.5 s shows the tip again.
			x.task().postDelayed(new Runnable() {

				@Override
				public void run() {
					exitPending = false;
				}
			}, 2000);
		} else {
			//退出前先移除Session监听
			ApplicationEx.getApplication().removeLifeCycleCallBack();
			// finish is followed by System.exit(0), which ends the whole process and not only this
			// activity.
			activity.finish();
			System.exit(0);
		}
	}

	/**
	 * 退出app，不判定是否需要提示
	 */
	public static void exitApp(BaseActivity activity) {
		// Presetting the flag sends handleExitPress straight to its exit branch, with no tip and
		// no second press.
		exitPending = true;
		handleExitPress(activity);
	}

	@Override
	public ActivityExecutor initExecutor() {
		// No executor is created for this screen.
		return null;
	}

	@Override
	protected void initView() {
		homeFragment = new HomeFragment();
		memberFragment = new MessageCenterFragment();
		mineFragment = new MineFragment();

		StatusBarCompat.translucentStatusBar(this,true);
		StatusBarCompat.setDarkIconMode(this);

		firstTab = (RadioButton) findViewById(R.id.first_tab);
		secondTab = (RadioButton) findViewById(R.id.second_tab);
		thirdTab = (RadioButton) findViewById(R.id.third_tab);

		firstTab.setOnClickListener(this);
		secondTab.setOnClickListener(this);
		thirdTab.setOnClickListener(this);

		findViewById(R.id.first_tab_ll).setOnClickListener(this);
		findViewById(R.id.second_tab_ll).setOnClickListener(this);
		findViewById(R.id.third_tab_ll).setOnClickListener(this);

		// The second tab is the one checked because homeFragment, added below, is the page it
		// shows.
		secondTab.setChecked(true);
		firstTab.setChecked(false);
		thirdTab.setChecked(false);

		findViewById(R.id.second_tab_ll).setVisibility(View.VISIBLE);

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// Only the home page is added at start; the other two are added the first time their tab
		// is tapped and then only shown or hidden.
		ft.add(R.id.frame_content, homeFragment);
		ft.commit();
		currentFragment = homeFragment;
		// Without the permission no update request is made here; the check only starts later
		// through checkUpdate or forceCheckUpdate.
		if (isHaveFilePermission()) {
			checkUpdateOnStart(mContext);
		}
	}

	@Override
	protected int setContentView(Bundle savedInstanceState) {
		return R.layout.activity_main;
	}

	@Override
	public void onClick(View v) {
		// Each tab's RadioButton and its surrounding layout lead to the same branch. The first tab
		// shows the MessageCenterFragment held in memberFragment, the second homeFragment and the
		// third mineFragment.
		Fragment toFragment = null;
		switch (v.getId()) {
		case R.id.first_tab:
		case R.id.first_tab_ll:
			firstTab.setChecked(true);
			secondTab.setChecked(false);
			thirdTab.setChecked(false);
			
			// If the target is already visible, the method returns before currentFragment is
			// reassigned, which keeps it pointing at the visible page.
			if (memberFragment.isVisible()) {
				return;
			}

			FragmentTransaction ft = null;
			if (memberFragment != null && memberFragment.isAdded()) {
				ft = getSupportFragmentManager().beginTransaction();
				ft.show(memberFragment);
			} else {
				ft = getSupportFragmentManager().beginTransaction();
				ft.add(R.id.frame_content, memberFragment);
			}
			// Hiding the old page in the same transaction that shows or adds the new one makes the
			// two changes apply together.
			ft.hide(currentFragment);
			ft.commit();
			
			toFragment = memberFragment;
			break;
		case R.id.second_tab:
		case R.id.second_tab_ll:
			firstTab.setChecked(false);
			secondTab.setChecked(true);
			thirdTab.setChecked(false);

			if (homeFragment.isVisible()) {
				return;
			}

			FragmentTransaction ft2 = null;
			if (homeFragment != null && homeFragment.isAdded()) {
				ft2 = getSupportFragmentManager().beginTransaction();
				ft2.show(homeFragment);
			} else {
				ft2 = getSupportFragmentManager().beginTransaction();
				ft2.add(R.id.frame_content, homeFragment);
			}
			ft2.hide(currentFragment);
			ft2.commit();
			
			toFragment = homeFragment;
			break;
		case R.id.third_tab:
		case R.id.third_tab_ll:
			firstTab.setChecked(false);
			secondTab.setChecked(false);
			thirdTab.setChecked(true);

			if (mineFragment.isVisible()) {
				return;
			}

			FragmentTransaction ft3 = null;
			if (mineFragment != null && mineFragment.isAdded()) {
				ft3 = getSupportFragmentManager().beginTransaction();
				ft3.show(mineFragment);
			} else {
				ft3 = getSupportFragmentManager().beginTransaction();
				ft3.add(R.id.frame_content, mineFragment);
			}
			ft3.hide(currentFragment);
			ft3.commit();
			
			toFragment = mineFragment;
			break;
		default:
			return;
		}
		// currentFragment is only moved after a commit; unknown ids return early through default.
		currentFragment = toFragment;
	}

	/**
	 * Because super is not called, the bundle holds no fragment manager state, so a recreated
	 * activity starts with only the fragments that initView adds.
	 */
	@Override
	@SuppressLint("MissingSuperCall")
	protected void onSaveInstanceState(Bundle outState) {
		// 不保存状态
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	protected void onDestroy() {
		// This uses the destroy path, so the static dialog is dismissed and released with the
		// activity.
		updateDialogVisibility(false, true);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		// The back key goes to handleExitPress and never reaches the superclass handler.
		if(event.KEYCODE_BACK == keyCode){
			handleExitPress(this);
			return false;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	protected void onPause() {
		// This only marks the page hidden, so an update that arrives in the background is stored
		// and not shown.
		updateDialogVisibility(false, false);
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			// 662 is the request code used in checkUpdateWithPermission.
			case 662:
				// An empty result array is possible when the permission request is interrupted;
				// nothing is done then.
				if (grantResults.length == 0) {
					break;
				}
				if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// checkUpdate(true) reaches checkUpdateWithPermission(true, false), which now
					// finds the permission granted and runs the throttled, unforced check.
					checkUpdate(true);
				} else {
					//检查是不是勾选了不再询问，不再询问之后下次就不会出现系统的dialog了，需要自己去处理
					//当前状态是即使dialog出现并返回true，也不会出现系统对话框，需要用户自己去开启
					//如果我们需要再次获取权限，我们可以弹出对话框解释说明下
					boolean result = ActivityCompat.shouldShowRequestPermissionRationale
							(this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
					// A false rationale after a denial means the system will not show its own
					// prompt again, so the user is offered a dialog that leads to settings.
					if( !result){
						//弹框让用户去设置开启，用权限，去开启权限
						final CustomDialog dialog = new CustomDialog(this);
						dialog.setMessage("更新需要存储权限请开启");
						dialog.setNegtive("取消");
						dialog.setPositive("去开启");
						dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener(){
							@Override
							public void onNegativeClick() {
								dialog.dismiss();
							}
							@Override
							public void onPositiveClick() {
								Intent intent = new Intent();
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								try{
									// Opens this package's app details page; if that launch
									// throws, the general settings screen is opened.
									intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
									Uri uri = Uri.fromParts("package",getPackageName(),null);
									intent.setData(uri);
									startActivity(intent);
									dialog.dismiss();
								}catch(Exception e){
									e.printStackTrace();
									Intent settingsIntent = new Intent("android.settings.SETTINGS");
									startActivity(settingsIntent);
									dialog.dismiss();
								}
							}
						});
						// Both buttons dismiss, so either choice leaves the flag that makes
						// onResume recheck once the user comes back.
						dialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
							@Override
							public void onDismiss(DialogInterface dialog) {
								//dialog消失后，就不能再次申请更新跳到setting设置了，在resume中重设
								needRecheckUpdate = false;
							}
						});
						dialog.show();
					}else{
						showTip("请打开存储权限");
					}
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		//重新开启权限的情况，没有开启
		if(!needRecheckUpdate){
			needRecheckUpdate = true;
			checkUpdate(false);
		}
		// Marks the page visible and shows any update dialog that was built while it was hidden.
		updateDialogVisibility(true, false);
	}

	/**
	 * 检查更新，需要系统权限
	 *
	 * @param forceCheck 没有权限时是否直接调起系统的获取权限
	 */
	public void checkUpdate(final boolean forceCheck) {
		// The argument is passed as toPermission, and forceCheck is always false here.
		checkUpdateWithPermission(forceCheck, false);
	}

	/**
	 * 检查更新，需要系统权限
	 * @param toPermission 是否直接调起系统的获取权限
	 * @param forceCheck 是否强制检测，提示无更新
	 */
	public void checkUpdateWithPermission(final boolean toPermission, final boolean forceCheck) {
		//首先要确保获取了存储权限
		int hasCode = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		boolean isGranted = (hasCode == PackageManager.PERMISSION_GRANTED)?true:false;
		if( !isGranted){
			//没有权限
			if (toPermission) {
				// The answer arrives in onRequestPermissionsResult with code 662; when
				// toPermission is false, a missing permission ends the call silently.
				ActivityCompat.requestPermissions(this, new String[] {
					Manifest.permission.WRITE_EXTERNAL_STORAGE
				}, 662);
			}
		}else{
			//有权限才能获取
			if (forceCheck) {
				// Clearing the guard and the three stored values lets requestUpdateCheck pass its
				// throttle, e.g. with the values at 0, now <= 0 + 0 is false, so the request goes
				// out.
				isCheckingUpdate = false;
				//重设最后检测更新时间为0和最后显示更新对话框的时间为0
				PrefsUtils.putLong("lastCheckUpdateTime", 0L);
				PrefsUtils.putLong("lastShowUpdateDialogTime", 0L);
				//清除延迟更新时间
				PrefsUtils.putLong("updateCheckFrequency", 0L);
				requestUpdateCheck(mContext, true);
			} else {
				checkUpdateOnStart(mContext);
			}
		}
	}

	
	/**
	 *     启动时，内部延迟再check
	 * @param context
	 */
	public void checkUpdateOnStart(Context context) {
		requestUpdateCheck(context, false);
	}
	
	/**
	 * 延迟check
	 * @param context
	 * @param forceCheck 是否强制检测，提示无更新
	 */
	public void requestUpdateCheck(final Context context, final boolean forceCheck) {
		// A check is skipped until the stored delay has passed since the last successful check,
		// e.g. last = 1,000,000 ms and delay = 3,600,000 ms skips until now passes 4,600,000 ms. A
		// stored time in the future, as after the clock is moved back, counts as 0.
		long lastCheckUpdateTime = PrefsUtils.getLong("lastCheckUpdateTime", 0L);
		// 如果时间不对，把最后检查更新时间设置为0
		long correctCheckUpdateTime = (lastCheckUpdateTime > System.currentTimeMillis()) ? 0
				: lastCheckUpdateTime;
		long updateCheckFrequency = PrefsUtils.getLong("updateCheckFrequency", 0L);
		if (System.currentTimeMillis() <= correctCheckUpdateTime + updateCheckFrequency || isCheckingUpdate) {
			return;
		}
		// Set before the call so a second caller returns early until handleUpdateResponse clears
		// it.
		isCheckingUpdate = true;
		WebServiceManage.getService(CommonWebService.class).checkUpdate(context).setCallback(new SCallBack<ResponseCheckUpdate>(){
			@Override
			public void callback(boolean isSuccess, String msg, ResponseCheckUpdate data) {
				handleUpdateResponse(context,isSuccess,msg,data,forceCheck);
			}
		});
	}

	/**
	 * 强制检测，并提示无更新
	 */
	public void forceCheckUpdate() {
		checkUpdateWithPermission(true, true);
	}
	/**
	 * 自动检测更新和强制检测更新时的回调总处理
	 *
	 */
	public void handleUpdateResponse(Context context, boolean isSuccess, String msg, ResponseCheckUpdate data, boolean forceCheck) {
		// The guard is cleared first, so a failed or empty reply allows the next check right away.
		isCheckingUpdate = false;
		if(isSuccess) {
			if (data != null) {
				// Time and delay are stored only for a non-null reply, so a failure leaves the
				// throttle as it was.
				PrefsUtils.putLong("lastCheckUpdateTime", System.currentTimeMillis());
				PrefsUtils.putLong("updateCheckFrequency", data.getCheckUpdateDelay());
				// 检查返回的Url和关于字段都不为空时，再继续下一步
				if (!TextUtils.isEmpty(data.getUrl()) && !TextUtils.isEmpty(data.getAbout())) {
					final ResponseCheckUpdate update = data;
					// 已到显示更新dialog的时间，或者强制更新
					long lastShowUpdateTime = PrefsUtils.getLong("lastShowUpdateDialogTime", 0L);
					// The dialog is due when the time since it was last shown reaches the server's
					// showDialogDelay, or at once for a forced update; after a forced check the
					// last-shown time is 0, so the first condition holds.
					if (System.currentTimeMillis() - lastShowUpdateTime >= data.getShowDialogDelay() || update.isForceUpdate()) {
						Version version = new Version();
						version.setAbout(data.getAbout());
						version.setUrl(data.getUrl());
						// The APK path is under the app-specific external files directory.
						String apkPath = context.getExternalFilesDir(null) + "/示例商户端_update.apk";
						// The guard is set again while the dialog is pending, so a resume-time
						// check cannot build a second dialog.
						isCheckingUpdate = true;
						updateDialog = new UpdateDownloadDialog(context, version, apkPath, new UpdateDownloadDialog.OnDialogClick() {
							@Override
							public void onCancelClick(UpdateDownloadDialog dialog) {
								isCheckingUpdate = false;
								try {
									updateDialog.dismiss();
								} catch (Exception e) {
								}
								updateDialog = null;
								// Cancelling a forced update ends the app through exitApp, without
								// the back-press tip.
								if (update.isForceUpdate()) {
									//退出
									exitApp(MainActivity.this);
								}
							}

							@Override
							public void onUpdateClick(UpdateDownloadDialog dialog) {
								// Only the guard is cleared; the dialog stays in the static field.
								isCheckingUpdate = false;
							}
						});
						//页面可见时才显示
						if (updateDialogVisible) {
							try {
								PrefsUtils.putLong("lastShowUpdateDialogTime", System.currentTimeMillis());
								updateDialog.show();
							} catch (Exception e) {
								//没有窗口
								e.printStackTrace();
							}
						}
					} else if (forceCheck) {
						//打开面板需要强制检测的情况，比如手动去检查更新，这时给个已经是最新版的提示
						showTip("已经是最新版");
					}
				} else if (forceCheck) {
					// Manual checks get the up-to-date tip whenever no dialog is built, including
					// on a missing URL or text, a null reply or a failed call.
					showTip("已经是最新版");
				}
			} else if (forceCheck) {
				showTip("已经是最新版");
			}
		}else if (forceCheck) {
			showTip("已经是最新版");
		}
	}

}

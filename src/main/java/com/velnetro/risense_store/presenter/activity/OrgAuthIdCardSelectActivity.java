/*
 * Lets the user choose or photograph the front and back of an ID card, previews each one, and
 * passes both files to the presenter for upload. Tapping either card image sets a side marker and
 * opens a bottom popup that offers the gallery or the camera. onActivityResult then stores the
 * picked or captured image in the field for that side. The commit button needs both files before
 * it calls the presenter from initExecutor. Upload progress is shown through onFloatValue, and
 * onFieldsResult returns the two uploaded URLs to the caller.
 */
package com.velnetro.risense_store.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.contract.FilePairListener;
import com.velnetro.risense_store.contract.FloatStringCallback;
import com.velnetro.risense_store.common.ClientConstant;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.presenter.StoreAuthUploadPresenter;

import com.nostra13.universalimageloader.core.ImageLoader;
import app.util.DensityUtils;
import app.util.UriUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

@Deprecated
public class OrgAuthIdCardSelectActivity extends BaseActivity<FilePairListener> implements FloatStringCallback {
    /**
     * Both files must be non-null before commit is allowed. Each is replaced by every later
     * successful pick or capture for its side.
     */
    private File frontPhotoFile,backPhotoFile;

    // 1: front side, 2: back side
    private int selectedSide = -1;


    /**
     * Shows the source chooser anchored to the tapped view. The activity window is dimmed to 0.7
     * while the popup is up and set back to 1.0 by the dismiss listener, whichever way the popup
     * closes.
     */
    private void showPhotoSourcePopup(View parent){
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.pw_photo_selector, null);
        // -1 and -2 are the platform's MATCH_PARENT and WRAP_CONTENT, so the popup spans the full
        // width and is only as tall as its content.
        final PopupWindow window = new PopupWindow(view, -1, -2);
        view.findViewById(R.id.select_photo_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        view.findViewById(R.id.select_photo_local).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An image-only pick from external media. The result comes back under
                // REQUEST_SL_GALLERY and is mapped to a file path in onActivityResult.
                Intent intent = new Intent("android.intent.action.PICK", null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, ClientConstant.REQUEST_SL_GALLERY);
                window.dismiss();
            }
        });
        view.findViewById(R.id.select_photo_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No output URI is supplied, so the camera returns only a small bitmap under the
                // "data" extra, which onActivityResult writes to a temp file.
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                OrgAuthIdCardSelectActivity.this.startActivityForResult(intent, ClientConstant.REQUEST_SL_PHOTOGRAPH);
                window.dismiss();
            }
        });
        window.setFocusable(true);
        // A background drawable is set together with focusable so the popup can be closed by
        // touching outside it.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DensityUtils.setBackgroundAlpha(OrgAuthIdCardSelectActivity.this, 1.0f);
            }
        });
        DensityUtils.setBackgroundAlpha(this, 0.7f);
        window.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onFloatValue(float value) {
        // value is taken as a fraction and truncated, not rounded: 0.456 becomes 45, so the
        // message ends in "45%".
        int p = (int) (value * 100);
        showLoading("上传中。。。" + p + "%", null);
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.action_bar_bg));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.action_bar_back).setOnClickListener(v -> finish());

        findViewById(R.id.idCard_example).setOnClickListener(v->{
            Intent intent = new Intent(mContext, TakePictureStanderActivity.class);
            transitionTo(intent);
        });

        findViewById(R.id.idCard_frontImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The marker is set before the permission check and stays until another image is
                // tapped. onActivityResult reads it to decide which side the result belongs to.
                OrgAuthIdCardSelectActivity.this.selectedSide = 1;
                // Both storage and camera are required even for a gallery pick.
                if (ContextCompat.checkSelfPermission(OrgAuthIdCardSelectActivity.this.mContext, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED || ContextCompat.checkSelfPermission(OrgAuthIdCardSelectActivity.this.mContext, "android.permission.CAMERA") == PackageManager.PERMISSION_DENIED) {
                    OrgAuthIdCardSelectActivity.this.showTip("请前往设置开启摄像头权限");
                    return;
                }
                showPhotoSourcePopup(v);

            }
        });
        findViewById(R.id.idCard_backImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                OrgAuthIdCardSelectActivity.this.selectedSide = 2;
                if (ContextCompat.checkSelfPermission(OrgAuthIdCardSelectActivity.this.mContext, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED || ContextCompat.checkSelfPermission(OrgAuthIdCardSelectActivity.this.mContext, "android.permission.CAMERA") == PackageManager.PERMISSION_DENIED) {
                    OrgAuthIdCardSelectActivity.this.showTip("请前往设置开启摄像头权限");
                    return;
                }
                showPhotoSourcePopup(v);

            }
        });
        findViewById(R.id.idCard_commitButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OrgAuthIdCardSelectActivity.this.frontPhotoFile == null || OrgAuthIdCardSelectActivity.this.backPhotoFile == null) {
                    OrgAuthIdCardSelectActivity.this.showTip("请选择身份证照片！");
                } else {
                    OrgAuthIdCardSelectActivity.this.showLoading("正在处理。。。", null);
                    // executor is the StoreAuthUploadPresenter built in initExecutor. The loading
                    // dialog opened just above is not closed here.
                    executor.onFilePair(OrgAuthIdCardSelectActivity.this.frontPhotoFile, OrgAuthIdCardSelectActivity.this.backPhotoFile);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File file;
        if (requestCode == ClientConstant.REQUEST_SL_GALLERY) {
            // When no side was chosen (-1), the switch does nothing.
            if (data != null && resultCode == RESULT_OK) {
                // UriUtils.getPath turns the content Uri into a filesystem path so the presenter
                // gets a File. The preview is loaded straight from the Uri string.
                Uri uri = data.getData();
                switch (selectedSide) {
                    case 1:
                        frontPhotoFile = new File(UriUtils.getPath(mContext, uri));
                        ImageLoader.getInstance().displayImage(uri.toString(), ((ImageView) findViewById(R.id.idCard_frontImage)));
                        break;
                    case 2:
                        backPhotoFile = new File(UriUtils.getPath(mContext, uri));
                        ImageLoader.getInstance().displayImage(uri.toString(), ((ImageView) findViewById(R.id.idCard_backImage)));
                        break;
                }
            }
        } else if (requestCode == ClientConstant.REQUEST_SL_PHOTOGRAPH && data != null && data.getExtras() != null && data.getExtras().get("data") != null && resultCode == RESULT_OK) {
            // This is the camera's thumbnail bitmap, so the stored JPEG has that small resolution.
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");

            // Naming by current milliseconds gives successive captures distinct names in the temp
            // image directory.
            file = new File(ClientConstant.PATH_IMAGE_TEMP, System.currentTimeMillis() + ".jpg");
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                // Quality 100 is the least lossy JPEG setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (FileNotFoundException e) {
                // If the file cannot be opened, no field changes and the preview stays as it was.
                // The finally block still runs, with out left null.
                e.printStackTrace();
                showTip("图片异常！！");
                return;
            } finally {
                if (out != null) {
                    try {
                        // Flush and close always run once the stream exists. Close errors are
                        // ignored.
                        out.flush();
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            switch (selectedSide) {
                case 1:
                    frontPhotoFile = file;
                    break;
                case 2:
                    backPhotoFile = file;
                    break;
                // With no side chosen (-1), the temp file has already been written but is assigned
                // to neither field and no preview is shown.
                default:
                    return;
            }
            ((ImageView) findViewById(selectedSide == 1 ? R.id.idCard_frontImage : R.id.idCard_backImage)).setImageBitmap(bitmap);
        }
    }

    @Override
    public void onFieldsResult(boolean success, String errMsg, String fileUrl1, String fileUrl2) {
        // On success the two URLs go back as extras under RESULT_OK and the screen closes. On
        // failure it stays open so the user can retry.
        if (success) {
            showTip("上传成功");
            Intent intent = new Intent();
            intent.putExtra("EXTRA_MARK_ID_CARD1", fileUrl1);
            intent.putExtra("EXTRA_MARK_ID_CARD2", fileUrl2);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            showTip(errMsg);
        }
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_org_select_idcardphoto;
    }

    @Override
    public FilePairListener initExecutor() {
        // The presenter receives this activity so it can call back into it.
        return new StoreAuthUploadPresenter(this);
    }

}

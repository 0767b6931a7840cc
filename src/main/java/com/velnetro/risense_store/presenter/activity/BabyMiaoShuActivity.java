/*
 * Rich-text editor for a product description. CustomEditor holds the text and images. A picked or
 * captured image comes back through onActivityResult, is uploaded by ProductListPicUploader, and
 * the returned string is inserted into the editor. While the upload runs, onText shows a loading
 * dialog, and onTextResult closes it. The save button turns the editor content into an HTML string
 * and returns it to the caller under "MARK_MIAOSHU_NAME".
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cytaza.base_common.log.Logger;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.weight.CustomEditor;
import com.velnetro.risense_store.contract.TextCallback;
import com.velnetro.risense_store.presenter.ProductListPicUploader;

import java.io.File;

import app.util.UriUtils;

/**
 * Describe: 宝贝描述
 */
public class BabyMiaoShuActivity extends BaseActivity<ProductListPicUploader> implements TextCallback {
    private CustomEditor editor;
    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_baby_miaoshu;
    }

    @Override
    public ProductListPicUploader initExecutor() {
        return new ProductListPicUploader(this);
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.status_bar));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_func).setOnClickListener(v -> {
            //保存数据返回
            String temp = editor.createHtmlStr();
            Logger.log("onOptionsItemSelected: " + temp);
            setResult(RESULT_OK, new Intent().putExtra("MARK_MIAOSHU_NAME", temp.trim()));
            finish();
        });
        editor = findViewById(R.id.editor);
        editor.setPreviewBtnVisibility(View.GONE);
        editor.setServerImgDir("http://media.example/test/storeapp/product/list");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture uploads nothing.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        editor.getImgPath();
        File file;
        // Codes 1221 and 12321 both carry a content Uri that UriUtils turns into a file path, and
        // both return early without data. Code 703 uploads the editor's tempFile. Any other code
        // is ignored.
        if (requestCode == 1221) {
            if (null == data) return;
            file =new File(UriUtils.getPath(mContext, data.getData()));
        } else if (requestCode == 12321) {
            if (null == data) return;
            file =new File(UriUtils.getPath(mContext, data.getData()));
        } else if (requestCode == 703) {
            file=editor.tempFile;
        } else {
            return;
        }
        executor.uploadProductListPic(file);
    }

    @Override
    public void onText(String msg) {
        // The loading dialog's callback only dismisses the dialog; the upload result still arrives
        // in onTextResult.
        showLoading(msg,(dialog)->{
            dialog.dismiss();
        });
    }

    @Override
    public void onTextResult(boolean success, String msg, String data) {
        // The loading dialog is hidden before the branch, so it closes on both success and
        // failure; on success the returned string is inserted as an image.
        hideLoading();
        if (success){
            editor.insertImg(data);
        }else {
            showTip(msg);
        }
    }
}

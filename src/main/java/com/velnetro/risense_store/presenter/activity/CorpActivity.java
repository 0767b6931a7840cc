/*
 * Image crop screen. It reads the source Uri from the "MARK_CORP_SOURCE_FILE_URI" extra and loads
 * it into a draggable CropView. On OK it returns the cropped output to the caller under
 * "MARK_CORP_OUT_BITMAP" with RESULT_OK. If the extra is missing, the screen closes at once and
 * the caller gets no result data.
 */
package com.velnetro.risense_store.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.renvevex.cropview.CropView;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import app.frame.core.executor.ActivityExecutor;

public class CorpActivity extends BaseActivity{

    private Uri sourceUri;


    @Override
    public ActivityExecutor initExecutor() {
        return null;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this,true,findViewById(R.id.status_bar));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.ft_back).setOnClickListener(v -> finish());
        // The return after finish() matters. Without it the crop view would be set up with a null
        // source.
        sourceUri = getIntent().getParcelableExtra("MARK_CORP_SOURCE_FILE_URI");
        if(sourceUri == null){
            showTip("没有图片可以裁剪");
            finish();
            return;
        }
        // set up the crop view with a 300x300 size and the picked image
        final CropView cropView = findViewById(R.id.cropView);
        cropView.setOutputSize(300, 300);
        cropView.setSource(sourceUri);
        cropView.enableDragging();
        cropView.load(mContext);

        // The output is read only when OK is pressed, so it reflects the crop area the user last
        // dragged.
        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            Intent data = new Intent();
            data.putExtra("MARK_CORP_OUT_BITMAP", cropView.getOutput());
            setResult(Activity.RESULT_OK,data);
            finish();
        });
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_crop_layout;
    }
}

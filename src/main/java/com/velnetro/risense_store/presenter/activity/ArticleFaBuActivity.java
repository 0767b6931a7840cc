/*
 * Runs a screen, marked deprecated, for creating or editing an article's title, summary, cover
 * image and content. An articleId extra of -1, or no extra, means create mode; any other id
 * switches to edit mode, where loadArticleInfo fills the fields through onArticleInfo. Content is
 * edited in BabyMiaoShuActivity (request 706), which returns a name kept in miaoShuName. The cover
 * comes from the camera (703) or the Matisse picker (702) and is uploaded with
 * uploadProductListPic; onArticleResult stores the returned URL in coverUrl. Both the content
 * editor and the cover chooser first need storage and camera permissions, requested with codes 710
 * and 701.
 */
package com.velnetro.risense_store.presenter.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cytaza.server.packet.store.response.article.ArticleInfoResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.ClientConstant;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.base.BaseDialog;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.DialogUtil;
import com.velnetro.risense_store.common.utils.ImageLoaderUtil;
import com.velnetro.risense_store.contract.ArticleCallback;
import com.velnetro.risense_store.presenter.ArticleFilePresenter;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import app.util.UriUtils;
import app.util.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Both the content editor and the cover chooser go through onClick, which checks permissions
 * before opening either one.
 */
@Deprecated
public class ArticleFaBuActivity extends BaseActivity<ArticleFilePresenter> implements ArticleCallback, View.OnClickListener {
    // 图片
    private File tempImageFile;
    /**
     * Filled either from the loaded article or from a successful upload, and replaced by each
     * later upload.
     */
    private String coverUrl;

    // 文章Id(编辑时需要)
    private Long articleId;

    // 编排名称
    private String miaoShuName;


    private EditText etTitle;
    private EditText etSummary;

    private RelativeLayout layoutCover;
    private ImageView ivCover;
    private ImageView ivCoverPlaceholder;

    private LinearLayout layoutMiaoShu;

    private TextView tvContentStatus;
    private TextView tvTitleCount;
    private TextView tvHelp;

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.layout_root));
        StatusBarCompat.setDarkIconMode(this);

        // A missing extra defaults to -1, which is turned into null. From here on, null means
        // create mode for the title text and for loadData.
        articleId = getIntent().getLongExtra("articleId", -1);
        if (articleId.equals(-1L)) {
            articleId = null;
        }
        ((TextView)findViewById(io.rong.imkit.R.id.tv_title)).setText(articleId != null ? "编辑文章" : "新增文章");
        findViewById(R.id.layout_return).setOnClickListener((v) -> {
            finish();
        });

        etTitle = findViewById(R.id.et_title);
        etSummary = findViewById(R.id.et_article_summary);
        layoutCover = findViewById(R.id.layout_cover);
        layoutMiaoShu = findViewById(R.id.layout_miaoshu);


        ivCover = findViewById(R.id.iv_cover);
        ivCoverPlaceholder = findViewById(R.id.iv_cover_placeholder);

        // Shows the edited-state text once content has been returned from the editor or loaded
        // from an existing article.
        tvContentStatus = findViewById(io.rong.imkit.R.id.content);
        tvTitleCount = findViewById(R.id.tv_word_count);
        tvHelp = findViewById(R.id.tv_help);

        layoutMiaoShu.setOnClickListener(this);
        layoutCover.setOnClickListener(this);
        tvHelp.setOnClickListener(this);

        // 文章标题字符统计
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is refreshed only for lengths 0 to 60, so it never shows a value
                // above 60.
                int size = s.toString().length();
                if (size <= 60) {
                    tvTitleCount.setText(size + "/60");
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Loading happens only in edit mode; in create mode the fields stay empty.
        if (null != articleId) {
            executor.loadArticleInfo(articleId);
        }
    }

    @Override
    public ArticleFilePresenter initExecutor() {
        return new ArticleFilePresenter(this);
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_faburenwu;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_help:
                // 编辑帮助
                DialogUtil.showNormalDialog(this);
                break;
            // A result of -1 is PackageManager.PERMISSION_DENIED; if either permission is missing,
            // both are requested under 710 and the editor opens from onRequestPermissionsResult
            // instead.
            case R.id.layout_miaoshu:
                // 编辑文章内容
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == -1
                        || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == -1) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA},
                            710);
                } else {
                    // The returned content name arrives in onActivityResult under request code
                    // 706.
                    transitionToForResult(new Intent(mContext,
                            BabyMiaoShuActivity.class), 706);
                }
                break;
            case R.id.layout_cover:
                // Same permission rule as the content editor, but under request code 701, which
                // leads to the image source dialog.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == -1
                        || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == -1) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA},
                            701);
                } else {
                    showImageSourceDialog();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only the returned data is checked, not resultCode, so any result that carries an
            // Intent marks the content as edited.
            case 706:
                if (data != null) {
                    // 回显内容编辑状态
                    miaoShuName = data.getStringExtra("MARK_MIAOSHU_NAME");
                    tvContentStatus.setText("已编辑");
                }
                break;
            case 702:
                if (data == null) {
                    return;
                }
                // Every picked file is checked before any upload; one file over 10485760 bytes (10
                // × 1024 × 1024) stops the whole upload with a tip.
                List<Uri> uriList = Matisse.obtainResult(data);
                for (int i = 0; i < uriList.size(); i++) {
                    String path = UriUtils.getPath(this, uriList.get(i));
                    File f = new File(path);
                    if (UriUtils.getFileSize(f) > 10485760L) {
                        showTip("单张图片大小不能超过10M!");
                        return;
                    }
                }
                if (uriList.size() == 0) {
                    return;
                }
                // All paths are collected, but only the first file is uploaded; the picker is
                // limited to one selection anyway. The loading dialog is hidden in
                // onArticleResult.
                List<File> fileList = new ArrayList<>();
                for (int i = 0; i < uriList.size(); i++) {
                    String path = UriUtils.getPath(mContext, uriList.get(i));
                    fileList.add(new File(path));
                }
                // 上传一张
                executor.uploadProductListPic(fileList.get(0));
                showLoading("上传中...", null);
                break;
            case 703:
                // tempImageFile was set just before the camera was launched, so it points to the
                // captured photo. A cancelled capture does nothing.
                if (resultCode == RESULT_OK) {
                    if (UriUtils.getFileSize(tempImageFile) > 10485760L) {
                        showTip("单张图片大小不能超过10M!");
                        return;
                    }
                    List<File> selectFiles = new ArrayList<>();
                    selectFiles.add(tempImageFile);

                    executor.uploadProductListPic(tempImageFile);
                    showLoading("上传中...", null);
                }
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Both results must be present and granted. A partial grant or an empty array, such as
            // an interrupted request, leads to the settings prompt.
            case 701:
                // Proceeds when both results came back and both requested permissions
                // (storage and camera) were granted. Otherwise it offers the settings screen.
                if (grantResults.length == 2
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    showImageSourceDialog();
                } else {
                    ViewUtils.showSettingsDialog("是否前往设置界面打开相机相册相关权限", this);
                }
                break;
            // Same rule as 701, but success opens the content editor under request code 706.
            case 710:
                if (grantResults.length == 2
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    transitionToForResult(new Intent(mContext,
                            BabyMiaoShuActivity.class), 706);
                } else {
                    ViewUtils.showSettingsDialog("是否前往设置界面打开相机相册相关权限", this);
                }
                break;
        }
    }

    /**
     * A dialog offering camera, album or cancel. Each choice dismisses the dialog after starting
     * its action.
     */
    private void showImageSourceDialog() {
        BaseDialog dialog = new BaseDialog(mContext);
        dialog.setContent(R.layout.dialog_choose_photo);
        View dialogView = dialog.getContent();
        dialog.hideTitle();
        dialog.hideBottom();
        dialogView.findViewById(R.id.tv_chose_photo_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拍照图片临时保存地址
                tempImageFile = new File(ClientConstant.PATH_IMAGE_TEMP, System.currentTimeMillis() + ".jpg");
                // 打开系统照相机
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Creates a MediaStore entry whose DATA column is tempImageFile's path and passes
                // its URI as the capture output; the 703 branch then reads tempImageFile for the
                // size check and upload.
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, tempImageFile.getAbsolutePath());
                Uri uri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        contentValues);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, 703);
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.tv_chose_photo_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single JPEG or PNG selection through Matisse with Glide thumbnails; the chosen
                // URIs come back under request code 702.
                Matisse.from(ArticleFaBuActivity.this.mContext)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                        .countable(true)
                        .maxSelectable(1)
                        .gridExpectedSize(400)
                        .restrictOrientation(-1)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .forResult(702);
                dialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    @Override
    public void onArticleInfo(boolean success, String msg, ArticleInfoResponse resp) {
        // A failed load closes the screen because there is no article to edit; a successful
        // response with a null body leaves the fields unchanged.
        if (success) {
            if (resp != null) {
                // Keeping the existing cover URL and content name means they are still available
                // unless a new upload or edit replaces them.
                coverUrl = resp.getCover();
                miaoShuName = resp.getContent();

                etTitle.setText(resp.getTitle());
                tvContentStatus.setText("已编辑");
                etSummary.setText(resp.getSummary());
                ImageLoaderUtil.loadImageSU(resp.getCover(), ivCover, R.color.gray);
                ivCoverPlaceholder.setVisibility(View.GONE);
            }
        } else {
            showTip(msg);
            finish();
        }
    }

    @Override
    public void onArticleError(String msg) {
        // The error is shown as the text of the loading dialog rather than as a tip; interrupting
        // the dialog just dismisses it.
        showLoading(msg, new ProgressInterruptListener() {
            @Override
            public void onProgressInterruptListener(ProgressDialog dialog) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onArticleResult(boolean flag, String msg, String url) {
        // On success the preview shows the uploaded URL and the placeholder is hidden; on failure
        // the previous cover is kept.
        if (flag) {
            ImageLoaderUtil.loadImageSU(url, ivCover, R.color.gray);
            ivCoverPlaceholder.setVisibility(View.GONE);
            coverUrl = url;
        } else {
            showTip(msg);
        }
        // Hidden in both branches, closing the loading dialog opened when the 702 or 703 upload
        // started.
        hideLoading();
    }
}

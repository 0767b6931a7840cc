package com.velnetro.risense_store.common.weight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.ClientConstant;
import com.velnetro.risense_store.common.utils.ImageLoaderUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Rich-text editor for a description: paragraphs of text with pictures between them. Its buttons
 * ask the hosting activity for a picture, from the album (request 1221, a content Uri) or from the
 * camera (request 703, written to tempFile); the activity uploads it and hands the picture's URL
 * to insertImg, which adds the picture and a new paragraph after it. createHtmlStr gives the whole
 * content as HTML, pictures as img tags whose relative paths are taken from the server image
 * folder.
 */
public class CustomEditor extends LinearLayout {
    public static final int REQUEST_ALBUM = 1221;
    public static final int REQUEST_CAMERA = 703;

    /** Where the camera writes its photo; the activity reads it back on request 703. */
    public File tempFile;
    private String serverImgDir = "";
    private final LinearLayout content;
    private final Button previewButton;
    private final List<String> imgPaths = new ArrayList<>();

    public CustomEditor(Context context) {
        this(context, null);
    }

    public CustomEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout tools = new LinearLayout(context);
        Button albumButton = new Button(context);
        albumButton.setText("相册");
        albumButton.setOnClickListener(v -> pickFromAlbum());
        Button cameraButton = new Button(context);
        cameraButton.setText("拍照");
        cameraButton.setOnClickListener(v -> takePhoto());
        previewButton = new Button(context);
        previewButton.setText("预览");
        previewButton.setOnClickListener(v -> showPreview());
        tools.addView(albumButton);
        tools.addView(cameraButton);
        tools.addView(previewButton);
        addView(tools);
        content = new LinearLayout(context);
        content.setOrientation(VERTICAL);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addParagraph();
    }

    public void setPreviewBtnVisibility(int visibility) {
        previewButton.setVisibility(visibility);
    }

    public void setServerImgDir(String serverImgDir) {
        this.serverImgDir = serverImgDir == null ? "" : serverImgDir;
    }

    /** The pictures inserted so far, in order. */
    public List<String> getImgPath() {
        return imgPaths;
    }

    /** Adds the picture at url after the content and a new paragraph below it. */
    public void insertImg(String url) {
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setTag(url);
        content.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ImageLoaderUtil.loadImageSU(imageUrl(url), imageView, R.drawable.common_default_picture);
        imgPaths.add(url);
        addParagraph();
    }

    /** Paragraphs as p elements (empty ones left out), pictures as img elements, in order. */
    public String createHtmlStr() {
        StringBuilder html = new StringBuilder();
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof EditText) {
                String text = ((EditText) child).getText().toString();
                if (!text.trim().isEmpty()) {
                    html.append("<p>").append(TextUtils.htmlEncode(text)).append("</p>");
                }
            } else if (child instanceof ImageView) {
                html.append("<img src=\"").append(imageUrl((String) child.getTag())).append("\"/>");
            }
        }
        return html.toString();
    }

    private String imageUrl(String path) {
        if (path.startsWith("http://") || path.startsWith("https://") || serverImgDir.isEmpty()) {
            return path;
        }
        return serverImgDir + (path.startsWith("/") ? "" : "/") + path;
    }

    private void addParagraph() {
        EditText paragraph = new EditText(getContext());
        paragraph.setHint("请输入描述");
        content.addView(paragraph, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void pickFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ((Activity) getContext()).startActivityForResult(intent, REQUEST_ALBUM);
    }

    private void takePhoto() {
        File dir = new File(ClientConstant.PATH_IMAGE_TEMP);
        dir.mkdirs();
        tempFile = new File(dir, System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".FileProvider", tempFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        ((Activity) getContext()).startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void showPreview() {
        WebView webView = new WebView(getContext());
        webView.loadDataWithBaseURL(null, createHtmlStr(), "text/html", "utf-8", null);
        new AlertDialog.Builder(getContext()).setView(webView).show();
    }
}

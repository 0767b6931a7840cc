/*
 * Lets the user view or edit a store's introduction text and hands the edited text back to the
 * caller. start() packs the current text and two flags into the intent, and initView reads them
 * back, fills the editor and labels the action button 完成 or 编辑. That label also holds the mode: a
 * tap either switches into editing or finishes, and it sets a result only when the text changed.
 */
package com.velnetro.risense_store.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;

import app.frame.core.executor.ActivityExecutor;
import app.util.ViewUtils;

/**
 * @Description 门店简介
 */
public class StoreIntroduceActivity extends BaseActivity {
    private EditText contentEdit;
    private TextView countView;
    private String existingIntroduce = "";
    private boolean canEdit = true;
    private boolean startInEditMode = true;

    /**
     * The extra keys must match those read in initView; edited text returns to the caller's
     * onActivityResult under "introduce" with RESULT_OK and the given requestCode.
     */
    public static void start(Activity activity, String existedContent, boolean canEdit, boolean startInEditMode, int requestCode) {
        Intent intent = new Intent(activity, StoreIntroduceActivity.class);
        intent.putExtra("existedIntroduce", existedContent);
        intent.putExtra("isCanEdit", canEdit);
        intent.putExtra("isStartInEditMode", startInEditMode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public ActivityExecutor initExecutor() {
        // No executor is created, so this screen sends no requests of its own.
        return null;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(StoreIntroduceActivity.this, true, findViewById(R.id.top_view));
        StatusBarCompat.setDarkIconMode(StoreIntroduceActivity.this);
        findViewById(R.id.actionBack).setOnClickListener(v -> this.finish());
        TextView actionView = findViewById(R.id.actionReload);
        // getStringExtra returns null when the extra is absent; the later comparison then treats
        // any text as changed.
        existingIntroduce = getIntent().getStringExtra("existedIntroduce");
        canEdit = getIntent().getBooleanExtra("isCanEdit", true);
        startInEditMode = getIntent().getBooleanExtra("isStartInEditMode", true);
        contentEdit = findViewById(R.id.content);
        countView = findViewById(R.id.count);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows how many of 50 characters remain, e.g. 12 typed characters show 38.
                countView.setText(String.valueOf(50 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Set after the watcher is attached so the counter already matches the existing text.
        contentEdit.setText(existingIntroduce);
        // In view mode, or when editing is not allowed, the editor keeps its enabled state from
        // the layout until the action button switches modes.
        if (canEdit) {
            if (startInEditMode) {
                contentEdit.setEnabled(true);
                contentEdit.setSelection(contentEdit.getText().length());
            }
        }
        actionView.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        actionView.setText(startInEditMode ? "完成" : "编辑");
        actionView.setOnClickListener(v -> {
            // The button's own label picks the branch: 完成 saves and closes, any other label enters
            // edit mode.
            if (actionView.getText().toString().equals("完成")) {
                String content = contentEdit.getText().toString();
                // Unchanged text sets no result, so the caller receives the default
                // RESULT_CANCELED and ignores it.
                if (!content.equals(existingIntroduce)) {
                    Intent intent = new Intent();
                    intent.putExtra("introduce", content);
                    setResult(Activity.RESULT_OK, intent);
                }
                finish();
            } else {
                // Relabeling first makes the next tap take the save path.
                actionView.setText("完成");
                contentEdit.setEnabled(true);
                contentEdit.setSelection(contentEdit.getText().length());
                ViewUtils.showSoftInput(mContext);
            }
        });
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_store_introduce;
    }

    @Override
    public void finish() {
        // Hiding the keyboard here covers every exit, including the back button and the save path.
        ViewUtils.hideSoftInput(contentEdit);
        super.finish();
    }
}

/*
 * Screen for creating a new virtual card, or editing one passed in as the "serviceBean" extra, and
 * sending it through ProductPicPresenter. initView finds the views and sets the validity switch;
 * loadData relies on those views, copies an existing card into the form and calls
 * applyServiceType, which may ask the presenter for wash programs. A camera or gallery image comes
 * back through onActivityResult, is size-checked and uploaded, and the presenter answers through
 * the WashProgramCallback methods: storing the image url, filling the program list, or, after a
 * successful save, posting an EventBus event and closing. Submit checks the fields in a fixed
 * order before one createVirtualCard call.
 */
package com.velnetro.risense_store.presenter.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.constant.VirtualCardType;
import com.cytaza.server.packet.store.dto.CarWasherProgramListDto;
import com.cytaza.server.packet.store.response.washer.GetProgramListResponse;
import com.velnetro.risense_store.adapter2.VirtualCardAdapter;
import com.velnetro.risense_store.contract.WashProgramCallback;
import com.velnetro.risense_store.common.ClientConstant;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.base.BaseDialog;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.Arith;
import com.velnetro.risense_store.common.utils.WindowUtils;
import com.velnetro.risense_store.common.utils.ImageLoaderUtil;
import com.velnetro.risense_store.presenter.ProductPicPresenter;
import com.velnetro.risense_store.presenter.event.ServiceManagerEvent;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.SelectionCreator;

import app.util.UriUtils;
import app.util.ViewUtils;

import io.rong.imkit.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class ServiceFaBuActivity extends BaseActivity<ProductPicPresenter> implements View.OnClickListener, WashProgramCallback {
    /**
     * Id of the card being edited, taken from serviceBean in loadData; it stays null for a new
     * card and is passed as is to createVirtualCard.
     */
    private Long serviceId;
    private TextView submitButton;
    private RelativeLayout imageContainer;
    private EditText titleInput;
    private ImageView imageView;
    private EditText countInput;
    private EditText priceInput;
    private LinearLayout descriptionContainer;
    private TextView nameText;
    private TextView counterText;
    private ImageView addImageIcon;
    /**
     * Card handed in through the intent; when non-null the screen is in edit mode, which changes
     * the title, the submit label and the prefilled fields.
     */
    private VirtualCardAdapter.VirtualCard serviceBean;
    private TextView cardTypeText;
    /**
     * Chosen card type; set from serviceBean or from the SelectTypeActivity result, required on
     * submit and used to pick which createVirtualCard call is made.
     */
    private VirtualCardType cardType;
    private LinearLayout cardTypeContainer;
    /**
     * Target file for a camera capture, assigned before the camera starts so the
     * REQUEST_SL_PHOTOGRAPH result can size-check and upload it.
     */
    private File capturedImage;
    /**
     * Server url of the current image; submit refuses to continue while it is empty.
     */
    private String imageUrl;
    private RelativeLayout typeContainer;
    /**
     * Shared by both list popups; the adapters' click handlers dismiss whichever one was shown
     * last.
     */
    private PopupWindow popupWindow;
    private LinearLayout programContainer;
    /**
     * Index into serviceTypeNames, 0 or 1; it is set by TypeAdapter2 clicks and by loadData when
     * an edited card has serviceCount 1.
     */
    private int serviceType;
    /**
     * Selected wash program id; 0 means none is chosen, which blocks submit when washMode is 1.
     */
    private long programId;
    private TextView typeText;
    private TextView programText;
    /**
     * Sent to createVirtualCard; applyServiceType sets it to 1 for serviceType 1 and to 0
     * otherwise.
     */
    private int washMode;
    private View washProgramDivider;
    /**
     * Set to the clicked row before a popup opens and cleared when that popup is dismissed.
     */
    private View anchorView;


    /**
     * Brings the program row in line with serviceType, and fetches the wash programs the first
     * time they are needed.
     */
    private void updateViewsForType() {
        // An empty list triggers a request on every call, so a load that returned nothing is
        // retried on the next type change; onProgramList hides the loading dialog shown here.
        if (programs.size() == 0) {
            executor.loadWashPrograms();
            showLoading("正在加载设备方案...", null);
        }
        // The divider and the program row are shown only for the wash type (serviceType 1) and
        // hidden with GONE otherwise.
        washProgramDivider.setVisibility(serviceType == 1 ? View.VISIBLE : View.GONE);
        programContainer.setVisibility(serviceType == 1 ? View.VISIBLE : View.GONE);
    }


    /**
     * Dialog with three choices: camera, gallery or close; each choice dismisses the dialog after
     * starting its action.
     */
    private void showImagePicker() {
        BaseDialog dialog = new BaseDialog(mContext);
        dialog.setContent(R.layout.layout_dialog_service_select_imageps);
        View selectptLayout = dialog.getContent();
        dialog.hideTitle();
        dialog.hideBottom();
        selectptLayout.findViewById(R.id.sel_via_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Named by the current time in milliseconds, so each capture gets a new file under
                // the temp image folder.
                File outfile = new File(ClientConstant.PATH_IMAGE_TEMP, System.currentTimeMillis() + ".jpg");
                capturedImage = outfile;

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                ContentValues contentValues = new ContentValues();
                // A MediaStore row is inserted with this file path as its DATA, and its content
                // Uri is given to the camera as EXTRA_OUTPUT so the photo is written for later
                // reading through capturedImage.
                contentValues.put(MediaStore.Images.Media.DATA, outfile.getAbsolutePath());
                Uri photoUri = mContext.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        photoUri);
                startActivityForResult(intent, ClientConstant.REQUEST_SL_PHOTOGRAPH);
                dialog.dismiss();
            }
        });

        selectptLayout.findViewById(R.id.sel_via_picker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gallery picker limited to JPEG and PNG with at most one selection; the chosen
                // Uris come back under REQUEST_SL_GALLERY.
                SelectionCreator matisse = Matisse.from(mContext).choose(MimeType.of(MimeType.JPEG, MimeType.PNG));
                matisse.countable(true);
                matisse.maxSelectable(1);
                matisse.gridExpectedSize(400);
                matisse.restrictOrientation(-1);
                matisse.thumbnailScale(0.85f);
                matisse.imageEngine(new GlideEngine());
                matisse.forResult(ClientConstant.REQUEST_SL_GALLERY);
                dialog.dismiss();
            }
        });

        selectptLayout.findViewById(R.id.sel_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Bottom sheet listing the loaded wash programs; a row click stores programId, sets
     * programText and dismisses the popup.
     */
    private void showProgramPopup(View anchorView) {
        View content = LayoutInflater.from(this).inflate(R.layout.popup_with_list, null);

        popupWindow = new PopupWindow(content,
                ViewGroup.LayoutParams.MATCH_PARENT,
                WindowUtils.dp2px(anchorView.getContext(), 350));
        // Focusable with a background drawable so a touch outside or back press can dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.anim_popup_bottombar);
        // The anchor's on-screen position feeds the vertical offset: the sheet is placed
        // bottom-left with y equal to minus the anchor's top.
        int[] loc_int = new int[2];
        anchorView.getLocationOnScreen(loc_int);
        popupWindow.showAtLocation(anchorView,
                Gravity.BOTTOM | Gravity.LEFT, 0, -loc_int[1]);
        // Dims the whole window to 0.7 alpha while the popup is open; the dismiss listener sets it
        // back to 1.
        setWindowAlpha(0.7f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
                ServiceFaBuActivity.this.anchorView = null;
            }

        });
        content.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        RecyclerView recyclerView = (RecyclerView) content.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // ProgramAdapter reads the shared programs list, so it shows whatever onProgramList last
        // stored, possibly nothing.
        recyclerView.setAdapter(new ProgramAdapter());
    }

    /**
     * Same sheet as the program popup, but listing serviceTypeNames under the title "服务类型".
     */
    private void showTypePopup(View anchorView) {
        View content = LayoutInflater.from(this).inflate(R.layout.popup_with_list, null);

        popupWindow = new PopupWindow(content,
                ViewGroup.LayoutParams.MATCH_PARENT,
                WindowUtils.dp2px(anchorView.getContext(), 350));
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.anim_popup_bottombar);
        int[] loc_int = new int[2];
        anchorView.getLocationOnScreen(loc_int);
        popupWindow.showAtLocation(anchorView,
                Gravity.BOTTOM | Gravity.LEFT, 0, -loc_int[1]);
        setWindowAlpha(0.7f);
        // Every dismissal reapplies the type, whether a row was picked or the sheet was closed
        // with back, so labels and the program row always match serviceType afterwards.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
                ServiceFaBuActivity.this.anchorView = null;
                applyServiceType();
            }

        });
        content.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        RecyclerView recyclerView = (RecyclerView) content.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new TypeAdapter2());
        ((TextView) content.findViewById(R.id.title)).setText("服务类型");
    }

    /**
     * Shows the name for serviceType, derives washMode from it and refreshes the program row; for
     * example serviceType 1 gives "洗车服务券", washMode 1 and a visible program row.
     */
    private void applyServiceType() {
        typeText.setText(serviceTypeNames[serviceType]);
        if (serviceType == 1) {
            washMode = 1;//洗车模式
        } else {
            washMode = 0;
        }
        updateViewsForType();

    }

    /**
     * Filled only by onProgramList and read by ProgramAdapter.
     */
    private List<CarWasherProgramListDto> programs = new ArrayList<>();

    /**
     * Index 0 is the plain service type and index 1 the wash service voucher; TypeAdapter2 shows
     * exactly these two rows.
     */
    private String[] serviceTypeNames = new String[]{"普通服务", "洗车服务券"};

    /**
     * Answer to loadWashPrograms: the old list is always cleared, and it is refilled only when the
     * call succeeded and a response came back.
     */
    @Override
    public void onProgramList(boolean success, String failedMsg, GetProgramListResponse res) {
        hideLoading();
        programs.clear();
        if (success && res != null) {
            for (CarWasherProgramListDto t : res.getResList()) {
                programs.add(t);
            }
        }

    }

    /**
     * Accepts an optional leading plus, then a nonzero digit, then any digits: "12" and "+5" pass,
     * while "0", "012", "-3" and "" fail.
     */
    public boolean isPositiveInteger(String str) {
        Pattern pattern = Pattern.compile("^\\+?[1-9]\\d*$");
        return pattern.matcher(str).matches();
    }

    boolean validityUnlimited = false;//有效期是否无限
    Long validDays = -1l;//有效期天数
    /**
     * True while the day field is visible; toggleValidity flips it together with
     * validityUnlimited, keeping the two opposite.
     */
    boolean timesInputShown = false;
    private EditText timesInput;
    private ImageView validityToggle;
    private RelativeLayout validityToggleLayout;


    /**
     * Switches between unlimited validity (icon off, day field hidden) and a day limit (icon on,
     * day field shown); submit reads validityUnlimited to decide whether the field is required.
     */
    public void toggleValidity() {
        if (timesInputShown) {//显示着的
            validityUnlimited = true;
            validityToggle.setBackgroundResource(R.mipmap.onoff_off);
            timesInputShown = false;
            timesInput.setVisibility(View.INVISIBLE);
        } else {
            validityUnlimited = false;
            validityToggle.setBackgroundResource(R.mipmap.onoff_on);
            timesInputShown = true;
            timesInput.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Result of the save request: on success it confirms, posts ServiceManagerEvent("fabuok") for
     * listeners elsewhere and closes the screen; on failure it shows the returned message.
     */
    @Override
    public void onProgramFailed(boolean success, String msg) {
        if (success) {
            showTip("发布成功");
            EventBus.getDefault().post(new ServiceManagerEvent("fabuok"));
            finish();
        } else {
            showTip(msg);
        }
    }

    /**
     * Shows a progress dialog with the given text; interrupting it only dismisses the dialog.
     */
    @Override
    public void onProgramName(String msg) {
        showLoading(msg, new ProgressInterruptListener() {
            @Override
            public void onProgressInterruptListener(ProgressDialog dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Result of an image upload: on success the image is shown and the add icon hidden.
     */
    @Override
    public void onProgramResult(boolean success, String msg, String imgurl) {
        if (success) {
            ImageLoaderUtil.loadImageSU(imgurl, imageView, R.mipmap.default_thumbnail_goods);
            addImageIcon.setVisibility(View.GONE);
        } else {
            showTip(msg);
        }
        // The url is kept whenever one is returned, separate from the success flag, and a later
        // upload replaces it.
        if (!TextUtils.isEmpty(imgurl)) {
            this.imageUrl = imgurl;
        }
        hideLoading();
    }

    /**
     * Finds and wires the views; clicks on the form rows all go to onClick.
     */
    @Override
    protected void initView() {
        View statusBar = findViewById(R.id.status_bar_around);
        StatusBarCompat.translucentStatusBar(this, true, statusBar);
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.back).setOnClickListener((View v) -> {
            finish();
        });
        // A missing extra leaves serviceBean null, which puts the screen in create mode.
        serviceBean = (VirtualCardAdapter.VirtualCard) getIntent().getSerializableExtra("serviceBean");
        ((TextView) findViewById(R.id.tv_title)).setText(serviceBean != null ? "编辑服务" : "发布服务");
        titleInput = this.findViewById(R.id.edittext_service_title_content);
        countInput = this.findViewById(R.id.edittext_service_count);
        priceInput = this.findViewById(R.id.edittext_service_price);
        imageContainer = (RelativeLayout) this.findViewById(R.id.layout_service_add_image);
        cardTypeContainer = (LinearLayout) this.findViewById(R.id.layout_service_type);
        descriptionContainer = (LinearLayout) this.findViewById(R.id.layout_service_describe);
        imageView = (ImageView) this.findViewById(R.id.imageview_service_image);
        addImageIcon = (ImageView) this.findViewById(R.id.imageview_service_addimage);
        nameText = (TextView) this.findViewById(R.id.text_service_name);
        counterText = (TextView) this.findViewById(R.id.textview_service_titlecount);
        cardTypeText = this.findViewById(R.id.textview_service_type);
        submitButton = this.findViewById(R.id.textview_service_submit);
        programText = this.findViewById(R.id.textview_service_program);
        typeContainer = this.findViewById(R.id.layout_service_servicetype);
        washProgramDivider = (View) this.findViewById(R.id.view_service_programdiv);
        programContainer = (LinearLayout) this.findViewById(R.id.layout_service_program);

        timesInput = this.findViewById(R.id.edittext_valid_days);
        validityToggle = this.findViewById(R.id.imageview_service_validity_onoff);
        validityToggleLayout = this.findViewById(R.id.layout_service_validity_control);
        validityToggleLayout.setOnClickListener(this);

        cardTypeContainer.setOnClickListener(this);
        descriptionContainer.setOnClickListener(this);
        imageContainer.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        typeContainer.setOnClickListener(this);
        programContainer.setOnClickListener(this);
        typeText = this.findViewById(R.id.textview_service_servicetype);

        titleInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int count = s.toString().length();
                // The counter shows "length/60" and is refreshed only up to 60 characters; beyond
                // that it keeps its last value.
                if (count <= 60) {
                    counterText.setText(count + "/60");
                }
            }
        });
        // The flag is set to the opposite of the wanted state because toggleValidity below flips
        // it: no card, a null validity or -1 ends as unlimited, while a card with, say, 30 days
        // ends as limited with "30" in the field.
        if (serviceBean == null || serviceBean.getValidity() == null || serviceBean.getValidity() == -1) {
            timesInputShown = true;//这里将要变成false
            timesInput.setVisibility(View.INVISIBLE);
        } else {
            timesInputShown = false;
            if (serviceBean.getValidity() != null) {
                timesInput.setVisibility(View.VISIBLE);
                timesInput.setText(serviceBean.getValidity() + "");
            }
        }
        // Must run after the block above so the switch icon, validityUnlimited and the field's
        // visibility are set together.
        toggleValidity();
    }

    /**
     * In edit mode copies the card into the form; in both modes it finishes by applying the
     * service type.
     */
    @Override
    protected void loadData() {
        try {
            if (serviceBean != null) {
                submitButton.setText("保存");
                serviceId = serviceBean.getId();
                imageUrl = serviceBean.getImage();
                cardType = serviceBean.getCardType();
                titleInput.setText(serviceBean.getName());
                cardTypeText.setText(serviceBean.getCardType() != null ? serviceBean.getCardType().desc : "");
                countInput.setText(serviceBean.getUsableCount() + "");
                nameText.setText(serviceBean.getCode());
                // The stored value goes through Arith.getMoney and Arith.sclae2 before it is shown
                // as the price text.
                priceInput.setText(Arith.sclae2(Arith.getMoney((serviceBean.getValue())).doubleValue()) + "");
                ImageLoaderUtil.loadImageSU(serviceBean.getImage(), imageView, R.mipmap.default_thumbnail_goods);
                addImageIcon.setVisibility(View.GONE);
                // A serviceCount of 1 marks a wash card: the type becomes 1, programId is read
                // from serviceDays (0 when null) and the program name from remark.
                if (serviceBean.getServiceCount() != null) {
                    if (serviceBean.getServiceCount() == 1) {
                        serviceType = 1;
                        washMode = 1;
                        Long days = serviceBean.getServiceDays();
                        this.programId = days != null ? days : 0;
                        programText.setText(serviceBean.getRemark() != null ? serviceBean.getRemark() : "");
                    }
                }

            }
            // Runs for new and edited cards alike, so the type label, washMode and program loading
            // are set up at start; any exception in this method is caught and dropped.
            applyServiceType();
        } catch (Exception e) {
        }

    }

    /**
     * Handles the four child results: card type, camera photo, gallery photo and description text.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A service card hides the usable count row; a times card shows it, matching the
            // submit rule that asks for a count only for times cards.
            case ClientConstant.EXTRA_SELECT_TYPE:
                if (data != null && resultCode == Activity.RESULT_OK) {
                    cardType = (VirtualCardType) data.getSerializableExtra("type");
                    cardTypeText.setText(cardType.desc);
                    if (cardType == VirtualCardType.SERVICE_CARD) {
                        this.findViewById(R.id.layout_service_counter).setVisibility(View.GONE);
                        this.findViewById(R.id.layout_service_counter_div).setVisibility(View.GONE);
                    } else if (cardType == VirtualCardType.TIMES_CARD) {
                        this.findViewById(R.id.layout_service_counter).setVisibility(View.VISIBLE);
                        this.findViewById(R.id.layout_service_counter_div).setVisibility(View.VISIBLE);
                    }
                }
                break;
            // A cancelled capture does nothing, and the loading dialog is shown only after the
            // upload starts; onProgramResult hides it.
            case ClientConstant.REQUEST_SL_PHOTOGRAPH://来自相机的结果
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                // The limit is 10 * 1024 * 1024 = 10,485,760 bytes.
                if (UriUtils.getFileSize(capturedImage) > 10 * 1024 * 1024) {
                    showTip("单张图片大小不能超过10M!");
                    return;//单张图片大小不能超过10m
                }
                List<File> files = new ArrayList<File>();
                files.add(capturedImage);
                //执行上传图片
                this.executor.uploadProductPic(capturedImage);
                showLoading("上传中...", null);
                break;
            // A null intent means nothing was picked; each picked image is resolved to a file path
            // and size-checked before any upload.
            case ClientConstant.REQUEST_SL_GALLERY://来自相册的结果
                if (data == null) {
                    return;
                }
                List<Uri> photouris = Matisse.obtainResult(data);
                //现在检测文件大小
                for (int i = 0; i < photouris.size(); i++) {
                    String realPath = UriUtils.getPath(ServiceFaBuActivity.this, photouris.get(i));
                    if (UriUtils.getFileSize(new File(realPath)) > 10 * 1024 * 1024) {
                        showTip("单张图片大小不能超过10M!");
                        return;//单张图片大小不能超过10m
                    }
                }
                //过审
                if (photouris.size() == 0) {
                    // Nothing to upload when the list is empty.
                    return;
                }
                List<File> pickedFiles = new ArrayList<>();
                for (int i = 0; i < photouris.size(); i++) {
                    String realPath = UriUtils.getPath(mContext, photouris.get(i));
                    pickedFiles.add(new File(realPath));
                }
                // Only the first file is uploaded; the picker allows one selection.
                this.executor.uploadProductPic(pickedFiles.get(0));
                showLoading("上传中...", null);
                break;
            // The returned "name" text fills nameText, which submit sends as the description.
            case ClientConstant.REQUEST_SL_EDIT_DESCRIPTION:
                if (data == null) {
                    return;
                }
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                // Both a missing intent and a non-OK result leave the current description
                // untouched.
                String des = data.getStringExtra("name");
                nameText.setText(des);
                break;
        }

    }

    /**
     * Dispatches clicks on the form rows and the submit button by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_service_type:
                transitionToForResult(new Intent(mContext, SelectTypeActivity.class), ClientConstant.EXTRA_SELECT_TYPE);
                break;
            case R.id.layout_service_validity_control:
                //有效天数开关按钮
                toggleValidity();
                break;
            case R.id.layout_service_add_image:
                // Both storage write and camera must already be granted; if either is denied both
                // are requested and the answer arrives in onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_DENIED || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {

                    ActivityCompat.requestPermissions(ServiceFaBuActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, ClientConstant.REQUEST_ANDROID_PERMISSION);
                } else {
                    showImagePicker();
                }
                break;
            // Collects the form and shows the first warning found; only when there is none is a
            // createVirtualCard request sent.
            case R.id.textview_service_submit:
                String name = titleInput.getText().toString();
                String count = countInput.getText().toString();
                String price = priceInput.getText().toString();
                String desc = nameText.getText().toString();
                String warn = null;//这是警告

                // Validity comes first: with a day limit the field must hold a positive integer,
                // so "" and "0" are rejected before the other fields are looked at.
                if (!validityUnlimited && TextUtils.isEmpty(timesInput.getText())) {
                    warn = "请输入有效期天数";
                } else if (!validityUnlimited && !isPositiveInteger(timesInput.getText().toString().trim())) {
                    warn = "请输入大于0整数";
                } else {
                    // -1 stands for unlimited validity; otherwise the trimmed text is parsed, for
                    // example "+30" becomes 30.
                    validDays = validityUnlimited ? -1l :
                            Long.parseLong(timesInput.getText().toString().trim());

                    // Remaining checks in order: image url, title, type, count for times cards,
                    // price, description, and for wash mode a chosen program.
                    if (TextUtils.isEmpty(imageUrl)) {
                        warn = "请添加商品图";
                    } else if (TextUtils.isEmpty(name)) {
                        warn = "请添加标题";
                    } else if (cardType == null) {
                        warn = "请选择类型";
                    } else if (TextUtils.isEmpty(count) && cardType == VirtualCardType.TIMES_CARD) {
                        warn = "请设置可用次数";
                    } else if (TextUtils.isEmpty(price)) {
                        warn = "请设置卡价值";
                    } else if (TextUtils.isEmpty(desc)) {
                        warn = "请添加商品描述";
                    } else {
                        if (washMode == 1 && this.programId == 0) {
                            warn = "请选择洗车方案";
                        }
                    }
                }


                // The first warning is shown and the submission stops here.
                if (warn != null) {
                    showTip(warn);
                    break;
                }
                // Only the two listed card types send a request; the count is null for a service
                // card and parsed from the count field for a times card.
                switch (cardType) {
                    case SERVICE_CARD:
                        // The price text is parsed with Double.valueOf and converted through
                        // Arith.getLongMoney before sending.
                        executor.createVirtualCard(serviceId, name, desc, imageUrl, null, Arith.getLongMoney(Double.valueOf(price)), cardType, programId, washMode, validDays);
                        break;
                    case TIMES_CARD:
                        executor.createVirtualCard(serviceId, name, desc, imageUrl, Integer.valueOf(count), Arith.getLongMoney(Double.valueOf(price)), cardType, programId, washMode, validDays);
                        break;
                }

                break;
            // Both popups record the clicked row as anchorView before opening.
            case R.id.layout_service_servicetype:
                anchorView = v;
                showTypePopup(v);
                break;
            case R.id.layout_service_program:
                anchorView = v;
                showProgramPopup(v);
                break;
            case R.id.layout_service_describe:
                transitionToForResult(new Intent(mContext, EditDescriptionActivity.class), ClientConstant.REQUEST_SL_EDIT_DESCRIPTION);
                break;
        }
    }

    /**
     * Handles the camera/storage request from the add-image row and a second request code that
     * leads to BabyMiaoShuActivity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == ClientConstant.REQUEST_ANDROID_PERMISSION) {
            // The picker opens only when two results come back and both storage write and camera
            // are granted.
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                showImagePicker();
            } else {
                ViewUtils.showSettingsDialog("是否前往设置界面打开相机相册相关权限", this);
            }
        }

        // For this code only two results with the first one granted lead on; anything else offers
        // to open the settings screen.
        if (requestCode == ClientConstant.REQUEST_ANDROID_PERMISSION_MIAOSHU) {
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                transitionToForResult(new Intent(mContext, BabyMiaoShuActivity.class), ClientConstant.REQUEST_SL_SELECT_MIAOSHU);
            } else {
                ViewUtils.showSettingsDialog("是否前往设置界面打开相机相册相关权限", this);
            }
        }

    }

    /**
     * Returns the layout id for the screen.
     */
    @Override
    protected int setContentView(Bundle paramBundle) {
        return R.layout.activity_service_fabu;
    }


    //设置整个窗口的透明度
    public void setWindowAlpha(float bgAlpha) {
        // Changes the alpha of the activity window and adds the dim-behind flag; the popups call
        // it with 0.7 when opening and 1 on dismiss.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * The presenter is built with this activity as its callback, so its results reach the
     * WashProgramCallback methods above.
     */
    @Override
    public ProductPicPresenter initExecutor() {
        return new ProductPicPresenter(this);
    }


    /**
     * Lists the shared programs; position indexes straight into that list.
     */
    private class ProgramAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        @Override
        public void onBindViewHolder(ItemViewHolder holder, final int position) {
            final CarWasherProgramListDto program = programs.get(position);
            holder.titleText.setText(program.getProgramName() != null ? program.getProgramName() : "");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking a program stores its id, which clears the wash-mode submit check,
                    // and shows its name in the form.
                    programId = program.getProgramId();
                    programText.setText(program.getProgramName());
                    popupWindow.dismiss();
                }
            });
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select, parent, false));
        }

        @Override
        public int getItemCount() {
            return programs.size();
        }
    }

    /**
     * Lists the two service type names; a click stores the position as serviceType, and the
     * popup's dismiss listener then applies it.
     */
    private class TypeAdapter2 extends RecyclerView.Adapter<ItemViewHolder> {
        @Override
        public void onBindViewHolder(ItemViewHolder holder, final int position) {
            String programName = serviceTypeNames[position];
            holder.titleText.setText(programName);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position 0 or 1 matches the serviceTypeNames index read by applyServiceType.
                    serviceType = position;
                    popupWindow.dismiss();
                }
            });
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select, parent, false));
        }

        @Override
        public int getItemCount() {
            return serviceTypeNames.length;
        }
    }


    /**
     * Row holder shared by both popup adapters; the adapters only set its text view.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public RadioButton radioButton;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(com.google.zxing.R.id.text);
            radioButton = (RadioButton) itemView.findViewById(R.id.radio);
        }
    }
}

/*
 * A product entry form: the user picks pictures, chooses a category, description, brand,
 * parameters, address and optionally a virtual service, then saves a draft or publishes. Pictures
 * from the gallery (702) or camera (703) are sent through executor.onUploadFiles, and the returned
 * URLs arrive in onListItems, which fills the banner pager. Each other choice comes back from a
 * child screen through onActivityResult, or from AddressDialog through dismiss, into fields shared
 * with submitProduct. submitProduct checks those fields, builds a ProductEdit and calls
 * executor.onUploadProduct. onListResponse then posts a BabyManagerEvent and closes the screen.
 */
package com.velnetro.risense_store.presenter.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.cytaza.server.packet.store.dto.ProductEdit;
import com.cytaza.server.packet.store.response.common.Response;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.adapter2.ImageAdapter;
import com.velnetro.risense_store.contract.ListCallback;
import com.velnetro.risense_store.contract.ProductUploadCallback;
import com.velnetro.risense_store.common.ClientConstant;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.base.BaseDialog;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.Arith;
import com.velnetro.risense_store.common.view.AutoScrollViewPager;
import com.velnetro.risense_store.common.weight.AddressDialog;
import com.velnetro.risense_store.presenter.ProductUploadPresenter;
import com.velnetro.risense_store.presenter.event.BabyManagerEvent;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import app.util.UriUtils;
import app.util.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Deprecated()
public class BabyFaBuActivity extends BaseActivity<ProductUploadCallback> implements View.OnClickListener, ViewPager.OnPageChangeListener, AddressDialog.AdressDismiss, ListCallback {

    /**
     * Created anew on each address tap; dismiss only acts while this is non-null.
     */
    private AddressDialog addressDialog;
    /**
     * 添加图片图标
     */
    private ImageView addPhotoButton;

    private AutoScrollViewPager bannerPager;
    /**
     * Stays null until the first successful picture upload, and submitProduct treats null as "no
     * pictures yet". Each later upload replaces it with a new adapter holding only that batch's
     * URLs.
     */
    private ImageAdapter bannerAdapter;
    private RelativeLayout bannerLayout;
    /**
     * 指示点
     */
    private LinearLayout indicatorLayout;

    private EditText titleEdit, originalPriceEdit, salePriceEdit, stockEdit, freightEdit, addPointEdit;
    private TextView titleCountText, addressText;
    private LinearLayout categoryLayout, describeLayout, virtualServiceLayout,parameterLayout;
    private TextView categoryText, describeText, parameterText;
    /**
     * Filled only from the 706 result of the description editor; submitProduct refuses to submit
     * while it is empty.
     */
    private String  description;
    /**
     * Three slots filled by AddressDialog; only elements 1 and 2 are shown in addressText, and the
     * whole array is handed back to the dialog each time it opens.
     */
    private String[] addressArray = new String[3];
    //==========分类ID

    private Long categoryId = -1L;
    private TextView brandText;

    /**
     * Raw "map" string from the 806 result, sent as is; it stays null if the parameter screen was
     * never used, and that is allowed.
     */
    private String parameter = null;
    /**
     * Its tag holds the Long card id from the 716 result; submitProduct reads the tag, not the
     * text.
     */
    private TextView virtualServiceText;

    /**
     * Only overwritten when the add-point field is non-empty, so clearing the field keeps the last
     * parsed value (0 if it was never filled).
     */
    private int addPoint;

    /**
     * Set just before the camera starts and read back at request 703, because the camera result is
     * handled without a path in its intent.
     */
    private File pendingPhotoFile;

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_baby_fabu;
    }

    @Override
    public ProductUploadCallback initExecutor() {
        return new ProductUploadPresenter(this);
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.statusHeight));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // Reset to the "nothing chosen" state that submitProduct's checks rely on.
        categoryId = -1l;
        description = null;
        addPhotoButton = findViewById(R.id.addphoto);
        bannerPager = findViewById(R.id.banner);
        bannerLayout = findViewById(R.id.bannerLayout);
        indicatorLayout = findViewById(R.id.indicator);
        titleEdit = findViewById(R.id.title);
        salePriceEdit = findViewById(R.id.salePrice);
        originalPriceEdit = findViewById(R.id.originalPrice);
        stockEdit = findViewById(R.id.stock);
        freightEdit = findViewById(R.id.freight);
        titleCountText = findViewById(R.id.titleCount);
        categoryLayout = findViewById(R.id.categorySelect);
        describeLayout = findViewById(R.id.describeSelect);
        virtualServiceLayout = findViewById(R.id.virtualService);
        parameterLayout = findViewById(R.id.parameterSelect);
        categoryText = findViewById(R.id.category);
        describeText = findViewById(R.id.describe);
        parameterText = findViewById(R.id.parameter);
        addressText = findViewById(R.id.address);
        brandText = findViewById(R.id.brand);
        virtualServiceText = findViewById(R.id.vrService);
        addPointEdit = findViewById(R.id.add_point);
        bannerPager.addOnPageChangeListener(this);
        bannerPager.setDirection(3000);
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        int h = metrics.heightPixels;
        // The banner takes a third of the screen height, for example 1920 px tall gives a 640 px
        // pager.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h / 3);
        bannerPager.setLayoutParams(layoutParams);
        // The banner stays hidden and the add button shown until onListItems receives uploaded
        // URLs.
        bannerLayout.setVisibility(View.GONE);
        addPhotoButton.setVisibility(View.VISIBLE);
        addPhotoButton.setOnClickListener(this);
        categoryLayout.setOnClickListener(this);
        describeLayout.setOnClickListener(this);
        parameterLayout.setOnClickListener(this);
        virtualServiceLayout.setOnClickListener(this);
        findViewById(R.id.address_lay).setOnClickListener(this);
        findViewById(R.id.brand_lay).setOnClickListener(this);
        findViewById(R.id.add_banner_photo).setOnClickListener(this);
        findViewById(R.id.draft).setOnClickListener(this);
        findViewById(R.id.publish).setOnClickListener(this);

        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.toString().length();
                // The counter only updates up to 60 characters; past that it keeps its last value,
                // so a 61-character title still reads "60/60".
                if (length <= 60)
                    titleCountText.setText(length + "/60");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Gallery result. Every picked file is checked first: if any one exceeds 10 MB (10 ×
            // 1024 × 1024 = 10,485,760 bytes), the whole batch is rejected and nothing is
            // uploaded.
            case 702:
                if (data != null) {
                    List<Uri> photoUriList = Matisse.obtainResult(data);
                    for (int i = 0; i < photoUriList.size(); i++) {
                        String path = UriUtils.getPath(this, photoUriList.get(i));
                        long fileSize = UriUtils.getFileSize(new File(path));
                        if (fileSize > 1024 * 1024 * 10) {
                            showTip("\u5355\u5f20\u56fe\u7247\u5927\u5c0f\u4e0d\u80fd\u8d85\u8fc710M!");
                            return;
                        }
                    }
                    // Only a non-empty selection is uploaded; the loading dialog stays until
                    // onListItems hides it.
                    if (photoUriList.size() != 0) {
                        List<File> photoList = new ArrayList<>();
                        for (int i = 0; i < photoUriList.size(); i++) {
                            String photoPath = UriUtils.getPath(mContext, photoUriList.get(i));
                            photoList.add(new File(photoPath));
                        }
                        showLoading("\u4e0a\u4f20\u4e2d...", null);
                        executor.onUploadFiles(photoList);
                    }
                }
                break;

            // Camera result, checked only on RESULT_OK; the photo is the file stored in
            // pendingPhotoFile by showPhotoPicker.
            case 703:
                // 拍照
                if (resultCode == RESULT_OK) {
                    long size = UriUtils.getFileSize(pendingPhotoFile);
                    // 单张图片大小不能超过10M!
                    if (size > 1024 * 1024 * 10) {
                        showTip("\u5355\u5f20\u56fe\u7247\u5927\u5c0f\u4e0d\u80fd\u8d85\u8fc710M!");
                        return;
                    }

                    List<File> photoList = new ArrayList<>();
                    photoList.add(pendingPhotoFile);
                    showLoading("\u4e0a\u4f20\u4e2d...", null);
                    executor.onUploadFiles(photoList);
                }
                break;

            // Category result. A virtual flag of exactly 1 shows the virtual service rows; any
            // other value, including a missing extra (-1), hides them, and that also removes the
            // virtual card requirement in submitProduct.
            case 705:
                if (data != null) {

                    categoryId = data.getLongExtra("MARK_LEIMU_ID",-1);
                    String categoryName = data.getStringExtra("MARK_LEIMU_NAME");
                    categoryText.setText(categoryName);

                    int virtualFlag = data.getIntExtra("MARK_LEIMU_VIRTUAL",-1);
                    if (virtualFlag == 1) {
                        virtualServiceLayout.setVisibility(View.VISIBLE);
                        findViewById(R.id.vr2).setVisibility(View.VISIBLE);
                    } else {
                        virtualServiceLayout.setVisibility(View.GONE);
                        findViewById(R.id.vr2).setVisibility(View.GONE);
                    }
                }
                break;

            // The text is set to a fixed marker while the full description is kept in the field.
            case 706:
                if (data != null) {
                    description = data.getStringExtra("MARK_MIAOSHU_NAME");
                    describeText.setText("\u5df2\u7f16\u8f91");
                }
                break;
            // The brand is only displayed; submitProduct never reads brandText.
            case 707:
                if (data != null) {
                    brandText.setText(data.getStringExtra("MARK_PINPAI_NAME"));
                }
                break;

            // The card id is stored as the tag so that submitProduct can check it; a result
            // without the extra stores -1 and a null name.
            case 716:
                if (data == null) {
                    return;
                }
                Long id=data.getLongExtra("virtualCardId",-1);
                String name=data.getStringExtra("cardName");
                virtualServiceText.setText(name);
                virtualServiceText.setTag(id);
                break;

            // Parameters come back as one string and are kept whole; the label only switches to a
            // fixed marker.
            case 806:
                if (data == null){
                    return;
                }
                String map =data.getStringExtra("map");
                parameter = map;
                parameterText.setText("\u5df2\u7f16\u8f91");
                break;
        }
    }

    /**
     * 提交商品
     */
    private void submitProduct(int susbmitType) {
        // Checks run in a fixed order (pictures, title, category, original price, sale price,
        // stock, freight, description, address, virtual card); the first failure shows its tip and
        // returns without sending anything.
        String title = titleEdit.getText().toString();
        String originalPrice = originalPriceEdit.getText().toString();
        String salePrice = salePriceEdit.getText().toString();
        String stock = stockEdit.getText().toString();
        String freight = freightEdit.getText().toString();
        String address = addressText.getText().toString();

        // The add-point value is read before any of the checks below, so it is updated even when a
        // later check stops the submit.
        if (!"".equals(addPointEdit.getText().toString())) {
            int i = Integer.valueOf(addPointEdit.getText().toString());
            addPoint = i;
        }
        if (bannerAdapter == null) {
            showTip("\u8bf7\u6dfb\u52a0\u5546\u54c1\u56fe");
            return;
        }
        if (TextUtils.isEmpty(title)) {
            showTip("\u6807\u9898\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if (categoryId.equals(-1l)) {
            showTip("\u5fc5\u9009\u9009\u62e9\u4e00\u79cd\u7c7b\u76ee");
            return;
        }
        if (TextUtils.isEmpty(originalPrice)) {
            showTip("\u539f\u4ef7\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if (TextUtils.isEmpty(salePrice)) {
            showTip("\u552e\u4ef7\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if (TextUtils.isEmpty(stock)) {
            showTip("\u5e93\u5b58\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if (TextUtils.isEmpty(freight)) {
            showTip("\u8fd0\u8d39\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if (TextUtils.isEmpty(description)) {
            showTip("\u8bf7\u6dfb\u52a0\u5546\u54c1\u63cf\u8ff0");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            showTip("\u8bf7\u6dfb\u52a0\u53d1\u8d27\u5730");
            return;
        }

        // A virtual card is required only while the category made the virtual service row visible.
        if (virtualServiceLayout.getVisibility()==View.VISIBLE){
            Long card=(Long) virtualServiceText.getTag();
            if(card==null){
                showTip("\u8bf7\u9009\u62e9\u865a\u62df\u670d\u52a1");
                return;
            }
        }

        List<String> list = bannerAdapter.getData();
        ProductEdit edit = new ProductEdit();
        edit.setProductPicList(list);
        // The first uploaded URL becomes the main picture, and the full list keeps the upload
        // order.
        edit.setProductMainPic(list.get(0));
        edit.setProductName(title);
        // Each money field is parsed as a double and passed through Arith.getLongMoney to get the
        // long value the DTO takes.
        edit.setPrice(Arith.getLongMoney(Double.parseDouble(originalPrice)));//设置原价
        edit.setProductType(categoryId);
        edit.setDiscountPrice(Arith.getLongMoney(Double.parseDouble(salePrice)));
        edit.setStock(Integer.valueOf(stock));
        edit.setFreight(Arith.getLongMoney(Double.parseDouble(freight)));
        edit.setDescription(description);
        edit.setOrigin(address);
        // 0 for a draft and 1 for publishing, as passed by onClick.
        edit.setSell(susbmitType);
        edit.setParameter(parameter);
        edit.setAddPoint(new Long(addPoint));
        if(virtualServiceLayout.getVisibility()==View.VISIBLE) {
            edit.setVirtualCardId((Long) virtualServiceText.getTag());
        }
        executor.onUploadProduct(edit);

        // Loading is shown after the request is handed off and hidden again in onListResponse.
        showLoading("\u6b63\u5728\u5904\u7406...", null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.draft:
                //保存草稿
                submitProduct(0);
                break;

            case R.id.publish:
                //发表商品
                submitProduct(1);
                break;

            case R.id.categorySelect:
                //选择类目
                transitionToForResult(new Intent(mContext, SelectLeiMuActivity.class), 705);
                break;

            case R.id.parameterSelect:
                //选择参数
                transitionToForResult(new Intent(mContext, ParameterActivity.class), 806);
                break;

            // The description editor needs both storage and camera permission; if either is
            // missing they are requested under 710, and onRequestPermissionsResult opens the
            // editor once both are granted.
            case R.id.describeSelect:
                //选择产品描述
                if ((ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
                    transitionToForResult(new Intent(mContext, BabyMiaoShuActivity.class), 706);
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA
                            }, 710);
                }

                break;

            // This activity is registered as the dismiss listener, so the chosen address comes
            // back through dismiss.
            case R.id.address_lay:
                addressDialog = new AddressDialog(this);
                addressDialog.setAdressDismiss(this);
                addressDialog.showdilaog(addressArray);
                break;

            case R.id.virtualService:
                transitionToForResult(new Intent(mContext, ServiceManagerActivity.class),716);
                break;

            case R.id.brand_lay:
                transitionToForResult(new Intent(mContext, SelectPinPaiActivity.class), 707);
                break;

            // Both picture buttons share one path; missing permissions are requested under 701,
            // and the picker opens after they are granted.
            case R.id.addphoto:
            case R.id.add_banner_photo:
                if ((ContextCompat.checkSelfPermission
                        (this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
                        (ContextCompat.checkSelfPermission
                                (this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
                    showPhotoPicker();
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA
                            }, 701);
                }
                break;

        }
    }

    private void showPhotoPicker() {

        final BaseDialog dialog = new BaseDialog(mContext);
        dialog.setContent(R.layout.dialog_choose_media);
        View contentView = dialog.getContent();
        dialog.hideTitle();
        dialog.hideBottom();
        View cameraView = contentView.findViewById(R.id.camera);
        cameraView.setOnClickListener(v -> {
            // The capture target is named by the current time in the temp image folder and
            // remembered in pendingPhotoFile for the 703 result.
            File targetFile = new File(ClientConstant.PATH_IMAGE_TEMP, System.currentTimeMillis() + ".jpg");
            BabyFaBuActivity.this.pendingPhotoFile = targetFile;
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues();
            // A MediaStore row is inserted with DATA pointing at the target file, and its content
            // URI is given to the camera as EXTRA_OUTPUT.
            values.put(MediaStore.Images.Media.DATA, targetFile.getAbsolutePath());
            Uri outUri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
            startActivityForResult(intent, 703);
            dialog.dismiss();
        });

        View photoView = contentView.findViewById(R.id.photo);
        // Gallery choice opens Matisse for up to 15 JPEG or PNG images, with results arriving as
        // request 702.
        photoView.setOnClickListener(v -> {

            // 打开相册选择图片
            Matisse.from(mContext)
                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                    .countable(true)
                    .maxSelectable(15)
                    .gridExpectedSize(400)
                    .restrictOrientation(-1)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .forResult(702);
            dialog.dismiss();

        });

        View cancelView = contentView.findViewById(R.id.cancel);
        cancelView.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * One dot per image; the first starts highlighted to match setCurrentItem(0) in onListItems.
     */
    private void refreshIndicator(int count) {
        indicatorLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(mContext);
            imageView.setImageResource(i == 0 ? R.drawable.blue_point : R.drawable.gray_point);
            imageView.setPadding(10, 0, 10, 0);
            indicatorLayout.addView(imageView);
        }
    }

    /**
     * Recolours every dot on each scroll callback so that only the one at the reported position is
     * highlighted.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = indicatorLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            ImageView imageView = (ImageView) indicatorLayout.getChildAt(i);
            imageView.setImageResource(i == position ? R.drawable.blue_point : R.drawable.gray_point);
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Both results must be 0 (PERMISSION_GRANTED), in the order they were requested; anything else
     * offers to open the settings screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 701) {

            if (grantResults.length == 2 && grantResults[0] == 0 && grantResults[1] == 0) {
                showPhotoPicker();
            } else {
                ViewUtils.showSettingsDialog("\u662f\u5426\u524d\u5f80\u8bbe\u7f6e\u754c\u9762\u6253\u5f00\u76f8\u673a\u76f8\u518c\u76f8\u5173\u6743\u9650", this);
            }
        }

        if (requestCode == 710) {
            if (grantResults.length == 2 && grantResults[0] == 0 && grantResults[1] == 0) {
                transitionToForResult(new Intent(mContext, BabyMiaoShuActivity.class), 706);
            } else {
                ViewUtils.showSettingsDialog("\u662f\u5426\u524d\u5f80\u8bbe\u7f6e\u754c\u9762\u6253\u5f00\u76f8\u673a\u76f8\u518c\u76f8\u5173\u6743\u9650", this);
            }
        }

    }

    /**
     * A null address only closes the dialog. Otherwise the array is kept and elements 1 and 2 are
     * joined, so ["A","B","C"] shows "BC", and this branch leaves the dialog open.
     */
    @Override
    public void dismiss(String[] address) {

        if (addressDialog != null) {
            if (address == null) {
                addressDialog.dismiss();
            } else {
                this.addressArray = address;
                addressText.setText(addressArray[1] + addressArray[2]);

            }
        }

    }

    @Override
    public void getAddressId(Long adressdialogid) {

    }

    /**
     * Result of onUploadProduct. On success a refresh event is posted so listeners can reload, and
     * the screen closes.
     */
    @Override
    public void onListResponse(boolean success, String message, Response response) {
        hideLoading();
        if (success) {
            showTip("\u53d1\u5e03\u6210\u529f");
            BabyManagerEvent event = new BabyManagerEvent();
            event.setRefresh(true);
            EventBus.getDefault().post(event);
            finish();
        } else {
            showTip(message);
        }
    }

    @Override
    public void onListError(String message) {
        showLoading(message, null);
    }

    /**
     * Result of onUploadFiles, with fromCache used as the success flag. The dot count and a fresh
     * adapter are both built from this batch, so earlier uploaded pictures are no longer part of
     * the product.
     */
    @Override
    public void onListItems(boolean fromCache, String message, List<String> urls) {
        hideLoading();
        if (fromCache) {
            bannerLayout.setVisibility(View.VISIBLE);
            addPhotoButton.setVisibility(View.GONE);
            refreshIndicator(urls.size());
            bannerAdapter = new ImageAdapter(mContext);
            bannerPager.setAdapter(bannerAdapter);
            bannerAdapter.setData(urls);
            bannerPager.setCurrentItem(0);
            bannerPager.startAutoScroll();
        } else {
            showTip(message);
        }
    }
}

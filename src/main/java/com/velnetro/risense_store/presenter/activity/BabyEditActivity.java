/*
 * Edit screen for an existing store product. loadData reads the product id from the launching
 * intent and hands it to the ProductEditPresenter built in initExecutor. The presenter answers
 * through the callback methods: onProductEditResult fills the form, and onProductTags shows
 * uploaded images in the auto-scrolling pager. Images come from the camera or a Matisse gallery
 * picker once storage and camera permissions are granted. Description, parameters and virtual
 * service are edited in other activities, and their results come back through onActivityResult by
 * request code. submitProduct validates the form into a ProductEdit that either opens a preview or
 * goes to the presenter, and a successful save posts a refresh event and closes the screen.
 */
package com.velnetro.risense_store.presenter.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.cytaza.server.packet.store.response.product.ProductEditResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.adapter2.ImageAdapter;
import com.velnetro.risense_store.common.ClientConstant;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.base.BaseDialog;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.Arith;
import com.velnetro.risense_store.common.view.AutoScrollViewPager;
import com.velnetro.risense_store.common.weight.AddressDialog;
import com.velnetro.risense_store.contract.ProductDetailCallback;
import com.velnetro.risense_store.contract.ProductEditCallback2;
import com.velnetro.risense_store.presenter.ProductEditPresenter;
import com.velnetro.risense_store.presenter.event.BabyManagerEvent;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.SelectionCreator;
import app.util.UriUtils;
import app.util.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the click listener for every view registered with this, as the pager listener that moves
 * the dots, as the address dialog's dismiss callback and as the receiver of presenter results.
 */
public class BabyEditActivity extends BaseActivity<ProductEditCallback2> implements View.OnClickListener, ViewPager.OnPageChangeListener, AddressDialog.AdressDismiss, ProductDetailCallback {
    private RelativeLayout imageArea; //图片区域
    private LinearLayout dotLayout; //圆点父类
    private AddressDialog addressDialog; //地址选择
    private AutoScrollViewPager viewPager; //显示发布的商品图片
    private ImageAdapter imageAdapter; //轮播图adapter
    private ImageView addImage; //“+”
    private EditText titleEdit; //标题
    private EditText originPriceEdit; //原价
    private EditText priceEdit; //售价
    private EditText stockEdit; //库存
    private EditText freightEdit; //运费
    private EditText pointEdit; //增加积分
    private TextView titleSizeText; //标题字数

    private LinearLayout addressLayout; //发货地点父类
    private LinearLayout descriptionLayout; //商品描述父类
    private LinearLayout serviceLayout; //虚拟服务父类
    private LinearLayout paramLayout; //参数父类

    private TextView categoryText; //选择雷目
    private TextView descriptionText; //商品描述
    private TextView addressText; //发货地点
    private TextView brandText; //商品品牌
    private TextView serviceText; //虚拟服务
    private TextView paramText; //参数

    private String description; //商品描述
    /**
     * The last three nodes chosen in the address dialog, passed back into it when it reopens;
     * dismiss replaces the whole array.
     */
    private String[] addressNodes = new String[3]; //地址节点
    /**
     * -1 means no category is chosen, and submitProduct refuses to save while it is -1.
     * onProductEditResult or the 705 result set a real id.
     */
    private Long categoryId = -1L; //选择雷目的ID
    /**
     * Parameter text from ParameterActivity. Null or empty shows 未编辑, and the value is sent as it
     * is.
     */
    private String parameter = null; //商品参数
    /**
     * Parsed from pointEdit at submit time. An empty field keeps the previous value, which starts
     * at 0.
     */
    private int addPoint; //积分
    /**
     * Read from the intent in loadData and sent as the id of the edited product.
     */
    private Long productId; //商品id
    /**
     * Target of the camera capture. It is set just before the camera starts and read back for
     * request 703.
     */
    private File photoFile; //拍照的图片文件

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_baby_edit;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true,findViewById(R.id.toolbar));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            finish();
        });
        addImage = findViewById(R.id.image_jia);
        viewPager = findViewById(R.id.viewpager);
        imageArea = findViewById(R.id.re_1);
        dotLayout = findViewById(R.id.image_layout);
        titleEdit = findViewById(R.id.tv_title);
        priceEdit = findViewById(R.id.price);
        originPriceEdit = findViewById(R.id.origin_price);
        stockEdit = findViewById(R.id.stock);
        freightEdit = findViewById(R.id.freight);
        titleSizeText = findViewById(R.id.title_size);
        addressLayout = findViewById(R.id.address_relt);
        descriptionLayout = findViewById(R.id.miaoshu_relt);
        paramLayout = findViewById(R.id.param_relt);
        serviceLayout = findViewById(R.id.layout_server);
        categoryText = findViewById(R.id.leimu);
        descriptionText = findViewById(R.id.miaoshu);
        paramText = findViewById(R.id.param_childer1);
        addressText = findViewById(R.id.address);
        brandText = findViewById(R.id.pinpai);
        serviceText = findViewById(R.id.tv_activity_server_num);
        pointEdit = findViewById(R.id.et_baby_number);
        // The activity listens for page changes so onPageScrolled can move the highlighted dot.
        viewPager.addOnPageChangeListener(this);
        viewPager.setDirection(3000);
        // The pager height is a third of the screen height; for example, a 1920 px screen gives a
        // 640 px pager.
        int height= getResources().getDisplayMetrics().heightPixels;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height/3);
        viewPager.setLayoutParams(params);
        // Until images exist, the pager area is hidden and the '+' button is shown; onProductTags
        // and onProductEditResult swap the two.
        imageArea.setVisibility(View.GONE);
        addImage.setVisibility(View.VISIBLE);
        addImage.setOnClickListener(this);
        descriptionLayout.setOnClickListener(this);
        paramLayout.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        findViewById(R.id.add_baby).setOnClickListener(this);
        findViewById(R.id.select_brand).setOnClickListener(this);
        findViewById(R.id.family).setOnClickListener(this);
        // tv_copyright works as the preview button and tv_query as confirm; both go through
        // submitProduct.
        TextView tv = findViewById(R.id.tv_copyright);
        tv.setText("预览");
        tv.setOnClickListener(this);
        TextView tv1 = findViewById(R.id.tv_query);
        tv1.setText("确定");
        tv1.setOnClickListener(this);
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int size = s.toString().length();
                // The counter only updates up to 60 characters. At 61 or more it keeps the last
                // value shown, such as 60/60.
                if (size<=60){
                    titleSizeText.setText(size+"/60");
                }
            }
        });


    }

    /**
     * Result of the save started in submitProduct. On success, a BabyManagerEvent with refresh set
     * is posted on the default EventBus so subscribers can reload, then the screen closes. On
     * failure only the message is shown.
     */
    @Override
    public void onProductResponse(boolean flag, String msg, Response obj) {
        hideLoading();
        if (flag) {
            showTip("发布成功");
            BabyManagerEvent babyManagerEvent = new BabyManagerEvent();
            babyManagerEvent.setRefresh(true);
            EventBus.getDefault().post(babyManagerEvent);
            finish();
        } else {
            showTip(msg);
        }
    }

    /**
     * Result of an image upload. obj is the image list to show: a new ImageAdapter replaces any
     * previous one, the dots are rebuilt to match its size, and auto-scroll restarts from page 0.
     */
    @Override
    public void onProductTags(boolean flag, String msg, List<String> obj) {
        hideLoading();
        if (flag) {
            imageArea.setVisibility(View.VISIBLE);
            addImage.setVisibility(View.GONE);
            initDots(obj.size());
            imageAdapter = new ImageAdapter(mContext);
            viewPager.setAdapter(imageAdapter);
            imageAdapter.setData(obj);
            viewPager.setCurrentItem(0);
            viewPager.startAutoScroll();
        } else {
            showTip(msg);
        }
    }

    //回显要编辑的商品
    @Override
    public void onProductEditResult(boolean flag, String msg, ProductEditResponse response) {
        // Fills the form from the loaded product. Money fields go through Arith.getMoney and
        // Arith.sclae2 before display, and a null point value shows 0. categoryId is taken from
        // the product, so validation passes without picking a category again. Description and
        // parameter are kept in fields, while their labels only show whether they are set.
        if (flag) {
            ProductEdit product = response.getProduct();
            titleEdit.setText(product.getProductName());
            categoryText.setText(response.getProductTypeDesc());
            originPriceEdit.setText("" + Arith.sclae2(Arith.getMoney(product.getPrice()).doubleValue()));
            categoryId = product.getProductType();
            priceEdit.setText("" + Arith.sclae2(Arith.getMoney(product.getDiscountPrice()).doubleValue()));
            stockEdit.setText("" + product.getStock());
            freightEdit.setText("" + Arith.sclae2(Arith.getMoney(product.getFreight()).doubleValue()));
            pointEdit.setText(product.getAddPoint() != null ? product.getAddPoint().toString() : "0");
            description = product.getDescription();
            parameter = product.getParameter();
            if (TextUtils.isEmpty(parameter)) {
                paramText.setText("未编辑");
            } else {
                paramText.setText("已编辑");
            }
            if (TextUtils.isEmpty(description)) {
                descriptionText.setText("未编辑");
            } else {
                descriptionText.setText("已编辑");
            }
            addressText.setText(product.getOrigin());
            imageArea.setVisibility(View.VISIBLE);
            addImage.setVisibility(View.GONE);
            // Same image display steps as onProductTags, using the product's picture list.
            initDots(product.getProductPicList().size());
            imageAdapter = new ImageAdapter(mContext);
            viewPager.setAdapter(imageAdapter);
            imageAdapter.setData(product.getProductPicList());
            viewPager.setCurrentItem(0);
            viewPager.startAutoScroll();
        } else {
            showTip(msg);
        }
    }

    //加载轮播图圆点
    private void initDots(int size) {
        // Rebuilds one dot per image with the first highlighted; for example, size 3 gives
        // current, default, default.
        dotLayout.removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView view = new ImageView(mContext);
            view.setImageResource(i == 0 ? R.drawable.adware_style_current : R.drawable.adware_style_default);
            view.setPadding(10, 0, 10, 0);
            dotLayout.addView(view);
        }
    }

    //弹窗”+“功能
    private void showPhotoDialog() {
        // Three-option dialog for camera, gallery or cancel; each option dismisses the dialog.
        BaseDialog dialog = new BaseDialog(mContext);
        dialog.setContent(R.layout.dialog_take_photo_view_two);
        View childView = dialog.getContent();
        dialog.hideTitle();
        dialog.hideBottom();
        childView.findViewById(R.id.take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file is named by the current millisecond time under the temp image folder.
                // photoFile keeps it so request 703 can check and upload it.
                File file = new File(ClientConstant.PATH_IMAGE_TEMP, System.currentTimeMillis() + ".jpg");
                photoFile = file;
                //调用相机
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // A MediaStore row whose DATA is the file path provides the output Uri that the
                // camera writes to.
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                Uri uri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, 703);
                dialog.dismiss();
            }
        });
        childView.findViewById(R.id.choose_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //从相册重选择
                SelectionCreator creator = Matisse.from(mContext).choose(MimeType.of(MimeType.JPEG, MimeType.PNG));
                creator.countable(true);
                creator.maxSelectable(15);
                creator.gridExpectedSize(400);
                creator.restrictOrientation(-1);
                creator.thumbnailScale(0.85f);
                creator.imageEngine(new GlideEngine());
                creator.forResult(702);
                dialog.dismiss();
            }
        });
        childView.findViewById(R.id.dialog_quit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    protected void loadData() {
        // A missing extra yields -1, and the screen then shows an error and finishes.
        Long productId = getIntent().getLongExtra("productId", -1);
        this.productId = productId;
        if (productId == -1) {
            showTip("出现错误");
            finish();
        }
        // Category and description are cleared before the executor call, so validation fails until
        // the loaded product or the user sets them.
        this.categoryId = -1L;
        this.description = null;
        executor.onProductDeleted(productId);
    }

    @Override
    public ProductEditCallback2 initExecutor() {
        return new ProductEditPresenter(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Highlights the dot whose index equals position. While dragging, position is the page on
        // the left, so dragging from page 1 toward page 2 keeps dot 1 lit.
        int childCount = dotLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ImageView imageView = (ImageView) dotLayout.getChildAt(i);
            imageView.setImageResource(i == position ? R.drawable.adware_style_current : R.drawable.adware_style_default);
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onProductError(String msg) {
        showLoading(msg, null);
    }

    @Override
    public void onClick(View v) {
        // Request codes used with the result and permission callbacks: 701 photo permission, 702
        // gallery, 703 camera, 706 description, 710 description permission, 716 virtual service,
        // 806 parameters.
        switch (v.getId()) {
            case R.id.add_baby: //地址
                addressDialog = new AddressDialog(this);
                addressDialog.setAdressDismiss(this);
                addressDialog.showdilaog(addressNodes);
                break;
            case R.id.family:
            case R.id.image_jia:
                // -1 is PackageManager.PERMISSION_DENIED. If either the storage or the camera
                // permission is missing, both are requested, and onRequestPermissionsResult opens
                // the photo dialog once they are granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == -1 || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == -1) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 701);
                } else {
                    showPhotoDialog();
                }
                break;
            // Confirm saves through the presenter. The preview case below uses the same validation
            // but opens BabyPreviewActivity instead.
            case R.id.tv_query:
                submitProduct(1, false);
                break;
            case R.id.layout_server: //虚拟服务
                transitionToForResult(new Intent(mContext, ServiceManagerActivity.class), 716);
                break;
            case R.id.miaoshu_relt: //商品描述
                // Description editing needs the same two permissions, requested under code 710.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == -1 || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == -1) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 710);
                } else {
                    transitionToForResult(new Intent(mContext, BabyMiaoShuActivity.class), 706);
                }
                break;
            case R.id.param_relt: //参数
                // The current parameter text goes along so ParameterActivity can start from it.
                Intent parameterIntent = new Intent(mContext, ParameterActivity.class);
                parameterIntent.putExtra("parameter", parameter);
                transitionToForResult(parameterIntent, 806);
                break;

            case R.id.tv_copyright:
                submitProduct(1, true);
                break;
        }
    }

    //发布商品的逻辑
    private void submitProduct(int isSell, boolean isPreview) {
        // Validates the form and builds a ProductEdit. isSell is passed straight to setSell, and
        // isPreview chooses between opening the preview and saving.
        String trim = titleEdit.getText().toString();
        String price = originPriceEdit.getText().toString();
        String trim2 = priceEdit.getText().toString();
        String stock = stockEdit.getText().toString();
        String freight = freightEdit.getText().toString();
        String address = addressText.getText().toString();
        if (!"".equals(pointEdit.getText().toString())) {
            addPoint = Integer.valueOf(pointEdit.getText().toString());
        }
        // No adapter means no image was ever shown, so this check runs before the field checks.
        if (imageAdapter == null) {
            showTip("请添加商品图");
            return;
        }
        List<String> images = null;
        String errorMessage = null;
        // Checks run in order and only the first failure is shown; for example, an empty title
        // together with an empty price reports only the title.
        if (TextUtils.isEmpty(trim)) {
            errorMessage = "标题不能为空";
        } else if (categoryId.equals(-1L)) {
            errorMessage = "必选选择一种类目";
        } else if (TextUtils.isEmpty(price)) {
            errorMessage = "原价不能为空";
        } else if (TextUtils.isEmpty(trim2)) {
            errorMessage = "售价不能为空";
        } else if (TextUtils.isEmpty(stock)) {
            errorMessage = "库存不能为空";
        } else if (TextUtils.isEmpty(freight)) {
            errorMessage = "运费不能为空";
        } else if (TextUtils.isEmpty(description)) {
            errorMessage = "请添加商品描述";
        } else if (TextUtils.isEmpty(address)) {
            errorMessage = "请添加发货地";
        } else if (serviceLayout.getVisibility() == View.VISIBLE & serviceText.getTag() == null) {
            errorMessage = "请选择虚拟服务";
        } else if ((images = this.imageAdapter.getData()) == null || images.size() == 0) {
            errorMessage = "请添加商品图";
        }
        if (errorMessage != null) {
            showTip(errorMessage);
            return;
        }

        ProductEdit productEdit = new ProductEdit();
        productEdit.setId(this.productId);
        productEdit.setProductPicList(images);
        // The first image becomes the main picture.
        productEdit.setProductMainPic(images.get(0));
        productEdit.setProductName(trim);
        // Prices and freight are parsed as double and then passed through Arith.getLongMoney. Any
        // field that is not a number, such as '12a', aborts with a tip.
        try {
            productEdit.setPrice(Arith.getLongMoney(Double.parseDouble(price)));
            productEdit.setProductType(this.categoryId);
            productEdit.setDiscountPrice(Arith.getLongMoney(Double.parseDouble(trim2)));
            productEdit.setStock(Integer.valueOf(stock));
            productEdit.setFreight(Arith.getLongMoney(Double.parseDouble(freight)));
        } catch (NumberFormatException e) {
            showTip("请输入正确的数字");
            return;
        }
        productEdit.setDescription(this.description);
        productEdit.setOrigin(address);
        productEdit.setSell(isSell);
        productEdit.setParameter(this.parameter);
        productEdit.setAddPoint((long) this.addPoint);
        // The virtual card id is sent only when the service row is visible.
        if (serviceLayout.getVisibility() == View.VISIBLE) {
            productEdit.setVirtualCardId((Long) serviceText.getTag());
        }
        if (isPreview) {
            Intent intent = new Intent(mContext, BabyPreviewActivity.class);
            // The ProductEdit travels as an intent extra, with the category label under 'leimu'.
            intent.putExtra("productEdit", productEdit);
            intent.putExtra("leimu", categoryText.getText().toString());
            transitionTo(intent);
        } else {
            this.executor.onProductEdit(productEdit);
            // The loading indicator stays up until onProductResponse hides it.
            showLoading("正在处理...", null);
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch handles one request code started from this screen.
        super.onActivityResult(requestCode, resultCode, data);
        String str;
        switch (requestCode) {
            case 702:
                if (data != null) {
                    // Every picked image is checked before any upload, and one file over 10 MB
                    // (10,485,760 bytes) stops the whole batch.
                    List<Uri> uriList = Matisse.obtainResult(data);
                    for (int i = 0; i < uriList.size(); i++) {
                        String path = UriUtils.getPath(this, uriList.get(i));
                        File file = new File(path);
                        if (UriUtils.getFileSize(file) > (10 * 1024 * 1024)) {
                            showTip("单张图片大小不能超过10M!");
                            return;
                        }
                    }
                    // The selected files are handed to the presenter together while a loading
                    // indicator is shown.
                    if (uriList.size() != 0) {
                        List<File> files = new ArrayList<>();
                        for (int i = 0; i < uriList.size(); i++) {
                            String path = UriUtils.getPath(mContext, uriList.get(i));
                            File file = new File(path);
                            files.add(file);
                        }
                        showLoading("上传中...", null);
                        ((ProductEditCallback2) this.executor).onProductImages(files);
                    }
                }
                break;
            case 703:
                // Only a successful capture is handled; the photo is in photoFile, which was set
                // when the camera started.
                if (resultCode == RESULT_OK) {
                    if (UriUtils.getFileSize(photoFile) > (10 * 1024 * 1024)) {
                        showTip("单张图片大小不能超过10M!");
                        return;
                    }
                    List<File> files = new ArrayList<>();
                    files.add(photoFile);
                    showLoading("上传中...", null);
                    ((ProductEditCallback2) this.executor).onProductImages(files);
                }
                break;
            case 705:
                // Category result: sets categoryId and its label. A virtual flag of 1 shows the
                // service rows, which submitProduct then requires. Any other value, including a
                // missing one read as -1, hides them.
                if (data != null) {
                    categoryId = data.getLongExtra("MARK_LEIMU_ID", -1L);
                    str = data.getStringExtra("MARK_LEIMU_NAME");
                    categoryText.setText(str);
                    int typeServer = data.getIntExtra("MARK_LEIMU_VIRTUAL", -1);
                    if (typeServer == 1) {
                        serviceLayout.setVisibility(View.VISIBLE);
                        findViewById(R.id.activity_server).setVisibility(View.VISIBLE);
                    } else {
                        serviceLayout.setVisibility(View.GONE);
                        findViewById(R.id.activity_server).setVisibility(View.GONE);
                    }
                }
                break;
            case 706:
                if (data != null) {
                    // The description text is kept as returned, and the label only marks it as
                    // edited.
                    description = data.getStringExtra("MARK_MIAOSHU_NAME");
                    descriptionText.setText("已编辑");
                }
                break;
            case 707:
                if (data != null) {
                    brandText.setText(data.getStringExtra("MARK_PINPAI_NAME"));
                }
                break;
            case 716:
                if (data != null) {
                    // The card id goes into serviceText's tag and the name into its text; a
                    // missing id extra is stored as -1.
                    Long virtualCardId = data.getLongExtra("virtualCardId", -1);
                    String cardName = data.getStringExtra("cardName");
                    serviceText.setText(cardName);
                    serviceText.setTag(virtualCardId);
                }
                break;


            case 806:
                // A cancelled parameter edit returns no data and leaves parameter unchanged.
                if (data == null) {
                    return;
                }
                parameter = data.getStringExtra("map");
                paramText.setText("已编辑");
                break;

        }
    }


    @Override
    public void dismiss(String[] obj) {
        // A null array closes the dialog. Otherwise the three nodes are stored and joined without
        // separators; for example, A, B, C shows ABC.
        if (obj == null) {
            addressDialog.dismiss();
        } else {
            addressNodes = obj;
            addressText.setText(obj[0] + obj[1] + obj[2]);

        }
    }

    @Override
    public void getAddressId(Long id) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 701) {
            // grantResults holds one entry per requested permission, in order, so both storage and
            // camera must be 0 (granted). Any denial offers the settings dialog.
            if (grantResults.length == 2 && grantResults[0] == 0 && grantResults[1] == 0) {
                showPhotoDialog();
            } else {
                ViewUtils.showSettingsDialog("是否前往设置界面打开相机相册相关权限", BabyEditActivity.this);
            }
        }

        // Same check for the description flow, which opens BabyMiaoShuActivity under request 706
        // once both permissions are granted.
        if (requestCode == 710) {
            if (grantResults.length == 2 && grantResults[0] == 0 && grantResults[1] == 0) {
                transitionToForResult(new Intent(mContext, BabyMiaoShuActivity.class), 706);
            } else {
                ViewUtils.showSettingsDialog("是否前往设置界面打开相机相册相关权限", BabyEditActivity.this);
            }
        }
    }

}

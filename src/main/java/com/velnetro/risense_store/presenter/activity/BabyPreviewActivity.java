/*
 * Shows a read-only preview of a product passed in through the launching intent, with a picture
 * banner, price lines, origin, stock, points and a tab switch between an HTML description and a
 * parameter list. initView finds the views and configures the web view and banner pager. loadData
 * then fills them from the intent's productEdit, so it needs initView to have run first. The
 * banner's page callbacks keep a row of dot indicators in step with the shown picture. onResume
 * and onStop switch JavaScript in the description web view on and off, and onDestroy releases that
 * view.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cytaza.server.packet.store.dto.ProductEdit;
import com.google.gson.reflect.TypeToken;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.ClientConstant;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.Arith;
import com.velnetro.risense_store.common.view.AutoScrollViewPager;
import com.velnetro.risense_store.adapter2.ImageAdapter;
import com.velnetro.risense_store.adapter2.TextItemAdapter;
import com.velnetro.risense_store.adapter2.TextItemAdapter.TextItem;
import app.core.AppInitializer;
import app.frame.core.executor.ActivityExecutor;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * The product and category come only from intent extras, so nothing is fetched and nothing is
 * written back.
 */
public class BabyPreviewActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private LinearLayout indicatorLayout;
    private AutoScrollViewPager bannerPager;
    private ImageAdapter pictureAdapter;
    private RelativeLayout bannerContainer;
    private ProductEdit productEdit;
    private TextView productNameView, priceView, stockView, discountPriceView, freightView, originView;
    private TextView categoryView;
    private TextView detailTab, paramTab;
    private View detailContent, paramContent;
    private WebView detailWebView;
    private ListView paramList;
    private TextView addPointView;
    /**
     * Category text passed separately under the "leimu" extra; an empty or missing value is shown
     * as "无".
     */
    private String category;

    @Override
    public ActivityExecutor initExecutor() {
        // No executor is created, because the screen renders only the intent data.
        return null;
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_baby_preview;
    }

    @Override
    protected void initView() {
        //沉图模式
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.statusBarView));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        Intent intent = getIntent();
        // loadData dereferences this without a null check, so the launching intent must carry a
        // ProductEdit under "productEdit".
        productEdit = (ProductEdit) intent.getSerializableExtra("productEdit");
        category = intent.getStringExtra("leimu");
        detailTab = findViewById(R.id.detail_tv);
        paramTab = findViewById(R.id.param_tv);
        detailContent = findViewById(R.id.detail_content);
        paramContent = findViewById(R.id.param_content);

        bannerPager = (AutoScrollViewPager) findViewById(R.id.product_baner);
        bannerContainer = findViewById(R.id.babner_rl);
        indicatorLayout = (LinearLayout) findViewById(R.id.indicator_layout);
        productNameView = (TextView) findViewById(R.id.product_name);
        discountPriceView = findViewById(R.id.discount_price);
        priceView = (TextView) findViewById(R.id.price);
        freightView = findViewById(R.id.freight);
        originView = findViewById(R.id.origin);
        categoryView = findViewById(R.id.category);
        stockView = (TextView) findViewById(R.id.stock);
        addPointView = (TextView) findViewById(R.id.add_point);
        paramList = findViewById(R.id.param_list);

        detailWebView = findViewById(R.id.detail_web);
        WebSettings webSettings = detailWebView.getSettings();
        // 支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        //建议获取焦点
        detailWebView.requestFocus();
        //去掉水平和垂直滚动条
        detailWebView.setVerticalScrollBarEnabled(false);
        detailWebView.setHorizontalScrollBarEnabled(false);
        // Both callbacks only delegate to the superclass, so page loading and SSL errors keep the
        // default WebViewClient handling.
        detailWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });
        // Matches the initial state of the detail tab, so the description is visible and the
        // parameter list hidden until the parameter tab is clicked.
        paramList.setVisibility(View.GONE);
        detailWebView.setVisibility(View.VISIBLE);

        // Registers this activity so onPageScrolled can move the highlighted dot as pages change.
        bannerPager.addOnPageChangeListener(this);
        bannerPager.setDirection(3000);
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // The banner is a third of the screen height, for example 640 px on a 1920 px tall
        // display.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenHeight / 3);
        bannerPager.setLayoutParams(layoutParams);
        // The banner stays hidden until loadData has built its indicators and adapter.
        bannerContainer.setVisibility(View.GONE);
        detailTab.setOnClickListener(this);
        paramTab.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        productNameView.setText(productEdit.getProductName());
        categoryView.setText(TextUtils.isEmpty(category) ? "无" : category);
        // The list price is struck through by OR-ing the flag into the existing paint flags, so
        // other flags such as anti-aliasing are kept.
        priceView.setText("￥ " + Arith.sclae2(Arith.getMoney(productEdit.getPrice())));
        priceView.getPaint().setFlags(priceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        discountPriceView.setText("" + Arith.sclae2(Arith.getMoney(productEdit.getDiscountPrice()).doubleValue()));
        stockView.setText("库存: " + productEdit.getStock());
        freightView.setText("快递:  " + Arith.sclae2(Arith.getMoney(productEdit.getFreight()).doubleValue()) + "元");
        String origin = productEdit.getOrigin();
        String result = "";
        // The origin is trimmed at a province name; every province is tried, so when several
        // match, the last one in provinceArray decides the result.
        for (String province : ClientConstant.provinceArray) {
            if (origin.contains(province)) {
                // split treats the province as a regular expression and drops trailing empty
                // strings. Origin "PxC" with province "P" gives ["", "xC"] and so "xC". Origin
                // "XPYPZ" gives three parts, so the result is "PZ". An origin equal to "P" gives
                // an empty array, so the result is the province itself.
                String[] split = origin.split(province);
                if (split.length == 3) {
                    result = province + split[split.length - 1];
                } else if (split.length > 0) {
                    result = split[split.length - 1];
                } else {
                    result = province;
                }
            }
        }
        // An empty string is shown when no province matches the origin.
        originView.setText(result);
        //设置轮播图
        bannerContainer.setVisibility(View.VISIBLE);
        // One dot is created per picture, and the first dot starts highlighted to match
        // setCurrentItem(0) below.
        this.createIndicators(productEdit.getProductPicList().size());
        pictureAdapter = new ImageAdapter(mContext);
        this.bannerPager.setAdapter(pictureAdapter);
        pictureAdapter.setData(productEdit.getProductPicList());
        bannerPager.setCurrentItem(0);
        bannerPager.startAutoScroll();
        if (!TextUtils.isEmpty(productEdit.getDescription())) {
            String str = productEdit.getDescription().toString();
            // The description is loaded as inline HTML with no base URL, so relative links in it
            // have nothing to resolve against.
            detailWebView.loadDataWithBaseURL(null, str, "text/html", "utf-8", null);
        }

        // The parameter field is parsed as a flat JSON object of string to string. Each key
        // becomes a row name and its value the row code.
        String parameter = productEdit.getParameter();
        if (parameter != null && parameter.length() > 0) {
            List<TextItem> list = new ArrayList<>();
            Type type = new TypeToken<HashMap<String, String>>() {
            }.getType();
            HashMap<String, String> jsonParam = AppInitializer.getGson().fromJson(parameter, type);
            Set<String> set = jsonParam.keySet();
            // Rows follow HashMap iteration order, which need not match the order of the keys in
            // the JSON text.
            for (String key : set) {
                String value = jsonParam.get(key);
                TextItem textItem = new TextItem();
                textItem.setName(key);
                textItem.setCode(value);
                list.add(textItem);
            }
            TextItemAdapter textItemAdapter = new TextItemAdapter(mContext);
            paramList.setAdapter(textItemAdapter);
            textItemAdapter.addItems(list);
        }
        // A missing point value is shown as 0, for example "赠送0积分".
        long addPoint = productEdit.getAddPoint() != null ? productEdit.getAddPoint() : 0;
        addPointView.setText("赠送" + addPoint + "积分");
    }

    @Override
    public void onClick(View v) {
        // Each tab shows its own content and hides the other one, and colours its own label with
        // product_color while the other label gets the grey colour.
        switch (v.getId()) {
            case R.id.detail_tv:
                paramList.setVisibility(View.GONE);
                detailWebView.setVisibility(View.VISIBLE);
                detailTab.setTextColor(getResources().getColor(R.color.product_color));
                paramTab.setTextColor(getResources().getColor(R.color.gray_font_color2));
                detailContent.setVisibility(View.VISIBLE);
                paramContent.setVisibility(View.GONE);
                break;
            case R.id.param_tv:
                paramList.setVisibility(View.VISIBLE);
                detailWebView.setVisibility(View.GONE);
                detailTab.setTextColor(getResources().getColor(R.color.gray_font_color2));
                paramTab.setTextColor(getResources().getColor(R.color.product_color));
                detailContent.setVisibility(View.GONE);
                paramContent.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // activity destroy时，同时释放webView
        if (detailWebView != null) {
            detailWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The dot at the page index reported by the pager is highlighted and all the others are
        // reset. This assumes dot i belongs to page i, as built in createIndicators.
        for (int i = 0, size = indicatorLayout.getChildCount(); i < size; i++) {
            if (i == position) {
                ((ImageView) indicatorLayout.getChildAt(i))
                        .setImageResource(R.drawable.chatroom_introduce_point_light);
            } else {
                ((ImageView) indicatorLayout.getChildAt(i))
                        .setImageResource(R.drawable.chatroom_introduce_point);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    /**
     * Removing the old dots first keeps the count equal to the picture count if this runs again.
     */
    private void createIndicators(int count) {
        this.indicatorLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView view = new ImageView(mContext);
            view.setImageResource(Integer.valueOf(i == 0 ? R.drawable.chatroom_introduce_point_light : R.drawable.chatroom_introduce_point));
            view.setPadding(10, 0, 10, 0);
            this.indicatorLayout.addView(view);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Turns JavaScript back on after onStop disabled it, so description scripts run only while
        // the screen is visible.
        detailWebView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        detailWebView.getSettings().setJavaScriptEnabled(false);
    }
}

/*
 * Shows one store product's details. start puts a product id into the launch intent, and loadData
 * reads it and passes it to the executor that initExecutor builds, a ProductEditPresenter2 created
 * with this activity as its callback. The result comes back through onProductEdit, which fills the
 * text fields, the banner pager and its dot row, the HTML description web view and the parameter
 * list. Only then is the detail layout revealed. The two tabs switch between the description and
 * the parameter list, and banner scrolling moves the highlighted dot.
 */
package com.velnetro.risense_store.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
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

import com.cytaza.base_common.log.Logger;
import com.cytaza.server.packet.store.dto.ProductEdit;
import com.cytaza.server.packet.store.response.product.ProductEditResponse;
import com.google.gson.reflect.TypeToken;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.adapter2.ImageAdapter;
import com.velnetro.risense_store.adapter2.TextItemAdapter;
import com.velnetro.risense_store.contract.LongIdNotifier;
import com.velnetro.risense_store.contract.ProductEditCallback;
import com.velnetro.risense_store.common.ClientConstant;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.base.BaseAdapterEx;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.common.utils.Arith;
import com.velnetro.risense_store.common.view.AutoScrollViewPager;
import com.velnetro.risense_store.presenter.ProductEditPresenter2;
import app.core.AppInitializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BabyDetailsActivity extends BaseActivity<LongIdNotifier> implements View.OnClickListener, ProductEditCallback, ViewPager.OnPageChangeListener {

    private TextView nameText, originalPriceText, discountPriceText, stockText, freightText, originText, typeText, pointText;
    private Long productId;
    private ImageAdapter bannerAdapter;
    private AutoScrollViewPager bannerPager;
    private LinearLayout indicatorLayout;
    private RelativeLayout detailLayout;
    private ListView paramList;
    private WebView descWebView;
    private TextView detailTab, paramTab;
    private View detailIndicator, paramIndicator;

    /**
     * Rebuilds the dot row with one ImageView per banner picture, with the first dot marked
     * selected; clearing it first keeps repeated results from adding extra dots.
     */
    private void updateIndicator(int size) {
        indicatorLayout.removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView indicatorView = new ImageView(mContext);
            indicatorView.setImageResource(i == 0 ? R.mipmap.icon_home_selected : R.mipmap.icon_home_select);
            indicatorView.setPadding(10, 0, 10, 0);
            indicatorLayout.addView(indicatorView);
        }
    }

    /**
     * The "productId" extra key must match the one read in loadData.
     */
    public static void start(Context context, long productId) {
        Intent intent = new Intent(context, BabyDetailsActivity.class);
        intent.putExtra("productId", productId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true,findViewById(R.id.toolbar));
        StatusBarCompat.setDarkIconMode(this);
        // The description tab is the one shown first, so the web view is visible and the parameter
        // list hidden, matching the state set by the detail tab in onClick.
        findViewById(R.id.baby_details_activity_back).setOnClickListener(v -> finish());
        detailTab = findViewById(R.id.baby_details_tab_detail_tv);
        paramTab = findViewById(R.id.baby_details_tab_param_tv);
        detailIndicator = findViewById(R.id.baby_details_tab_detail_indicator);
        paramIndicator = findViewById(R.id.baby_details_tab_param_indicator);
        bannerPager = findViewById(R.id.baby_details_vp);
        detailLayout = findViewById(R.id.baby_details_cl);
        indicatorLayout = findViewById(R.id.baby_details_indicator);
        nameText = findViewById(R.id.baby_details_name_tv);
        discountPriceText = findViewById(R.id.baby_details_price_tv);
        originalPriceText = findViewById(R.id.baby_details_original_price_tv);
        freightText = findViewById(R.id.baby_details_freight_tv);
        originText = findViewById(R.id.baby_details_origin_tv);
        typeText = findViewById(R.id.baby_details_type_tv);
        stockText = findViewById(R.id.baby_details_stock_tv);
        pointText = findViewById(R.id.baby_details_point_tv);
        paramList = findViewById(R.id.baby_details_param_list);
        descWebView = findViewById(R.id.baby_details_desc_webview);
        descWebView.getSettings().setJavaScriptEnabled(true);
        descWebView.requestFocus();
        descWebView.setVerticalScrollBarEnabled(false);
        descWebView.setHorizontalScrollBarEnabled(false);
        // On an SSL error the handler is cancelled, so the page load stops rather than continuing.
        descWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });

        WebSettings webSettings = descWebView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        paramList.setVisibility(View.GONE);
        descWebView.setVisibility(View.VISIBLE);

        bannerPager.addOnPageChangeListener(this);
        // The banner height is a third of the screen height, for example 1920 px tall gives 640
        // px.
        bannerPager.setDirection(3000);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                screenHeight / 3);
        bannerPager.setLayoutParams(layoutParams);
        // Kept hidden until onProductEdit succeeds, so empty fields are never shown.
        detailLayout.setVisibility(View.GONE);
        detailTab.setOnClickListener(this);
        paramTab.setOnClickListener(this);
    }

    @Override
    public void onProductEdit(boolean b, String s, ProductEditResponse productEditResponse) {
        Logger.debug("getEditResult: isOk   " + b);
        if (b) {
            // 加载数据
            ProductEdit info = productEditResponse.getProduct();
            nameText.setText(info.getProductName());
            // An empty product type description shows "无" instead.
            typeText.setText(TextUtils.isEmpty(productEditResponse.getProductTypeDesc()) ? "无" : productEditResponse.getProductTypeDesc());
            originalPriceText.setText("￥ " + Arith.sclae2(Arith.getMoney(info.getPrice())));
            // 中间横线
            originalPriceText.getPaint().setFlags(originalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            discountPriceText.setText("" + Arith.sclae2(Arith.getMoney(info.getDiscountPrice()).doubleValue()));
            stockText.setText("库存: " + info.getStock());
            freightText.setText("快递:  " + Arith.sclae2(Arith.getMoney(info.getFreight()).doubleValue()) + "元");
            // tempStr stays empty when the origin is empty or contains no entry of
            // ClientConstant.provinceArray.
            String tempStr = "";
            final String oriTempStr = info.getOrigin();
            if (!TextUtils.isEmpty(oriTempStr)) {
                // The loop does not break, so when several provinces match, the last matching
                // array entry decides the text.
                for (String prStr : ClientConstant.provinceArray) {
                    if (!oriTempStr.contains(prStr)) {
                        continue;
                    }
                    String[] arr = oriTempStr.split(prStr);
                    // With province P, the origin "P" splits to an empty array (trailing empty
                    // strings are dropped), giving "P". "Pcity" gives ["", "city"], giving "city".
                    // "PaPb" gives ["", "a", "b"], length 3, giving "Pb".
                    tempStr = (arr.length == 0) ? prStr : (arr.length == 3) ? prStr + arr[arr.length - 1] : arr[arr.length - 1];
                }
            }
            originText.setText(tempStr);
            detailLayout.setVisibility(View.VISIBLE);
            // The dot count and the adapter data both come from getProductPicList, so dot i lines
            // up with page i.
            updateIndicator(info.getProductPicList().size());
            bannerAdapter = new ImageAdapter(mContext);
            bannerPager.setAdapter(bannerAdapter);
            bannerAdapter.setData(info.getProductPicList());
            bannerPager.setCurrentItem(0);
            // Auto scroll starts only once the adapter has its pictures.
            bannerPager.startAutoScroll();
            if (info != null && !TextUtils.isEmpty(info.getDescription())) {
                // The description is wrapped in a full HTML page and loaded with no base URL.
                descWebView.loadDataWithBaseURL(null, wrapHtml((info.getDescription().toString())), "text/html", "utf-8", null);
            }

            String paramStr = info.getParameter();
            // The parameter string is read as a JSON object whose values are all strings, and each
            // key and value pair becomes one list row.
            if (paramStr != null && paramStr.length() > 0) {
//              以下使用 hashmap 封装参数
                List<TextItemAdapter.TextItem> textItems = new ArrayList<>();
                Type type = new TypeToken<HashMap<String, String>>() {
                }.getType();
                Map<String, String> honKeyMap = AppInitializer.getGson().fromJson(paramStr, type);
                Set<String> keySet = honKeyMap.keySet();
                // Rows follow HashMap iteration order, not the order of keys in the JSON.
                for (String key : keySet) {
                    String value = honKeyMap.get(key);
                    TextItemAdapter.TextItem item = new TextItemAdapter.TextItem();
                    item.setName(key);
                    item.setCode(value);
                    textItems.add(item);
                }
                BaseAdapterEx paramListAdapter = new TextItemAdapter(mContext);
                paramList.setAdapter(paramListAdapter);
                paramListAdapter.addItems(textItems);
            }
            // A missing bonus point value is shown as 0.
            long addPoint = info.getAddPoint() != null ? info.getAddPoint() : 0;
            pointText.setText("赠送" + addPoint + "积分");
        } else {
            showTip(s);
        }
    }

    @Override
    protected void loadData() {
        // Falls back to -1 when the intent carries no "productId".
        productId = getIntent().getLongExtra("productId", -1);
        // Starts the product request; its result arrives in onProductEdit.
        executor.onLongIdChanged(productId);
    }

    /**
     * Wraps the description fragment in a page with a fixed, non-zoomable device-width viewport,
     * where images inside the content div fill the full width. A null or empty input yields an
     * empty content div.
     */
    public String wrapHtml(String str) {
        StringBuilder sb = new StringBuilder();
        sb.append("<!DOCTYPE html>");
        sb.append("<html><head><meta name='viewport'");
        sb.append("content='width=device-width, initial-scale=1.0,");
        sb.append(" minimum-scale=1.0, maximum-scale=1.0, user-scalable=no'/>");
        sb.append("<meta name='apple-mobile-web-app-capable' content='yes'/>");
        sb.append("<meta name='format-detection' content='telephone=no'>");
        sb.append("<style>");
        sb.append(".content img {outline: none;border: 0;width: 100%;}");
        sb.append("</style>");
        sb.append("</head>");
        sb.append("<body>");
        sb.append("<div class='content'>");
        sb.append(TextUtils.isEmpty(str) ? "" : str);
        sb.append("</div></body></html>");
        return sb.toString();
    }


    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_baby_details;
    }

    @Override
    public LongIdNotifier initExecutor() {
        // Passes this activity as the ProductEditCallback, tying the presenter's result to
        // onProductEdit.
        return new ProductEditPresenter2(this);
    }

    @Override
    public void onClick(View v) {
        // Each tab shows its own panel and indicator and hides the other's, swapping the dark and
        // light text colours.
        switch (v.getId()) {
            case R.id.baby_details_tab_detail_tv:
                paramList.setVisibility(View.GONE);
                descWebView.setVisibility(View.VISIBLE);
                detailTab.setTextColor(getResources().getColor(R.color.color_333));
                paramTab.setTextColor(getResources().getColor(R.color.color_999));
                detailIndicator.setVisibility(View.VISIBLE);
                paramIndicator.setVisibility(View.GONE);
                break;
            case R.id.baby_details_tab_param_tv:
                paramList.setVisibility(View.VISIBLE);
                descWebView.setVisibility(View.GONE);
                detailTab.setTextColor(getResources().getColor(R.color.color_999));
                paramTab.setTextColor(getResources().getColor(R.color.color_333));
                detailIndicator.setVisibility(View.GONE);
                paramIndicator.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before the base class tears down the activity.
        if (descWebView != null) {
            descWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //change indicator
        int size = indicatorLayout.getChildCount();
        for (int i = 0; i < size; i++) {
            ((ImageView) indicatorLayout.getChildAt(i)).setImageResource(i == position ? R.mipmap.icon_home_selected : R.mipmap.icon_home_select);
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        descWebView.getSettings().setJavaScriptEnabled(true);//恢复js效果
    }

    @Override
    protected void onStop() {
        super.onStop();
        descWebView.getSettings().setJavaScriptEnabled(false);//禁用js效果
    }


}

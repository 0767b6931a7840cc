/*
 * Form that adds a new oil gun or edits an existing one. The gunId from the intent is 0 for a new
 * gun, and any other value loads that gun into the form through onOilGun. The fuel type comes from
 * a bottom popup listing every FuelType value and is held in selectedFuelType. Save checks the
 * name and the fuel type and calls saveOilGun. Success sets RESULT_OK and finishes, which makes
 * OilGunListActivity reload.
 */
package com.velnetro.risense_store.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cytaza.server.packet.store.constant.FuelType;
import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.oilservice.GetOilGunResponse;
import com.cytaza.server.packet.store.response.oilservice.OilGunListResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.adapter2.FuelTypeAdapter;
import com.velnetro.risense_store.contract.OilGunCallback2;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.presenter.OilGunPresenter;
import com.velnetro.risense_store.view.recycleview.MyXRecyclerView;

import app.util.DensityUtils;
import app.util.ViewUtils;

/**
 * 新增加油枪界面
 */
public class OilNewAddActivity extends BaseActivity<OilGunPresenter> implements OilGunCallback2 {

    private static final String TAG = OilGunListActivity.class.getSimpleName();

    private EditText gunNameInput;
    private TextView fuelTypeText;
    private LinearLayout fuelTypeLayout;
    private TextView saveButton;

    private PopupWindow fuelTypePopup;
    private FuelTypeAdapter fuelTypeAdapter;

    /**
     * 0 means a new gun; this value is passed unchanged to saveOilGun.
     */
    private long gunId;
    private FuelType[] fuelTypes;
    /**
     * Null until a loaded gun or a popup choice sets it; save is blocked while it is null.
     */
    private FuelType selectedFuelType;
    private View popupAnchor;

    /**
     * Callers pass 0L for add mode and an existing id for edit mode; requestCode comes back in the
     * caller's onActivityResult.
     */
    public static void startForResult(Activity activity, Long gunId, int requestCode) {
        Intent i = new Intent();
        i.putExtra("gunId", gunId);
        i.setClass(activity, OilNewAddActivity.class);
        activity.startActivityForResult(i, requestCode);
    }

    @Override
    protected void initView() {
        super.initView();

        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.fragment_root_view));
        StatusBarCompat.setDarkIconMode(this);

        // A missing extra defaults to 0, which opens the form in add mode.
        gunId = getIntent().getLongExtra("gunId", 0L);
        popupAnchor = findViewById(R.id.v_popup_anchor);

        //返回
        View backBtn = findViewById(R.id.btn_back);
        backBtn.setOnClickListener(view -> finish());

        gunNameInput = findViewById(R.id.et_gun_name);
        fuelTypeText = findViewById(R.id.tv_fuel_type);
        fuelTypeLayout = findViewById(R.id.ll_fuel_type_layout);

        fuelTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden first so it does not sit over the bottom popup.
                ViewUtils.hideSoftInput(gunNameInput);
                showShowerHomePop(popupAnchor);
            }
        });

        saveButton = findViewById(R.id.save_button);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run on the trimmed name, so "  Gun 1  " counts as 5 characters and a name
                // of only spaces counts as empty.
                String gunName = gunNameInput.getText().toString().trim();
                if (TextUtils.isEmpty(gunName)) {
                    showTip("请输入油枪名称");
                    return;
                } else if (gunName.length() > 10) {
                    showTip("最多输入10个字符");
                    return;
                }
                if (selectedFuelType == null) {
                    showTip("请选择油品类型");
                    return;
                }
                // For a new gun gunId is still 0; the result arrives in onOilGunResult.
                executor.saveOilGun(gunId, gunName, selectedFuelType);
            }
        });

        // Cached so each popup lists the same full set of fuel types.
        fuelTypes = FuelType.values();

        if (gunId != 0L) {
            executor.loadOilGunSummary(gunId);
        }
    }

    @Override
    public OilGunPresenter initExecutor() {
        return new OilGunPresenter(this);
    }

    @Override
    public void onOilGunResult(boolean succeed, String errmsg, Response resp) {
        // Success here depends on the succeed flag alone; the response code is not examined.
        if (succeed) {
            showTip("保存成功");
            // RESULT_OK is what makes the list screen reload after this activity finishes.
            setResult(RESULT_OK);
            finish();
        } else {
            showTip(errmsg);
        }
    }

    @Override
    public void onOilGunAction(boolean succeed, String errmsg, Response resp) {

    }

    @Override
    public void onOilGun(boolean succeed, String errmsg, GetOilGunResponse resp) {
        if (succeed && resp != null) {
            // An empty name leaves the input as it is; otherwise the cursor is moved to the end of
            // the loaded name.
            String name = resp.getGunName();
            if (!TextUtils.isEmpty(name)) {
                gunNameInput.setText(name);
                gunNameInput.setSelection(name.length());
            }
            // Taken as returned, so a null fuel type from the server leaves save blocked until one
            // is picked.
            selectedFuelType = resp.getFuelType();
            fuelTypeText.setText(resp.getFuelTypeShow());
        } else {
            showTip(errmsg);
        }
    }

    @Override
    public void onOilGunList(boolean succeed, String errmsg, OilGunListResponse resp) {

    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_oil_new_add;
    }


    /**
     * Builds a new popup on every open. The adapter gets the current selectedFuelType, and only
     * the popup's confirm button copies the adapter's choice back.
     */
    public void showShowerHomePop(View v) {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_window_fuel_type_layout, null);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        fuelTypePopup = new PopupWindow(view, -1, -2);
        fuelTypePopup.setFocusable(true);
        // Together with setFocusable, a background drawable lets the popup close on outside
        // touches and the back key.
        fuelTypePopup.setBackgroundDrawable(new BitmapDrawable());
        fuelTypePopup.setAnimationStyle(R.style.home_popwindow);

        int[] location = new int[2];
        v.getLocationOnScreen(location);

        TextView submitButton = view.findViewById(R.id.save_button);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null choice keeps the previous selection; the popup closes in either case.
                FuelType newSelected = fuelTypeAdapter.getSelectedType();
                if (newSelected != null) {
                    selectedFuelType = newSelected;
                    fuelTypeText.setText(selectedFuelType.desc);
                }
                fuelTypePopup.dismiss();
            }
        });

        MyXRecyclerView recyclerView = view.findViewById(R.id.rv_fuel_type_list);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.afs_s_shape_9));
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        fuelTypeAdapter = new FuelTypeAdapter(fuelTypes, selectedFuelType);
        recyclerView.setAdapter(fuelTypeAdapter);

        //show the window
        fuelTypePopup.showAtLocation(v, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
        // Dims the activity while the popup is open; the dismiss listener restores full opacity
        // however the popup closes.
        DensityUtils.setBackgroundAlpha(this, 0.7f);
        fuelTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DensityUtils.setBackgroundAlpha(OilNewAddActivity.this, 1f);
            }
        });
    }

}

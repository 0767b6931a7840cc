/*
 * Shows an express shipment's tracking details from an Express object passed in the intent extra
 * "express". initView builds a ListView with an inflated header holding company, code and status
 * text; loadData, which depends on those views, fills the header and adds one two-line row per
 * track entry.
 */
package com.velnetro.risense_store.presenter.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cytaza.server.packet.store.dto.Express;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.adapter2.TwoLineAdapter;
import com.velnetro.risense_store.contract.BaseCallback;
import com.velnetro.risense_store.contract.EmptyMarkerCallback;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.presenter.PlaceholderPresenter2;

public class TranslateActivity extends BaseActivity<BaseCallback> implements EmptyMarkerCallback {
    private ListView listView;
    private TwoLineAdapter trackAdapter;
    private TextView companyText,expressCodeText,subtitleText,stateText;
    private LinearLayout codeLayout,stateLayout;
    private Express express;

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.title_bar));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        // Null when the extra is missing; loadData then leaves every header text empty and adds no
        // rows.
        express = (Express) getIntent().getSerializableExtra("express");

        listView = (ListView) findViewById(R.id.list_view);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tapped row view is made non-clickable; no other action is taken.
                view.setClickable(false);
            }
        });
        trackAdapter = new TwoLineAdapter(mContext);
        listView.setAdapter(trackAdapter);
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_translate_header,null,false);
        companyText = v.findViewById(R.id.tv_company);
        expressCodeText = v.findViewById(R.id.tv_code);
        subtitleText = v.findViewById(R.id.tv_subtitle);
        stateText = v.findViewById(R.id.tv_status);
        codeLayout = v.findViewById(R.id.layout_subtitle);
        stateLayout = v.findViewById(R.id.layout_status);
        // As a ListView header, this view takes position 0, so item positions given to the click
        // listener count the header first.
        listView.addHeaderView(v);

    }

    @Override
    protected void loadData() {

        // The separator is added only when a company is present; for example, company "ABC" is
        // shown as "ABC: ", and a null or empty company gives "".
        companyText.setText(express == null || TextUtils.isEmpty(express.getCompany()) ? "" : express.getCompany() +": ");
        expressCodeText.setText(express == null || TextUtils.isEmpty(express.getExpressCode()) ? "" : express.getExpressCode());
        stateText.setText(express != null && express.getState() != null ? express.getState().getDesc() : "");

        // When express is not null, getTrackList() must be non-null; an empty list adds no rows.
        if(express != null && !express.getTrackList().isEmpty()){
            for(int i=0;i<express.getTrackList().size();i++){
                String line1 = express.getTrackList().get(i).getDesc();
                String line2 = express.getTrackList().get(i).getTime();
                // Each track entry becomes one row: the description on the first line and the time
                // on the second.
                trackAdapter.addItem(new TwoLineAdapter.TwoLineItem(line1,line2));
            }
        }

        // Called once after all rows are added, so the list redraws a single time.
        trackAdapter.notifyDataSetChanged();
    }

    @Override
    public BaseCallback initExecutor() {
        return new PlaceholderPresenter2(this);
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_express_trace;
    }
}

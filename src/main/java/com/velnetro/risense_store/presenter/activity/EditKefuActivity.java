/*
 * Staff detail screen for one staff member. The id comes from the "userId" extra, and the current
 * role name from "name", shown in brackets. The password row opens ChangeStaffPwdActivity for that
 * id. The role row is open only to admins. It starts SelectStaffRoleActivity under request 805 and
 * sends changed roles through RolePresenter.updateRole. onRoleType applies a confirmed role to the
 * cached staff list and to the label.
 */
package com.velnetro.risense_store.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cytaza.server.packet.store.constant.AppRoleType;
import com.cytaza.server.packet.store.dto.StaffBase;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.contract.RoleTypeCallback;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.common.base.BaseActivity;
import com.velnetro.risense_store.common.coopertuils.StatusBarCompat;
import com.velnetro.risense_store.presenter.RolePresenter;
import com.velnetro.risense_store.ui.activity.change_stuff_pwd.ChangeStaffPwdActivity;

import java.util.List;

public class EditKefuActivity extends BaseActivity<RolePresenter> implements View.OnClickListener, RoleTypeCallback {

    private Long staffId;
    private String roleName;
    private TextView roleLabel;

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // -1 is the marker for a missing id. It is checked right below.
        staffId = intent.getLongExtra("userId", -1);
        roleName = intent.getStringExtra("name");
        if(staffId.equals(Long.valueOf(-1))){
            showTip("出现错误");
            finish();
        }
        StatusBarCompat.translucentStatusBar(this,true,findViewById(R.id.status_bar));
        StatusBarCompat.setDarkIconMode(this);
        findViewById(R.id.ft_back).setOnClickListener(v -> finish());
        roleLabel = findViewById(R.id.tvRole);
        findViewById(R.id.rlKefuPassword).setOnClickListener(this);
        findViewById(R.id.rlKefuName).setOnClickListener(this);
        roleLabel.setText("("+roleName+")");
    }

    @Override
    public void onRoleType(boolean isSuccess, String msg, AppRoleType roleType) {
        if(isSuccess){
            List<StaffBase> staffBaseList = AppContext.self().getStaffList();
            if(staffBaseList!=null){
                for(int i=0;i<staffBaseList.size();i++){
                    if(staffBaseList.get(i).getId()!=null && staffId.longValue() == staffBaseList.get(i).getId().longValue()){
                        staffBaseList.get(i).setRole(roleType);
                    }
                }
            }
            roleName = roleType.desc;
            roleLabel.setText("("+roleType.desc+")");
            showTip("修改成功");
        }else{
            showTip(msg);
        }
    }

    @Override
    public RolePresenter initExecutor() {
        return new RolePresenter(this);
    }

    @Override
    protected int setContentView(Bundle savedInstanceState) {
        return R.layout.activity_kefu_edit;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 805:
                if(resultCode == Activity.RESULT_OK){
                    // The picked role is sent only if its desc differs from the current roleName.
                    // If the label shows role X and X is picked again, no request is made.
                    AppRoleType type = (AppRoleType) data.getSerializableExtra("type");
                    if(!type.desc.equals(roleName)) {
                        executor.updateRole(staffId, type);
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rlKefuPassword:
                ChangeStaffPwdActivity.launch(mContext, staffId);
                break;
            case R.id.rlKefuName:
                // Users who are not admins only get a tip, and the role picker is never opened.
                if(AppContext.self().isAdmin()) {
                    transitionToForResult(new Intent(mContext, SelectStaffRoleActivity.class), 805);
                }else{
                    showTip("没有修改权限");
                }
                break;
        }
    }
}

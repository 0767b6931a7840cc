/*
 * A dialog fragment that lists either settlement rule groups or the qualification entries of one
 * group in a recycler view, and reports the user's choice through a callback. getInstance packs
 * JSON strings and flags into the arguments, and onCreate parses them into a rules response and a
 * current group. onViewCreated uses isSettlement to pick the starting list. When the adapter
 * reports a group click, itemClick marks that group selected, swaps the list to its entries with
 * the first one preselected, and notifies the callback. When the adapter reports a position
 * through sendItemPostion, the dialog forwards it with the current group and closes, so
 * setSettlementRulesClick must be called before any click arrives.
 */
package com.velnetro.risense_store.common.weight;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.QualificationGroup;
import com.cytaza.server.packet.store.dto.QualificationInfo;
import com.cytaza.server.packet.store.response.store.GetWxRulesV3Res;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.utils.WindowUtils;
import com.velnetro.risense_store.adapter2.QualificationAdapter;

import app.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 结算规则
 */
public class SettlementRulesDialog extends DialogFragment implements QualificationAdapter.QualificationListener {

    private RecyclerView settlement_recycler;
    private QualificationAdapter settlementRulesAdapter;
    private GetWxRulesV3Res getWxRulesV3Res;
    private TextView settlement_title;
    private SendSettlementRulesClick sendSettlementRulesClick;
    /**
     * True shows the rule groups from the response first; false shows the entries of
     * qualificationGroup.
     */
    private boolean isSettlement;
    /**
     * Starts as the group parsed from the arguments; itemClick replaces it, and sendItemPostion
     * reports whichever group is held at that moment.
     */
    private QualificationGroup qualificationGroup;
    /**
     * Read once from the arguments and handed unchanged to the adapter.
     */
    private int infoPosition;

    /**
     * Everything goes into the arguments bundle rather than fields, so onCreate can rebuild the
     * state when the framework re-creates the fragment; the two JSON strings are parsed there.
     */
    public static SettlementRulesDialog getInstance(String jsonData, boolean isSettlement, String qualificationGroup, int infoPosition) {
        SettlementRulesDialog dialog = new SettlementRulesDialog();
        Bundle bundle = new Bundle();
        bundle.putString("wxRulesRes", jsonData);
        bundle.putBoolean("isSettlement", isSettlement);
        bundle.putString("qualificationGroup", qualificationGroup);
        bundle.putInt("infoPosition", infoPosition);
        dialog.setArguments(bundle);
        return dialog;
    }


    /**
     * 回调点击事件
     *
     * @param settlementId
     */
    @Override
    public void itemClick(Object settlementId) {
        // Only QualificationGroup items switch the list; clicks carrying any other object are
        // ignored here.
        if (settlementId instanceof QualificationGroup) {
            QualificationGroup group = (QualificationGroup) settlementId;
            this.qualificationGroup = group;
            List<QualificationGroup> groupList = getWxRulesV3Res.getQualificationGroupList();
            List<Object> list = new ArrayList<>();
            // Stays -1 when the clicked group has no entries, so both the adapter and the callback
            // receive an empty list with position -1.
            int position = -1;
            setTitle("特殊资质");
            for (int i = 0; i < groupList.size(); i++) {
                // Groups are matched by settlementId, so with ids A, B, C and a click on B, B is
                // marked selected, A and C are cleared, and the list becomes B's entries with the
                // first one selected and position 0.
                if (groupList.get(i).getSettlementId().equals(group.getSettlementId())) {
                    // 将当前 选中
                    if (groupList.get(i).getQualificationInfoList() != null && groupList.get(i).getQualificationInfoList().size() > 0) {
                        ((QualificationInfo) groupList.get(i).getQualificationInfoList().get(0)).setSelect(true);
                        list.addAll(groupList.get(i).getQualificationInfoList());
                        position = 0;
                    }
                    groupList.get(i).setSelect(true);
                } else {
                    //其他
                    groupList.get(i).setSelect(false);
                }
            }
            // The list is refreshed before the callback fires, so the dialog already shows the new
            // entries when the listener runs; the dialog stays open.
            settlementRulesAdapter.refreshData(list, position);
            sendSettlementRulesClick.snedSpecialQualifications(group, position);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the arguments exist, which holds when the dialog is built through getInstance.
        Bundle bundle = getArguments();
        String wxRulesRes = bundle.getString("wxRulesRes");
        isSettlement = bundle.getBoolean("isSettlement");
        String parseGroup = bundle.getString("qualificationGroup");
        qualificationGroup = QualificationGroup.parseJsonString(parseGroup);
        infoPosition = bundle.getInt("infoPosition");
        this.getWxRulesV3Res = GetWxRulesV3Res.parseJsonString(wxRulesRes);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Width is 80% of the screen width in pixels, e.g. 1080 px gives 864 px; height is fixed
        // at 380 dp converted to pixels.
        Dialog dialog = new Dialog(getActivity());
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.drawable.bg_cornor_white_white_10dp);
        // Zero decor padding lets the content reach the edges of the rounded white background.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = (int) (WindowUtils.getWidthpx(getActivity()) * 0.8);
        lp.height = DensityUtils.dpToPx(getActivity(), 380.0F);
        dialogWindow.setAttributes(lp);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_settlement_rules, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        settlement_title = view.findViewById(R.id.settlement_title);
        settlement_recycler = view.findViewById(R.id.settlement_recycler);
        settlement_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        List<Object> list = new ArrayList<>();
        // Group mode reads the full group list from the response; entry mode reads only the
        // entries of the group passed in.
        if (isSettlement) {
            list.addAll(getWxRulesV3Res.getQualificationGroupList());
            setTitle("结算规则");
        } else {
            list.addAll(qualificationGroup.getQualificationInfoList());
            setTitle("特殊资质");
        }
        // The dialog registers itself as the listener, so adapter clicks come back through
        // itemClick and sendItemPostion.
        settlementRulesAdapter = new QualificationAdapter(getActivity(), list, this, qualificationGroup, infoPosition);
        settlement_recycler.setAdapter(settlementRulesAdapter);
    }


    /**
     * 重新发送 结算的集合
     *
     * @param position
     */
    @Override
    public void sendItemPostion(int position) {
        // Closes right after reporting, unlike itemClick, which keeps the dialog open.
        sendSettlementRulesClick.snedSpecialQualifications(qualificationGroup, position);
        dismiss();
    }

    public interface SendSettlementRulesClick {
        void snedSpecialQualifications(QualificationGroup group, int position);
    }

    public void setSettlementRulesClick(SendSettlementRulesClick sendSettlementRulesClick) {
        this.sendSettlementRulesClick = sendSettlementRulesClick;
    }

    /**
     * Works only after onViewCreated has found the title view.
     */
    public void setTitle(String title) {
        settlement_title.setText(title);
    }
}

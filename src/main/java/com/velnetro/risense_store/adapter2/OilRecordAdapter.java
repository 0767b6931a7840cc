/*
 * Shows oil service records in one of two modes fixed at construction: per-record details for one
 * staff member, or per-staff work summaries. detailMode decides the layout inflated in
 * onCreateViewHolder, the list counted by getItemCount and the bind path taken, so a given adapter
 * displays only detailRecords or only workRecords. During binding each holder writes its position
 * into its container's tag. A click listener set once in the holder constructor reads that tag to
 * report the chosen record id or staff member to the RecordListener. All amounts go through
 * setMoneyText, which shows a placeholder when an amount is missing or negative.
 */
package com.velnetro.risense_store.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.base_common.log.Logger;
import com.cytaza.server.packet.store.response.oilservice.OilWorkRecordResponse;
import com.cytaza.server.packet.store.response.oilservice.StaffRecordDetailResponse;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.utils.Arith;

import java.util.ArrayList;
import java.util.List;

public class OilRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<StaffRecordDetailResponse> detailRecords;

    private List<OilWorkRecordResponse> workRecords;

    /**
     * Taken from the parent in onCreateViewHolder, which runs before any binding. The bind helpers
     * and setMoneyText rely on it for string resources.
     */
    private Context context;

    private RecordListener listener;

    /**
     * Assigned only in the constructor, so switching modes needs a new adapter.
     */
    private boolean detailMode;

    public interface RecordListener{

        void onStaffSelected(long staffId, String staffName);

        void onRecordSelected(long recordId);
    }

    private class StaffRecordViewHolder extends RecyclerView.ViewHolder{

        private LinearLayout container;

        private TextView createTimeView;

        private TextView fuelQuantityView;

        private TextView orderAmountView;

        private TextView discountView;

        private TextView fuelAmountView;

        private TextView profitView;

        private View divider;

        public StaffRecordViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_container);
            createTimeView = itemView.findViewById(R.id.tv_created_time);
            fuelQuantityView = itemView.findViewById(R.id.tv_fuel_quantity);
            orderAmountView = itemView.findViewById(R.id.tv_order_amount);
            discountView = itemView.findViewById(R.id.tv_discount_amount);
            fuelAmountView = itemView.findViewById(R.id.tv_fuel_amount);
            profitView = itemView.findViewById(R.id.tv_real_profit);
            divider = itemView.findViewById(R.id.divider);

            container.setOnClickListener(view -> {

                // The position comes from the tag written in onBindViewHolder, so this listener,
                // set only once, still finds the row the holder currently shows. The bounds check
                // drops clicks whose tag is missing or outside the current list.
                Integer position = (Integer)container.getTag();

                Logger.log("tag = " + position);

                if(position != null && position >= 0 && position < detailRecords.size()){

                    if(listener != null){

                        Logger.log("getRecordId = " + detailRecords.get(position).getRecordId());

                        listener.onRecordSelected(detailRecords.get(position).getRecordId());
                    }
                }
            });
        }
    }

    private class WorkRecordViewHolder extends RecyclerView.ViewHolder{

        private LinearLayout container;

        private TextView staffNameView;

        private TextView profitView;

        private TextView businessView;

        private TextView discountView;

        private TextView fuelView;

        public WorkRecordViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_work_container);
            staffNameView = itemView.findViewById(R.id.tv_staff_name);
            profitView = itemView.findViewById(R.id.tv_work_real_profit);
            businessView = itemView.findViewById(R.id.tv_business_amount);
            discountView = itemView.findViewById(R.id.tv_work_discount_amount);
            fuelView = itemView.findViewById(R.id.tv_work_fuel_quantity);

            container.setOnClickListener(view -> {

               // Same tag lookup as the detail holder, but against workRecords. The staff id and
               // name of that row go to onStaffSelected.
               Integer position = (Integer)container.getTag();

               if(position != null && position >= 0 && position < workRecords.size()){

                   if(listener != null){

                       listener.onStaffSelected(workRecords.get(position).getStaffId(), workRecords.get(position).getStaffName());
                   }
               }
            });

        }
    }

    public OilRecordAdapter(boolean detailMode, RecordListener listener){

        this.detailMode = detailMode;
        this.listener = listener;
        detailRecords = new ArrayList<>();
        workRecords = new ArrayList<>();
    }

    @Override
    public int getItemCount(){

        return detailMode ? detailRecords.size() : workRecords.size();
    }

    public void addDetailRecords(List<StaffRecordDetailResponse> records){

        // Null or empty pages are ignored. Other pages are appended, so the list grows across
        // calls until clearDetailRecords empties it.
        if(records == null || records.isEmpty()){
            return;
        }

        detailRecords.addAll(records);
        notifyDataSetChanged();
    }

    public void clearDetailRecords(){

        detailRecords.clear();
        notifyDataSetChanged();
    }

    public void setWorkRecords(List<OilWorkRecordResponse> records){

        // The given list is kept by reference, not copied, so the caller's later changes reach the
        // next layout pass. Null becomes an empty list so getItemCount never calls size on null.
        this.workRecords = records == null ? new ArrayList<>() : records;

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The holder type always matches detailMode because onCreateViewHolder uses the same flag.
        // Each branch therefore casts to the type created for this mode.
        if(detailMode && holder instanceof StaffRecordViewHolder){

            StaffRecordDetailResponse detail = detailRecords.get(position);
            StaffRecordViewHolder viewHolder = (StaffRecordViewHolder) holder;
            viewHolder.container.setTag(position);
            bindDetailItem(viewHolder, detail);

            // Only the last detail row shows its divider; with 5 records that is position 4.
            // Visibility is set on every bind because holders are reused.
            viewHolder.divider.setVisibility(position == detailRecords.size() - 1 ? View.VISIBLE : View.GONE);
        }else if(holder instanceof WorkRecordViewHolder){    // 员工工作记录元信息 WorkRecordViewHolder

            OilWorkRecordResponse workRecord = workRecords.get(position);
            bindWorkItem((WorkRecordViewHolder)holder, workRecord, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        context = parent.getContext();
        if(detailMode){
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_oil_service_staff_record_detail, parent, false);
            return new StaffRecordViewHolder(itemView);
        }else{
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_oil_service_work_record, parent, false);
            return new WorkRecordViewHolder(itemView);
        }
    }

    private void bindDetailItem(StaffRecordViewHolder holder, StaffRecordDetailResponse detail){

        if(holder == null || detail == null){
            return;
        }

        String _createTime  = detail.getCreateTime();
        if(!TextUtils.isEmpty(_createTime)){

            holder.createTimeView.setText(_createTime);
        }

        Double _fuelQuantity = detail.getFuelQuantity();
        // Null or negative quantities show the uncollapsed placeholder string, while zero and
        // above are shown as numbers. Example: 12.5 is inserted into the format as "12.5".
        if(_fuelQuantity != null && _fuelQuantity >= 0){

            holder.fuelQuantityView.setText(String.format(context.getResources().getString(R.string.collapsed_oil_service_fuel_quantity), String.valueOf(_fuelQuantity)));
        }else{

            holder.fuelQuantityView.setText(context.getResources().getString(R.string.uncollapsed_oil_service_fuel_quantity));
        }
        // 设置订单总金额
        setMoneyText(holder.orderAmountView, detail.getOrderAmount());
        // 设置优惠金额
        setMoneyText(holder.discountView, detail.getDiscountAmount());
        // 设置油品金额
        setMoneyText(holder.fuelAmountView, detail.getFuelAmount());
        // 设置实际收益
        setMoneyText(holder.profitView, detail.getStoreProfit());
    }

    private void bindWorkItem(WorkRecordViewHolder holder, OilWorkRecordResponse work, int position){

        // Besides the null checks, a position outside workRecords skips binding altogether.
        if(work == null || holder == null || position < 0 || position >= workRecords.size()){
            return;
        }
        holder.container.setTag(position);

        String _staffName = work.getStaffName();
        if(!TextUtils.isEmpty(_staffName)){

            // The ordinal is 1-based, so position 0 is labeled 1 in front of the staff name.
            holder.staffNameView.setText(String.format(context.getResources().getString(R.string.oil_service_staff_records), position + 1, _staffName));
        }else{

            holder.staffNameView.setText("");
        }

        // 设置实际收益
        setMoneyText(holder.profitView, work.getRealProfit());
        // 设置优惠金额
        setMoneyText(holder.discountView, work.getDiscountAmount());
        // 设置营业金额
        setMoneyText(holder.businessView, work.getBusinessAmount());

        Double _fuelQuantity = work.getFuelQuantity();

        // Same rule as the detail rows: a null or negative quantity shows the placeholder, and
        // zero or more shows the value.
        if(_fuelQuantity != null && _fuelQuantity >= 0){

            holder.fuelView.setText(String.format(context.getResources().getString(R.string.collapsed_oil_service_fuel_quantity), String.valueOf(_fuelQuantity)));
        }else{

            holder.fuelView.setText(context.getResources().getString(R.string.uncollapsed_oil_service_fuel_quantity));
        }
    }

    private void setMoneyText(TextView textView, Long moneyFen){

        // A null or negative amount shows a placeholder string instead of a figure. Zero and
        // positive amounts are converted by Arith and placed into the yuan_symbol_added format.
        if(moneyFen == null || moneyFen < 0){

            textView.setText(context.getResources().getString(R.string.uncollapsed_oil_service));
            return;
        }

        // 转为 double 后格式化为元
        String moneyYuan = Arith.getFormattedMoneyForYuan(Arith.getMoney(moneyFen).doubleValue(), 2);

        textView.setText(String.format(context.getResources().getString(R.string.yuan_symbol_added), moneyYuan));
    }
}

/*
 * Shows a list of DeviceParams in a RecyclerView and picks one of five row layouts from each
 * item's type code: 1 (and null or any other code) is a two-label text row, 2 a gradation number
 * widget, 3 a switch, 4 a clickable label pair, and 5 a row of option chips. The switch, number
 * and chip controls write edits straight back into the DeviceParams objects in the items list, so
 * that list is state shared with the caller. After each row is bound, it collapses to zero height
 * unless the item named by its visibleDependOnId has current value 1. Callers supply data through
 * setData and can reset every value to its default with refreshValues.
 */
package com.velnetro.risense_store.mvvm.device_management.device_params;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.library_widget.widget.MyGradationWidget;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.binding.ActivityDeviceParamsItemBindingNumber;
import com.velnetro.risense_store.binding.ActivityDeviceParamsItemBindingSelectable;
import com.velnetro.risense_store.binding.LabelPairRowBinding;
import com.velnetro.risense_store.binding.SwitchRowBinding;
import com.velnetro.risense_store.binding.TwoLabelRowBinding;

import app.util.DensityUtils;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DeviceParamsAdapter extends RecyclerView.Adapter<DeviceParamsAdapter.BaseViewHolder> {

    /**
     * Common supertype, so onCreateViewHolder can return any of the five holders. It keeps the
     * row's root view.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        private View rootView;


        public BaseViewHolder(View view) {
            super(view);
            this.rootView = view;
        }
    }

    /**
     * Holder for type 1, for a null type and for any unknown type code. label1 shows the title and
     * label2 the current string value.
     */
    public final static class TextViewHolder extends BaseViewHolder {
        private final TwoLabelRowBinding binding;

        public final TwoLabelRowBinding getBinding() {
            return this.binding;
        }


        public TextViewHolder(TwoLabelRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Holder for type 2 rows, which show a title and a MyGradationWidget bound to the item's min,
     * max and current value.
     */
    public  final static  class NumberViewHolder extends BaseViewHolder {
        private final ActivityDeviceParamsItemBindingNumber binding;

        public final ActivityDeviceParamsItemBindingNumber getBinding() {
            return this.binding;
        }


        public NumberViewHolder(ActivityDeviceParamsItemBindingNumber binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }



    /**
     * Holder for type 5 rows. Option chips are added to itemOptionsLayout at bind time.
     */
    public final static class SelectableViewHolder extends BaseViewHolder {
        private final ActivityDeviceParamsItemBindingSelectable binding;

        public final ActivityDeviceParamsItemBindingSelectable getBinding() {
            return this.binding;
        }


        public SelectableViewHolder(ActivityDeviceParamsItemBindingSelectable binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


    /**
     * Holder for type 3 rows, where the toggle's checked state mirrors a current value of 1.
     */
    public final static class SwitchViewHolder extends BaseViewHolder {
        private final SwitchRowBinding binding;

        public final SwitchRowBinding getBinding() {
            return this.binding;
        }


        public SwitchViewHolder(SwitchRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


    /**
     * Holder for type 4 rows. The labels are used in reverse: label2 shows the title and label1
     * the current string value.
     */
    public  final static class TimeViewHolder extends BaseViewHolder {
        private final LabelPairRowBinding binding;

        public final LabelPairRowBinding getBinding() {
            return this.binding;
        }


        public TimeViewHolder(LabelPairRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private Context context;
    /**
     * The DeviceParams in this list are mutated in place by the row controls. setData replaces the
     * reference, so this can become the caller's own list.
     */
    private List<DeviceParams> items;

    /**
     * Only type 4 rows call this, and each click checks it for null first.
     */
    private DeviceParamsAdapter.OnItemClickListener listener;

    public DeviceParamsAdapter(Context context, OnItemClickListener listener) {
        super();
        this.context = context;
        this.listener = listener;
        this.items = new ArrayList<>();
    }

    /**
     * Returns the live list, so changes made through it need a notify call to show up.
     */
    public final List<DeviceParams> getItems() {
        return this.items;
    }

    public final DeviceParamsAdapter.OnItemClickListener getListener() {
        return this.listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null type is treated as 1, the plain text row.
        Integer type = this.items.get(position).getType();
        int viewType;
        if (type != null) {
            viewType = type.intValue();
            return viewType;
        } else {
            viewType = 1;
            return viewType;
        }



    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseViewHolder baseVH;
        // Cases 1 and 2 return at once and cases 3 to 5 break to the shared return. Any other code
        // falls to the default text row, matching the fallback in onBindViewHolder.
        switch(viewType) {
            case 1:
               TwoLabelRowBinding binding = TwoLabelRowBinding.inflate(LayoutInflater.from(context), parent, false);

                baseVH = new TextViewHolder(binding);
                return baseVH;
            case 2:
                ActivityDeviceParamsItemBindingNumber bindingNumber = ActivityDeviceParamsItemBindingNumber.inflate(LayoutInflater.from(this.context), parent, false);
                baseVH = new NumberViewHolder(bindingNumber);
                return baseVH;
            case 3:
                SwitchRowBinding bindingSwtich = SwitchRowBinding.inflate(LayoutInflater.from(this.context), parent, false);
                baseVH = new SwitchViewHolder(bindingSwtich);
                break;
            case 4:
                LabelPairRowBinding bindingLablePiar = LabelPairRowBinding.inflate(LayoutInflater.from(this.context), parent, false);
                baseVH = new TimeViewHolder(bindingLablePiar);
                break;
            case 5:
                ActivityDeviceParamsItemBindingSelectable binding_Selectable = ActivityDeviceParamsItemBindingSelectable.inflate(LayoutInflater.from(this.context), parent, false);
                baseVH = new SelectableViewHolder(binding_Selectable);
                break;
            default:
                TwoLabelRowBinding bindings = TwoLabelRowBinding.inflate(LayoutInflater.from(this.context), parent, false);
                baseVH = new TextViewHolder(bindings);
        }

            return baseVH;

    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        DeviceParams params = this.items.get(position);

        // Each nested test is "null or not N", so a null type skips every special branch and
        // reaches the text row. The null check comes first, so unboxing never meets null.
        Integer type = params.getType();
        if (type == null || type != 2) {
            if (type == null || type != 3) {
                if (type == null || type != 4) {
                    if (type == null || type != 5) {
                        // This cast holds only because onCreateViewHolder built a TextViewHolder
                        // for the same type. Changing an item's type without notifying would bind
                        // it to a holder of the wrong class.
                        TextViewHolder textHolder = (TextViewHolder)holder;
                        TextView textView = textHolder.getBinding().label1;
                        textView.setText((CharSequence)params.getTitle());
                        textView = textHolder.getBinding().label2;
                        textView.setText((CharSequence)params.getValueCurrentString());
                    } else {
                        SelectableViewHolder selectableHolder = (SelectableViewHolder)holder;

                        TextView titleView = selectableHolder.getBinding().itemTitleTv;
                        titleView.setText((CharSequence)params.getTitle());

                        // Converted once per bind: 10dp is the chip padding and margin, and 23dp
                        // is the chip minimum height.
                        final int dp_10 = DensityUtils.dpToPx(this.context, 10.0F);
                        int v_h_xx = DensityUtils.dpToPx(this.context, 23.0F);
                        // A recycled holder still has the chips from its last bind. Without this
                        // step, the options would pile up on each rebind.
                        selectableHolder.getBinding().itemOptionsLayout.removeAllViews();
                        Iterable selectable = (Iterable)params.getValueSelectable();


                        //---------------简单粗暴 加tag---start------
                        if (selectable != null) {
                            Iterator iterable = selectable.iterator();
                            while(iterable.hasNext()) {
                                Pair item = (Pair)iterable.next();
                                final TextView textView1 = new TextView(this.context);
                                textView1.setText((CharSequence)item.getFirst());
                                // The tag keeps the option's value string. SelectableClickListener
                                // parses it back into the value it stores.
                                textView1.setTag(item.getSecond());

                                textView1.setTextSize(14.0F);
                                // 17 is Gravity.CENTER (CENTER_HORIZONTAL 1 plus CENTER_VERTICAL
                                // 16).
                                textView1.setGravity(17);
                                textView1.setMinHeight(v_h_xx);
                                textView1.setPadding(dp_10, 0, dp_10, 0);
                                String textColor;

                                Integer currentValue = params.getValueCurrent();
                                // Each Pair's second part must be a numeric string, or parsing
                                // throws. For example, with option ("Low", "2") and current value
                                // 2, this chip gets the red selected style, and every other chip
                                // gets the grey style.
                                int val = Integer.parseInt((String) item.getSecond());
                                if (currentValue == null || currentValue != val) {
                                    textView1.setBackgroundResource(R.drawable.bg_round_corner_f5f5f5_12dp);
                                    textColor = "#666666";
                                } else {
                                    textView1.setBackgroundResource(R.drawable.bg_round_corner_e23a3c_transparent_12dp);
                                    textColor = "#E23A3C";
                                }

                                textView1.setTextColor(Color.parseColor(textColor));

                                // -2 is WRAP_CONTENT. Each chip gets a 10dp left margin, including
                                // the first.
                                android.widget.LinearLayout.LayoutParams  layoutParams = new android.widget.LinearLayout.LayoutParams(-2, -2);
                                layoutParams.setMargins(dp_10, 0, 0, 0);
                                selectableHolder.getBinding().itemOptionsLayout.addView((View)textView1, (android.view.ViewGroup.LayoutParams)layoutParams);



                                // A click stores the chip's value in params and rebinds this
                                // position, so the highlight moves to the chosen chip.
                                textView1.setOnClickListener(new SelectableClickListener(v_h_xx, dp_10, selectableHolder, this, params, holder, position));



                            }
                        }
                        //---------------简单粗暴 加tag---end  ------
                    }
                } else {

                    final TimeViewHolder viewHolder =  (TimeViewHolder)holder;
                    TextView timeTextView = viewHolder.getBinding().label2;
                    timeTextView.setText((CharSequence)params.getTitle());
                    timeTextView = viewHolder.getBinding().label1;
                    timeTextView.setText((CharSequence)params.getValueCurrentString());
                    // The click hands the item and the position captured at bind time to the
                    // listener.
                    viewHolder.itemView.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                        public final void onClick(View it) {
                            OnItemClickListener clickListener = DeviceParamsAdapter.this.getListener();
                            if (clickListener != null) {
                                clickListener.onItemClick(params, position);
                            }

                        }
                    }));
                }
            } else {
                SwitchViewHolder switchViewHolder = (SwitchViewHolder)holder;
                TextView switchLabelView = switchViewHolder.getBinding().label;
                switchLabelView.setText((CharSequence)params.getTitle());

                // The old listener is removed before setChecked. Otherwise a recycled holder's
                // listener would fire and write into the item it was last bound to.
                switchViewHolder.getBinding().toggle.setOnCheckedChangeListener((android.widget.CompoundButton.OnCheckedChangeListener)null);
                Switch switchView = switchViewHolder.getBinding().toggle;
                Integer switchValue = params.getValueCurrent();
                // Only the value 1 counts as on. A null value or any other number leaves the
                // switch off.
                boolean checked = switchValue != null ? switchValue == 1 : false;
                switchView.setChecked(checked);
                switchViewHolder.getBinding().toggle.setOnCheckedChangeListener((android.widget.CompoundButton.OnCheckedChangeListener)(new android.widget.CompoundButton.OnCheckedChangeListener() {
                    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        params.setValueCurrent(isChecked ? 1 : 0);
                        // The whole list is refreshed, not just this row, because other rows may
                        // show or collapse based on this item's value through visibleDependOnId.
                        DeviceParamsAdapter.this.notifyDataSetChanged();
                    }
                }));
            }
        } else {
            NumberViewHolder seekViewHolder = (NumberViewHolder)holder;
            // The listener is detached for the same reason as the switch, so that setting the
            // range and current value below cannot write into a previously bound item.
            seekViewHolder.getBinding().itemGradationView.setOnEventListener((MyGradationWidget.ValueChangeListener)null);
            MyGradationWidget numberView = seekViewHolder.getBinding().itemGradationView;
            // The min and max limits are turned off while the new range is set, then turned back
            // on further down, before the current value is applied.
            numberView.setLimitMaxValue(false);
            numberView = seekViewHolder.getBinding().itemGradationView;
            numberView.setLimitMinValue(false);
            TextView numberLabelView = seekViewHolder.getBinding().itemTitleTv;
            numberLabelView.setText((CharSequence)params.getTitle());
            numberView = seekViewHolder.getBinding().itemGradationView;
            Integer max = params.getValueMax();
            // The ternary promotes the Integer to float, so a max of 100 becomes 100.0F. A null
            // max, min or current value becomes 0.0F.
            numberView.setMaxValue(max != null ? max : 0.0F);
            numberView = seekViewHolder.getBinding().itemGradationView;
            Integer min = params.getValueMin();
            numberView.setMinValue(min != null ? min : 0.0F);
            numberView = seekViewHolder.getBinding().itemGradationView;
            numberView.setLimitMaxValue(true);
            numberView = seekViewHolder.getBinding().itemGradationView;
            numberView.setLimitMinValue(true);
            numberView = seekViewHolder.getBinding().itemGradationView;
            Integer value = params.getValueCurrent();
            numberView.setCurrentValue(value != null ? value : 0.0F);
            seekViewHolder.getBinding().itemGradationView.setOnEventListener((MyGradationWidget.ValueChangeListener)(new MyGradationWidget.ValueChangeListener() {
                @Override
                public void onValueChanged(MyGradationWidget view, boolean isEnd, double action, int selectedValue, boolean isMinLimit, boolean isMaxLimit) {
                    // The new value is stored without any notify call, so rows that depend on this
                    // item are not re-checked here.
                    params.setValueCurrent(selectedValue);
                }
            }));
        }
        View itemView = holder.itemView;
        // The row's layout params are changed in place. A zero height hides the row while it stays
        // in the adapter.
        android.view.ViewGroup.LayoutParams view = itemView.getLayoutParams();
        // Collapse the row while the parameter it depends on is not switched on
        if (params.getVisibleDependOnId() > -1 && params.getVisibleDependOnId() < this.items.size()) {
            // visibleDependOnId is used as an index into items. A value of -1 or one outside the
            // list leaves the row always shown.
            Integer dependValue = this.items.get(params.getVisibleDependOnId()).getValueCurrent();
            if (dependValue == null || dependValue != 1) {
                view.height = 0;
                return;
            }
        }

        // A recycled view may have been collapsed by an earlier bind, so the height is reset to
        // WRAP_CONTENT (-2) each time.
        view.height = -2;
    }

    /**
     * Resets every item to its default value and redraws the whole list.
     */
    public final void refreshValues() {
        Iterator<DeviceParams> iterator = this.items.iterator();

        while(iterator.hasNext()) {
            DeviceParams params = iterator.next();
            Integer type = params.getType();

            // Types 1 and 4 reset their string value and every other type resets its integer
            // value. A null type takes the integer path even though it is shown as a text row.
            if ((type == null || type != 4) && (type == null || type != 1)) {
                params.setValueCurrent(params.getValueDefault());
                continue;
            }

            params.setValueCurrentString(params.getValueDefaultString());
        }

        this.notifyDataSetChanged();
    }


    /**
     * A null argument is ignored. Otherwise the adapter adopts the given list itself and redraws
     * everything.
     */
    public final void setData(List<DeviceParams> data) {
        if (data != null) {
            // Clearing is skipped when the same list is passed again, since clearing it would
            // empty the new data. Any other time, the previously held list is emptied, which after
            // an earlier setData is the caller's earlier list.
            if (this.items != data) {
                this.items.clear();
            }
            this.items = data;
            this.notifyDataSetChanged();
        }

    }

    /**
     * Called only from type 4 rows, with the clicked item and its position at bind time.
     */
    public  interface OnItemClickListener {
        void onItemClick(DeviceParams item, int position);
    }
}

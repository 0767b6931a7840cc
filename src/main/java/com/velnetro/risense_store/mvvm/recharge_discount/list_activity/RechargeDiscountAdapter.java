/*
 * Binds a list of recharge plans to RecyclerView rows, filling text views with the plan's name,
 * amount paid, amount added for the user, text and sort level. For community-store accounts it
 * also shows a footer with the visible title. The store check runs once, lazily, on the first
 * bind, and every later row reuses that result. The activity calls setData to replace the rows
 * with a first page and addData to append later pages. Clicks and long clicks on a row are
 * forwarded with that row's plan to the ItemActionListener given at construction.
 */
package com.velnetro.risense_store.mvvm.recharge_discount.list_activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.RechargePlanDto;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.binding.ProductItemBinding;
import com.velnetro.risense_store.common.utils.Arith;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:预付费优惠方案Adapter
 */
public final class RechargeDiscountAdapter extends RecyclerView.Adapter<RechargeDiscountAdapter.ViewHolder> {

    /**
     * Lazy initialization means the flag is read from the login user only on the first
     * isCommunityStore call and is never recomputed for this adapter.
     */
    private final Lazy communityStore;//是否是社区店
    
    private Context context;
    /**
     * Rows in display order. Bind positions index straight into this list, and only setData and
     * addData change it.
     */
    private List<RechargePlanDto> items;
    private RechargeDiscountAdapter.ItemActionListener listener;

    public RechargeDiscountAdapter(Context context, ItemActionListener listener) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.communityStore = LazyKt.lazy(CommunityStoreCheck.INSTANCE);
        this.items = new ArrayList<>();
        this.context = context;
        this.listener = listener;
    }

    private final boolean isCommunityStore() {
        // The lazy value is produced by CommunityStoreCheck.invoke, so the cast to Boolean always
        // holds.
        return (Boolean) this.communityStore.getValue();
    }

    public final void addData(List<RechargePlanDto> it) {
        // A null page is ignored. An empty page still notifies a range of zero items.
        if (it != null) {
            this.items.addAll(it);
            // The start index is taken after addAll. For example, with 20 rows already shown and a
            // page of 20 added, size is 40, so the inserted range starts at 20 and has 20 items.
            notifyItemRangeInserted(this.items.size() - it.size(), it.size());
        }
    }

    public final RechargeDiscountAdapter.ItemActionListener getListener() {
        return this.listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RechargeDiscountAdapter.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final RechargePlanDto item = this.items.get(position);
        TextView textView = holder.getBinding().codeView;
        Intrinsics.checkNotNullExpressionValue(textView, "holder.binding.discountListItemConcessionNameTv");
        // Views are recycled, so every field below is set in both branches, and a null value
        // clears the text rather than leaving the previous plan's value in place.
        String concessionName = item.getConcessionName();
        if (concessionName == null) {
            concessionName = "";
        }
        textView.setText(concessionName);
        if (item.getAmount() != null) {
            // The amount goes through Arith.getMoney and is then formatted to two decimals by
            // Arith.getFormattedMoneyForYuan, with ¥ prefixed.
            String price = "¥" + Arith.getFormattedMoneyForYuan(Arith.getMoney(item.getAmount()).doubleValue(), 2);
            TextView textView2 = holder.getBinding().nameView;
            Intrinsics.checkNotNullExpressionValue(textView2, "holder.binding.discountListItemAmountTv");
            textView2.setText("支付金额：" + price);
        } else {
            TextView textView3 = holder.getBinding().nameView;
            Intrinsics.checkNotNullExpressionValue(textView3, "holder.binding.discountListItemAmountTv");
            textView3.setText("");
        }
        if (item.getRechargeAmount() != null) {
            String price2 = "¥" + Arith.getFormattedMoneyForYuan(Arith.getMoney(item.getRechargeAmount()).doubleValue(), 2);
            TextView textView4 = holder.getBinding().statusView;
            Intrinsics.checkNotNullExpressionValue(textView4, "holder.binding.discountListItemRechargeAmountTv");
            textView4.setText("给用户增加金额：" + price2);
        } else {
            TextView textView5 = holder.getBinding().statusView;
            Intrinsics.checkNotNullExpressionValue(textView5, "holder.binding.discountListItemRechargeAmountTv");
            textView5.setText("");
        }
        if (item.getAddText() != null) {
            TextView textView6 = holder.getBinding().priceView;
            Intrinsics.checkNotNullExpressionValue(textView6, "holder.binding.discountListItemDescTv");
            textView6.setText("充值文案：" + item.getAddText());
        } else {
            TextView textView7 = holder.getBinding().priceView;
            Intrinsics.checkNotNullExpressionValue(textView7, "holder.binding.discountListItemDescTv");
            textView7.setText("");
        }
        if (item.getSortLevel() != null) {
            TextView textView8 = holder.getBinding().countView;
            Intrinsics.checkNotNullExpressionValue(textView8, "holder.binding.discountListItemSortLevelTv");
            textView8.setText("排序：" + item.getSortLevel());
        } else {
            TextView textView9 = holder.getBinding().countView;
            Intrinsics.checkNotNullExpressionValue(textView9, "holder.binding.discountListItemSortLevelTv");
            textView9.setText("");
        }
        // Visible only for community stores. A null visible title falls back to the productManager
        // string resource.
        if (isCommunityStore()) {
            LinearLayout linearLayout = holder.getBinding().footerLayout;
            Intrinsics.checkNotNullExpressionValue(linearLayout, "holder.binding.llVisibleLayout");
            linearLayout.setVisibility(View.VISIBLE);
            TextView textView10 = holder.getBinding().totalView;
            Intrinsics.checkNotNullExpressionValue(textView10, "holder.binding.tvVisibleTitle");
            String visibleTitle = item.getVisibleTitle();
            if (visibleTitle == null) {
                visibleTitle = this.context.getResources().getString(R.string.productManager);
            }
            textView10.setText(visibleTitle);
        } else {
            LinearLayout linearLayout2 = holder.getBinding().footerLayout;
            Intrinsics.checkNotNullExpressionValue(linearLayout2, "holder.binding.llVisibleLayout");
            // GONE rather than INVISIBLE, so other stores' rows take no space for the footer.
            linearLayout2.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind and capture this position's plan, so a recycled
        // view always reports the plan it currently shows.
        holder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RechargeDiscountAdapter.this.getListener().onItemClick(item);
            }
        });
        holder.getBinding().getRoot().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View view) {
                // The listener's return value decides whether the long click is consumed.
                return RechargeDiscountAdapter.this.getListener().onItemLongClick(item);
            }
        });
    }

    @Override
    public RechargeDiscountAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView attaches the row view itself.
        ProductItemBinding binding = ProductItemBinding.inflate(LayoutInflater.from(this.context), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "ActivityRechargeDiscount…rent, false\n            )");
        return new ViewHolder(binding);
    }

    /**
     * A null list is ignored. Otherwise the rows are replaced by a copy of the caller's list, so
     * that list is never emptied or appended to.
     */
    public final void setData(List<RechargePlanDto> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            // The whole list may have changed, so a full refresh is used instead of range
            // notifications.
            notifyDataSetChanged();
        }
    }

    /**
     * Implemented by the owner to react to a tapped or long-pressed plan. onItemLongClick returns
     * whether the long press was handled.
     */
    public interface ItemActionListener {
        void onItemClick(RechargePlanDto item);

        boolean onItemLongClick(RechargePlanDto item);
    }

    /**
     * Keeps the row's binding so onBindViewHolder reaches its views without looking them up again.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final ProductItemBinding binding;

        public ViewHolder(ProductItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final ProductItemBinding getBinding() {
            return binding;
        }
    }
}

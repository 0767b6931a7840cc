/*
 * Full-screen dialog that lists orders in a RecyclerView, with a progress bar and a reload
 * control. The caller sets OnDialogAction, shows the dialog, and then supplies data through
 * setOrderData or addOrderData, both of which hide the progress bar. Reload taps and each row's
 * pay button are forwarded to the caller's listener. That listener is read at click time, so it
 * can be set or replaced after the dialog is built.
 */
package com.velnetro.risense_store.common.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.v2.OrderItemBean;
import com.velnetro.risense_store.R;

import java.util.ArrayList;
import java.util.List;

public class PosOrderDialog extends Dialog {
    private Context mContext = null;
    private View contentView = null;
    private int mLayoutId;
    private RecyclerView dialog_rv;
    private TextView dialog_reload_tv;
    private ProgressBar progressBar;
    /**
     * Initial backing list handed to the adapter. setOrderData later replaces the adapter's
     * reference, after which this list is no longer shown.
     */
    private List<OrderItemBean> items = new ArrayList<>();
    private PosOrderAdapter mAdapter = null;
    private OnDialogAction mListener = null;



    public PosOrderDialog(Context context) {
        super(context, R.style.mdialog2);
        this.mContext = context;
        // The window is set to fill the screen before any content is attached.
        android.view.WindowManager.LayoutParams lp =
                this.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(lp);
        mLayoutId = R.layout.dialog_pos_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = getLayoutInflater().inflate(mLayoutId, null);
        //获取屏幕的宽度
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        int widthPixels = outSize.x;
        // The content view gets the display's full pixel width and the parent's height.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(widthPixels, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(contentView, lp);
        initView();
    }



    private void initView() {
        dialog_reload_tv = findViewById(R.id.dialog_reload_tv);
        dialog_rv = findViewById(R.id.dialog_rv);
        progressBar = findViewById(R.id.progressBar);


        dialog_reload_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onReloadClicked();
            }
        });

        // Inner listener that ignores reloads and passes pay taps on to mListener, looked up on
        // each tap.
        mAdapter = new PosOrderAdapter(mContext, items, new OnDialogAction() {
            @Override
            public void onReloadClicked() {
            }

            @Override
            public void onItemPayClicked(OrderItemBean bean) {
                if (mListener != null) mListener.onItemPayClicked(bean);
            }
        });

        dialog_rv.setLayoutManager(new LinearLayoutManager(mContext));
        dialog_rv.setAdapter(mAdapter);
    }






    /**
     * Requires onCreate to have run, since mAdapter is created there. The adapter then holds the
     * caller's list itself, so a later addOrderData appends into that same list.
     */
    public void setOrderData(List<OrderItemBean> items) {
        mAdapter.setData(items);
        setLoading(false);
    }

    public void addOrderData(List<OrderItemBean> items) {
        mAdapter.addData(items);
        setLoading(false);
    }

    /**
     * The exception guard covers calls made before onCreate, when progressBar is still unbound.
     */
    public void setLoading(boolean loading) {
        try {
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnDialActionListener(OnDialogAction listener) {
        this.mListener = listener;
    }

    @Override
    public void show() {
        // Re-enables back-press and outside-tap dismissal on every show.
        super.show();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss() {
        // If a text field has focus, hides the soft keyboard first, while the window token is
        // still valid.
        View view = this.getCurrentFocus();
        if (view instanceof TextView) {
            InputMethodManager im = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        super.dismiss();
    }

    public interface OnDialogAction {
        void onReloadClicked();

        void onItemPayClicked(OrderItemBean item);
    }

    /**
     * Binds OrderItemBean rows; a null list shows zero rows.
     */
    private static class PosOrderAdapter extends RecyclerView.Adapter<PosOrderAdapter.PosOrderViewHolder> {
        private Context mContext;
        private List<OrderItemBean> mList;
        private OnDialogAction mListener = null;

        public PosOrderAdapter(Context context, List<OrderItemBean> items, OnDialogAction listener) {
            this.mContext = context;
            this.mList = items;
            this.mListener = listener;
        }

        @Override
        public PosOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pos_order, parent, false);
            return new PosOrderViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PosOrderViewHolder holder, int position) {
            OrderItemBean item = mList.get(position);
            holder.order_amount_tv.setText(item.getShowActualPayAmount());
            // The customer name is shown after a fixed label.
            holder.order_client_name_tv.setText("顾客" + item.getCustomerName());
            holder.order_number_tv.setText(item.getOrderShowNum());
            holder.order_time_tv.setText(item.getOrderShowTime());
            // A new listener is set on each bind and captures this row's item, so recycled rows
            // report the item they currently show.
            holder.order_pay_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) mListener.onItemPayClicked(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }

        public void setData(List<OrderItemBean> items) {
            mList = items;
            notifyDataSetChanged();
        }

        public void addData(List<OrderItemBean> items) {
            // After setData(null), the adapter starts a new list for the appended items.
            if (mList == null) {
                mList = new ArrayList<>();
            }
            mList.addAll(items);
            notifyDataSetChanged();
        }

        public static class PosOrderViewHolder extends RecyclerView.ViewHolder {
            private TextView order_client_name_tv;//顾客姓名
            private TextView order_time_tv;//下单时间
            private TextView order_number_tv;//订单编号
            private TextView order_amount_tv;//下单数额
            private TextView order_pay_tv;//支付按钮

            public PosOrderViewHolder(View view) {
                super(view);
                order_client_name_tv = view.findViewById(R.id.order_client_name_tv);
                order_time_tv = view.findViewById(R.id.order_time_tv);
                order_number_tv = view.findViewById(R.id.order_number_tv);
                order_amount_tv = view.findViewById(R.id.order_amount_tv);
                order_pay_tv = view.findViewById(R.id.order_pay_tv);
            }
        }
    }
}

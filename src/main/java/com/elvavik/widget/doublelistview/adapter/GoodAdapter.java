/*
 * Binds product rows: name, image, a struck-through original price, the discounted price split
 * into integer and decimal views, bonus points, a sales count and an add/remove quantity control.
 * Prices are stored as long values and turned into yuan with PriceUtils.toYuan before being
 * formatted with two decimals. Each GoodViewHolder keeps a count and its bound bean. Add and
 * delete clicks change the bean's addto_count in place and report to the GoodActionListener with
 * code 1003 or 1004, and other clicks on the row report 0. An ImageLoader given through
 * setImageLoader replaces the default image loading.
 */
package com.elvavik.widget.doublelistview.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvavik.widget.R;
import com.elvavik.widget.doublelistview.listener.GoodActionListener;
import com.elvavik.widget.doublelistview.listener.ImageLoader;
import com.elvavik.widget.doublelistview.bean.FuelGoodItemBean;
import com.elvavik.widget.price.PriceUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GoodAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Starts empty. setData replaces it by reference, and a null list makes getItemCount report 0.
     */
    private List<FuelGoodItemBean> goods = new ArrayList<>();
    ImageLoader imageLoader;
    GoodActionListener actionListener;

    public GoodAdapter(Context context,GoodActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public FuelGoodItemBean getItem(int position){
        // Unlike CategoryAdapter.getItem, a bad position throws here. onBindViewHolder catches
        // that and hides the row.
        return goods.get(position);
    }

    public List<FuelGoodItemBean> getGoods(){return this.goods;}

    @Override
    public int getItemCount() {
        return goods!=null?goods.size():0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the same view type, so onCreateViewHolder only ever builds GoodViewHolder
        // instances.
        return 1002;
    }

    /**
     * 设置带小数点的价格文本控件内容
     * @param view  控件
     * @param price 价钱
     */
    public void setPriceText(TextView view,long price){
        double yuanPrice;
        try {
            yuanPrice = PriceUtils.toYuan(price);
        }catch (Exception e){
            // If the conversion fails, the view shows "0.00" instead of leaving stale text from a
            // recycled row.
            view.setText("0.00");
            return;
        }
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
        String price_draw= df.format(yuanPrice);
        // The root locale symbols keep the dot as separator whatever the device locale is.
        if(TextUtils.isEmpty(price_draw)||!price_draw.contains(".")){ //为空或不含小数点
            view.setText("0.00");
            return;
        }
        // The dot is removed and a lookbehind splits the digits before their last two. For example
        // "12.34" becomes "1234" with length 4, (?<=^.{2}) splits it into "12" and "34", and the
        // view shows "12.34" again.
        String [] prices = price_draw.replace(".","").split("(?<=^.{"+(price_draw.replace(".","").length()-2)+"})");
        view.setText(prices[0]+"."+prices[1]);
    }

    public void setImageLoader (ImageLoader imgLoader){
        this.imageLoader = imgLoader;
    }

    /**
     * 将价格的整数部分与小数部分分别显示在两个文本控件中
     * @param integerView  整数部分控件
     * @param decimalView 小数部分控件
     * @param price 价钱
     */
    public void setSplitPriceText(TextView integerView,TextView decimalView,long price){
        double yuanPrice;
        try {
            yuanPrice = PriceUtils.toYuan(price);
        }catch (Exception e){
            // If the conversion fails, the two views fall back to "0" and ".00".
            integerView.setText("0");
            decimalView.setText(".00");
            return;
        }
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
        String price_draw= df.format(yuanPrice);
        if(TextUtils.isEmpty(price_draw)||!price_draw.contains(".")){ //为空或不含小数点
            integerView.setText("0");
            decimalView.setText(".00");
            return;
        }
        // The same split as in setPriceText: "12.34" puts "12" in the integer view and ".34" in
        // the decimal view.
        String [] prices = price_draw.replace(".","").split("(?<=^.{"+(price_draw.replace(".","").length()-2)+"})");
        integerView.setText(prices[0]);
        decimalView.setText("."+prices[1]);
    }


    /**
     * 绑定对应的viewholder
     * @param holder_ viewholder
     * @param position 需要绑定的位置
     */
    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder_, int position) {
        try{
            // Any exception below ends binding for this row and hides it. This includes a null
            // price or discountPrice unboxed into the long parameters.
            holder_.itemView.setVisibility(View.VISIBLE);
            // getItem throws on a bad position, and that lands in the catch block below.
            FuelGoodItemBean bean =getItem(position);
            double price = PriceUtils.toYuan(bean.getPrice());
            double discountPrice = PriceUtils.toYuan(bean.getDiscountPrice());
            String productName = bean.getProductName();
            String productImg = bean.getProductMainPic();
            int buyNum = bean.getBuy_num();
            if(holder_ instanceof GoodViewHolder){
                GoodViewHolder holder = (GoodViewHolder)holder_;
                holder.setBean(bean);
                // count is reloaded from the bean on every bind, so a recycled holder does not
                // carry another row's quantity.
                holder.count = bean.getAddto_count();
                holder.numText.setText("" + holder.count);
                // The quantity controls are shown only when the bean already has a positive count.
                // Otherwise the add button opens them on its first click.
                if(bean.getAddto_count()>0)
                    holder.opLayout.setVisibility(View.VISIBLE);
                else
                    holder.opLayout.setVisibility(View.GONE);
                // addPoint is a Long, so it is checked for null before being unboxed for the
                // comparison.
                if(bean.getAddPoint()!=null&&bean.getAddPoint()>0){//积分不为空 且 大于0
                    holder.addPointText.setVisibility(View.VISIBLE);
                    holder.addPointText.setText("赠积分:"+bean.getAddPoint());
                }else{
                    holder.addPointText.setVisibility(View.GONE);
                }
                if(buyNum>0){//商品已售
                    holder.salesText.setVisibility(View.VISIBLE);
                    holder.salesText.setText(Html.fromHtml("已售<font  color=\"red\"> "+buyNum+"</font>件 "));
                }else {
                    // INVISIBLE keeps the sales text's space in the layout, unlike the GONE used
                    // for the points text.
                    holder.salesText.setVisibility(View.INVISIBLE);
                }
                // Strike-through is added to the paint's existing flags, anti-aliasing included.
                holder.oldPrice.getPaint().setFlags(holder.oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //删除线
                // The original price is shown whole in a single view, while the discounted price
                // below is split across two views.
                setPriceText(holder.oldPrice,bean.getPrice());
                setSplitPriceText(holder.price,holder.pointNum,bean.getDiscountPrice());
                // A custom loader, when set, takes over from the core ImageLoader.
                if(imageLoader!=null)
                    imageLoader.loadImage(holder.image,bean.getProductMainPic());
                else
                    com.elvavik.core.image.ImageLoader.loadImage(bean.getProductMainPic(),holder.image);
                // productName may be null. The name is set last, so a failure earlier leaves the
                // previous text in place on the hidden row.
                holder.name.setText(productName);
            }

        }catch (Exception e){
            // The failure is logged with the position and the row is hidden. Setting VISIBLE at
            // the start of each bind shows it again when the holder is reused for a row that
            // binds.
            Log.e("GoodAdapter", "bind failed at position " + position, e);
            holder_.itemView.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 创建item视图
     * @param parent 父布局
     * @param viewType 条目类型
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every holder gets the same actionListener, and it receives all add, delete and row
            // clicks.
            return new GoodViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_addfuel_gooditem, parent, false),actionListener);
    }

    /**
     * 设置数据
     * @param items 新的数据
     */
    public  void setData(List<FuelGoodItemBean> items){
        // Stored by reference, so getGoods returns this same list. The addto_count values that the
        // holders write into the beans can therefore be read back through it.
        this.goods = items;
        notifyDataSetChanged();
    }

    /**
     * 商品的viewholder
     */
    class GoodViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener{
        ImageView image; //左侧主图
        TextView name; //商品名
        TextView price; //现价
        TextView oldPrice; //旧价
        TextView  pointNum;//价格小数部分
        TextView addPointText; //赠积分
        TextView salesText; //已售商品
        LinearLayout opLayout; //商品数量布局
        ImageView delButton; //删除商品按钮
        ImageView addButton; //添加商品按钮
        TextView numText; //商品数量
        GoodActionListener listener;
        FuelGoodItemBean bean;
        /**
         * Quantity as this holder sees it. It is set from the bean on bind and when the quantity
         * controls first open.
         */
        int count = 0;
        public GoodViewHolder(View itemView,GoodActionListener actionListener) {
            super(itemView);
            image = itemView.findViewById(R.id.img_focus);
            name = itemView.findViewById(R.id.title);
            price = itemView.findViewById(R.id.price);
            oldPrice = itemView.findViewById(R.id.old_price);
            pointNum = itemView.findViewById(R.id.price_pointnum);
            addPointText = itemView.findViewById(R.id.tv_addpoint);
            opLayout = itemView.findViewById(R.id.ly_op_add);
            delButton = itemView.findViewById(R.id.good_del);
            delButton.setOnClickListener(this);
            addButton = itemView.findViewById(R.id.good_add);
            addButton.setOnClickListener(this);
            numText = itemView.findViewById(R.id.tv_add_num);
            salesText = itemView.findViewById(R.id.sales);
            listener = actionListener;
            // The whole item is clickable. A click that is not on the add or delete button reaches
            // the last branch of onClick with code 0.
            itemView.setOnClickListener(this);
        }

        /**
         * Set on every bind, so clicks always change the bean of the row that is currently shown.
         */
        public void setBean(FuelGoodItemBean bean) {
            this.bean = bean;
        }

        /**
         * 动作类型: 1003 添加, 1004 删除, 0 点击条目
         */
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.good_add){ //添加按钮
                // When the controls are already open, add adds one to the count, for example 3
                // becomes 4. When they are closed, add opens them with the bean's count if it is
                // positive, or with 1 if not.
                if(opLayout.getVisibility() ==View.VISIBLE){
                    count ++;
                    numText.setText(count+"");
                }else {
                    opLayout.setVisibility(View.VISIBLE);
                    if(bean.getAddto_count()<=0){
                        count=1;
                    }else {
                        count=bean.getAddto_count();
                    }
                    numText.setText("" + count);
                }
                // The new count is written into the shared bean before the listener is called, so
                // the listener sees the updated quantity.
                bean.setAddto_count(count);
                // The position is passed without a check and can be RecyclerView.NO_POSITION.
                listener.onItemAction(getAdapterPosition(),bean, 1003);
            }else if(v.getId() == R.id.good_del){//删除按钮
                if(opLayout.getVisibility() ==View.VISIBLE){
                    // A count of 2 drops to 1. A count of 1 drops to 0 and hides the controls
                    // again.
                    if(count>1) {
                        count--;
                        numText.setText(count+"");
                    }else {
                        count=0;
                        opLayout.setVisibility(View.GONE);
                    }
                    bean.setAddto_count(count);
                }

                // Reported even when the controls were hidden and the count did not change.
                listener.onItemAction(getAdapterPosition(),bean, 1004);
            }else{
                listener.onItemAction(getAdapterPosition(),bean, 0);
            }
        }
    }

}

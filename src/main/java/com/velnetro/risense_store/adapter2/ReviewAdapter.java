/*
 * Binds product reviews: the product name, the buyer's nickname, the note, the review date and the
 * product picture. Review images are parsed from one comma-separated string and given to a
 * MultiImageView. Items come from the base adapter's list.
 */
package com.velnetro.risense_store.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.dto.ProductReviewDto;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseRcAdapterEx;
import com.velnetro.risense_store.common.utils.ImageLoaderUtil;
import com.velnetro.risense_store.common.weight.MultiImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @brief: 评论适配器
 */
public class ReviewAdapter extends BaseRcAdapterEx<ProductReviewDto,ReviewAdapter.ReviewViewHolder>{
    private LayoutInflater inflater;

    public ReviewAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_review_list,parent,false);
        ReviewViewHolder holder = new ReviewViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(ReviewViewHolder holder, int position) {

        ProductReviewDto item = getItems().get(position);
        // A null product name is shown as an empty string.
        holder.productNameText.setText(item.getProductName()==null?"":item.getProductName());
        // 设置买家信息
        holder.nickNameText.setText("买家: " + (item.getNickName() == null ? "" : item.getNickName()));
        // A null note is shown as empty, so a recycled row never keeps an earlier review's text.
        holder.noteText.setText(item.getNote() != null?item.getNote():"");
        holder.createTimeText.setText("评价日期: " + item.getCreateTime());
        //图片
        ImageLoaderUtil.loadImageSU(item.getProductMainPic(), holder.image1, R.drawable.ic_stub_raisense_coupon);

        // 处理评论图片
        String reviewImgs = item.getImg();
        // A fresh list is built on every bind, so image URLs from a recycled row never carry over.
        // A null or empty img field leaves the list empty.
        List<String> imageUrls = new ArrayList<>();

        // String.split removes trailing empty parts. For example, "a.jpg,b.jpg," gives [a.jpg,
        // b.jpg]. Spaces around commas are kept as part of the URLs.
        if (!TextUtils.isEmpty(reviewImgs)) {
            // 分割图片URL字符串，支持逗号分隔
            imageUrls.addAll(Arrays.asList(reviewImgs.split(",")));
        }
        // Called even when the list is empty, which resets a recycled MultiImageView.
        holder.multiImageView.setList(imageUrls);
    }

    public class ReviewViewHolder extends RecyclerView.ViewHolder{
        private ImageView image1;
        private ImageView image2;
        private ImageView image3;
        private ImageView image4;
        private TextView productNameText;
        private TextView nickNameText;
        private TextView createTimeText;
        private TextView noteText;
        private LinearLayout imageLayout;
        private MultiImageView multiImageView;
        public ReviewViewHolder(View itemView) {
            super(itemView);
            image1 = (ImageView)itemView.findViewById(R.id.image1);
            image2 = (ImageView)itemView.findViewById(R.id.image2);
            image3 = (ImageView)itemView.findViewById(R.id.image3);
            image4 = (ImageView)itemView.findViewById(R.id.image4);
            productNameText = (TextView)itemView.findViewById(R.id.productName);
            nickNameText = (TextView)itemView.findViewById(R.id.user_name);
            createTimeText = (TextView)itemView.findViewById(io.rong.imkit.R.id.time);
            noteText = (TextView)itemView.findViewById(io.rong.imkit.R.id.content);
            imageLayout = itemView.findViewById(R.id.imageLayout);
            multiImageView = itemView.findViewById(R.id.multi_image_view);
        }
    }
}

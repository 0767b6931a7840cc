/*
 * Fills a grid with square images whose URLs come from the string items. Cells are reused through
 * a holder kept in the view's tag. Each cell's size is derived from the screen width so that three
 * cells share one row.
 */
package com.velnetro.risense_store.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.base.BaseAdapterEx;
import com.velnetro.risense_store.common.utils.ImageLoaderUtil;
import com.velnetro.risense_store.common.utils.WindowUtils;

public class ImageGridAdapter extends BaseAdapterEx<String>{
    private LayoutInflater inflater;

    public ImageGridAdapter(Context ctx){
        super(ctx);
        inflater = LayoutInflater.from(ctx);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder holder ;
        View view = convertView;
        // On first use the cell is inflated and its holder is stored in the tag. Recycled views
        // get the same holder back from the tag, so the view lookup happens only once per cell.
        if(view == null){
            holder = new ImageViewHolder();
            view = inflater.inflate(R.layout.gridview_anero_synergism,parent,false);
            holder.image = (ImageView)view.findViewById(com.google.zxing.R.id.image);
            view.setTag(holder);
        }else{
            holder =(ImageViewHolder)view.getTag();
        }

        // The cast means the image's parent in this layout must be a RelativeLayout; otherwise a
        // ClassCastException is thrown.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)holder.image.getLayoutParams();
        //屏幕宽度
        int width = WindowUtils.getWidthdp(context);
        // 宽度计算=(屏幕宽度 - 58) / 3
        int targetWidth = ((width - 58) / 3);
        //px
        int targetPxWidth = WindowUtils.dp2px(context,targetWidth);
        // The cell size in dp is (screen width in dp − 58) / 3, using integer division, and is
        // then converted to px. For example, 360dp gives 302 / 3 = 100dp. The same value is used
        // for height and width, which makes each cell square.
        lp.height = targetPxWidth;
        lp.width= targetPxWidth;
        holder.image.setLayoutParams(lp);

        // Requests the image at the cell's pixel size, so the loaded image matches the cell.
        ImageLoaderUtil.loadImageSUCompress(items.get(position),holder.image,targetPxWidth,targetPxWidth);
        return view;
    }


    class ImageViewHolder{
        ImageView image;
    }
}

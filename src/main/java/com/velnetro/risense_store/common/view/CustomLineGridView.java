/*
 * Draws border lines around the visible grid cells and measures its height with an AT_MOST spec so
 * that the grid takes the full height of all its rows. dispatchDraw first lets GridView draw the
 * children. It then works out the column count from the first child's width and strokes each
 * child's edges in the grid_line colour. Every cell draws its own right and bottom edges. The
 * first row also draws top edges, and the first column also draws left edges, so that shared edges
 * are drawn once.
 */
package com.velnetro.risense_store.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import com.velnetro.risense_store.R;

public class CustomLineGridView extends GridView {

    public CustomLineGridView(Context context) {
        super(context);

    }

    public CustomLineGridView(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public CustomLineGridView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        super.dispatchDraw(canvas);
        // The first child's width stands in for every column width. Returning when there is no
        // child, or when the child has not been laid out and its width is 0, keeps the division
        // below from dividing by zero.
        View firstCell = getChildAt(0);
        if (firstCell == null || firstCell.getWidth() == 0) {
            return;
        }
        // For example, a grid 1080 px wide with 360 px cells gives 3 columns. The children are the
        // visible views only, so the index below counts from the first visible cell, not from the
        // first adapter item.
        int cellCount = getWidth() / firstCell.getWidth();
        int childCount = getChildCount();
        Paint localPaint;

        // A new Paint is made on every draw pass and is set to stroke lines only.
        localPaint = new Paint();

        localPaint.setStyle(Paint.Style.STROKE);
        localPaint.setColor(getContext().getResources().getColor(R.color.grid_line));
        for (int index = 0; index < childCount; index++) {
            View cellView = getChildAt(index);
            if (index < cellCount)// 绘制第一行格子的顶部
            {
                canvas.drawLine(cellView.getLeft(), cellView.getTop(),
                        cellView.getRight(), cellView.getTop(), localPaint);
            }

            // With 3 columns, indices 0, 3, 6 and so on start a row and are the only cells that
            // draw a left edge.
            if (index % cellCount == 0)// 绘制格子的左边
            {
                canvas.drawLine(cellView.getLeft(), cellView.getTop(),
                        cellView.getLeft(), cellView.getBottom(), localPaint);
            }

            if ((index + 1) % cellCount == 0)// 每行最后一个格子：绘制底部和右边
            {
                canvas.drawLine(cellView.getLeft(), cellView.getBottom(),
                        cellView.getRight(), cellView.getBottom(), localPaint);
                canvas.drawLine(cellView.getRight(), cellView.getTop(),
                        cellView.getRight(), cellView.getBottom(), localPaint);
            } else// 其余格子：绘制右边和底部
            {
                int lastRowStart = childCount - childCount % cellCount;
                // The right edge of a cell that is not last in its row is also the left edge of
                // its neighbour, which never draws a left edge itself.
                canvas.drawLine(cellView.getRight(), cellView.getTop(),
                        cellView.getRight(), cellView.getBottom(), localPaint);
                canvas.drawLine(cellView.getLeft(), cellView.getBottom(),
                        cellView.getRight(), cellView.getBottom(), localPaint);
            }

        }

    }


    /**
     * A spec size of Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec, whose
     * top two bits hold the mode. With AT_MOST, GridView measures as tall as all its rows need.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 自定义高度，系统默认为match_parent
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }


}

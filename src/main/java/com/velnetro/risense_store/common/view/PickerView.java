/*
 * The wheel's state is the item list, the selected index and a vertical offset in pixels. onDraw
 * paints five rows around the selection, shifted by the offset. A drag sets the offset as the
 * finger moves. On release the drag becomes a whole number of steps: the index moves, the offset
 * clears and the listener is told. With looping on, positions past either end wrap round the list.
 * With it off they are left blank when drawing and clamped on release.
 */
package com.velnetro.risense_store.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items: the selected item is drawn in the middle in the light colour, two
 * neighbours on each side in grey. Dragging moves the wheel by whole items; on release the item in
 * the middle becomes the selection and is reported to the OnSelectListener.
 */
public class PickerView extends View {

    private static final int VISIBLE_SIDE_ITEMS = 2;

    private final List<String> mDataList = new ArrayList<>();
    private int mSelectedIndex;
    private OnSelectListener mOnSelectListener;
    private boolean mCanScroll = true;
    private boolean mCanScrollLoop = true;
    private boolean mCanShowAnim = true;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mLightColor = Color.BLACK;
    private final int mDarkColor = Color.GRAY;
    /**
     * The height of one row, 36 dp in pixels. Measuring, drawing and turning a drag into steps all
     * use it.
     */
    private float mItemHeight;
    private float mDownY;
    /**
     * The pixels the rows are drawn shifted by; a positive value moves them down. It equals the
     * drag distance during a touch and is 0 at rest.
     */
    private float mScrollOffset;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(16 * density);
        mItemHeight = 36 * density;
    }

    public interface OnSelectListener {
        void onSelect(View view, String selected);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    /**
     * The items are copied into the wheel's own list, and the selection goes back to the first
     * item.
     */
    public void setDataList(List<String> list) {
        mDataList.clear();
        if (list != null) {
            mDataList.addAll(list);
        }
        mSelectedIndex = 0;
        mScrollOffset = 0;
        invalidate();
    }

    /**
     * An out-of-range index is ignored and leaves the selection as it was. No listener is called
     * here.
     */
    public void setSelected(int index) {
        if (index < 0 || index >= mDataList.size()) {
            return;
        }
        mSelectedIndex = index;
        invalidate();
    }

    public void setCanScroll(boolean canScroll) {
        mCanScroll = canScroll;
    }

    public void setCanScrollLoop(boolean canScrollLoop) {
        mCanScrollLoop = canScrollLoop;
    }

    public void setCanShowAnim(boolean canShowAnim) {
        mCanShowAnim = canShowAnim;
    }

    public void setLightColor(String color) {
        mLightColor = Color.parseColor(color);
        invalidate();
    }

    /** Brings the wheel to rest on its selection; with animation on, from half an item away. */
    public void startAnim() {
        // With animation on, the rows are drawn half a row low once. The posted reset then puts
        // them back at rest on a later pass of the message loop.
        mScrollOffset = mCanShowAnim ? mItemHeight / 2 : 0;
        invalidate();
        post(() -> {
            mScrollOffset = 0;
            invalidate();
        });
    }

    public void onDestroy() {
        mOnSelectListener = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five rows tall: two on each side of the selection plus the selection itself.
        int height = (int) (mItemHeight * (VISIBLE_SIDE_ITEMS * 2 + 1));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDataList.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        for (int i = -VISIBLE_SIDE_ITEMS; i <= VISIBLE_SIDE_ITEMS; i++) {
            int index = indexAt(mSelectedIndex + i);
            if (index < 0) {
                continue;
            }
            mPaint.setColor(i == 0 ? mLightColor : mDarkColor);
            // Subtracting half of descent plus ascent centres the text on the row's middle, since
            // ascent is negative.
            float y = centerY + i * mItemHeight + mScrollOffset - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(mDataList.get(index), x, y, mPaint);
        }
    }

    private int indexAt(int position) {
        int size = mDataList.size();
        if (position >= 0 && position < size) {
            return position;
        }
        if (!mCanScrollLoop || size == 0) {
            return -1;
        }
        // Adding size before the second modulo maps negative positions from the end: with 5 items,
        // -1 gives 4 and 6 gives 1.
        return ((position % size) + size) % size;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mCanScroll || mDataList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                mScrollOffset = event.getY() - mDownY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A drag down (positive dy) gives negative steps, moving to earlier items, the
                // ones drawn above the middle. E.g. with 72 px rows, a 100 px drag down rounds to
                // -1.
                int steps = Math.round(-(event.getY() - mDownY) / mItemHeight);
                mScrollOffset = 0;
                int index = indexAt(mSelectedIndex + steps);
                if (index < 0) {
                    // Without looping, a move past either end stops at the first or last item.
                    index = mSelectedIndex + steps < 0 ? 0 : mDataList.size() - 1;
                }
                mSelectedIndex = index;
                invalidate();
                if (mOnSelectListener != null) {
                    mOnSelectListener.onSelect(this, mDataList.get(mSelectedIndex));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}

/*
 * Draws the scan overlay that sits above a camera preview: a dimmed mask around a square frame,
 * thin frame edges, red corner brackets, a tip line under the frame and a scan-line bitmap that
 * slides down inside the frame. onSizeChanged computes the frame rectangle from the view size, and
 * onDraw draws nothing until that rectangle exists. All draw helpers share one Paint and each sets
 * its own color first. The scan-line step posts a delayed redraw, so onDraw keeps running while
 * the view is shown.
 */
package com.velnetro.risense_store.common.zxing.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.zxing.utils.ScreenUtils;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder rectangle and partial
 * transparency outside it, as well as the scan line animation.
 */
public final class QrCodeFinderView extends RelativeLayout {

    private static final int[] SCANNER_ALPHA = {0, 64, 128, 192, 255, 192, 128, 64};
    private static final long ANIMATION_DELAY = 100L;
    private static final int OPAQUE = 0xFF;

    /**
     * Decoded once in the constructor; its height sets the drawn strip height and decides when the
     * sweep restarts.
     */
    private Bitmap mCursorLineBitmap = null;
    /**
     * Reused on every frame as the target box for the scan-line bitmap, so onDraw allocates no
     * Rect for it.
     */
    private Rect mRectCursorLine = new Rect();

    private int mMaskColor;
    private int mFrameColor;
    private int mLaserColor;
    private int mTextColor;
    private int mRedColor;
    /**
     * Shared by every draw step; setColor also replaces the alpha, so the opaque alpha forced in
     * drawAngle does not carry into later steps.
     */
    private Paint mPaint;
    private int mFocusThick;
    private int mAngleThick;
    private int mAngleLength;
    private int mScannerAlpha;
    /**
     * Square frame in view pixels; it stays null until onSizeChanged runs, and onDraw returns
     * early while it is null.
     */
    private Rect mFrameRect;

    /**
     * Top of the scan-line bitmap in view pixels; 0 means no sweep has started yet, so the next
     * frame restarts it at the frame top.
     */
    private int currentY = 0;

    public QrCodeFinderView(Context context) {
        this(context, null);
    }

    public QrCodeFinderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QrCodeFinderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mPaint = new Paint();

        Resources resources = getResources();

        // 取景框外遮罩
        mMaskColor = resources.getColor(R.color.viewfinder_mask);
        // 取景框边框
        mFrameColor = resources.getColor(R.color.viewfinder_frame);
        // 激光
        mLaserColor = resources.getColor(R.color.viewfinder_laser);
        // 提示文字
        mTextColor = resources.getColor(R.color.white);
        // 边角和激光
        mRedColor = resources.getColor(R.color.red100);

        // 扫描线图片
        mCursorLineBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.img_scan_line);
        // 取景框的框边的厚度
        mFocusThick = 1;
        // 取景框转弯线的厚度
        mAngleThick = 8;
        // 边角线的长度
        mAngleLength = 40;
        // 激光透明度在 SCANNER_ALPHA 中的索引
        mScannerAlpha = 0;

        init(context);
    }

    // 描画4个角
    private void drawAngle(Canvas canvas, Rect rect) {
        // setColor takes its alpha from the color resource, so setAlpha must follow it to force
        // the corners fully opaque.
        mPaint.setColor(mRedColor);
        mPaint.setAlpha(OPAQUE);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(mAngleThick);

        // Each corner gets two bars inside the frame, one 40 px along the edge and 8 px deep and
        // one 8 px wide and 40 px long; with left 150 and top 570 the top-left bars cover x
        // 150..190, y 570..578 and x 150..158, y 570..610.
        int left = rect.left;
        int top = rect.top;
        int right = rect.right;
        int bottom = rect.bottom;
        // 左上角横线
        canvas.drawRect(left, top, left + mAngleLength, top + mAngleThick, mPaint);
        // 左上角竖线
        canvas.drawRect(left, top, left + mAngleThick, top + mAngleLength, mPaint);
        // 右上角横线
        canvas.drawRect(right - mAngleLength, top, right, top + mAngleThick, mPaint);
        // 右上角竖线
        canvas.drawRect(right - mAngleThick, top, right, top + mAngleLength, mPaint);
        // 左下角竖线
        canvas.drawRect(left, bottom - mAngleLength, left + mAngleThick, bottom, mPaint);
        // 左下角横线
        canvas.drawRect(left, bottom - mAngleThick, left + mAngleLength, bottom, mPaint);
        // 右下角横线
        canvas.drawRect(right - mAngleLength, bottom - mAngleThick, right, bottom, mPaint);
        // 右下脚竖线
        canvas.drawRect(right - mAngleThick, bottom - mAngleLength, right, bottom, mPaint);
    }

    // 描画取景框边框
    private void drawFocusRect(Canvas canvas, Rect rect) {
        // Each side is inset by mAngleLength at both ends, so the 1 px edges run only between the
        // corner brackets and never overlap them.
        mPaint.setColor(mFrameColor);
        // 上
        canvas.drawRect(rect.left + mAngleLength, rect.top, rect.right - mAngleLength, rect.top + mFocusThick, mPaint);
        // 左
        canvas.drawRect(rect.left, rect.top + mAngleLength, rect.left + mFocusThick, rect.bottom - mAngleLength, mPaint);
        // 右
        canvas.drawRect(rect.right - mFocusThick, rect.top + mAngleLength, rect.right, rect.bottom - mAngleLength, mPaint);
        // 下
        canvas.drawRect(rect.left + mAngleLength, rect.bottom - mFocusThick, rect.right - mAngleLength, rect.bottom, mPaint);
    }

    // 画激光
    private void drawLaser(Canvas canvas, Rect rect) {
        mPaint.setColor(mRedColor);
        mPaint.setAlpha(SCANNER_ALPHA[mScannerAlpha]);
        mScannerAlpha = (mScannerAlpha + 1) % SCANNER_ALPHA.length;
        int middle = rect.height() / 2 + rect.top;
        canvas.drawRect(rect.left + 2, middle - 1, rect.right - 1, middle + 2, mPaint);
    }

    private void drawLaserWithAnimation(Canvas canvas, Rect rect) {
        // Restarts at the frame top on the first frame and once the bitmap's middle would pass the
        // frame bottom; with top 570, bottom 1350 and a 20 px bitmap, currentY runs 570, 575, …
        // 1340, then 1345 + 10 > 1350 sends it back to 570.
        if (currentY <= 0 || currentY + mCursorLineBitmap.getHeight() / 2 > rect.bottom) {
            currentY = rect.top;
        }
        mRectCursorLine.set(rect.left, currentY, rect.right, currentY + mCursorLineBitmap.getHeight());
        canvas.drawBitmap(mCursorLineBitmap, null, mRectCursorLine, null);
        // Asks for another draw of the frame area after 10 ms; because this runs inside onDraw,
        // the sweep loops without a timer, moving 5 px per frame.
        postInvalidateDelayed(10, rect.left, rect.top, rect.right,
                rect.bottom);
        currentY += 5;
    }

    // 描画取景框以下的文字
    private void drawText(Canvas canvas, Rect rect) {
        mPaint.setColor(mTextColor);
        mPaint.setTextSize(getResources().getDimension(R.dimen.dimen_18sp));
        String scanTip = getResources().getString(R.string.scan_tips);
        // 获取字体度量信息
        Paint.FontMetrics fm =  mPaint.getFontMetrics();
        // 获得居中效果
        float fontTotalHeight = fm.bottom - fm.top;
        // offY moves the baseline so the vertical middle of the text, not its baseline, lands 40
        // px below the frame bottom.
        float offY = fontTotalHeight / 2 - fm.bottom;
        // The text width below is estimated as text size times character count, treating each
        // character as a square glyph, and it is centered against the screen width from
        // ScreenUtils rather than this view's width.
        float newY = rect.bottom + 40 + offY;
        // 获得文字宽度
        float measureWidth = mPaint.getTextSize() * scanTip.length();
        // 居中效果，参数：x坐标，y坐标，绘制内容，绘制Paint
        canvas.drawText(scanTip, (ScreenUtils.getScreenWidth() - measureWidth) / 2f, newY, mPaint);
    }

    /**
     * In the layout editor it returns before enabling drawing, so the preview shows no overlay
     * there.
     */
    private void init(Context context) {
        if (isInEditMode()) {//针对可视化预览
            return;
        }
        // ViewGroup 默认不绘制，开启 onDraw
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (isInEditMode()) {//针对可视化预览
            return;
        }

        if (mFrameRect == null) {
            return;
        }

        // The four mask strips cover everything outside the frame: top above it, left and right
        // beside it down to bottom + 1, and bottom from bottom + 1 down; the right strip starts at
        // right + 1.
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        mPaint.setColor(mMaskColor);
        // 上
        canvas.drawRect(0, 0, width, mFrameRect.top, mPaint);
        // 左
        canvas.drawRect(0, mFrameRect.top, mFrameRect.left, mFrameRect.bottom + 1, mPaint);
        // 右
        canvas.drawRect(mFrameRect.right + 1, mFrameRect.top, width, mFrameRect.bottom + 1, mPaint);
        // 下
        canvas.drawRect(0, mFrameRect.bottom + 1, width, height, mPaint);

        // 描画取景框边框
        drawFocusRect(canvas, mFrameRect);
        // 描画4个直角
        drawAngle(canvas, mFrameRect);
        // 描画取景框以下的文字
        drawText(canvas, mFrameRect);
        // 扫描线动画
        drawLaserWithAnimation(canvas, mFrameRect);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilt from the measured size on each size change, so a resize moves the frame. The
        // square's side is the width minus both margins, centered vertically: measured 1080 x 1920
        // with a 150 px margin gives left 150, right 930, side 780, top 570, bottom 1350.
        mFrameRect = new Rect();
        mFrameRect.left = (int)getResources().getDimension(R.dimen.view_finder_margin_width);
        mFrameRect.right = getMeasuredWidth() - mFrameRect.left;
        mFrameRect.top = (getMeasuredHeight() - mFrameRect.width()) / 2;
        mFrameRect.bottom = mFrameRect.top + mFrameRect.width();
    }
}

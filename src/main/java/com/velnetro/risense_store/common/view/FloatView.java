/*
 * A FrameLayout that hosts one child view and lets the user drag it inside the bounds of
 * mAttachedView, inset by four margins; on release, the child animates horizontally to the nearer
 * left or right edge. The touch listener records the child's position and the raw screen point on
 * ACTION_DOWN. On each ACTION_MOVE, it moves the child by the screen delta through the clamping in
 * updateViewPosition. On ACTION_UP, a movement within the touch slop on both axes counts as a tap,
 * which reaches the listener through performClick. Each release or cancel starts a snap animation,
 * and the next touch cancels it.
 */
package com.velnetro.risense_store.common.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 可在附着视图范围内拖动、松手后自动贴边的悬浮视图
 */

public class FloatView extends FrameLayout {

    private Context mContext;
    private View mFloatView;
    private View mAttachedView;

    /**
     * Insets from the attached view's edges that limit dragging and snapping. All are 0 unless
     * passed in.
     */
    private int marginTop=0, marginBottom=0, marginLeft=0, marginRight=0;
    /**
     * The child's position and the raw screen point, both taken on ACTION_DOWN. The current point
     * is taken on each move, and newX/newY hold the clamped result.
     */
    private float downXView=0, downYView=0;
    private float downXInScreen=0, downYInScreen=0;
    private float nowXInScreen=0, nowYInScreen=0;
    private float newX=0, newY=0;

    private OnFloatViewEventListener mListener=null;
    /**
     * Kept so that a new ACTION_DOWN can cancel a snap that is still running.
     */
    private ObjectAnimator mSnapAnimator=null;

    public interface OnFloatViewEventListener{
        void onClick();
        void onDragging();
    }

    public FloatView(Context context, int layoutResId, View attachedView) {
        super(context);
        // Inflating with a null root ignores the layout_ attributes of the XML root. init then
        // adds the view with WRAP_CONTENT in both directions.
        this.mFloatView = LayoutInflater.from(context).inflate(layoutResId,null);
        this.mAttachedView=attachedView;
        init();
    }

    public FloatView(Context context, int layoutResId, View attachedView, int marginLeft, int marginTop,
                     int marginRight, int marginBottom) {
        super(context);
        this.mFloatView = LayoutInflater.from(context).inflate(layoutResId,null);
        this.mAttachedView=attachedView;
        this.marginLeft=marginLeft;
        this.marginTop=marginTop;
        this.marginRight=marginRight;
        this.marginBottom=marginBottom;
        init();
    }

    public FloatView(Context context, View floatView, View attachedView) {
        super(context);
        this.mFloatView = floatView;
        this.mAttachedView=attachedView;
        init();
    }

    public FloatView(Context context, View floatView, View attachedView, int marginLeft, int marginTop,
                     int marginRight, int marginBottom) {
        super(context);
        this.mFloatView = floatView;
        this.mAttachedView=attachedView;
        this.marginLeft=marginLeft;
        this.marginTop=marginTop;
        this.marginRight=marginRight;
        this.marginBottom=marginBottom;
        init();
    }

    private void calcAndRestorePosition(){
        ObjectAnimator objectAnimator;
        // For example, with an attached view at x 0 and 1080 px wide, a 120 px float view and zero
        // margins, rightX is 960, leftX is 0 and the midpoint is 480. A view at x 500 then slides
        // to 960. Only x is animated, over 500 ms.
        float rightX=mAttachedView.getX()+mAttachedView.getWidth()-mFloatView.getWidth()-marginRight;
        float leftX=mAttachedView.getX()+marginLeft;
        float middleX=(rightX+leftX)/2;
        if(mFloatView.getX()>middleX){
            objectAnimator =ObjectAnimator.ofFloat(mFloatView,"x",mFloatView.getX(),rightX);
        }else {
            objectAnimator =ObjectAnimator.ofFloat(mFloatView,"x",mFloatView.getX(),leftX);
        }
        objectAnimator.setDuration(500);
        mSnapAnimator=objectAnimator;
        objectAnimator.start();
    }

    private void init(){
        try {
            mContext=this.getContext();
            mFloatView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener!=null){
                        mListener.onClick();
                    }
                }
            });
            mFloatView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Stops a running snap so that it does not keep moving the view while
                            // the finger drags it.
                            if(mSnapAnimator!=null){
                                mSnapAnimator.cancel();
                            }
                            downXView=FloatView.this.mFloatView.getX();
                            downYView=FloatView.this.mFloatView.getY();
                            // Raw screen coordinates do not shift as the view moves under the
                            // finger, so the delta stays correct.
                            downXInScreen = event.getRawX();
                            downYInScreen = event.getRawY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            nowXInScreen = event.getRawX();
                            nowYInScreen = event.getRawY();
                            updateViewPosition();
                            if(mListener!=null){
                                mListener.onDragging();
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            nowXInScreen = event.getRawX();
                            nowYInScreen = event.getRawY();
                            // Because onTouch returns true, the view's own click detection never
                            // runs. This slop test and performClick are the only way the click
                            // listener fires.
                            if (Math.abs(nowXInScreen - downXInScreen) <= ViewConfiguration.get(mContext)
                                    .getScaledTouchSlop()
                                    && Math.abs(nowYInScreen - downYInScreen) <= ViewConfiguration.get(mContext)
                                    .getScaledTouchSlop()) {
                                FloatView.this.mFloatView.performClick();
                            }
                            // The view snaps even after a tap.
                            calcAndRestorePosition();
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            calcAndRestorePosition();
                            break;
                    }
                    return true;
                }
            });
            LayoutParams layoutParams=new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            this.addView(mFloatView,layoutParams);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private boolean isShowedInit=false;
    /**
     * Applies x and y once, on the child's first layout change after this call. The listener stays
     * registered but does nothing after that.
     */
    public void setInitPosition(final int x, final int y){
        mFloatView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if(!isShowedInit){
                    isShowedInit =true;
                    mFloatView.setX(x);
                    mFloatView.setY(y);
                }
            }
        });
    }

    private synchronized void updateViewPosition(){
        // For example, a view at x 100 when the finger went down, with the finger since moved +50
        // px, gets 150. It is then clamped to attachedX + marginLeft .. attachedX + width -
        // floatWidth - marginRight, and to the same range vertically.
        newX = downXView +nowXInScreen- downXInScreen;
        newY = downYView +nowYInScreen- downYInScreen;
        if(newX < mAttachedView.getX() + marginLeft){
            newX = mAttachedView.getX() + marginLeft;
        }else if(newX > mAttachedView.getX() + mAttachedView.getWidth()-mFloatView.getWidth() -marginRight){
            newX = mAttachedView.getX() + mAttachedView.getWidth()-mFloatView.getWidth() -marginRight;
        }
        if(newY < mAttachedView.getY() + marginTop){
            newY = mAttachedView.getY() + marginTop;
        }else if(newY > mAttachedView.getY() + mAttachedView.getHeight()-mFloatView.getHeight() -marginBottom){
            newY = mAttachedView.getY() + mAttachedView.getHeight()- mFloatView.getHeight() -marginBottom;
        }
        mFloatView.setX(newX);
        mFloatView.setY(newY);
    }

    public void setOnFloatViewEventListener(OnFloatViewEventListener listener){
        this.mListener=listener;
    }

}

package com.velnetro.risense_store.common.weight.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Two children: the main content, filling the layout, and a panel over it that is either
 * collapsed to the lower half or expanded over the whole layout (anchored: over the lower two thirds).
 */
public class SlidingUpPanelLayout extends FrameLayout {

    public enum PanelState {
        EXPANDED, COLLAPSED, ANCHORED
    }

    public interface PanelSlideListener {
        /** slideOffset: 0 collapsed, 1 expanded. */
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    private static final float COLLAPSED_OFFSET = 0f;
    private static final float ANCHORED_OFFSET = 1f / 3;

    private PanelState state = PanelState.COLLAPSED;
    private final List<PanelSlideListener> listeners = new ArrayList<>();

    public SlidingUpPanelLayout(Context context) {
        super(context);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        listeners.add(listener);
    }

    public PanelState getPanelState() {
        return state;
    }

    public void setPanelState(PanelState newState) {
        if (newState == null || newState == state) {
            return;
        }
        PanelState previous = state;
        state = newState;
        placePanel();
        View panel = getPanel();
        for (PanelSlideListener listener : new ArrayList<>(listeners)) {
            listener.onPanelSlide(panel, slideOffset());
            listener.onPanelStateChanged(panel, previous, newState);
        }
    }

    private View getPanel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private float slideOffset() {
        return state == PanelState.EXPANDED ? 1f : state == PanelState.ANCHORED ? ANCHORED_OFFSET : COLLAPSED_OFFSET;
    }

    /** The panel's top lies at half the height when collapsed and at the top when expanded. */
    private void placePanel() {
        View panel = getPanel();
        if (panel != null) {
            panel.setTranslationY(getHeight() / 2f * (1 - slideOffset()));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placePanel();
    }
}

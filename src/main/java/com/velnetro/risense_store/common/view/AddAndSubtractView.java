/*
 * A horizontal row of three text cells, minus, count and plus, built in code rather than inflated
 * from a layout. The count lives in the number field. The click handlers change it through
 * setNumber and only then call the listener, so the listener receives the new value.
 */
package com.velnetro.risense_store.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A count with a minus and a plus button. Each press changes the count by one (never below 0)
 * and reports the new count to the listener.
 */
public class AddAndSubtractView extends LinearLayout {
    private final TextView subtractView;
    private final TextView numberView;
    private final TextView addView;
    private int number;
    private AddandsubtranListener listener;

    public AddAndSubtractView(Context context) {
        this(context, null);
    }

    public AddAndSubtractView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // newCell adds each cell to this layout as it makes it, so the order of these three calls
        // is the order on screen.
        subtractView = newCell(context, "-");
        numberView = newCell(context, "0");
        addView = newCell(context, "+");
        subtractView.setOnClickListener(v -> {
            // At 0 a minus press does nothing, and the listener is not called.
            if (number > 0) {
                setNumber(number - 1);
                if (listener != null) {
                    listener.subtran(v, number);
                }
            }
        });
        addView.setOnClickListener(v -> {
            setNumber(number + 1);
            if (listener != null) {
                listener.add(v, number);
            }
        });
    }

    private TextView newCell(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        // The minimum width is 28 dp in pixels, e.g. 56 px at density 2.
        view.setMinWidth((int) (28 * context.getResources().getDisplayMetrics().density));
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Updates the field and the text only. It takes the value as given and does not call the
     * listener.
     */
    public void setNumber(int number) {
        this.number = number;
        numberView.setText(String.valueOf(number));
    }

    public void setAddandsubtranListener(AddandsubtranListener listener) {
        this.listener = listener;
    }

    public interface AddandsubtranListener {
        void add(View view, int number);

        void subtran(View view, int number);
    }
}

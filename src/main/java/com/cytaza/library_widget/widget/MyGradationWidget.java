/*
 * Attributes are read in the constructor, views are wired in onFinishInflate, and applyAttributes
 * pushes every stored field to the views before normalizing the value with changeValue(0). Buttons
 * call changeValue to step the number read from the EditText in int or BigDecimal arithmetic,
 * clamp it and write it back; holding a button repeats the click through
 * MyLongClickRepeatEventHelper. Every setter except setOnEventListener stores its field and reruns
 * applyAttributes, which only takes effect once the views are found. The listener is notified from
 * the TextWatcher, so programmatic writes to the text notify too.
 */
package com.cytaza.library_widget.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytaza.library_widget.R;
import com.cytaza.library_widget.view_helper.MyLongClickRepeatEventHelper;

import java.math.BigDecimal;

/**
 * Stepper with a subtraction button, a value EditText and an addition button. The EditText text is
 * the source for stepping, and currentValue mirrors it except while a typed value is below the
 * min. Views are looked up in onFinishInflate, which runs when this widget is inflated from XML
 * and is called by the one-argument constructor when it is built from code.
 */
public class MyGradationWidget extends LinearLayout {
    /**
     * The limit flags gate every use of maxValue and minValue; the values are read and kept even
     * when their flag is off.
     */
    private boolean limitMax;
    private boolean limitMin;
    private boolean buttonTitleBold;
    /**
     * Chooses integer truncation or BigDecimal arithmetic for steps, and integer or
     * Double.toString text for display.
     */
    private boolean decimalType;
    private boolean canEditValue;
    private boolean valueTextBold;

    private int dividerColor;
    private int buttonTitleColor;
    private int additionDrawable;
    private int subtractionDrawable;
    private int backgroundRes;
    private int valueColor;

    private double maxValue;
    private double minValue;
    /**
     * In integer mode it is truncated before use, so a step of 1.5 moves the value by 1.
     */
    private double stepValue;
    private float dividerWidth;
    /**
     * A cached copy of the value; stepping and getters read the EditText text instead.
     */
    private double currentValue;
    private float valueTextSize;

    private String additionTitleText;
    private String subtractionTitleText;

    private View subtractionButton;
    private ImageView subtractionIcon;
    private TextView subtractionTitle;
    private View subtractionDivider;
    private EditText valueEdit;
    private View additionDivider;
    private View additionButton;
    private ImageView additionIcon;
    private TextView additionTitle;


    private ValueChangeListener eventListener;

    public MyGradationWidget(Context context) {
        this(context, null);
        // Built from code, so nothing inflates this widget and calls onFinishInflate for it.
        onFinishInflate();
    }

    public MyGradationWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyGradationWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    /**
     * 加载自定义属性
     */
    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MyGradationWidget);
        limitMax = typedArray.getBoolean(R.styleable.MyGradationWidget_mv_value_limit_max, false);
        maxValue = typedArray.getFloat(R.styleable.MyGradationWidget_mv_value_max, 0);
        limitMin = typedArray.getBoolean(R.styleable.MyGradationWidget_mv_value_limit_min, false);
        minValue = typedArray.getFloat(R.styleable.MyGradationWidget_mv_value_min, 0);
        stepValue = typedArray.getFloat(R.styleable.MyGradationWidget_mv_value_step, 1F);
        typedArray.getFloat(R.styleable.MyGradationWidget_mv_value_default, 0);
        currentValue = typedArray.getFloat(R.styleable.MyGradationWidget_mv_value_current, 0);
        decimalType = typedArray.getBoolean(R.styleable.MyGradationWidget_mv_type_decimal, false);
        dividerColor = typedArray.getColor(R.styleable.MyGradationWidget_my_divider_color, getContext().getResources().getColor(R.color.gray));
        // -1 marks an unset width or size, and applyAttributes then leaves the view alone.
        dividerWidth = typedArray.getDimensionPixelSize(R.styleable.MyGradationWidget_my_divider_width, -1);
        additionTitleText = typedArray.getString(R.styleable.MyGradationWidget_mv_title_addition);
        if (TextUtils.isEmpty(additionTitleText)) {
            additionTitleText = "＋";
        }
        subtractionTitleText = typedArray.getString(R.styleable.MyGradationWidget_mv_title_subtraction);
        if (TextUtils.isEmpty(subtractionTitleText)) {
            subtractionTitleText = "－";
        }
        buttonTitleColor = typedArray.getColor(R.styleable.MyGradationWidget_mv_title_color, -1);
        buttonTitleBold = typedArray.getBoolean(R.styleable.MyGradationWidget_mv_title_bold, false);
        additionDrawable = typedArray.getResourceId(R.styleable.MyGradationWidget_mv_title_addition_drawable, -1);
        subtractionDrawable = typedArray.getResourceId(R.styleable.MyGradationWidget_mv_title_subtraction_drawable, -1);
        canEditValue = typedArray.getBoolean(R.styleable.MyGradationWidget_mv_value_can_edit, false);
        valueColor = typedArray.getColor(R.styleable.MyGradationWidget_mv_value_color, -1);
        valueTextBold = typedArray.getBoolean(R.styleable.MyGradationWidget_mv_value_bold, false);
        valueTextSize = typedArray.getDimensionPixelSize(R.styleable.MyGradationWidget_mv_value_size, -1);
        backgroundRes = typedArray.getResourceId(R.styleable.MyGradationWidget_mv_background, R.drawable.bg_round_cornor_gray_white_3dp);
        typedArray.recycle();

        // Attaches the layout's children to this widget; they are looked up later in
        // onFinishInflate, never here.
        LayoutInflater.from(context).inflate(R.layout.widget_my_gradation_widget, this, true);
    }

    private void notifyValueChanged() {
        if (eventListener != null) {
            // Both bound checks are inclusive. With the max limit on and max 10, a value of 10
            // reports maxBound true. The int passed along truncates toward zero, so 2.7 gives 2
            // and -2.7 gives -2.
            boolean maxBound = limitMax && currentValue >= maxValue;
            boolean minBound = limitMin && currentValue <= minValue;
            eventListener.onValueChanged(this, decimalType, currentValue, (int) currentValue, maxBound, minBound);
        }
    }

    /**
     * @param type 0:init, 1:add, 2,subtract
     */
    private void changeValue(int type) {
        // Reading the text rather than currentValue lets typed input count; text that does not
        // parse counts as 0.
        double valueNow = getCurrentDoubleValue();
        double value = valueNow;
        switch (type) {
            case 1:
                if (!decimalType) {
                    // Both operands are truncated first. For example, 3.9 plus a step of 1.5 gives
                    // 3 + 1 = 4.
                    value = (int) valueNow + (int) stepValue;
                } else {
                    // BigDecimal.valueOf goes through the double's decimal string, so 0.1 + 0.2
                    // gives 0.3, not 0.30000000000000004.
                    value = BigDecimal.valueOf(valueNow).add(BigDecimal.valueOf(stepValue)).doubleValue();
                }
                break;
            case 2:
                if (!decimalType) {
                    value = (int) valueNow - (int) stepValue;
                } else {
                    value = BigDecimal.valueOf(valueNow).subtract(BigDecimal.valueOf(stepValue)).doubleValue();
                }
                break;
            default:
                if (!decimalType) {
                    // The re-normalize case only truncates in integer mode; a decimal value passes
                    // through unchanged before clamping.
                    value = (int) valueNow;
                }
                break;
        }

        // Taken before clamping and used only by the integer branch.
        int intValue = (int) value;
        if (decimalType) {
            // The min is checked before the max. applyAttributes swaps the limits when max is
            // below min with both on, so with min 0 and max 10 a value of 12 becomes 10.
            if (limitMin && value <= minValue) {
                value = minValue;
            }
            if (limitMax && value >= maxValue) {
                value = maxValue;
            }
        } else {
            // The limits are truncated as well. With max 9.8 and the max limit on, a value of 10
            // is clamped to 9.
            if (limitMin && intValue <= (int) minValue) {
                intValue = (int) minValue;
            }
            if (limitMax && intValue >= (int) maxValue) {
                intValue = (int) maxValue;
            }
            value = intValue;
        }
        // setCurrentAndShowValue writes the text, which runs the TextWatcher and, for an in-range
        // value, notifies the listener.
        currentValue = value;
        setCurrentAndShowValue(value);
        if (canEditValue) {
            try {
                valueEdit.setSelection(valueEdit.getText().length());
            } catch (Exception e) {
                ;
            }
        }
    }

    /**
     * 应用属性设置
     */
    private void applyAttributes() {
        // An exception at any step, such as a view not yet looked up, silently skips every later
        // step, including the final changeValue(0).
        try {
            if (dividerColor != -1) {
                subtractionDivider.setBackgroundColor(dividerColor);
                additionDivider.setBackgroundColor(dividerColor);
            }
            if (dividerWidth != -1) {
                subtractionDivider.getLayoutParams().width = (int) dividerWidth;
                additionDivider.getLayoutParams().width = (int) dividerWidth;
            }
            additionTitle.setText(additionTitleText);
            subtractionTitle.setText(subtractionTitleText);
            if (buttonTitleColor != -1) {
                additionTitle.setTextColor(buttonTitleColor);
                subtractionTitle.setTextColor(buttonTitleColor);
            }
            if (buttonTitleBold) {
                additionTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                subtractionTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                additionTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                subtractionTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            if (additionDrawable != -1) {
                additionIcon.setImageResource(additionDrawable);
            }
            if (subtractionDrawable != -1) {
                subtractionIcon.setImageResource(subtractionDrawable);
            }
            // TYPE_NULL together with setEnabled(false) blocks typing when editing is off; the
            // decimal flag is added only in decimal mode.
            if (canEditValue) {
                if (decimalType) {
                    valueEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                } else {
                    valueEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                valueEdit.setEnabled(true);
            } else {
                valueEdit.setInputType(InputType.TYPE_NULL);
                valueEdit.setEnabled(false);
            }
            if (valueColor != -1) {
                valueEdit.setTextColor(valueColor);
            }
            if (valueTextBold) {
                valueEdit.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                valueEdit.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            if (valueTextSize != -1) {
                // Applied in pixels to match getDimensionPixelSize, which read the attribute.
                valueEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize);
            }
            // Calls the platform's Drawable overload, since this class's own setBackground(int)
            // takes a resource id and calls applyAttributes.
            super.setBackground(this.getContext().getResources().getDrawable(backgroundRes));
            // The swap applies only when both limits are on and stays in the fields. For example,
            // max 1 and min 5 become max 5 and min 1.
            if (limitMax && limitMin && this.maxValue < this.minValue) {
                double max = this.maxValue;
                this.maxValue = minValue;
                this.minValue = max;
            }
            // Re-reads, reformats and clamps the shown value after every setting change, so
            // switching type or limits updates the text at once.
            changeValue(0);
        } catch (Exception e) {
            ;
        }
    }

    private void setCurrentAndShowValue(double value) {
        this.currentValue = value;
        // In decimal mode 3 is shown as "3.0"; in integer mode 3.7 is shown as "3".
        valueEdit.setText(decimalType ? String.valueOf(value) : String.valueOf((int) value));
        if (canEditValue) {
            try {
                // Moves the cursor to the end so further typing appends; any failure here is
                // ignored.
                valueEdit.setSelection(valueEdit.getText().length());
            } catch (Exception e) {
                ;
            }
        }
    }

    public double getCurrentDoubleValue() {
        double valueDouble = 0;
        // The text is the source of truth; empty text, "-" or "." fail to parse and yield 0.
        String valueString = valueEdit.getText().toString();
        try {
            valueDouble = Double.parseDouble(valueString);
        } catch (Exception e) {
            ;
        }
        return valueDouble;
    }

    public int getCurrentIntValue() {
        // Truncates toward zero, so -2.7 gives -2.
        return (int) getCurrentDoubleValue();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Each id must exist in the inflated layout, and the casts assume the view types used
        // here.
        subtractionButton = findViewById(R.id.mv_gradation_subtraction_btn);
        subtractionIcon = (ImageView) findViewById(R.id.mv_gradation_subtraction_iv);
        subtractionTitle = (TextView) findViewById(R.id.mv_gradation_subtraction_tv);
        subtractionDivider = findViewById(R.id.mv_gradation_subtraction_divider);
        valueEdit = (EditText) findViewById(R.id.mv_gradation_value_et);
        additionDivider = findViewById(R.id.mv_gradation_addition_divider);
        additionButton = findViewById(R.id.mv_gradation_addition_btn);
        additionIcon = (ImageView) findViewById(R.id.mv_gradation_addition_iv);
        additionTitle = (TextView) findViewById(R.id.mv_gradation_addition_tv);
        subtractionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeValue(2);
            }
        });
        // attach wraps the button in a new parent. Short taps reach the click listener through the
        // wrapper's performClick, and each repeat calls performClick again, stepping once per 100
        // ms during a hold.
        MyLongClickRepeatEventHelper.attach(subtractionButton, new MyLongClickRepeatEventHelper.RepeatClickListener(){
            @Override
            public void onRepeat(View v, int repeat) {
                v.performClick();
            }
        });

        additionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeValue(1);
            }
        });
        MyLongClickRepeatEventHelper.attach(additionButton, new MyLongClickRepeatEventHelper.RepeatClickListener(){
            @Override
            public void onRepeat(View v, int repeat) {
                v.performClick();
            }
        });

        valueEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                ;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any exception while handling the typed value is dropped, leaving currentValue
                // unchanged.
                try {
                    if (decimalType) {
                        double valueDouble = getCurrentDoubleValue();
                        // A value above the max is replaced by it and this pass returns early. The
                        // setText inside causes a nested pass that stores the max and notifies. A
                        // value below the min is left as typed, unstored and unannounced, since it
                        // may be the start of a longer number; losing focus clamps it.
                        if (limitMax && valueDouble > maxValue) {
                            currentValue = maxValue;
                            setCurrentAndShowValue(currentValue);
                            return;
                        }
                        if (limitMin && valueDouble < minValue) {
                            return;
                        }
                        currentValue = valueDouble;
                    } else {
                        // Typed text is truncated for the check and for storage, but left as typed
                        // when it is not above the max. The limits are truncated too, as in
                        // changeValue, so that the truncated limit shown in their place passes the
                        // check. Below the min it is handled as in the decimal branch.
                        int valueInt = getCurrentIntValue();
                        if (limitMax && valueInt > (int) maxValue) {
                            currentValue = maxValue;
                            setCurrentAndShowValue(currentValue);
                            return;
                        }
                        if (limitMin && valueInt < (int) minValue) {
                            return;
                        }
                        currentValue = valueInt;
                    }
                    notifyValueChanged();
                } catch (Exception e) {
                    ;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                ;
            }
        });
        // Editing ends when the field loses focus; changeValue(0) then clamps the typed value.
        valueEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    changeValue(0);
                }
            }
        });
        // The text must hold currentValue before applyAttributes, because its changeValue(0) reads
        // the text, not the field.
        setCurrentAndShowValue(currentValue);
        applyAttributes();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAdditionButtonTitle(String additionTitle) {
        this.additionTitleText = additionTitle;
        applyAttributes();
    }

    /**
     * 设置背景
     */
    public void setBackground(int backgroundRes) {
        this.backgroundRes = backgroundRes;
        applyAttributes();
    }

    public void setButtonTitleBold(boolean buttonTitleBold) {
        this.buttonTitleBold = buttonTitleBold;
        applyAttributes();
    }

    public void setButtonTitleColor(int buttonTitleColor) {
        this.buttonTitleColor = buttonTitleColor;
        applyAttributes();
    }

    /**
     * Changes only the addition button's icon; the subtraction icon has its own setter.
     */
    public void setButtonTitleDrawable(int drawableRes) {
        this.additionDrawable = drawableRes;
        applyAttributes();
    }

    public void setCanEditValue(boolean canEditValue) {
        this.canEditValue = canEditValue;
        applyAttributes();
    }

    /**
     * The value is shown first and then clamped by applyAttributes. For example, 15 with the max
     * limit on and max 10 ends as 10.
     */
    public void setCurrentValue(float currentValue) {
        this.currentValue = currentValue;
        setCurrentAndShowValue(currentValue);
        applyAttributes();
    }

    public void setDefaultValue(float defaultValue) {
        applyAttributes();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        applyAttributes();
    }

    /**
     * Pixels; -1 skips the width update, so it leaves the last width applied in place.
     */
    public void setDividerWidth(float dividerWidth) {
        this.dividerWidth = dividerWidth;
        applyAttributes();
    }

    /**
     * 设置是否限制最大值
     */
    public void setLimitMaxValue(boolean limitMax) {
        // Turning the limit on clamps the shown value at once through changeValue(0).
        this.limitMax = limitMax;
        applyAttributes();
    }

    public void setLimitMinValue(boolean limitMin) {
        this.limitMin = limitMin;
        applyAttributes();
    }

    /**
     * 设置最大值
     */
    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        applyAttributes();
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
        applyAttributes();
    }

    /**
     * Only stores the listener; it hears of the next text change, not the current value.
     */
    public void setOnEventListener(ValueChangeListener listener) {
        eventListener = listener;
    }

    /**
     * The new step is used on the next press; the applyAttributes call here only re-normalizes the
     * current value.
     */
    public void setStepValue(float stepValue) {
        this.stepValue = stepValue;
        applyAttributes();
    }

    public void setSubtractionButtonDrawable(int drawableRes) {
        this.subtractionDrawable = drawableRes;
        applyAttributes();
    }

    /**
     * 设置减按钮文本
     */
    public void setSubtractionButtonTitle(String subtractionTitle) {
        this.subtractionTitleText = subtractionTitle;
        applyAttributes();
    }

    public void setValueTextBold(boolean valueTextBold) {
        this.valueTextBold = valueTextBold;
        applyAttributes();
    }

    public void setValueTextColor(int valueColor) {
        this.valueColor = valueColor;
        applyAttributes();
    }

    public void setValueType(boolean decimalType) {
        // Switching to integer mode truncates the shown value, for example 2.5 to 2; switching to
        // decimal shows 2 as "2.0".
        this.decimalType = decimalType;
        applyAttributes();
    }

    /**
     * 改变值监听
     */
    public interface ValueChangeListener {

        /**
         * 值改变
         */
        void onValueChanged(MyGradationWidget view, boolean decimalType, double doubleValue, int intValue, boolean maxBound, boolean minBound);
    }
}

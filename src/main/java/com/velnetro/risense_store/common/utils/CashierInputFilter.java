/*
 * Restricts a money input field to digits and a single decimal point by checking each proposed
 * edit in filter. Each check uses the current text and the range being replaced. Returning ""
 * rejects inserted text. Returning dest.subSequence(dstart, dend) keeps the old text of that
 * range. Returning sourceText accepts the edit as typed. An accepted edit must also parse as a
 * double no larger than Integer.MAX_VALUE.
 */
package com.velnetro.risense_store.common.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 收银台的输入钱输入框控制,输入控制
 */
public class CashierInputFilter implements InputFilter {
    private static final int MAX_VALUE = Integer.MAX_VALUE;
    private static final String POINTER = ".";
    private static final String ZERO = "0";
    //小数点后两位
    private static final int POINTER_LENGTH = 2;
    Pattern mPattern = Pattern.compile("([0-9]|\\.)*");//只允许输入数字和小数点

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        String sourceText = source.toString();

        String destText = dest.toString();

        //验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            // Deletions arrive with an empty source, so returning the empty replacement lets them
            // through.
            return "";
        }

        Matcher matcher = mPattern.matcher(source);
        //已经存在小数点的情况下，只能输入数字
        boolean pointerFound=destText.contains(POINTER);
        boolean charFound=matcher.matches();
        if (pointerFound) {
            if(!charFound){//不是数字不能输入
                return "";
            }else {
                //点号不能输入
                if(POINTER.equals(source.toString())){
                    return "";
                }
                //小数后面两位
                int index=destText.indexOf(POINTER);
                // Characters from the point to the end of the edit: in "12.34" with the caret at
                // 5, 5 - 2 = 3 exceeds 2, so a third decimal is refused.
                int length=dend-index;
                if(length>POINTER_LENGTH){//拦截
                    return  dest.subSequence(dstart, dend);
                }
            }
        } else {

            //不是数字不能输入
            if(!charFound){
                return "";
            }
            //第一位不能输入点
            if (POINTER.equals(source.toString()) && TextUtils.isEmpty(destText)) {
                return "";
            }

            //已经有一个0存在了，在输入必须是小数点
            if(!POINTER.equals(source.toString())){
                if(ZERO.equals(destText)){
                    return "";
                }
            }
        }

        // The value is checked on the text as it would be after the edit.
        double sumText;
        try {
            // The edit is judged by the full resulting text. If parsing fails, for example when
            // pasted text brings a second point, the edit is rejected by keeping the old range.
            sumText = Double.parseDouble(destText.substring(0, dstart) + sourceText + destText.substring(dend));
        } catch (NumberFormatException e) {
            return dest.subSequence(dstart, dend);
        }
        if (sumText > MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }
        //为了能输入.所以把它和其他文字截取出来分别判断
        return sourceText;
    }


}

/*
 * Android input filter that keeps an amount field to digits and one dot, at most two decimals, no
 * stray leading zeros, and a value no greater than maxValue. Each edit passes ordered checks:
 * character set and paste rules, then deletions, then insertion rules that depend on whether a dot
 * exists, then a max-value test on the would-be text. Returning "" drops the typed text; returning
 * the replaced slice of dest keeps the old content.
 */
package com.velnetro.risense_store.common.coopertuils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MoneyInputFilter implements InputFilter {

    private static final String POINTER = ".";
    public static final int POINTER_LENGTH = 2;

    /**
     * The 500 initializer is always replaced by the only constructor.
     */
    private double maxValue = 500;

    // 使用正则表达式
    private Pattern pattern = Pattern.compile("([0-9]|\\.)*");

    public MoneyInputFilter(double maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        String sourceText = source.toString();
        String destText = dest.toString();

        //只允许输入数字和小数点
        Matcher matcher = pattern.matcher(sourceText);
        if (!matcher.matches()) {
            return "";
        }

        // A single dot is refused when more than two characters follow the cursor, e.g. typing a
        // dot after the 1 in 1234.
        if (!TextUtils.isEmpty(sourceText) && dstart != dend) { // 替换选中内容时保留原内容
            return destText.substring(dstart, dend);
        } else if (sourceText.length() > 1) {
            return "";
        } else if (sourceText.equals(".") && destText.length() - dstart > 2) {
            return "";
        }

        if (TextUtils.isEmpty(sourceText)) {
            if (TextUtils.isEmpty(destText)) {
                return "";
            } else if (destText.length() > dstart) {
//                删除小数点后若数值超过最大值，则保留小数点
                if (".".equals(String.valueOf(destText.charAt(dstart)))) {
                    // With max 500, deleting the dot of 12.34 would give 1234, so "." is returned
                    // and the dot stays.
                    if (Double.parseDouble(destText.replace(".", "")) > maxValue) {
                        return ".";
                    }
                }
            }
        }

//        第一步：删除字符

        if (TextUtils.isEmpty(sourceText)) {
            // Deleting the leading digit of 5.2 returns "0", leaving 0.2.
            if (dstart == 0 && destText.indexOf(".") == 1) {
                return "0";
            } else if (dstart == 0) {
                String destStr = destText.substring(dstart, dend);
                String endStr = destText.substring(dend);
                // Deleting the 1 of 105 would leave 05, so the deleted text is returned and the
                // edit undone; for 10.5 the next character is a dot, so 0.5 is allowed.
                if (endStr.startsWith("0")) {
                    if (dend + 1 < destText.length()) {
                        if (".".equals(String.valueOf(destText.charAt(dend + 1)))) {
                            return "";
                        }
                    }
                    return destStr;
                }
                return "";
            }
            return "";
        }

        //第二步：输入字符
        //目标文本已包含小数点
        if (destText.contains(".")) {
            if (".".equals(sourceText)) {
                return "";
            }

            if (destText.startsWith("0")) {
                if (dstart == 1) {
                    return "";
                } else if (dstart == 0 && sourceText.equals("0")) {
                    return "";
                }
            }

            int index = destText.indexOf(".");
            int length = destText.length() - index;
            // length counts the dot and the digits after it, so 1.23 gives 3 and any insertion
            // after the dot is refused.
            if (length > 2&&dstart>index) {
                return "";
            }
        } else {
            //目标文本不含小数点
            if (".".equals(sourceText) && dstart == 0) {
                return "0.";
            } else if (sourceText.equals("0")) {
                if (destText.startsWith("0")) {
                    if (dstart == 0) {//不允许以0开头
                        return "";
                    } else if (dstart == 1) {//不允许00
                        return "";
                    }
                } else {
                    if (destText.length() > 0 && dstart == 0) {//不允许在开头插入0
                        return "";
                    }

                }
            } else {
                if (destText.startsWith("0")) {
                    if (dstart == 1) { //0.
                        if (!sourceText.equals(".")) { //只能是.
                            return "";
                        }
                    }
                }
            }
        }


        // Here dstart equals dend, since a nonempty replacement returned earlier; e.g. with max
        // 500, typing 9 after 49 passes but typing 1 after 50 is refused.
        if (Double.parseDouble(destText.substring(0, dstart) + sourceText + destText.substring(dstart, destText.length())) > maxValue) {//判断目的字符和源字符的和是否超过最大金额
            return destText.subSequence(dstart, dend);
        }
        //验证通过
        return destText.subSequence(dstart, dend) + sourceText;
    }
}

/*
 * Input filter that, once the field holds more than three digits, appends the typed text,
 * reformats the number into space-separated groups and writes it straight into the EditText it was
 * built with.
 */
package com.velnetro.risense_store.common.coopertuils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class PhoneInputeFilter implements InputFilter {
    private EditText editText;

    public PhoneInputeFilter(EditText editText) {
        this.editText = editText;
    }

    /**
     * DecimalFormat uses the last grouping interval of the pattern, four digits, so 12345678901
     * prints as 123 4567 8901.
     */
    DecimalFormat myformat = new DecimalFormat("###,####,####", spaceGrouping()); //定义输出格式

    private static DecimalFormatSymbols spaceGrouping() {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setGroupingSeparator(' ');
        return symbols;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // An empty source, as in a deletion, returns null so the edit applies unchanged.
        if (source.toString() == null || "".equals(source.toString()) | source.toString().contains(".")) {//限制小数点
            return null;
        } else {
            String temp = dest.toString();
            if (temp != null && temp.contains(" ")) { //转为删除空格后
                temp = temp.replace(" ", "");
            }
            if (temp != null && temp.length() > 3 && !temp.contains(" ")) {//限制格式
                String dd = temp + source; //要输入的内容
                Double d;
                try {
                    d = Double.parseDouble(dd);
                } catch (NumberFormatException e) {
                    return "";
                }
                dd = myformat.format(d);
                editText.setText("");
                editText.setText(dd);
                return dd;
            } else {
                return null;
            }

        }
    }
}

/*
 * Converts fen to yuan by dividing by 100, e.g. 1999 gives 19.99; null gives 0.0.
 */
package com.elvavik.widget.price;

/**
 * 金额工具类,一律按分
 *
 * */

public class PriceUtils {

    public static Double toYuan(Long m) {
        if (m == null) {
            return 0.0;
        }
        return Double.valueOf(m) / 100;
    }

}

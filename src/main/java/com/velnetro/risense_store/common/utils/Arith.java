package com.velnetro.risense_store.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money arithmetic. The server counts money in fen (1/100 yuan) as Long; screens show and take
 * yuan. Decimal sums go through BigDecimal of the doubles' shortest text, so 0.1 + 0.2 is 0.3, and
 * rounding is half up.
 */
public class Arith {
    private static final BigDecimal HUNDRED = BigDecimal.valueOf(100);

    /**
     * Fen to yuan; null counts as 0.
     */
    public static Double getMoney(Number fen) {
        return fen == null ? 0.0 : BigDecimal.valueOf(fen.longValue()).divide(HUNDRED).doubleValue();
    }

    public static Double getmoney(Number fen) {
        return getMoney(fen);
    }

    /**
     * Yuan to fen, rounded half up to whole fen: 12.345 gives 1235.
     */
    public static Long getLongMoney(double yuan) {
        return BigDecimal.valueOf(yuan).multiply(HUNDRED).setScale(0, RoundingMode.HALF_UP).longValue();
    }

    /**
     * Typed yuan text to fen; text that is no number throws NumberFormatException.
     */
    public static Long getLongMoneyFen(String yuan) {
        return new BigDecimal(yuan.trim()).multiply(HUNDRED).setScale(0, RoundingMode.HALF_UP).longValue();
    }

    /**
     * Yuan as text with at most two decimals and at least minDecimals, no grouping: 12.5 with 0
     * gives "12.5", with 2 gives "12.50"; 3.456 gives "3.46".
     */
    public static String getFormattedMoneyForYuan(double yuan, int minDecimals) {
        BigDecimal value = BigDecimal.valueOf(yuan).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        if (value.scale() < minDecimals) {
            value = value.setScale(minDecimals);
        }
        return value.toPlainString();
    }

    /**
     * Fen shown as yuan, as getFormattedMoneyForYuan: 1250 with 2 gives "12.50".
     */
    public static String getFormattedMoneyForFen(double fen, int minDecimals) {
        return getFormattedMoneyForYuan(BigDecimal.valueOf(fen).divide(HUNDRED).doubleValue(), minDecimals);
    }

    /**
     * Two decimals, half up: 2.005 gives "2.01", 3 gives "3.00".
     */
    public static String sclae2(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static double add(double v1, double v2) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * Product rounded half up to scale decimals.
     */
    public static double mul(double v1, double v2, int scale) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}

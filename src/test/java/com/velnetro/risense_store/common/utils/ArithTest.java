/*
 * Checks the Arith money helpers on fixed values: fen to yuan and back (1234 becomes 12.34, so a
 * fen is a hundredth), formatting to two decimals with half-up rounding, and sums that come out
 * decimal-exact.
 */
package com.velnetro.risense_store.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ArithTest {

    @Test
    public void fenAndYuanConvertBothWays() {
        assertEquals(12.34, Arith.getMoney(1234L), 0);
        assertEquals(0.0, Arith.getMoney(null), 0);
        assertEquals(Long.valueOf(1999), Arith.getLongMoney(19.99));
        // 12.345 yuan gives 1235 fen, so the third decimal is rounded half up, not cut off.
        assertEquals(Long.valueOf(1235), Arith.getLongMoney(12.345));
        assertEquals(Long.valueOf(1250), Arith.getLongMoneyFen("12.5"));
        assertEquals(Long.valueOf(10), Arith.getLongMoneyFen("0.1"));
    }

    @Test
    public void formattingRoundsHalfUpToTwoDecimals() {
        assertEquals("2.01", Arith.sclae2(2.005));
        assertEquals("3.00", Arith.sclae2(3));
        assertEquals("12.50", Arith.getFormattedMoneyForYuan(12.5, 2));
        assertEquals("12.5", Arith.getFormattedMoneyForYuan(12.5, 0));
        assertEquals("300", Arith.getFormattedMoneyForFen(30000, 0));
        assertEquals("3.46", Arith.getFormattedMoneyForYuan(3.456, 0));
    }

    @Test
    public void sumsAreDecimalExact() {
        // Plain double addition gives 0.30000000000000004 here, so an exact match with delta 0
        // shows add works in decimal.
        assertEquals(0.3, Arith.add(0.1, 0.2), 0);
        assertEquals(10050.0, Arith.add(10000L, 50), 0);
        assertEquals(-3000.0, Arith.sub(5000L, 8000), 0);
        assertEquals(698.25, Arith.mul(7.35, 95, 3), 0);
    }
}

package com.prilator.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

/** The rules of the cipher, the amounts and the dates that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Test
    public void theCipherRoundTripsWithItsKeysOnly() {
        Des des = Des.getinstance();
        String hex = des.strEnc("13800000001", "1700000000000", null, null);
        assertTrue(hex.matches("[0-9A-F]+"));
        assertEquals("13800000001", des.strDec(hex, "1700000000000", null, null));
        String three = des.strEnc("{\"amount\":\"100\"}", "a", "b", "c");
        assertEquals("{\"amount\":\"100\"}", des.strDec(three, "a", "b", "c"));
        assertNotEquals(hex, des.strEnc("13800000001", "1700000000001", null, null));
    }

    @Test
    public void amountsAreTwoDecimalsRoundedHalfUpAndParsedLeniently() {
        assertEquals("1234.50", StringUtils.formatMoney(new BigDecimal("1234.5")));
        assertEquals("0.13", StringUtils.formatAmount(new BigDecimal("0.125")));
        assertEquals("0.00", StringUtils.formatAmount((BigDecimal) null));
        assertEquals(0, new BigDecimal("1234.5").compareTo(StringUtils.parseAmount("1,234.50")));
        assertEquals(BigDecimal.ZERO, StringUtils.parseAmount("abc"));
        assertTrue(StringUtils.isValidAmount("10.12"));
        assertFalse(StringUtils.isValidAmount("10.123"));
        assertTrue(StringUtils.isMobile("13800000001"));
        assertFalse(StringUtils.isMobile("2380000000"));
    }

    @Test
    public void countdownsShowHoursOrDays() {
        assertEquals("01:01:01", DateUtils.formatDuration(3661));
        assertEquals("25:01:01", DateUtils.formatDuration(90061));
        assertEquals("1天01时01分01秒", DateUtils.formatDurationZh(90061));
        assertEquals("00时00分05秒", DateUtils.formatDurationZh(5));
        assertEquals(0, DateUtils.parseMillis("not a date", "yyyy-MM-dd"));
    }
}

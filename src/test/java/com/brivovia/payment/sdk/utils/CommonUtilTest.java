/*
 * Checks that CommonUtil.compareVersion compares dot-separated parts as numbers, with missing
 * parts counting as zero. So 3.10 is newer than 3.4.1 (10 > 4), and 3.4 equals 3.4.0.
 */
package com.brivovia.payment.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CommonUtilTest {

    @Test
    public void comparesVersionsPartByPartAsNumbers() {
        assertEquals(0, CommonUtil.compareVersion("3.4.1", "3.4.1"));
        assertTrue(CommonUtil.compareVersion("3.10", "3.4.1") > 0);
        assertTrue(CommonUtil.compareVersion("3.4", "3.4.1") < 0);
        assertEquals(0, CommonUtil.compareVersion("3.4", "3.4.0"));
        assertTrue(CommonUtil.compareVersion("2.9.9", "3.4.1") < 0);
    }
}

/*
 * Checks that the number parsers trim spaces, cut "12.5" down to 12, and yield zero for text with
 * no number, for null and for an empty string. It also checks that EmptyUtils treats blank text,
 * an empty list and an empty array as empty, but not "0".
 */
package com.prinetra.baselibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

public class DataUtilsTest {

    @Test
    public void serverNumbersReadAsZeroWhenTheyHoldNone() {
        assertEquals(1500000, DataUtils.str2Int(" 1500000 "));
        assertEquals(12, DataUtils.str2Int("12.5"));
        assertEquals(0, DataUtils.str2Int("--"));
        assertEquals(0, DataUtils.str2Int(null));
        assertEquals(1600000000L, DataUtils.str2Long("1600000000"));
        assertEquals(0L, DataUtils.str2Long(""));
    }

    @Test
    public void blankTextAndEmptyContainersAreEmpty() {
        assertTrue(EmptyUtils.isEmpty(" "));
        assertTrue(EmptyUtils.isEmpty(Collections.emptyList()));
        assertTrue(EmptyUtils.isEmpty(new String[0]));
        assertFalse(EmptyUtils.isEmpty("0"));
    }
}

/*
 * Checks ApiClient's helpers, which turn rows of pairs into request maps and turn a list into one
 * comma-joined string.
 */
package com.android.jinwang.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

/** The form fields every screen builds with ApiClient. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Test
    public void textRowsWithoutAValueAreLeftOut() {
        // Of the three String rows only key keeps a value: the empty string and the null both drop
        // their rows, so the map size is 1.
        Map<String, String> map = ApiClient.toMap(new String[]{"key", "茶"}, new String[]{"page", ""},
                new String[]{"type", null});
        assertEquals(1, map.size());
        assertEquals("茶", map.get("key"));
    }

    @Test
    public void objectRowsKeepEveryValue() {
        // The Object overload keeps null values, so region_id stays in the map as a key with a
        // null value.
        Map<String, Object> map = ApiClient.toMap(new Object[]{"page", 2}, new Object[]{"region_id", null});
        assertEquals(2, map.get("page"));
        assertTrue(map.containsKey("region_id"));
    }

    @Test
    public void listsAreJoinedWithCommas() {
        assertEquals("3,5,8", ApiClient.formatListParams(Arrays.asList("3", "5", "8")));
        assertEquals("", ApiClient.formatListParams(null));
    }
}

/*
 * Puts values through PreferenceUtils and reads them back with getString: an int stored with put
 * is read back as the text "750". Within putAll, a null value removes a key that was set earlier,
 * so reading it returns the given default.
 */
package com.prinetra.university.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferenceUtilsTest {

    @Test
    public void valuesAreReadBackAsTextAndANullValueRemovesTheKey() {
        PreferenceUtils prefs = PreferenceUtils.getInstance(RuntimeEnvironment.getApplication());
        prefs.put("high_score", 750);
        Map<String, Object> map = new HashMap<>();
        map.put("kq", "11");
        map.put("hGrade", null);
        // hGrade is set first so that the null in the map has a stored value to remove.
        prefs.put("hGrade", "3");
        prefs.putAll(map);
        assertEquals("750", prefs.getString("high_score", "0"));
        assertEquals("11", prefs.getString("kq", "15"));
        assertEquals("none", prefs.getString("hGrade", "none"));
    }
}

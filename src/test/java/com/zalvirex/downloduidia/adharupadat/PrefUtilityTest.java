/*
 * Checks PrefUtility's typed storage. Boolean, Integer, Float, Long and String values come back
 * from getPref with the same type, and an enum comes back as its name as a String. Null removes
 * the key, so getPref's default applies, and any other object throws.
 */
package com.zalvirex.downloduidia.adharupadat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class PrefUtilityTest extends AppTest {
    @Test
    public void storesEachSupportedTypeAndRemovesOnNull() {
        PrefUtility prefs = PrefUtility.getPrefsHelper();
        Object[] values = {true, 7, 1.5f, 9L, "text"};
        for (Object value : values) {
            prefs.setData("key", value);
            assertEquals(value, prefs.getPref("key"));
        }
        prefs.setData("key", TimeUnit.SECONDS);
        assertEquals("SECONDS", prefs.getPref("key"));
        prefs.setData("key", null);
        assertFalse(prefs.sharedPreferences.contains("key"));
        assertEquals("default", prefs.getPref("key", "default"));
        try {
            prefs.setData("key", new Object());
            fail();
        } catch (RuntimeException expected) {
            assertEquals("Attempting to save non-primitive preference", expected.getMessage());
        }
    }
}

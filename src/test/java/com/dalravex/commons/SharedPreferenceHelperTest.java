/*
 * Checks that SharedPreferenceHelper's typed setters and getters round-trip through shared
 * preferences, and that each getter returns the default it is given when the key is absent. Values
 * are written by key and read back; then clear empties the preferences and the same reads must
 * return their defaults. The utm test ties each named setter to its Constants key and checks the
 * named getters read those keys, with null when unset.
 */
package com.dalravex.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferenceHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void valuesReadBackAndClearRestoresDefaults() {
        SharedPreferenceHelper.setSharedPreferenceString(context, "s", "text");
        // 1L << 40 is 1,099,511,627,776, beyond int range, so the assertion passes only if the
        // value is stored and read as a long.
        SharedPreferenceHelper.setSharedPreferenceLong(context, "l", 1L << 40);
        SharedPreferenceHelper.setSharedPreferenceInt(context, "i", 7);
        SharedPreferenceHelper.setSharedPreferenceBoolean(context, "b", true);

        assertEquals("text", SharedPreferenceHelper.getSharedPreferenceString(context, "s", null));
        assertEquals(1L << 40, (long) SharedPreferenceHelper.getSharedPreferenceLong(context, "l", 0));
        assertEquals(7, SharedPreferenceHelper.getSharedPreferenceInt(context, "i", 0));
        assertTrue(SharedPreferenceHelper.getSharedPreferenceBoolean(context, "b", false));

        // The defaults used after clear differ from the stored values, so a surviving value would
        // fail the reads below.
        SharedPreferenceHelper.clear(context);

        assertEquals("none", SharedPreferenceHelper.getSharedPreferenceString(context, "s", "none"));
        assertEquals(-1L, (long) SharedPreferenceHelper.getSharedPreferenceLong(context, "l", -1));
        assertEquals(-1, SharedPreferenceHelper.getSharedPreferenceInt(context, "i", -1));
        assertFalse(SharedPreferenceHelper.getSharedPreferenceBoolean(context, "b", false));
    }

    @Test
    public void nullStringRemovesKey() {
        SharedPreferenceHelper.setSharedPreferenceString(context, "s", "text");
        // Writing null leaves nothing to read: the getter then returns the caller's default, as
        // for a key never set.
        SharedPreferenceHelper.setSharedPreferenceString(context, "s", null);

        assertEquals("none", SharedPreferenceHelper.getSharedPreferenceString(context, "s", "none"));
    }

    @Test
    public void utmSettersAndGettersUseConstantsEntries() {
        // Before any write the source reads null, so getUtmSource's default is null.
        assertNull(SharedPreferenceHelper.getUtmSource(context));
        SharedPreferenceHelper.setUtmSource(context, "a");
        SharedPreferenceHelper.setUtmMedium(context, "b");
        SharedPreferenceHelper.setUtmCampaign(context, "c");
        SharedPreferenceHelper.setUtmContent(context, "d");
        SharedPreferenceHelper.setUtmTerm(context, "e");

        // Reading by Constants key checks that each setter writes its matching key; the named
        // getters below check the reverse direction.
        assertEquals("a", SharedPreferenceHelper.getSharedPreferenceString(context, Constants.UTM_SOURCE, null));
        assertEquals("b", SharedPreferenceHelper.getSharedPreferenceString(context, Constants.UTM_MEDIUM, null));
        assertEquals("c", SharedPreferenceHelper.getSharedPreferenceString(context, Constants.UTM_CAMPAIGN, null));
        assertEquals("d", SharedPreferenceHelper.getSharedPreferenceString(context, Constants.UTM_CONTENT, null));
        assertEquals("e", SharedPreferenceHelper.getSharedPreferenceString(context, Constants.UTM_TERM, null));
        assertEquals("a", SharedPreferenceHelper.getUtmSource(context));
        assertEquals("b", SharedPreferenceHelper.getUtmMedium(context));
        assertEquals("c", SharedPreferenceHelper.getUtmCampaign(context));
        assertEquals("d", SharedPreferenceHelper.getUtmContent(context));
        assertEquals("e", SharedPreferenceHelper.getUtmTerm(context));
    }
}

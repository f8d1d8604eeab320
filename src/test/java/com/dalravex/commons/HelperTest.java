/*
 * Checks Helper's install-link builder and its preference-backed flags on the Robolectric
 * application context. The link tests strip the fixed store prefix and examine the referrer after
 * it; the flag test reads each getter on empty preferences first, then writes through Helper or by
 * key and reads again.
 */
package com.dalravex.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class HelperTest {
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.dalravex&referrer=";
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void installLinkCarriesUtmArgumentsAsOneEncodedReferrer() throws Exception {
        String link = Helper.getInstallURL(context, "mail", "banner", "sale");

        assertTrue(link.startsWith(STORE_LINK));
        String referrer = link.substring(STORE_LINK.length());
        // A raw & or = would split the referrer into separate query parameters, so the pairs must
        // arrive percent-encoded as one value; decoding and splitting on & yields them, compared
        // as a set because order is not fixed.
        assertFalse(referrer.contains("&") || referrer.contains("="));
        assertEquals(new HashSet<>(Arrays.asList("utm_source=mail", "utm_medium=banner", "utm_campaign=sale")),
                new HashSet<>(Arrays.asList(URLDecoder.decode(referrer, "UTF-8").split("&"))));
    }

    @Test
    public void installLinkSkipsNullAndEmptyArguments() {
        // Null and empty arguments both drop their pair: only the source remains, with = encoded
        // as %3D, and with no pair at all the referrer is empty.
        assertEquals(STORE_LINK + "utm_source%3Dmail", Helper.getInstallURL(context, "mail", null, ""));
        assertEquals(STORE_LINK, Helper.getInstallURL(context, null, "", null));
    }

    @Test
    public void appFlagsReadDefaultsWhenUnsetThenStoredValues() {
        assertFalse(Helper.isInitialSetupComplete(context));
        assertFalse(Helper.isDbMigrated(context));
        assertEquals(0, Helper.getCurrentDBVersion(context));
        assertFalse(Helper.getUserRatedApp(context));

        // Passing false stores false; the no-argument overload then stores true.
        Helper.setInitialSetupComplete(context, false);
        assertFalse(Helper.isInitialSetupComplete(context));
        Helper.setInitialSetupComplete(context);
        Helper.setDbMigrated(context, true);
        // Written by key because no setter is used for it, which shows getCurrentDBVersion reads
        // Constants.CURRENT_DB_VERSION with default 0.
        SharedPreferenceHelper.setSharedPreferenceInt(context, Constants.CURRENT_DB_VERSION, 3);
        Helper.setUserRatedApp(context);

        assertTrue(Helper.isInitialSetupComplete(context));
        assertTrue(Helper.isDbMigrated(context));
        assertEquals(3, Helper.getCurrentDBVersion(context));
        assertTrue(Helper.getUserRatedApp(context));
    }
}

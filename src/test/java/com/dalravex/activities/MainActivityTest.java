/*
 * Checks MainActivity under Robolectric. Each test builds the activity, then inspects its WebView
 * through shadows, the preferences it writes through Helper and SharedPreferenceHelper, and the
 * toast or dialog that a back press raises. Launch count, cache day and the rated flag live in
 * shared preferences, so tests seed those keys before launch() and read them afterwards. Each test
 * starts from empty preferences, with no toast and no dialog, and the count and null assertions
 * depend on that.
 */
package com.dalravex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Context;
import android.os.Looper;
import android.webkit.WebView;

import com.dalravex.R;
import com.dalravex.commons.Constants;
import com.dalravex.commons.Helper;
import com.dalravex.commons.RateAppDialog;
import com.dalravex.commons.SharedPreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Text the first back press shows when the page has no history. It is compared with the latest
     * toast.
     */
    private static final String EXIT_HINT = "Please click BACK again to exit";
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * setup() takes the activity through create, start and resume, so the WebView has been told to
     * load and the launch has been counted before a test looks.
     */
    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static WebView webView(MainActivity activity) {
        return activity.findViewById(R.id.webview);
    }

    /** Days since 2000-01-01 UTC, the day index MainActivity stores. */
    private static long today() {
        // Subtracting the offset and dividing by 86,400,000 ms per day floors to a whole day
        // index, so today() - 1 is the previous day in the same scale as Constants.CACHE_DATE.
        return (System.currentTimeMillis() - 946_684_800_000L) / 86_400_000L;
    }

    @Test
    public void launchLoadsStorePageAndCountsEachLaunch() {
        WebView webView = webView(launch());

        // The shadow reports the URL passed to loadUrl, not a page fetched from the network.
        assertEquals("https://www.2gud.com?affid=YOUR_AFFILIATE_ID", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        // Each launch adds one to the stored count: from empty preferences the first launch reads
        // 1 and a second launch in the same test reads 2.
        assertEquals(1, Helper.getLaunchCount(context));
        launch();
        assertEquals(2, Helper.getLaunchCount(context));
    }

    @Test
    public void launchOnLaterDayClearsCacheAndStoresToday() {
        // Seeding the previous day makes the stored day older than today, which is the case where
        // launch must clear the cache including disk files and overwrite the key with today.
        SharedPreferenceHelper.setSharedPreferenceLong(context, Constants.CACHE_DATE, today() - 1);

        WebView webView = webView(launch());

        assertTrue(shadowOf(webView).wasClearCacheCalled());
        assertTrue(shadowOf(webView).didClearCacheIncludeDiskFiles());
        assertEquals(today(), (long) SharedPreferenceHelper.getSharedPreferenceLong(context, Constants.CACHE_DATE, 0));
    }

    @Test
    public void firstLaunchAndSameDayLaunchKeepCache() {
        // With no stored day the cache is kept, and this launch stores today, so the next launch
        // falls into the same-day case and also keeps it.
        assertFalse(shadowOf(webView(launch())).wasClearCacheCalled());
        assertFalse(shadowOf(webView(launch())).wasClearCacheCalled());
    }

    @Test
    public void backWithHistoryGoesBackInPage() {
        MainActivity activity = launch();
        // With canGoBack true, a back press takes the in-page path: goBack runs once and the
        // activity stays open.
        shadowOf(webView(activity)).setCanGoBack(true); // the user followed a link in the page

        activity.onBackPressed();

        assertEquals(1, shadowOf(webView(activity)).getGoBackInvocations());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backWithoutHistoryExitsOnSecondPressWithin2000ms() {
        MainActivity activity = launch();

        activity.onBackPressed();
        assertEquals(EXIT_HINT, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Advancing the main looper clock by 2000 ms makes the next press land outside the exit
        // window, so it does not finish, and only the immediate third press does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        activity.onBackPressed();
        assertFalse("after 2000 ms a press starts over", activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backPopsFragmentBackStackBeforeExit() {
        MainActivity activity = launch();
        activity.getFragmentManager().beginTransaction().add(new Fragment(), "page").addToBackStack(null).commit();
        // Applies the commit at once so the back stack holds one entry before the press.
        activity.getFragmentManager().executePendingTransactions();

        activity.onBackPressed();
        // Runs the pop posted to the main looper before the count is read; the null toast shows
        // the press went to the pop, not to the exit hint.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, activity.getFragmentManager().getBackStackEntryCount());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backOnSixthLaunchShowsRatePrompt() {
        // Count 5 becomes 6 once launch counts it, the value at which back shows RateAppDialog
        // instead of the exit hint.
        SharedPreferenceHelper.setSharedPreferenceInt(context, Constants.LAUNCH_COUNT, 5);

        launch().onBackPressed();

        assertTrue(ShadowDialog.getLatestDialog() instanceof RateAppDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void noRatePromptOnFifthLaunchOrOnceRated() {
        // Count 4 becomes 5 on launch, so there is no dialog, only the hint; the next launch
        // reaches 6, yet after setUserRatedApp there is still no dialog, so the rated flag
        // overrides the count.
        SharedPreferenceHelper.setSharedPreferenceInt(context, Constants.LAUNCH_COUNT, 4);
        launch().onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(EXIT_HINT, ShadowToast.getTextOfLatestToast());

        Helper.setUserRatedApp(context);
        launch().onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
    }
}

/*
 * Drives RateAppDialog along the user's path: openPrompt seeds launch count 5, launches
 * MainActivity so the count becomes 6, presses back and returns the dialog shown. Each test clicks
 * one of the three buttons, then checks the rated flag, the launch count, any intent started and
 * that both dialog and activity closed. openPrompt must run before activity is read, since it sets
 * that field.
 */
package com.dalravex.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.dalravex.R;
import com.dalravex.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RateAppDialogTest {
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Set by openPrompt; its started intents and finishing state are what the tests check.
     */
    private Activity activity;

    /** Launches the app for the sixth time and presses back, as a user reaches the prompt. */
    private RateAppDialog openPrompt() {
        SharedPreferenceHelper.setSharedPreferenceInt(context, Constants.LAUNCH_COUNT, 5);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onBackPressed();
        // The cast relies on the sixth-launch back press having shown the prompt.
        return (RateAppDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void rateNowMarksRatedAndOpensStoreApp() {
        RateAppDialog dialog = openPrompt();

        dialog.findViewById(R.id.btn_rate_now).performClick();

        assertTrue(Helper.getUserRatedApp(context));
        // Reads the intent the click started on the activity, as recorded by its shadow.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=com.dalravex", started.getDataString());
        assertTrue(activity.isFinishing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rateNowOpensWebStoreWhenNoStoreApp() {
        // checkActivities(true) makes started intents need a matching activity; no store app is
        // registered, so the dialog must open the https store page instead, which the browser
        // filter below accepts.
        shadowOf(context).checkActivities(true);
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        IntentFilter https = new IntentFilter(Intent.ACTION_VIEW);
        https.addCategory(Intent.CATEGORY_DEFAULT);
        https.addDataScheme("https");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(browser, https);

        openPrompt().findViewById(R.id.btn_rate_now).performClick();

        assertEquals("https://play.google.com/store/apps/details?id=com.dalravex",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateLaterResetsCountSoPromptStaysAway() {
        RateAppDialog dialog = openPrompt();

        dialog.findViewById(R.id.btn_rate_later).performClick();

        // Rate later writes 0 to the count; the next launch brings it only to 1, far below 6, so
        // the back press after it shows no dialog.
        assertEquals(0, Helper.getLaunchCount(context));
        assertFalse(Helper.getUserRatedApp(context));
        assertTrue(activity.isFinishing());
        assertFalse(dialog.isShowing());
        // Clears the dialog openPrompt opened so the null check below sees only the new launch.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup().get().onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void closeFinishesWithoutRatingOrReset() {
        RateAppDialog dialog = openPrompt();

        dialog.findViewById(R.id.btn_close).performClick();

        assertTrue(activity.isFinishing());
        assertFalse(dialog.isShowing());
        assertFalse(Helper.getUserRatedApp(context));
        // Close leaves the count at 6 from openPrompt's launch and the rated flag unset.
        assertEquals(6, Helper.getLaunchCount(context));
    }
}

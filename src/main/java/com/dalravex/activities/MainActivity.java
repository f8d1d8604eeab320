/*
 * Shows one WebView loading a fixed URL and routes the back key through page history, a
 * rate-the-app prompt and a press-twice-to-exit guard. Each creation bumps the launch counter, and
 * it clears the WebView cache only when the UTC day number stored under CACHE_DATE is older than
 * today.
 */
package com.dalravex.activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.dalravex.R;
import com.dalravex.commons.Constants;
import com.dalravex.commons.CustomCallback;
import com.dalravex.commons.Helper;
import com.dalravex.commons.RateAppDialog;
import com.dalravex.commons.SharedPreferenceHelper;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class MainActivity extends AppCompatActivity {
    private WebView myWebView;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Set by the first back press that is eligible to exit and cleared 2000 ms later; a second
     * press while it is set finishes the activity.
     */
    private boolean doubleBackToExitPressedOnce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Increment after every launch of the application.
        Helper.incrementLaunchCount(this);
        // Init Firebase Analytics object
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this.getApplicationContext());
        myWebView = this.findViewById(R.id.webview);
        // Clear the WebView cache once per day
        if (getCacheDate() < dayOfMillennium())
            myWebView.clearCache(true);
        // Written on every creation, so the next clear waits for the UTC day to change; with
        // nothing stored yet, getCacheDate returns today and the first run clears nothing.
        setCacheDate();

        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.getSettings().setBuiltInZoomControls(true);
        myWebView.getSettings().setDisplayZoomControls(false);
        myWebView.getSettings().setAppCacheEnabled(true);
        myWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // 100 * 1024 * 1024 = 104,857,600 bytes.
        myWebView.getSettings().setAppCacheMaxSize(100 * 1024 * 1024);
        myWebView.getSettings().setDatabaseEnabled(true);
        myWebView.getSettings().setDomStorageEnabled(true);
        myWebView.getSettings().setUseWideViewPort(true);
        // Together with the wide viewport, this lays the page out at its declared width and then
        // zooms out to fit the screen.
        myWebView.getSettings().setLoadWithOverviewMode(true);
        myWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        myWebView.loadUrl("https://www.2gud.com?affid=YOUR_AFFILIATE_ID");
        // Any WebViewClient, even one that only calls super, keeps followed links loading inside
        // this WebView instead of handing them to another app.
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }
        });

        myWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {

            }
        });
    }

    private void setCacheDate() {
        SharedPreferenceHelper.setSharedPreferenceLong(this, Constants.CACHE_DATE, dayOfMillennium());
    }

    private long getCacheDate() {
        return SharedPreferenceHelper.getSharedPreferenceLong(this, Constants.CACHE_DATE, dayOfMillennium());
    }

    /**
     * @return the 0-based day, in-millennium, of the current time.
     */
    private long dayOfMillennium() {
        TimeZone tz = TimeZone.getTimeZone("UTC");
        Calendar mill = Calendar.getInstance(tz);
        mill.set(2000, Calendar.JANUARY, 1, 0, 0, 0);
        Date jan1_2000 = mill.getTime();
        // Worked example: 36 hours after the reference midnight the difference is 129,600,000 ms,
        // and integer division by 86,400,000 gives day 1, so the result changes only at UTC
        // midnight.
        Date now = Calendar.getInstance().getTime();
        // Add timezone offset
        return (now.getTime() + tz.getRawOffset() - jan1_2000.getTime()) / (1000 * 60 * 60 * 24);
    }


    @Override
    public void onBackPressed() {

        // While the page has history, back only navigates within it and never reaches the rating
        // or exit logic.
        if (myWebView != null && myWebView.canGoBack()) {
            myWebView.goBack();
        } else if (!Helper.getUserRatedApp(getApplicationContext())) {
            // More than five means from the sixth launch on; rate later resets the count to 0, so
            // the prompt returns only after six further launches.
            if (Helper.getLaunchCount(getApplicationContext()) > 5) {
                showRateAppDialog();
            } else executeBack();
        } else {
            executeBack();
        }
    }

    private void executeBack() {
        // Fragment back-stack entries are popped one per press before the exit guard applies.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
            }
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

            // Posted on this thread's looper; presses more than two seconds apart each just set
            // the guard again and show the toast again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        } else {
            getFragmentManager().popBackStack();
        }
    }

    private void showRateAppDialog() {

        Bundle params = new Bundle();
        // Logged with an empty Bundle; the dialog's callback then finishes this activity after any
        // of its three buttons.
        mFirebaseAnalytics.logEvent("show_rate", params);
        RateAppDialog rateAppDialog = new RateAppDialog(this, new CustomCallback() {
            @Override
            public void called() {
                finish();
            }
        });
        rateAppDialog.show();
    }
}

/*
 * Non-cancelable dialog with rate-now, rate-later and close buttons; each logs its own analytics
 * event, finishes the hosting activity, runs the caller's callback and dismisses itself. Rate now
 * sets the rated flag and opens the store listing, and rate later resets the launch count to
 * postpone the prompt. Close leaves stored state alone, so the prompt returns on a later exit
 * attempt.
 */
package com.dalravex.commons;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;

import com.dalravex.R;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * This dialog asks the user to rate the app.
 */
public class RateAppDialog extends Dialog implements
        View.OnClickListener {

    public Activity activity;
    public Dialog d;
    private Button btn_rate_now;
    public Button btn_rate_later;
    private ImageButton btn_close;
    private CustomCallback callback;
    private FirebaseAnalytics mFirebaseAnalytics;

    public RateAppDialog(Activity activity, CustomCallback callback) {
        super(activity);
        this.activity = activity;
        // The back key and outside taps cannot dismiss it, so one of the three buttons must be
        // used.
        setCancelable(false);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, which runs on the first show(); onClick depends on this and on the
        // listeners below.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        // Must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rate_app_dialog);
        btn_rate_later = findViewById(R.id.btn_rate_later);
        btn_rate_later.setOnClickListener(this);
        btn_rate_now = findViewById(R.id.btn_rate_now);
        btn_rate_now.setOnClickListener(this);
        btn_close = findViewById(R.id.btn_close);
        btn_close.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_rate_now:
                // Raise Analytics to track the chosen rate dialog action
                Bundle params = new Bundle();
                mFirebaseAnalytics.logEvent("rate_now", params);
                rateNow();
                activity.finish();
                callback.called();
                break;
            case R.id.btn_rate_later:
                // Raise Analytics to track the chosen rate dialog action
                params = new Bundle();
                mFirebaseAnalytics.logEvent("rate_later", params);
                rateLater();
                callback.called();
                activity.finish();
                break;
            // Raise Analytics to track the chosen rate dialog action
            case R.id.btn_close:
                params = new Bundle();
                mFirebaseAnalytics.logEvent("rate_close", params);
                activity.finish();
                callback.called();
                break;
            default:
                break;
        }
        // Runs after every click; an id that matches no case only dismisses, with no event or
        // callback.
        dismiss();
    }

    private void rateNow() {
        Helper.setUserRatedApp(activity);
        Helper.showAppInPlayStore(activity);
    }

    private void rateLater() {
        Helper.resetLaunchCount(activity);

    }

}

/*
 * Application subclass that prepares shared state when the process starts. It stores static
 * references to itself and its context, initialises Audience Network, and seeds five UserData
 * counters only when they are missing. It also builds four CountDownTimers that write straight
 * into static views of SpinAndWinActivity and ScratchCardActivity. Those static view fields must
 * therefore be set before a timer is created or ticks. The factories return timers that have not
 * been started, so each caller must call start(). It registers itself for activity lifecycle
 * callbacks, but every callback body is empty.
 */
package in.call.hold.watchvideoearnmoney;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.facebook.ads.AudienceNetworkAds;

import in.call.hold.R;
import in.call.hold.watchvideoearnmoney.Models.getLanguage.LangItem;
import in.call.hold.watchvideoearnmoney.Utils.PrefMethods;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class MainAppController extends Application implements Application.ActivityLifecycleCallbacks {

    private static MainAppController mInstance;
    /**
     * Static and set once in onCreate to the Application object itself, so it outlives any
     * activity.
     */
    private static Context context;
    /**
     * getLanguages returns this same list object, so every caller reads and changes one shared
     * list.
     */
    public ArrayList<LangItem> videoLanguages = new ArrayList<>();
    /**
     * These three static flags start as false in every new process.
     */
    public static boolean isCategoryApiLoaded = false;
    public static boolean isLanguageApiLoaded = false;
    public static boolean isFullScreenApiLoaded = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both statics are set first, so code that runs later through getInstance or getContext
        // receives this object.
        mInstance = this;
        // In a fresh process the field is still null, so this assigns the Application.
        if (context == null) {
            context = this;
        }
        AudienceNetworkAds.initialize(this);
        registerActivityLifecycleCallbacks(this);

        // Each key gets its own try block, so an exception on one key does not skip the others. A
        // key is written only when absent, so values already in UserData survive restarts. The
        // seeds are stored as strings: spin "5", scratch "5", scratchBySpin "3", slot "5" and
        // tempPoint "0".
        try {
            if (!PrefMethods.sharedPreferences("UserData").contains("spin")) {
                PrefMethods.editor("spin", "5");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!PrefMethods.sharedPreferences("UserData").contains("scratch")) {
                PrefMethods.editor("scratch", "5");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!PrefMethods.sharedPreferences("UserData").contains("scratchBySpin")) {
                PrefMethods.editor("scratchBySpin", "3");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!PrefMethods.sharedPreferences("UserData").contains("slot")) {
                PrefMethods.editor("slot", "5");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!PrefMethods.sharedPreferences("UserData").contains("tempPoint")) {
                PrefMethods.editor("tempPoint", "0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static synchronized MainAppController getInstance() {
        return mInstance;
    }

    public ArrayList<LangItem> getLanguages() {
        return videoLanguages;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * Thirty-second timer ticking once per second. The label shows only the seconds part of the
     * remaining time as two digits. For example, 29,400 ms gives toSeconds 29 minus 0 minutes,
     * which is "29". onFinish writes "00" because the last tick does not land on zero.
     */
    public static CountDownTimer timerSpin() {
        return new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                String text = String.format("%02d", (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));

                SpinAndWinActivity.tvTime.setText("Time Left: " + text);
            }

            public void onFinish() {
                SpinAndWinActivity.tvTime.setText("Time Left: " + "00");
            }
        };
    }

    public static CountDownTimer timerScratch() {
        return new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {

                // Every tick hides the card and the watch button and shows the message, so nothing
                // can be scratched while the countdown runs.
                ScratchCardActivity.llMessage.setVisibility(View.VISIBLE);
                ScratchCardActivity.btnWatch.setVisibility(View.GONE);
                ScratchCardActivity.scratchCard.setVisibility(View.GONE);
                // getContext() is used here, so MainAppController.onCreate must already have run.
                ScratchCardActivity.tvTimeScratch.setTextColor(getContext().getResources().getColor(R.color.white));
                String text = String.format("%02d", (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                ScratchCardActivity.tvMessage.setText("Please wait until " + text + " seconds to finish.");
                ScratchCardActivity.tvTimeScratch.setText("Time Left: " + text);
            }

            public void onFinish() {
                // The stored scratch count is compared as the string "0". A zero count leaves the
                // message showing and reveals the watch button. Any other value hides the message
                // and shows the card again.
                if (PrefMethods.getScratch().equals("0")) {
                    ScratchCardActivity.tvMessage.setText("You have 0 scratch left, Please watch video to get more scratch.");
                    ScratchCardActivity.btnWatch.setVisibility(View.VISIBLE);
                    ScratchCardActivity.scratchCard.setVisibility(View.GONE);
                } else {
                    ScratchCardActivity.llMessage.setVisibility(View.GONE);
                    ScratchCardActivity.scratchCard.setVisibility(View.VISIBLE);
                }

                ScratchCardActivity.scratchCard.clearFocus();
                // Restores the primary colour after the white used during the countdown.
                ScratchCardActivity.tvTimeScratch.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                ScratchCardActivity.tvTimeScratch.setText("Time Left: " + "00");

            }
        };
    }

    public static CountDownTimer timerVideoAd_scratch() {
        // The button is disabled as soon as the timer is created, even before start(). Only
        // onFinish enables it again.
        ScratchCardActivity.tvWatchVideo.setEnabled(false);
        // 300,000 ms is 5 minutes. The label shows minutes and seconds: 125,000 ms shows "02:05".
        return new CountDownTimer(300000, 1000) {
            public void onTick(long millisUntilFinished) {
                String text = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));

                ScratchCardActivity.tvWatchVideo.setText("Watch Video Ads: " + text);
            }

            public void onFinish() {
                ScratchCardActivity.tvWatchVideo.setText("Watch Video Ads");
                ScratchCardActivity.tvWatchVideo.setEnabled(true);
            }
        };
    }

    public static CountDownTimer timerVideoAd_spin() {
        // Same pattern as the scratch version. The row is disabled at creation, the countdown text
        // goes to the separate tvWatchVideoAd field, and onFinish re-enables the row.
        SpinAndWinActivity.llWatchVideoAds.setEnabled(false);
        return new CountDownTimer(300000, 1000) {
            public void onTick(long millisUntilFinished) {
                String text = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));

                SpinAndWinActivity.tvWatchVideoAd.setText("Watch Video Ads: " + text);
            }

            public void onFinish() {
                SpinAndWinActivity.tvWatchVideoAd.setText("Watch Video Ads");
                SpinAndWinActivity.llWatchVideoAds.setEnabled(true);
            }
        };
    }
}

package in.call.hold;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSettings;
import com.onesignal.OneSignal;

/**
 * Splash screen: sets up push notifications and ad test settings, then hands off to M_Activity
 * after a fixed delay.
 */
public class WEL_Activity extends AppCompatActivity {

    private final int SPLASH_DISPLAY_LENGTH = 5000;
    private Prog_ress_Bar progressBar;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wel);

        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        // Registers the device_id string resource as a test device with the Facebook ads SDK.
        AdSettings.addTestDevice(getResources().getString(R.string.device_id));

        progressBar = findViewById(R.id.dotsProgressbar);
        progressBar.setDotsCount(5);

        // After SPLASH_DISPLAY_LENGTH (5000 ms), opens M_Activity and finishes this one so Back
        // does not return to the splash. Leaving the splash first drops it in onDestroy.
        handler.postDelayed(new Runnable() {

            @Override
            public void run(){
                // This method will be executed once the timer is over
                Intent i = new Intent(WEL_Activity.this, M_Activity.class);
                startActivity(i);

                // close this activity
                finish();
            }
        }, SPLASH_DISPLAY_LENGTH);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

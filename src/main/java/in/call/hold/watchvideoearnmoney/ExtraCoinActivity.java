/*
 * Shows the stored coin total. Tapping the watch-video control plays a click, starts the
 * interstitial flow with a loading dialog, and credits 20 coins. Coins are kept as decimal strings
 * in preferences under point and tempPoint, so each credit parses, adds and writes back both. Back
 * always opens a new MainActivity and finishes this screen.
 */
package in.call.hold.watchvideoearnmoney;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import in.call.hold.R;
import in.call.hold.watchvideoearnmoney.Utils.AdsUtils;
import in.call.hold.watchvideoearnmoney.Utils.PrefMethods;

/**
 * The user's coins and a watch-video-ad control that credits 20 coins to point and tempPoint.
 */
public class ExtraCoinActivity extends AppCompatActivity {

    ImageView imgBack;
    TextView tvPoints;
    LinearLayout llWatchVideo, linerBannerAds;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setExitTransition(new Fade(Fade.MODE_OUT));
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(ExtraCoinActivity.this, R.color.colorPrimary));
        }
        setContentView(R.layout.activity_extra_coin);

        imgBack = findViewById(R.id.imgBack);
        tvPoints = findViewById(R.id.tvPoints);
        llWatchVideo = findViewById(R.id.llWatchVideo);
        linerBannerAds = findViewById(R.id.linerBannerAds);

        AdsUtils.mBanner(this, linerBannerAds);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        llWatchVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Bounce animation and click sound play before the ad request.
                PrefMethods.bounceClick(llWatchVideo);
                PrefMethods.musicPlayer(R.raw.click);
                ProgressDialog dialog = new ProgressDialog(ExtraCoinActivity.this, R.style.AppCompatAlertDialogStyle);
                dialog.setMessage("Loading Advertisement....");
                // No intent is passed, so nothing opens after the ad is closed or fails.
                AdsUtils.industrAds2(ExtraCoinActivity.this, dialog);
                // The credit is made in the same click, right after the ad request is sent.
                addCoins(20);
            }
        });
    }

    /**
     * Adds the same amount to both point and tempPoint and shows the new total.
     */
    public void addCoins(int addPoint) {
        // Parses the stored string, adds, and stores the result as a string; for example, "50"
        // plus 20 is stored as "70". A stored value that is not an integer makes parseInt throw
        // NumberFormatException.
        PrefMethods.editor("point", String.valueOf(Integer.parseInt(PrefMethods.getPoints()) + addPoint));
        // tempPoint gets the same amount, so both counters grow by the same amount here.
        PrefMethods.editor("tempPoint", String.valueOf(Integer.parseInt(PrefMethods.getTempPoint()) + addPoint));
        // Reads the total back from preferences rather than using the sum computed above.
        tvPoints.setText(PrefMethods.getPoints());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume so that coins changed on other screens show when returning
        // here.
        tvPoints.setText(PrefMethods.getPoints());
    }

    @Override
    public void onBackPressed() {
        // Opens a fresh MainActivity instead of returning to whatever screen lies below in the
        // back stack.
        intent = new Intent(ExtraCoinActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}

/*
 * Shows the referral code stored in preferences and, on Invite, sends a plain-text message through
 * a chooser. The message carries the code and a store link built from this app's package name.
 * Back opens MainActivity and finishes this screen.
 */
package in.call.hold.watchvideoearnmoney;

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
 * Shows the referral code MainActivity made and shares it, with the app's store link, as plain
 * text to another app.
 */
public class InviteEarnAppActivity extends AppCompatActivity {

    ImageView imgBack;
    TextView tvReferCode, tvInvite;
    LinearLayout linerBannerAds;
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
            getWindow().setStatusBarColor(ContextCompat.getColor(InviteEarnAppActivity.this, R.color.colorPrimaryDark));
        }
        setContentView(R.layout.activity_invite_earn_app);

        imgBack = findViewById(R.id.imgBack);
        tvReferCode = findViewById(R.id.tvReferCode);
        tvInvite = findViewById(R.id.tvInvite);
        linerBannerAds = findViewById(R.id.linerBannerAds);

        // Adds the medium rectangle ad into linerBannerAds and makes it visible.
        AdsUtils.mBanner(this, linerBannerAds);

        // Read once when the screen is created; the share text reads the code again at click time.
        tvReferCode.setText(PrefMethods.getRefCode());

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        tvInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefMethods.musicPlayer(R.raw.click);
                // An ACTION_SEND of type text/plain goes to any app that accepts shared text.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                // The link ends with getPackageName(), so it always points to the installed
                // package's store page.
                share.putExtra(Intent.EXTRA_TEXT, "Earn coins by watching videos! Use my referral code "
                        + PrefMethods.getRefCode() + " to get 80 coins: https://play.google.com/store/apps/details?id="
                        + getPackageName());
                // The chooser is shown on every tap, so no default target app is remembered.
                startActivity(Intent.createChooser(share, "Invite via"));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Opens a fresh MainActivity instead of popping back to the previous screen.
        intent = new Intent(InviteEarnAppActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}

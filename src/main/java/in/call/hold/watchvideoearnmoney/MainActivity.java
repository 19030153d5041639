/*
 * Shows the home screen. It styles the window, fills a header with the stored photo, name and
 * points, and makes sure a six-character referral code exists before any tile is used. Each of
 * seven tiles opens its own screen. Four tiles (watch video, scratch card, extra coin and wallet)
 * hand their Intent and one shared progress dialog to AdsUtils.industrAds instead of calling
 * startActivity here. The other three start their screen at once. Back, whether from the system or
 * from the back icon, opens M_Activity and finishes this screen.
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

import de.hdodenhof.circleimageview.CircleImageView;

import in.call.hold.M_Activity;
import in.call.hold.R;
import in.call.hold.watchvideoearnmoney.Utils.AdsUtils;
import in.call.hold.watchvideoearnmoney.Utils.PrefMethods;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    CircleImageView imgCircleUserImage;
    TextView tvUserName, tvPoints;
    ImageView imgBack;
    LinearLayout linerWatchVideo, linerSpinAndWin, linerScratchCard, linerDailyCheck, linerExtraCoin, linerWallet, linerInviteApp, linerBannerAds;
    ProgressDialog progressdialog;
    /**
     * Holds whichever Intent was built last; onClick and onBackPressed both overwrite it before
     * use.
     */
    Intent intent;
    /**
     * Pool of 36 characters (26 capital letters and 10 digits) that createRandomCode draws from.
     */
    private static final String ALPHA_NUMERIC_STRING = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView adds content, otherwise Android
        // throws, so this stays ahead of the layout call below.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        // Fade exit transitions and status bar colouring exist only from Lollipop (API 21), hence
        // the version guards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setExitTransition(new Fade(Fade.MODE_OUT));
        }
        // Clearing the translucent flag and letting the window draw system bar backgrounds is what
        // lets the setStatusBarColor call take effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));
        }
        setContentView(R.layout.activity_main);

        imgCircleUserImage = findViewById(R.id.imgCircleUserImage);
        tvUserName = findViewById(R.id.tvUserName);
        imgBack = findViewById(R.id.imgBack);
        tvPoints = findViewById(R.id.tvPoints);
        linerWatchVideo = findViewById(R.id.linerWatchVideo);
        linerSpinAndWin = findViewById(R.id.linerSpinAndWin);
        linerScratchCard = findViewById(R.id.linerScratchCard);
        linerDailyCheck = findViewById(R.id.linerDailyCheck);
        linerExtraCoin = findViewById(R.id.linerExtraCoin);
        linerInviteApp = findViewById(R.id.linerInviteApp);
        linerWallet = findViewById(R.id.linerWallet);
        linerBannerAds = findViewById(R.id.linerBannerAds);

        // The native banner is placed inside the linerBannerAds container rather than being set as
        // its own view.
        AdsUtils.nativeBannerAds(this, linerBannerAds);

        // When no photo is stored, getPhoto returns null and the layout's default image is left in
        // place.
        if (PrefMethods.getPhoto() != null) {
            imgCircleUserImage.setImageBitmap(PrefMethods.getPhoto());
        }

        // A code is generated only while the stored value is the empty string, so a code made on
        // an earlier launch is kept.
        if (PrefMethods.getRefCode().equals("")) {
            PrefMethods.editor("refCode", createRandomCode(6));
        }

        tvUserName.setText(PrefMethods.getName());
        tvPoints.setText(PrefMethods.getPoints());

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // One dialog is made here and passed to every industrAds call in onClick.
        progressdialog = new ProgressDialog(MainActivity.this, R.style.AppCompatAlertDialogStyle);
        progressdialog.setMessage("Loading Advertisement....");
        linerWatchVideo.setOnClickListener(this);
        linerSpinAndWin.setOnClickListener(this);
        linerScratchCard.setOnClickListener(this);
        linerDailyCheck.setOnClickListener(this);
        linerExtraCoin.setOnClickListener(this);
        linerInviteApp.setOnClickListener(this);
        linerWallet.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Back does not simply pop this screen. It starts M_Activity explicitly, and finish()
        // removes this activity from the stack.
        intent = new Intent(MainActivity.this, M_Activity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Builds a string of count characters, each picked from ALPHA_NUMERIC_STRING. Math.random()
     * lies in [0, 1), so multiplying by 36 and truncating gives an index from 0 to 35. For
     * example, 0.5 gives 18, which is 'S'. The post-decrement loop runs exactly count times for a
     * positive count, and a count of 0 returns an empty string.
     */
    private String createRandomCode(int count) {
        StringBuilder builder = new StringBuilder();
        while (count-- != 0) {
            int character = (int) (Math.random() * ALPHA_NUMERIC_STRING.length());
            builder.append(ALPHA_NUMERIC_STRING.charAt(character));
        }
        return builder.toString();
    }

    @Override
    public void onClick(View view) {
        // The click sound plays before the switch, so it sounds for every view routed here.
        PrefMethods.musicPlayer(R.raw.click);
        switch (view.getId()) {
            case R.id.linerWatchVideo:
                intent = new Intent(MainActivity.this, WatchVideoActivity.class);
                // No startActivity call follows; industrAds receives the Intent together with the
                // dialog.
                AdsUtils.industrAds(MainActivity.this, intent, progressdialog);
                break;
            case R.id.linerSpinAndWin:
                intent = new Intent(MainActivity.this, SpinAndWinActivity.class);
                startActivity(intent);
                break;
            case R.id.linerScratchCard:
                intent = new Intent(MainActivity.this, ScratchCardActivity.class);
                AdsUtils.industrAds(MainActivity.this, intent, progressdialog);
                break;
            case R.id.linerDailyCheck:
                intent = new Intent(MainActivity.this, DailyCheckActivity.class);
                startActivity(intent);
                break;
            case R.id.linerExtraCoin:
                intent = new Intent(MainActivity.this, ExtraCoinActivity.class);
                AdsUtils.industrAds(MainActivity.this, intent, progressdialog);
                break;
            case R.id.linerInviteApp:
                intent = new Intent(MainActivity.this, InviteEarnAppActivity.class);
                startActivity(intent);
                break;
            case R.id.linerWallet:
                intent = new Intent(MainActivity.this, MyWalletActivity.class);
                AdsUtils.industrAds(MainActivity.this, intent, progressdialog);
                break;
        }
    }
}

/*
 * Shows the wallet screen with the stored mobile number, points, name and photo, taken from
 * PrefMethods. It fills two ad containers using two different AdsUtils loaders and offers an
 * edit-profile link that opens EditProfileActivity on top. The photo is reloaded on every resume,
 * so a change made in the edit screen appears on return. Name, number and points are written only
 * once, in onCreate. Back starts MainActivity and finishes this screen.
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

public class MyWalletActivity extends AppCompatActivity {

    ImageView imgBack, imgProfile;
    Intent intent;
    TextView tvEditProfile, tvUserName, tvPoints, tvMobileNo;
    LinearLayout linerBannerAds, linerBannerAds2;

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
            getWindow().setStatusBarColor(ContextCompat.getColor(MyWalletActivity.this, R.color.colorPrimaryDark));
        }
        setContentView(R.layout.activity_my_wallet);

        imgBack = findViewById(R.id.imgBack);
        imgProfile = findViewById(R.id.imgProfile);
        tvUserName = findViewById(R.id.tvUserName);
        tvPoints = findViewById(R.id.tvPoints);
        tvMobileNo = findViewById(R.id.tvMobileNo);
        tvEditProfile = findViewById(R.id.tvEditProfile);
        linerBannerAds = findViewById(R.id.linerBannerAds);
        linerBannerAds2 = findViewById(R.id. linerBannerAds2);

        // The first container receives a standard banner through mBanner and the second a native
        // banner. Swapping the ids would change which format lands where.
        AdsUtils.mBanner(this,linerBannerAds);
        AdsUtils.nativeBannerAds(this,linerBannerAds2);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        tvEditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The edit screen is stacked on top without finishing this one. Returning from it
                // triggers onResume below.
                PrefMethods.musicPlayer(R.raw.click);
                intent = new Intent(MyWalletActivity.this, EditProfileActivity.class);
                startActivity(intent);
            }
        });
        setImageText();
    }

    /**
     * Called only from onCreate, so text edited elsewhere does not appear here until the activity
     * is created again.
     */
    private void setImageText() {
        tvMobileNo.setText(PrefMethods.getNumber());
        tvPoints.setText(PrefMethods.getPoints());
        tvUserName.setText(PrefMethods.getName());
        if (PrefMethods.getPhoto() != null) {
            imgProfile.setImageBitmap(PrefMethods.getPhoto());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so on first display the photo is set twice.
        // Later calls pick up a photo changed in EditProfileActivity.
        if (PrefMethods.getPhoto() != null) {
            imgProfile.setImageBitmap(PrefMethods.getPhoto());
        }
    }

    @Override
    public void onBackPressed() {
        // Starts MainActivity explicitly instead of returning to the previous screen, and finish()
        // removes this wallet screen from the stack.
        intent = new Intent(MyWalletActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}

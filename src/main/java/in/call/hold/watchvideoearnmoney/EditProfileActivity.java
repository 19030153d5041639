/*
 * Loads the stored name, mobile and photo into an edit form and lets the user pick a new photo
 * from the gallery. On save it checks the two text fields and writes all three values back to
 * preferences, then closes. A picked photo is only displayed until Save is pressed; leaving
 * without saving keeps the old values.
 */
package in.call.hold.watchvideoearnmoney;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.transition.Fade;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import in.call.hold.R;
import in.call.hold.watchvideoearnmoney.Utils.AdsUtils;
import in.call.hold.watchvideoearnmoney.Utils.PrefMethods;

/**
 * Edits the name, mobile and photo that SignUpActivity stored, with the same checks. Back returns
 * to the wallet, which shows the new photo on resume.
 */
public class EditProfileActivity extends AppCompatActivity {

    ImageView imgBack, imgCircleUserImage;
    RelativeLayout relativeChooseImage;
    EditText txtUseName, txtPhoneNumber;
    TextView tvSave;
    LinearLayout linerBannerAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, otherwise Android
        // throws, so this runs first.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        // Window transitions exist only from API 21, hence the version check here and before
        // setStatusBarColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setExitTransition(new Fade(Fade.MODE_OUT));
        }
        // The status bar colour set below only shows when the window draws the system bar
        // backgrounds and the status bar is not translucent.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(EditProfileActivity.this, R.color.colorPrimaryDark));
        }
        setContentView(R.layout.activity_edit_profile);

        imgBack = findViewById(R.id.imgBack);
        imgCircleUserImage = findViewById(R.id.imgCircleUserImage);
        relativeChooseImage = findViewById(R.id.relativeChooseImage);
        txtUseName = findViewById(R.id.txtUseName);
        txtPhoneNumber = findViewById(R.id.txtPhoneNumber);
        tvSave = findViewById(R.id.tvSave);
        linerBannerAds = findViewById(R.id.linerBannerAds);

        // Adds the medium rectangle ad into linerBannerAds and makes that container visible.
        AdsUtils.mBanner(this, linerBannerAds);

        txtUseName.setText(PrefMethods.getName());
        txtPhoneNumber.setText(PrefMethods.getNumber());
        // With no stored photo, the image defined in the layout stays in place.
        if (PrefMethods.getPhoto() != null) {
            imgCircleUserImage.setImageBitmap(PrefMethods.getPhoto());
        }

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        relativeChooseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Request code 1 is the value onActivityResult checks for.
                startActivityForResult(photoPickerIntent, 1);
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMethods.musicPlayer(R.raw.click);
                String strUsername = txtUseName.getText().toString();
                String strMobile = txtPhoneNumber.getText().toString();

                // Only lengths are checked, name first: a 3-character name is rejected without
                // looking at the phone, and "abcd" with any 10 characters passes.
                if (strUsername.length() >= 4) {
                    if (strMobile.length() >= 10) {
                        // Saves whatever image is currently shown: the stored photo, a newly
                        // picked one, or the layout's default.
                        Bitmap photo = ((BitmapDrawable) imgCircleUserImage.getDrawable()).getBitmap();
                        PrefMethods.editor("name", strUsername);
                        PrefMethods.editor("mobile", strMobile);
                        // Encoded with SignUpActivity's encoder, so the photo is stored in the
                        // same form sign-up writes.
                        PrefMethods.editor("photo", SignUpActivity.encodeTobase64(photo));
                        // All three values are written before leaving, so the previous screen sees
                        // them when it resumes.
                        onBackPressed();
                    } else {
                        txtPhoneNumber.setError("Enter Valid Phone Number");
                    }
                } else {
                    txtUseName.setError("Enter Valid Username");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a result code other than RESULT_OK, so the image is left
        // unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Uri pickedImage = data.getData();
            // Only the view changes; preferences are updated on Save.
            imgCircleUserImage.setImageURI(pickedImage);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}

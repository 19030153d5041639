/*
 * Collects a username, phone number, password, optional referral code and profile image, then
 * stores the profile and a starting balance through PrefMethods. The image is picked from the
 * gallery with request code 1, shown in the round image view, and later read back from that view
 * as a bitmap and saved as Base64 PNG text. Sign-up checks the fields in a fixed order and marks
 * only the first one that fails. On success, control passes to AdsUtils.industrAds together with
 * an intent for MainActivity and the progress dialog.
 */
package in.call.hold.watchvideoearnmoney;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.transition.Fade;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import in.call.hold.R;
import in.call.hold.watchvideoearnmoney.Utils.AdsUtils;
import in.call.hold.watchvideoearnmoney.Utils.PrefMethods;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;

public class SignUpActivity extends AppCompatActivity {

    ImageView imgBack;
    ImageView imgCircleUserImage;
    RelativeLayout relativeChooseImage;
    EditText txtUseName, txtPhoneNumber, txtPassword, txtReferalCode;
    TextView tvSignUp;
    Calendar calendar;
    ProgressDialog progressdialog;
    LinearLayout linerBannerAds;
    LinearLayout linerBannerAds2;
    /**
     * Holds the referral balance while it is computed; as a field, its value lasts between sign-up
     * clicks.
     */
    int Refercoin = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setExitTransition(new Fade(Fade.OUT));
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }

        setContentView(R.layout.activity_sign_up);
        // The dialog is created once here and passed to the ad helper when sign-up succeeds.
        progressdialog = new ProgressDialog(SignUpActivity.this, R.style.AppCompatAlertDialogStyle);
        progressdialog.setMessage("Loading Advertisement....");
        imgBack = findViewById(R.id.imgBack);
        imgCircleUserImage = findViewById(R.id.imgCircleUserImage);
        relativeChooseImage = findViewById(R.id.relativeChooseImage);
        txtUseName = findViewById(R.id.txtUseName);
        txtPhoneNumber = findViewById(R.id.txtPhoneNumber);
        txtPassword = findViewById(R.id.txtPassword);
        txtReferalCode = findViewById(R.id.txtReferalCode);
        tvSignUp = findViewById(R.id.tvSignUp);
        linerBannerAds = findViewById(R.id.linerBannerAds);
        linerBannerAds2 = findViewById(R.id.linerBannerAds2);

        AdsUtils.nativeBannerAds(this, linerBannerAds);
        AdsUtils.banner(this, linerBannerAds2);


        calendar = Calendar.getInstance();

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        relativeChooseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request code 1 passed here is matched by case 1 in onActivityResult.
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(photoPickerIntent, 1);
            }
        });
        tvSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMethods.musicPlayer(R.raw.click);
                String strUsername = txtUseName.getText().toString();
                String strMobile = txtPhoneNumber.getText().toString();
                String strPassword = txtPassword.getText().toString();

                // Usernames need at least 4 characters, phone numbers at least 10, and passwords
                // at least 8; e.g. a 3-letter name stops here and the other fields are not
                // checked.
                if (!strUsername.equals("") && strUsername.length() >= 4) {
                    if (!txtPhoneNumber.equals("") && txtPhoneNumber.length() >= 10) {
                        if (!txtPassword.equals("") && strPassword.length() >= 8) {

                            // The cast requires the view's drawable to be a BitmapDrawable, either
                            // the default image from the layout or the one set from the picked
                            // URI.
                            Bitmap photo = ((BitmapDrawable) imgCircleUserImage.getDrawable()).getBitmap();

                            PrefMethods.editor("name", strUsername);
                            PrefMethods.editor("mobile", strMobile);
                            PrefMethods.editor("photo", encodeTobase64(photo));
                            // The starting balance is always set to 50, replacing any stored
                            // value.
                            PrefMethods.editor("point", "50");
                            // Any 6-character referral code is accepted: the balance is read back
                            // and raised by 80, so a new account starts with 130.
                            if (txtReferalCode.getText().length() == 6) {
                                Refercoin = Integer.parseInt(PrefMethods.getPoints());
                                Refercoin = Refercoin + 80;
                                PrefMethods.editor("point", Refercoin + "");
                                Toast.makeText(SignUpActivity.this, "You get 80 coins", Toast.LENGTH_SHORT).show();
                            }

                            AdsUtils.industrAds(SignUpActivity.this, new Intent(SignUpActivity.this, MainActivity.class), progressdialog);
                        } else {
                            txtPassword.setError("Enter Atlist 8 Character ");
                        }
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
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles both request code 0 and request code 1 the same way, showing the returned image
        // URI when the result is RESULT_OK.
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    Uri selectedImage = data.getData();
                    imgCircleUserImage.setImageURI(selectedImage);
                }

                break;
            case 1:
                if (resultCode == RESULT_OK) {
                    Uri pickedImage = data.getData();
                    imgCircleUserImage.setImageURI(pickedImage);
                }
                break;
        }
    }

    /**
     * Compresses the bitmap to PNG, where the quality value of 100 has no effect because PNG is
     * lossless, and returns the bytes as Base64 text. The DEFAULT flag wraps the output with line
     * breaks.
     */
    public static String encodeTobase64(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();

        String imageEncoded = Base64.encodeToString(b, Base64.DEFAULT);
        Log.d("Image Log:", imageEncoded);
        return imageEncoded;
    }
}

/*
 * A spin-the-wheel reward screen that keeps its counters as strings in preferences through
 * PrefMethods. Tapping imgSpinButton rotates the wheel. When rotation stops, the listener checks
 * the stored spin count and whether tvTime reads exactly "Time Left: 00". Only when spins remain
 * and that text matches does it add the landed item's value to "point" and "tempPoint", update the
 * spin, spinCount, spintemp and scratchBySpin counters, and start MainAppController.timerSpin().
 * The watch-video row and addCoins credit a fixed bonus the same way, and onResume redraws the
 * balance.
 */
package in.call.hold.watchvideoearnmoney;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.adefruandta.spinningwheel.SpinningWheelView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import in.call.hold.R;
import in.call.hold.watchvideoearnmoney.Utils.AdsUtils;
import in.call.hold.watchvideoearnmoney.Utils.PrefMethods;

public class SpinAndWinActivity extends AppCompatActivity {
    ImageView imgBack;
    int[] colors = {R.color.colorAccent, R.color.colorAccentLight, R.color.colorAccent, R.color.colorAccentLight, R.color.colorAccent, R.color.colorAccentLight, R.color.colorAccent, R.color.colorAccentLight, R.color.colorAccent, R.color.colorAccentLight, R.color.colorAccent, R.color.colorAccentLight};
    ImageView imgSpinButton;
    Intent intent;
    LinearLayout linerBannerAds;
    SpinningWheelView wheelSpin;
    /**
     * Public and static, so these hold this activity's views after onCreate assigns them and can
     * be reached without an instance; they stay null until then.
     */
    public static TextView tvPoints;
    public static TextView tvTime, tvSpin, tvWatchVideoAd;
    public static LinearLayout llWatchVideoAds;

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
        setContentView(R.layout.activity_spin_and_win);
        imgBack = findViewById(R.id.imgBack);
        tvPoints = findViewById(R.id.tvPoints);
        wheelSpin = findViewById(R.id.wheelSpin);
        imgSpinButton = findViewById(R.id.imgSpinButton);
        tvTime = findViewById(R.id.tvTime);
        tvSpin = findViewById(R.id.tvSpin);
        llWatchVideoAds = findViewById(R.id.llWatchVideo);
        tvWatchVideoAd = findViewById(R.id.tvWatchVideo);
        linerBannerAds = findViewById(R.id.linerBannerAds);

        AdsUtils.mBanner(SpinAndWinActivity.this,linerBannerAds);
        imgBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
        
        // The stop listener parses the landed item with Integer.parseInt in the award branch, so
        // each item in this array must be integer text or that branch throws
        // NumberFormatException.
        wheelSpin.setItems(R.array.dummy1);
        tvSpin.setText("Spin Left: " + PrefMethods.getSpin());
        wheelSpin.setOnRotationListener(new SpinningWheelView.OnRotationListener<String>() {
            @Override
            public void onRotation() {
                Log.d("XXXX", "On Rotation");
            }


            // str is the item the wheel landed on. Each of the four branches below re-enables
            // imgSpinButton, and bounceContinue runs after all of them.
            @Override
            public void onStopRotation(String str) {
                imgSpinButton.setEnabled(false);

                // A stored spin count of "0" means no spin is awarded, whatever the wheel landed
                // on. A value that is not integer text throws here.
                if (Integer.parseInt(PrefMethods.getSpin()) == 0) {
                    PrefMethods.musicPlayer(R.raw.error);
                    // String.matches needs the whole text to equal the pattern, so only the exact
                    // text "Time Left: 00" counts as the timer having finished.
                    if (tvTime.getText().toString().matches("Time Left: 00")) {
                        final Dialog dialogOutOfSpin = new Dialog(SpinAndWinActivity.this, R.style.PopupDialog);
                        dialogOutOfSpin.setContentView(R.layout.dialog_out_of_slotspin);
                        dialogOutOfSpin.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialogOutOfSpin.show();
                        LinearLayout linear = dialogOutOfSpin.findViewById(R.id.linerBannerAds);
                        final TextView btnWatch = dialogOutOfSpin.findViewById(R.id.btnWatch);
                        final TextView btnLetter = dialogOutOfSpin.findViewById(R.id.btnLetter);
                        AdsUtils.nativeBannerAds(SpinAndWinActivity.this, linear);
                        btnWatch.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PrefMethods.bounceClick(btnWatch);

                                // The loading dialog is shown and then dismissed within this same
                                // click, straight after the two preference writes below.
                                final Dialog dialogProgress = new Dialog(SpinAndWinActivity.this);
                                dialogProgress.setContentView(R.layout.layout_dialog_ad_load);
                                dialogProgress.setCancelable(false);
                                dialogProgress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                ImageView imgLoading = dialogProgress.findViewById(R.id.imgLoading);
                                Glide.with(SpinAndWinActivity.this)
                                        .load(R.drawable.ic_loading_gif_transparant)
                                        .apply(new RequestOptions().centerCrop())
                                        .into(imgLoading);
                                dialogProgress.show();
                                // Refills both "spin" and "spinCount" to "3". The label is then
                                // redrawn from the stored value rather than from the literal.
                                PrefMethods.editor("spin", "3");
                                PrefMethods.editor("spinCount", "3");
                                dialogProgress.dismiss();
                                dialogOutOfSpin.dismiss();
                                tvSpin.setText("Spin Left: " + PrefMethods.getSpin());
                            }
                        });

                        btnLetter.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PrefMethods.bounceClick(btnLetter);
                                dialogOutOfSpin.dismiss();
                            }
                        });

                    } else {
                        // Out of spins while the timer text still shows time left, so only a wait
                        // message is shown.
                        final Dialog dialogTimer = new Dialog(SpinAndWinActivity.this, R.style.PopupDialog);
                        dialogTimer.setContentView(R.layout.layout_dialog_spin_timer);
                        dialogTimer.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialogTimer.show();
                        LinearLayout linear = dialogTimer.findViewById(R.id.linerBannerAds);
                        AdsUtils.nativeBannerAds(SpinAndWinActivity.this, linear);
                        TextView tvDescription = dialogTimer.findViewById(R.id.tvDescription);
                        Button btnOk = dialogTimer.findViewById(R.id.btnOk);

                        String description = "Please wait until 30 seconds to finish.";
                        tvDescription.setText(description);
                        btnOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogTimer.dismiss();
                            }
                        });
                    }
                    imgSpinButton.setEnabled(true);
                } else {
                    PrefMethods.bounceClick(imgSpinButton);
                    // Spins remain, but the reward is given only once the timer text reads "Time
                    // Left: 00". Otherwise the else branch shows the wait dialog and nothing is
                    // stored.
                    if (tvTime.getText().toString().matches("Time Left: 00")) {

                        // Example: spin "3", point "100", tempPoint "40" and a landing on "20"
                        // store point "120", tempPoint "60" and spin "2".
                        int spin = Integer.parseInt(PrefMethods.getSpin());
                        int point = Integer.parseInt(PrefMethods.getPoints());
                        int addPoint = Integer.parseInt(str);
                        int totalPoint = point + addPoint;
                        PrefMethods.editor("point", String.valueOf(totalPoint));
                        int tempPoint = Integer.parseInt(PrefMethods.getTempPoint());
                        int addTempPoint = Integer.parseInt(str);
                        int totalTempPoint = tempPoint + addTempPoint;
                        PrefMethods.editor("tempPoint", String.valueOf(totalTempPoint));
                        int decrement = spin - 1;
                        PrefMethods.editor("spin", String.valueOf(decrement));

                        int scratchCount = Integer.parseInt(PrefMethods.getSpinCount());
                        scratchCount++;
                        // "spintemp" keeps a running total of every landed value. It is read
                        // through getPoints("spintemp") and stored back as a string.
                        PrefMethods.editor("spintemp", "" + (Integer.parseInt(PrefMethods.getPoints("spintemp")) + Integer.parseInt(str)));

                        PrefMethods.editor("spinCount", String.valueOf(scratchCount));
                        // scratchBySpin counts down by one per award. When it reaches "0", the
                        // dialog text below adds a scratch card; it is not reset here.
                        int live = Integer.parseInt(PrefMethods.getScratchBySpin());
                        live--;
                        PrefMethods.editor("scratchBySpin", String.valueOf(live));
                        tvSpin.setText("Spin Left: " + PrefMethods.getSpin());
                        tvPoints.setText("" + PrefMethods.getPoints());
                        PrefMethods.musicPlayer(R.raw.dialog);

                        final Dialog dialog = new Dialog(SpinAndWinActivity.this, R.style.PopupDialog);
                        dialog.setContentView(R.layout.dialog_dailycheckspinscratch);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setCancelable(false);
                        dialog.show();
                        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
                        Button btnOk = dialog.findViewById(R.id.btnOk);
                        LinearLayout linear = dialog.findViewById(R.id.linerBannerAds);
                        AdsUtils.nativeBannerAds(SpinAndWinActivity.this, linear);
                        if (PrefMethods.getScratchBySpin().equals("0")) {
                            String description = "You won " + Integer.parseInt(str) + " points, and get 1 scratch card!";
                            tvDescription.setText(description);
                        } else {
                            String description = "You won " + Integer.parseInt(str) + " points!";
                            tvDescription.setText(description);
                        }

                        btnOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PrefMethods.musicPlayer(R.raw.click);
                                PrefMethods.bounceClick(btnOk);
                                dialog.dismiss();
                            }
                        });

                        // Started after the award is stored and the dialog is shown.
                        MainAppController.timerSpin().start();

                    } else {
                        PrefMethods.musicPlayer(R.raw.error);
                        final Dialog dialogTimer = new Dialog(SpinAndWinActivity.this, R.style.PopupDialog);
                        dialogTimer.setContentView(R.layout.layout_dialog_spin_timer);
                        dialogTimer.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialogTimer.show();
                        LinearLayout linear = dialogTimer.findViewById(R.id.linerBannerAds);
                        AdsUtils.nativeBannerAds(SpinAndWinActivity.this, linear);
                        TextView tvDescription = dialogTimer.findViewById(R.id.tvDescription);
                        Button btnOk = dialogTimer.findViewById(R.id.btnOk);

                        String description = "Please wait until 30 seconds to finish.";
                        tvDescription.setText(description);
                        btnOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PrefMethods.musicPlayer(R.raw.click);
                                dialogTimer.dismiss();
                            }
                        });
                    }
                    imgSpinButton.setEnabled(true);
                }
                PrefMethods.bounceContinue(imgSpinButton);
            }
        });
        // The wheel view itself is disabled; spins start only from imgSpinButton's click handler,
        // which calls rotate.
        wheelSpin.setEnabled(false);
        imgSpinButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PrefMethods.musicPlayer(R.raw.click);
                PrefMethods.musicPlayer(R.raw.spin_wheel);
                // The landing result comes back asynchronously through onStopRotation above, not
                // from this call.
                wheelSpin.rotate(50, 3000, 50);
            }
        });
        wheelSpin.setWheelTextSize(getResources().getDimension(R.dimen.wheel_text_size));

  // In a single click this starts the interstitial ad flow, starts
  // MainAppController.timerVideoAd_spin(), and credits 20 points at once, without waiting on any
  // ad callback.
  llWatchVideoAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefMethods.bounceClick(llWatchVideoAds);
                PrefMethods.musicPlayer(R.raw.click);
                ProgressDialog dialog = new ProgressDialog(SpinAndWinActivity.this, R.style.AppCompatAlertDialogStyle);
                dialog.setMessage("Loading Advertisement....");
                AdsUtils.industrAds2(SpinAndWinActivity.this, dialog);

                MainAppController.timerVideoAd_spin().start();

                addCoins(20);

            }
        });



    }

    /**
     * Adds addPoint to both the "point" and "tempPoint" preferences. Example: point "100" and
     * tempPoint "40" with addPoint 20 become "120" and "60". Non-numeric stored text makes
     * parseInt throw before anything is written.
     */
    public void addCoins(int addPoint) {
        int tempOrg = Integer.parseInt(PrefMethods.getTempPoint());
        int orgPoint = Integer.parseInt(PrefMethods.getPoints());

        int totalPoint = orgPoint + addPoint;
        int totalTempPoint = tempOrg + addPoint;

        PrefMethods.editor("point", String.valueOf(totalPoint));
        PrefMethods.editor("tempPoint", String.valueOf(totalTempPoint));

        // Redraws tvPoints from the stored value, as onResume does.
        tvPoints.setText(PrefMethods.getPoints());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the balance from preferences, so points credited while another screen was on top
        // show up on return.
        tvPoints.setText(PrefMethods.getPoints());
    }

    /**
     * Back, and the imgBack click, always start MainActivity and finish this screen instead of
     * returning to whatever was below it.
     */
    public void onBackPressed() {
        intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}

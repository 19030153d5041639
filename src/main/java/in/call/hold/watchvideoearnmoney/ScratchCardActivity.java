/*
 * Runs one scratch-card round: a hidden prize of 1 to 20 points is drawn, and scratching past a
 * threshold credits it to the counters stored through PrefMethods. All balances and counters are
 * kept as strings under keys such as "point", "scratch", "tempPoint" and "scratchCount", so every
 * update parses the stored value, does the arithmetic and writes it back. onCreate and onResume
 * both choose between the scratch card and the "0 scratch left" message from the stored "scratch"
 * value. After a win, a dialog's OK button leads back through onBackPressed, which opens
 * MainActivity and closes this screen.
 */
package in.call.hold.watchvideoearnmoney;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import in.call.hold.R;
import in.call.hold.watchvideoearnmoney.Utils.AdsUtils;
import in.call.hold.watchvideoearnmoney.Utils.PrefMethods;
import in.myinnos.androidscratchcard.ScratchCard;

import java.util.Random;

public class ScratchCardActivity extends AppCompatActivity {
    ImageView imgBack;
    Intent intent;

    /**
     * Declared static, so these views are reachable without an instance; each onCreate reassigns
     * them to the current layout.
     */
    public static TextView tvPoints;
    public static ScratchCard scratchCard;
    public static TextView tvScratch, tvPointsTo, tvTimeScratch;
    public static LinearLayout llMessage;
    public static TextView tvMessage;
    public static Button btnWatch;
    public static TextView tvWatchVideo;
    LinearLayout linerBannerAds;

    /**
     * Prize for the current card as a decimal string from loadRandomNumber, parsed with
     * Integer.parseInt each time points are credited.
     */
    public String rand;



    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature request must come before setContentView, which Android requires for window
        // features.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setExitTransition(new Fade(Fade.OUT));
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(ScratchCardActivity.this, R.color.colorPrimary));
        }

        setContentView(R.layout.activity_scratch_card);

        imgBack = findViewById(R.id.imgBack);
        tvPoints = findViewById(R.id.tvPoints);
        scratchCard = findViewById(R.id.scratchCard);
        tvPointsTo = findViewById(R.id.tvPointsTo);
        tvScratch = findViewById(R.id.tvScratch);
        tvTimeScratch = findViewById(R.id.tvTimeScratch);
        llMessage = findViewById(R.id.llMessage);
        tvMessage = findViewById(R.id.tvMessage);
        btnWatch = findViewById(R.id.btnWatch);
        tvWatchVideo = findViewById(R.id.tvWatchVideo);
        linerBannerAds = findViewById(R.id.linerBannerAds);

        AdsUtils.nativeBannerAds(this, linerBannerAds);

        btnWatch.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                // Writes "2" outright rather than adding to the stored count, so the card is reset
                // to two scratches whatever was left.
                PrefMethods.editor("scratch", "2");
                String data = PrefMethods.getScratch();
                tvScratch.setText("Scratch Left: " + data);
                new ProgressDialog(ScratchCardActivity.this, R.style.AppCompatAlertDialogStyle).setMessage("Loading Advertisement....");
                tvScratch.setTextColor(getResources().getColor(R.color.white));
                llMessage.setVisibility(View.GONE);
                scratchCard.setVisibility(View.VISIBLE);
            }
        });
        tvWatchVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefMethods.musicPlayer(R.raw.click);
                new ProgressDialog(ScratchCardActivity.this, R.style.AppCompatAlertDialogStyle).setMessage("Loading Advertisement....");

                PrefMethods.bounceClick(tvWatchVideo);
                // Starts the scratch video timer from MainAppController and credits 15 points at
                // once, e.g. a stored "40" becomes "55".
                MainAppController.timerVideoAd_scratch().start();
                PrefMethods.editor("point", String.valueOf(Integer.parseInt(PrefMethods.getPoints()) + 15));
            }
        });

        scratchCard.setOnScratchListener(new ScratchCard.OnScratchListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onScratch(ScratchCard scratchCard, float visiblePercent) {
                // Runs on every scratch update; the reward block only fires once the reported
                // visible share exceeds 0.2, e.g. 0.25 passes and 0.15 does not.
                if (visiblePercent > 0.2) {

                    // Any exception here, such as a stored value that is not a number, is
                    // swallowed; the edits run one by one, so those written before the failure
                    // stay saved.
                    try {
                        scratchCard.setVisibility(View.GONE);
                        llMessage.setVisibility(View.VISIBLE);
                        // With tempPoint "10", points "100" and rand "7", this yields tempPoint
                        // "17", point "107" and scratchcardTemp raised by 7, while scratchCount
                        // goes up by one.
                        int prefPoint = Integer.parseInt(PrefMethods.getTempPoint()) + Integer.parseInt(rand);
                        PrefMethods.editor("point", String.valueOf(Integer.parseInt(PrefMethods.getPoints()) + Integer.parseInt(rand)));
                        PrefMethods.editor("tempPoint", String.valueOf(prefPoint));
                        PrefMethods.editor("scratchCount", String.valueOf(Integer.parseInt(PrefMethods.getScratchCount()) + 1));
                        // Subtracts one from the stored count, e.g. "3" becomes "2"; when it
                        // reaches "0", onResume shows the watch-video message instead of the card.
                        PrefMethods.editor("scratch", String.valueOf(Integer.parseInt(PrefMethods.getScratch()) - 1));
                        PrefMethods.editor("scratchcardTemp", String.valueOf(Integer.parseInt(PrefMethods.getPoints("scratchcardTemp")) + Integer.parseInt(rand)));

                        tvScratch.setText("Scratch Left: " + PrefMethods.getScratch());
                        PrefMethods.musicPlayer(R.raw.dialog);
                        final Dialog dialog = new Dialog(ScratchCardActivity.this, R.style.PopupDialog);
                        dialog.setContentView(R.layout.dialog_dailycheckspinscratch);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        dialog.setCancelable(false);
                        dialog.show();
                        final TextView textview = dialog.findViewById(R.id.tvDescription);
                        final Button button = dialog.findViewById(R.id.btnOk);
                        LinearLayout linerBannerAds = dialog.findViewById(R.id.linerBannerAds);
                        AdsUtils.nativeBannerAds(ScratchCardActivity.this, linerBannerAds);
                        textview.setText("You won " + rand + " points!");

                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    PrefMethods.bounceClick(button);
                                    dialog.dismiss();
                                    scratchCard.clearFocus();
                                    // Draws a new prize and shows it on tvPointsTo before the
                                    // screen is left.
                                    loadRandomNumber();
                                    onResume();

                                    onBackPressed();
                                } catch (Exception e) {

                                }
                            }
                        });
                        // The scratch timer starts as soon as the win dialog is shown, before the
                        // user presses OK.
                        MainAppController.timerScratch().start();
                    } catch (Exception e) {
                    }
                }
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The string test against "0" decides the initial layout; any other value, including a
        // negative count, shows the card.
        if (PrefMethods.getScratch().equals("0")) {
            llMessage.setVisibility(View.VISIBLE);
            tvMessage.setText("You have 0 scratch left, Please watch video to get more scratch.");
            btnWatch.setVisibility(View.VISIBLE);
            scratchCard.setVisibility(View.GONE);
            tvScratch.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            llMessage.setVisibility(View.GONE);
            scratchCard.setVisibility(View.VISIBLE);
            tvScratch.setTextColor(getResources().getColor(R.color.colorPrimary));
        }

        // The prize is drawn after the listeners are attached but before any scratch event can
        // arrive.
        rand = loadRandomNumber();

        tvScratch.setText("Scratch Left: " + PrefMethods.getScratch());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is refreshed on every resume, so points credited elsewhere show up when the
        // user returns.
        tvPoints.setText("" + PrefMethods.getPoints());
        if (PrefMethods.getScratch().equals("0")) {
            llMessage.setVisibility(View.VISIBLE);
            tvMessage.setText("You have 0 scratch left, Please watch video to get more scratch.");
            btnWatch.setVisibility(View.VISIBLE);
            scratchCard.setVisibility(View.GONE);
        } else {
            llMessage.setVisibility(View.GONE);
            scratchCard.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("SetTextI18n")
    public String loadRandomNumber() {
        Random rn = new Random();
        // nextInt(20) returns 0 to 19, so adding 1 gives a prize from 1 to 20.
        int num = rn.nextInt(20) + 1;
        String myRandomNo = String.valueOf(num);
        tvPointsTo.setText(myRandomNo + " Pt");
        return myRandomNo;
    }

    @Override
    public void onBackPressed() {
        // Starts MainActivity and finishes this screen instead of popping the back stack.
        intent = new Intent(ScratchCardActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}

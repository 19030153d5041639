/*
 * Runs a seven-day check-in streak whose state lives in the "UserData" preferences reached through
 * PrefMethods. The keys day1 to day7 mark claimed days, checkInDate holds the date of the last
 * claim, and point and tempPoint hold running totals. onCreate compares today's and yesterday's
 * formatted dates with checkInDate to reset the streak or lock the board, enables only the next
 * unclaimed day, and then calls selectedDays to show a check view for each stored key. A tap in
 * onClick adds that day's reward to both totals, records the day and the date, and opens
 * pointDialog, whose OK button refreshes the points label through onResume.
 */
package in.call.hold.watchvideoearnmoney;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import in.call.hold.R;
import in.call.hold.watchvideoearnmoney.Utils.AdsUtils;
import in.call.hold.watchvideoearnmoney.Utils.PrefMethods;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Serves as its own click listener for the seven day images and dispatches by view id in onClick;
 * the back image has a separate listener.
 */
public class DailyCheckActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView imgBack;
    /**
     * Static, so each new instance overwrites it with its own view in onCreate, and it keeps that
     * view referenced after the activity ends.
     */
    public static TextView tvPoints;
    /**
     * For day N, checkDayN is the claimed-state view and imgDayN is the tappable one; selectedDays
     * and onClick keep exactly one of each pair visible.
     */
    RelativeLayout checkDay1, checkDay2, checkDay3, checkDay4, checkDay5, checkDay6, checkDay7;
    ImageView imgDay1, imgDay2, imgDay3, imgDay4, imgDay5, imgDay6, imgDay7;
    /**
     * currentDate is fixed when onCreate runs and is also what onClick stores as checkInDate, so a
     * claim made after midnight on a screen opened the day before is recorded under the earlier
     * date.
     */
    private String currentDate;
    private String previousDate;
    Intent intent;
    LinearLayout linerBannerAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to come before setContentView below, or the framework throws an
        // AndroidRuntimeException.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        // setExitTransition and setStatusBarColor exist only from API 21 (Lollipop), which is why
        // both calls are version-checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Fade slideTransition = new Fade(Fade.OUT);
            getWindow().setExitTransition(slideTransition);
        }
        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are both
        // required for setStatusBarColor to take effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        setContentView(R.layout.activity_daily_check);

        imgBack = findViewById(R.id.imgBack);
        tvPoints = findViewById(R.id.tvPoints);
        checkDay1 = findViewById(R.id.checkDay1);
        checkDay2 = findViewById(R.id.checkDay2);
        checkDay3 = findViewById(R.id.checkDay3);
        checkDay4 = findViewById(R.id.checkDay4);
        checkDay5 = findViewById(R.id.checkDay5);
        checkDay6 = findViewById(R.id.checkDay6);
        checkDay7 = findViewById(R.id.checkDay7);

        imgDay1 = findViewById(R.id.imgDay1);
        imgDay2 = findViewById(R.id.imgDay2);
        imgDay3 = findViewById(R.id.imgDay3);
        imgDay4 = findViewById(R.id.imgDay4);
        imgDay5 = findViewById(R.id.imgDay5);
        imgDay6 = findViewById(R.id.imgDay6);
        imgDay7 = findViewById(R.id.imgDay7);


        linerBannerAds = findViewById(R.id.linerBannerAds);
        AdsUtils.mBanner(this,linerBannerAds);

        imgDay1.setOnClickListener(this);
        imgDay2.setOnClickListener(this);
        imgDay3.setOnClickListener(this);
        imgDay4.setOnClickListener(this);
        imgDay5.setOnClickListener(this);
        imgDay6.setOnClickListener(this);
        imgDay7.setOnClickListener(this);


        // The back image takes the same route as the system Back key by calling onBackPressed.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The pattern uses the default locale for the month abbreviation, and every comparison
        // below is plain string equality. Calendar.add rolls the month and year over, so on the
        // first of a month previousDate is the last day of the month before.
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        currentDate = df.format(c);

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        previousDate = df.format(calendar.getTime());

        // Already claimed today: all seven day images are disabled, so nothing can be tapped until
        // the date changes, while visibility is still set by selectedDays below.
        if (PrefMethods.getCheckInDate().equals(currentDate)){
            imgDay1.setEnabled(false);
            imgDay2.setEnabled(false);
            imgDay3.setEnabled(false);
            imgDay4.setEnabled(false);
            imgDay5.setEnabled(false);
            imgDay6.setEnabled(false);
            imgDay7.setEnabled(false);
        }else {
            // The streak is reset in two cases: a completed week (day7 stored), or a gap, meaning
            // checkInDate is neither today (handled above) nor yesterday.
            if (PrefMethods.sharedPreferences("UserData").contains("day7")){
                removeAllDays();
            }else if (!PrefMethods.getCheckInDate().equals(previousDate)){
                removeAllDays();
            }

            // The chain picks the lowest day key not yet stored, enables only that image and
            // starts its bounce animation. Example: if the last claim was yesterday and day1 to
            // day3 are stored, the day4 branch runs and days 1 to 3 and 5 to 7 stay disabled.
            if (!PrefMethods.sharedPreferences("UserData").contains("day1")){
                imgDay1.setEnabled(true);
                PrefMethods.bounceContinue(imgDay1);

                imgDay2.setEnabled(false);
                imgDay3.setEnabled(false);
                imgDay4.setEnabled(false);
                imgDay5.setEnabled(false);
                imgDay6.setEnabled(false);
                imgDay7.setEnabled(false);
            }else if (!PrefMethods.sharedPreferences("UserData").contains("day2")){
                imgDay1.setEnabled(false);

                imgDay2.setEnabled(true);
                PrefMethods.bounceContinue(imgDay2);

                imgDay3.setEnabled(false);
                imgDay4.setEnabled(false);
                imgDay5.setEnabled(false);
                imgDay6.setEnabled(false);
                imgDay7.setEnabled(false);
            }else if (!PrefMethods.sharedPreferences("UserData").contains("day3")){
                imgDay1.setEnabled(false);
                imgDay2.setEnabled(false);

                imgDay3.setEnabled(true);
                PrefMethods.bounceContinue(imgDay3);

                imgDay4.setEnabled(false);
                imgDay5.setEnabled(false);
                imgDay6.setEnabled(false);
                imgDay7.setEnabled(false);
            }else if (!PrefMethods.sharedPreferences("UserData").contains("day4")){
                imgDay1.setEnabled(false);
                imgDay2.setEnabled(false);
                imgDay3.setEnabled(false);

                imgDay4.setEnabled(true);
                PrefMethods.bounceContinue(imgDay4);

                imgDay5.setEnabled(false);
                imgDay6.setEnabled(false);
                imgDay7.setEnabled(false);
            }else if (!PrefMethods.sharedPreferences("UserData").contains("day5")){
                imgDay1.setEnabled(false);
                imgDay2.setEnabled(false);
                imgDay3.setEnabled(false);
                imgDay4.setEnabled(false);

                imgDay5.setEnabled(true);
                PrefMethods.bounceContinue(imgDay5);

                imgDay6.setEnabled(false);
                imgDay7.setEnabled(false);
            }else if (!PrefMethods.sharedPreferences("UserData").contains("day6")){
                imgDay1.setEnabled(false);
                imgDay2.setEnabled(false);
                imgDay3.setEnabled(false);
                imgDay4.setEnabled(false);
                imgDay5.setEnabled(false);

                imgDay6.setEnabled(true);
                PrefMethods.bounceContinue(imgDay6);

                imgDay7.setEnabled(false);
            }else if (!PrefMethods.sharedPreferences("UserData").contains("day7")){
                imgDay1.setEnabled(false);
                imgDay2.setEnabled(false);
                imgDay3.setEnabled(false);
                imgDay4.setEnabled(false);
                imgDay5.setEnabled(false);
                imgDay6.setEnabled(false);

                imgDay7.setEnabled(true);
                PrefMethods.bounceContinue(imgDay7);

            }
        }

        // Runs after the enable/disable chain and sets only visibility, so claimed days show their
        // check view whatever their enabled state is.
        selectedDays();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgDay1:
                PrefMethods.musicPlayer(R.raw.click);
                // Each case adds a fixed reward to both point and tempPoint: 10 on day 1, rising
                // by 5 per day to 40 on day 7. Example: point "120" and tempPoint "30" become
                // "130" and "40" on day 1. Both stored values must be decimal integer strings, or
                // Integer.parseInt throws NumberFormatException before anything is written.
                int days1 = Integer.parseInt(PrefMethods.getPoints()) + Integer.parseInt("10");
                int totalPoint1 = Integer.parseInt(PrefMethods.getTempPoint()) + Integer.parseInt("10");
                // The day key, checkInDate and both totals are written one after another; the next
                // onCreate reads the day keys and checkInDate to decide which day unlocks.
                PrefMethods.setDay("day1", true);
                PrefMethods.editor("checkInDate", currentDate);
                PrefMethods.editor("point", String.valueOf(days1));
                PrefMethods.editor("tempPoint", String.valueOf(totalPoint1));
                // clearAnimation stops the bounce started in onCreate before the image is hidden
                // and the check view is shown.
                imgDay1.clearAnimation();
                imgDay1.setEnabled(false);
                imgDay1.setVisibility(View.GONE);
                checkDay1.setVisibility(View.VISIBLE);
                // pointDialog only displays its argument; the amounts written to preferences come
                // from the additions above.
                pointDialog("100");
                break;

            case R.id.imgDay2:
                PrefMethods.musicPlayer(R.raw.click);
                int days2 = Integer.parseInt(PrefMethods.getPoints()) + Integer.parseInt("15");
                int totalPoint2 = Integer.parseInt(PrefMethods.getTempPoint()) + Integer.parseInt("15");
                PrefMethods.setDay("day2", true);
                PrefMethods.editor("checkInDate", currentDate);
                PrefMethods.editor("point", String.valueOf(days2));
                PrefMethods.editor("tempPoint", String.valueOf(totalPoint2));
                imgDay2.clearAnimation();
                imgDay2.setEnabled(false);
                imgDay2.setVisibility(View.GONE);
                checkDay2.setVisibility(View.VISIBLE);
                pointDialog("150");
                break;

            case R.id.imgDay3:
                PrefMethods.musicPlayer(R.raw.click);
                int days3 = Integer.parseInt(PrefMethods.getPoints()) + Integer.parseInt("20");
                int totalPoint3 = Integer.parseInt(PrefMethods.getTempPoint()) + Integer.parseInt("20");
                PrefMethods.setDay("day3", true);
                PrefMethods.editor("checkInDate", currentDate);
                PrefMethods.editor("point", String.valueOf(days3));
                PrefMethods.editor("tempPoint", String.valueOf(totalPoint3));
                imgDay3.clearAnimation();
                imgDay3.setEnabled(false);
                imgDay3.setVisibility(View.GONE);
                checkDay3.setVisibility(View.VISIBLE);
                pointDialog("200");
                break;

            case R.id.imgDay4:
                PrefMethods.musicPlayer(R.raw.click);
                int days4 = Integer.parseInt(PrefMethods.getPoints()) + Integer.parseInt("25");
                int totalPoint4 = Integer.parseInt(PrefMethods.getTempPoint()) + Integer.parseInt("25");
                PrefMethods.setDay("day4", true);
                PrefMethods.editor("checkInDate", currentDate);
                PrefMethods.editor("point", String.valueOf(days4));
                PrefMethods.editor("tempPoint", String.valueOf(totalPoint4));
                imgDay4.clearAnimation();
                imgDay4.setEnabled(false);
                imgDay4.setVisibility(View.GONE);
                checkDay4.setVisibility(View.VISIBLE);
                pointDialog("250");
                break;

            case R.id.imgDay5:
                PrefMethods.musicPlayer(R.raw.click);
                int days5 = Integer.parseInt(PrefMethods.getPoints()) + Integer.parseInt("30");
                int totalPoint5 = Integer.parseInt(PrefMethods.getTempPoint()) + Integer.parseInt("30");
                PrefMethods.setDay("day5", true);
                PrefMethods.editor("checkInDate", currentDate);
                PrefMethods.editor("point", String.valueOf(days5));
                PrefMethods.editor("tempPoint", String.valueOf(totalPoint5));
                imgDay5.clearAnimation();
                imgDay5.setEnabled(false);
                imgDay5.setVisibility(View.GONE);
                checkDay5.setVisibility(View.VISIBLE);
                pointDialog("300");
                break;

            case R.id.imgDay6:
                PrefMethods.musicPlayer(R.raw.click);
                int days6 = Integer.parseInt(PrefMethods.getPoints()) + Integer.parseInt("35");
                int totalPoint6 = Integer.parseInt(PrefMethods.getTempPoint()) + Integer.parseInt("35");
                PrefMethods.setDay("day6", true);
                PrefMethods.editor("checkInDate", currentDate);
                PrefMethods.editor("point", String.valueOf(days6));
                PrefMethods.editor("tempPoint", String.valueOf(totalPoint6));
                imgDay6.clearAnimation();
                imgDay6.setEnabled(false);
                imgDay6.setVisibility(View.GONE);
                checkDay6.setVisibility(View.VISIBLE);
                pointDialog("350");
                break;

            case R.id.imgDay7:
                PrefMethods.musicPlayer(R.raw.click);
                int days7 = Integer.parseInt(PrefMethods.getPoints()) + Integer.parseInt("40");
                int totalPoint7 = Integer.parseInt(PrefMethods.getTempPoint()) + Integer.parseInt("40");
                // Storing day7 completes the week, and the next onCreate on a later date sees it
                // and asks removeAllDays to drop all seven keys.
                PrefMethods.setDay("day7", true);
                PrefMethods.editor("checkInDate", currentDate);
                PrefMethods.editor("point", String.valueOf(days7));
                PrefMethods.editor("tempPoint", String.valueOf(totalPoint7));
                imgDay7.clearAnimation();
                imgDay7.setEnabled(false);
                imgDay7.setVisibility(View.GONE);
                checkDay7.setVisibility(View.VISIBLE);
                pointDialog("400");
                break;

        }
    }

    /**
     * Passes to removeDay only the day keys that are currently stored; with none stored it makes
     * no calls.
     */
    public void removeAllDays() {
        if (PrefMethods.sharedPreferences("UserData").contains("day1")) {
            PrefMethods.removeDay("day1");
        }
        if (PrefMethods.sharedPreferences("UserData").contains("day2")) {
            PrefMethods.removeDay("day2");
        }
        if (PrefMethods.sharedPreferences("UserData").contains("day3")) {
            PrefMethods.removeDay("day3");
        }
        if (PrefMethods.sharedPreferences("UserData").contains("day4")) {
            PrefMethods.removeDay("day4");
        }
        if (PrefMethods.sharedPreferences("UserData").contains("day5")) {
            PrefMethods.removeDay("day5");
        }
        if (PrefMethods.sharedPreferences("UserData").contains("day6")) {
            PrefMethods.removeDay("day6");
        }
        if (PrefMethods.sharedPreferences("UserData").contains("day7")) {
            PrefMethods.removeDay("day7");
        }

    }

    public void pointDialog(String p){
        // The PopupDialog style and transparent window background let the layout draw its own
        // shape, and setCancelable(false) stops Back and outside taps from closing it, so only OK
        // dismisses it.
        final Dialog dialog = new Dialog(DailyCheckActivity.this, R.style.PopupDialog);
        dialog.setContentView(R.layout.dialog_dailycheckspinscratch);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();

        final Button btnOk = dialog.findViewById(R.id.btnOk);
        LinearLayout linearlayout = dialog.findViewById(R.id.linerBannerAds);
        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
        // The native banner goes into the dialog's own container, found through
        // dialog.findViewById because it is not part of the activity layout.
        AdsUtils.nativeBannerAds(this,linearlayout);

        tvDescription.setText("You got "+ p + " points! Press Ok.");

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMethods.bounceClick(btnOk);
                PrefMethods.musicPlayer(R.raw.click);
                dialog.dismiss();
                // Calls onResume directly to rerun its label update, so tvPoints shows the total
                // that onClick just wrote.
                onResume();
            }
        });
    }

    /**
     * A stored dayN hides imgDayN and shows checkDayN, and a missing one does the reverse; it
     * reads preferences only and writes nothing.
     */
    public void selectedDays() {
        if (PrefMethods.sharedPreferences("UserData").contains("day1")) {
            imgDay1.setVisibility(View.GONE);
            checkDay1.setVisibility(View.VISIBLE);
        } else {
            imgDay1.setVisibility(View.VISIBLE);
            checkDay1.setVisibility(View.GONE);
        }

        if (PrefMethods.sharedPreferences("UserData").contains("day2")) {
            imgDay2.setVisibility(View.GONE);
            checkDay2.setVisibility(View.VISIBLE);
        } else {
            imgDay2.setVisibility(View.VISIBLE);
            checkDay2.setVisibility(View.GONE);
        }

        if (PrefMethods.sharedPreferences("UserData").contains("day3")) {
            imgDay3.setVisibility(View.GONE);
            checkDay3.setVisibility(View.VISIBLE);
        } else {
            imgDay3.setVisibility(View.VISIBLE);
            checkDay3.setVisibility(View.GONE);
        }

        if (PrefMethods.sharedPreferences("UserData").contains("day4")) {
            imgDay4.setVisibility(View.GONE);
            checkDay4.setVisibility(View.VISIBLE);
        } else {
            imgDay4.setVisibility(View.VISIBLE);
            checkDay4.setVisibility(View.GONE);
        }

        if (PrefMethods.sharedPreferences("UserData").contains("day5")) {
            imgDay5.setVisibility(View.GONE);
            checkDay5.setVisibility(View.VISIBLE);
        } else {
            imgDay5.setVisibility(View.VISIBLE);
            checkDay5.setVisibility(View.GONE);
        }

        if (PrefMethods.sharedPreferences("UserData").contains("day6")) {
            imgDay6.setVisibility(View.GONE);
            checkDay6.setVisibility(View.VISIBLE);
        } else {
            imgDay6.setVisibility(View.VISIBLE);
            checkDay6.setVisibility(View.GONE);
        }

        if (PrefMethods.sharedPreferences("UserData").contains("day7")) {
            imgDay7.setVisibility(View.GONE);
            checkDay7.setVisibility(View.VISIBLE);
        } else {
            imgDay7.setVisibility(View.VISIBLE);
            checkDay7.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Concatenating with an empty string makes the stored value text; this runs on every
        // resume, including the direct call from pointDialog.
        tvPoints.setText("" + PrefMethods.getPoints());
    }

    @Override
    public void onBackPressed() {
        // Back always opens a new MainActivity and finishes this one, rather than returning to
        // whichever screen launched it.
        intent = new Intent(DailyCheckActivity.this, MainActivity.class);
        startActivity(intent);
        finish();

    }
}

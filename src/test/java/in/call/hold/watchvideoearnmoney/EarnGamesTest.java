/*
 * Robolectric tests of the daily check-in, spin and win, scratch card and watch-ad buttons,
 * checked through the PrefMethods values and the latest dialog shown. Every test starts from a
 * reset app, so counters read "0". The spin helper presses the wheel and moves the clock 3.5 s
 * ahead; description reads the latest dialog's text; touch sends raw touch events to a view;
 * daysAgo writes a past date in the dd-MMM-yyyy form the tests store as checkInDate.
 */
package in.call.hold.watchvideoearnmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

import in.call.hold.AppReset;
import in.call.hold.R;
import in.call.hold.watchvideoearnmoney.Utils.PrefMethods;

/** Daily check-in, spin and win, and the scratch card. */
@RunWith(RobolectricTestRunner.class)
public class EarnGamesTest {

    /**
     * The three day buttons that must all be disabled once today is claimed.
     */
    private static final int[] DAYS = {R.id.imgDay1, R.id.imgDay2, R.id.imgDay3};

    @Before
    public void setUp() {
        AppReset.fresh();
    }

    @Test
    public void checkInClaimsTodayOnce() {
        DailyCheckActivity check = Robolectric.setupActivity(DailyCheckActivity.class);
        assertTrue(check.findViewById(R.id.imgDay1).isEnabled());
        assertFalse(check.findViewById(R.id.imgDay2).isEnabled());

        // Claiming day 1 raises both point and tempPoint from "0" to "10" and shows that day's
        // check mark.
        check.findViewById(R.id.imgDay1).performClick();
        assertEquals("10", PrefMethods.getPoints());
        assertEquals("10", PrefMethods.getTempPoint());
        assertEquals(View.VISIBLE, check.findViewById(R.id.checkDay1).getVisibility());

        // A second screen on the same day finds today claimed and enables no day.
        DailyCheckActivity again = Robolectric.setupActivity(DailyCheckActivity.class);
        for (int id : DAYS) {
            assertFalse(again.findViewById(id).isEnabled());
        }
    }

    @Test
    public void streakGoesOnAfterYesterdayAndResetsAfterAMissedDay() {
        PrefMethods.setDay("day1", true);
        // Day 1 was claimed yesterday, so day 2 is offered next.
        PrefMethods.editor("checkInDate", daysAgo(1));
        DailyCheckActivity check = Robolectric.setupActivity(DailyCheckActivity.class);
        assertTrue(check.findViewById(R.id.imgDay2).isEnabled());

        PrefMethods.setDay("day2", true);
        // A last claim two days back breaks the streak: day 1 is offered again, the day1 flag is
        // removed, and day 2's check mark stays hidden although day2 is set.
        PrefMethods.editor("checkInDate", daysAgo(2));
        check = Robolectric.setupActivity(DailyCheckActivity.class);
        assertTrue(check.findViewById(R.id.imgDay1).isEnabled());
        assertFalse(check.findViewById(R.id.imgDay2).isEnabled());
        assertFalse(PrefMethods.sharedPreferences("UserData").contains("day1"));
        assertEquals(View.GONE, check.findViewById(R.id.checkDay2).getVisibility());
    }

    @Test
    public void spinWinsTheSegmentAtThePointer() {
        SpinAndWinActivity spin = spin();
        String won = description();
        // Keeping only the digits gives the amount, e.g. "You won 25 points!" gives 25. The
        // asserts then require the text, the stored points and one used spin (4 left) to agree.
        int coins = Integer.parseInt(won.replaceAll("\\D", ""));
        assertEquals("You won " + coins + " points!", won);
        assertEquals(String.valueOf(coins), PrefMethods.getPoints());
        assertEquals("4", PrefMethods.getSpin());
        assertEquals("Spin Left: 4", ((TextView) spin.findViewById(R.id.tvSpin)).getText().toString());
    }

    @Test
    public void outOfSpinsOffersThreeMore() {
        // With no spins left, the offer dialog's watch button grants 3 spins and no points.
        PrefMethods.editor("spin", "0");
        SpinAndWinActivity spin = spin();
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.btnWatch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", PrefMethods.getSpin());
        assertEquals("0", PrefMethods.getPoints());
        assertEquals("Spin Left: 3", ((TextView) spin.findViewById(R.id.tvSpin)).getText().toString());
    }

    @Test
    public void scratchingPastAFifthWinsTheHiddenPoints() {
        ScratchCardActivity scratch = Robolectric.setupActivity(ScratchCardActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        View card = scratch.findViewById(R.id.scratchCard);
        float w = card.getWidth();
        float h = card.getHeight();
        // A stroke across the top tenth wins nothing yet. Going down the right edge and back
        // across the middle passes the share named in the test.
        touch(card, MotionEvent.ACTION_DOWN, 0, h / 10);
        touch(card, MotionEvent.ACTION_MOVE, w, h / 10);
        assertEquals("0", PrefMethods.getPoints());
        touch(card, MotionEvent.ACTION_MOVE, w, h / 2);
        touch(card, MotionEvent.ACTION_MOVE, 0, h / 2);

        // rand is the activity's hidden amount, read as a string. The stored points must equal it;
        // one scratch is used (4 left) and the card is hidden.
        assertEquals(scratch.rand, PrefMethods.getPoints());
        assertEquals("4", PrefMethods.getScratch());
        assertEquals("You won " + scratch.rand + " points!", description());
        assertEquals(View.GONE, card.getVisibility());
    }

    @Test
    public void noScratchLeftOffersTwoForAVideo() {
        // With no scratches left, the card is hidden and a message shown. The watch button grants
        // 2 and shows the card again.
        PrefMethods.editor("scratch", "0");
        ScratchCardActivity scratch = Robolectric.setupActivity(ScratchCardActivity.class);
        assertEquals(View.GONE, scratch.findViewById(R.id.scratchCard).getVisibility());
        assertEquals(View.VISIBLE, scratch.findViewById(R.id.llMessage).getVisibility());

        scratch.findViewById(R.id.btnWatch).performClick();
        assertEquals("2", PrefMethods.getScratch());
        assertEquals(View.VISIBLE, scratch.findViewById(R.id.scratchCard).getVisibility());
    }

    @Test
    public void watchAdControlsCreditCoinsThenLockForFiveMinutes() {
        View spinAd = Robolectric.setupActivity(SpinAndWinActivity.class).findViewById(R.id.llWatchVideo);
        spinAd.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The spin ad adds 20 (0 to 20) once the main loop runs, and the scratch ad then adds 15
        // (20 to 35). Both controls disable themselves until 301 s, just past five minutes, have
        // run on the clock.
        assertEquals("20", PrefMethods.getPoints());
        assertFalse(spinAd.isEnabled());

        View scratchAd = Robolectric.setupActivity(ScratchCardActivity.class).findViewById(R.id.tvWatchVideo);
        scratchAd.performClick();
        assertEquals("35", PrefMethods.getPoints());
        assertFalse(scratchAd.isEnabled());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(301));
        assertTrue(spinAd.isEnabled());
        assertTrue(scratchAd.isEnabled());
    }

    private static SpinAndWinActivity spin() {
        SpinAndWinActivity spin = Robolectric.setupActivity(SpinAndWinActivity.class);
        spin.findViewById(R.id.imgSpinButton).performClick();
        // 3500 ms lets the wheel stop and its result dialog show, which description then reads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        return spin;
    }

    private static String description() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDescription)).getText().toString();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The same time serves as down time and event time, and the last argument is an empty meta
        // state.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static String daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -days);
        // With no locale given, the month abbreviation follows the device's default locale.
        return new SimpleDateFormat("dd-MMM-yyyy").format(calendar.getTime());
    }
}

/*
 * Robolectric tests of the splash delay and of where the home screen's buttons lead. Each test
 * first resets the app context, so preferences start empty. clickOnHome builds a new home screen,
 * clicks one view, runs queued main-thread work and returns the class name of the activity it
 * started.
 */
package in.call.hold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import in.call.hold.watchvideoearnmoney.MainActivity;
import in.call.hold.watchvideoearnmoney.SignUpActivity;
import in.call.hold.watchvideoearnmoney.Utils.PrefMethods;

@RunWith(RobolectricTestRunner.class)
public class LaunchAndHomeTest {

    @Before
    public void setUp() {
        AppReset.fresh();
    }

    @Test
    public void splashOpensHomeAfterFiveSeconds() {
        WEL_Activity splash = Robolectric.setupActivity(WEL_Activity.class);
        // Nothing has started at 4900 ms, and the next 100 ms (5000 in total) must start the home
        // screen, which fixes the delay between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(M_Activity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeOpensOperatorList() {
        assertEquals(Sim_Card_List_Activity.class.getName(), clickOnHome(R.id.simcardinfo));
    }

    @Test
    public void earnOpensSignUpUntilAProfileIsSaved() {
        assertEquals(SignUpActivity.class.getName(), clickOnHome(R.id.earnmoney));

        // Storing a name switches the same button from SignUpActivity to MainActivity.
        PrefMethods.editor("name", "Ravi");
        assertEquals(MainActivity.class.getName(), clickOnHome(R.id.earnmoney));
    }

    private String clickOnHome(int id) {
        Activity home = Robolectric.setupActivity(M_Activity.class);
        home.findViewById(id).performClick();
        // Navigation posted to the main looper runs here, before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        // getNextStartedActivity returns null if nothing started, so a wrong click fails here with
        // a NullPointerException.
        return next.getComponent().getClassName();
    }
}

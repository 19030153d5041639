/*
 * Covers sign-up checks and rewards, the dashboard's navigation tiles, the wallet and profile
 * editor, the invite share and the extra-coin reward. Each runs as a Robolectric activity whose
 * state lives in PrefMethods preferences. Tests reset with AppReset.fresh(), then either seed
 * preferences directly through PrefMethods.editor or go through the signUp helper. They read
 * results back both from on-screen text and from PrefMethods. Navigation is checked through the
 * next intent recorded by an activity's shadow, and that intent is sometimes used to build the
 * following screen.
 */
package in.call.hold.watchvideoearnmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import in.call.hold.AppReset;
import in.call.hold.M_Activity;
import in.call.hold.R;
import in.call.hold.watchvideoearnmoney.Utils.PrefMethods;

/** Sign-up, the dashboard, the wallet and the edit, invite and extra-coin screens. */
@RunWith(RobolectricTestRunner.class)
public class SignUpAndProfileTest {

    @Before
    public void setUp() {
        // Clears stored state, so points and profile data from one test never reach another.
        AppReset.fresh();
    }

    @Test
    public void signUpReachesDashboardWithFiftyCoins() {
        // An empty referral code earns only the base 50 coins.
        SignUpActivity signUp = signUp("Ravi", "9876543210", "secret12", "");
        Intent next = shadowOf(signUp).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Builds the dashboard from the very intent sign-up started, so any extras it carries are
        // used.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("Ravi", text(main, R.id.tvUserName));
        assertEquals("50", text(main, R.id.tvPoints));
        // Sign-up also stores a generated six-character referral code.
        assertEquals(6, PrefMethods.getRefCode().length());
    }

    @Test
    public void tooShortFieldShowsItsError() {
        // Five digits is too short: the phone field gets an error, no screen starts and nothing is
        // saved, so the stored name stays empty.
        SignUpActivity signUp = signUp("Ravi", "98765", "secret12", "");
        assertEquals("Enter Valid Phone Number", ((EditText) signUp.findViewById(R.id.txtPhoneNumber)).getError().toString());
        assertNull(shadowOf(signUp).getNextStartedActivity());
        assertEquals("", PrefMethods.getName());
    }

    @Test
    public void referralCodeGivesEightyMore() {
        // 50 base coins plus 80 for entering a referral code gives 130.
        signUp("Ravi", "9876543210", "secret12", "AB12CD");
        assertEquals("130", PrefMethods.getPoints());
    }

    @Test
    public void dashboardOpensItsScreens() {
        PrefMethods.editor("name", "Ravi");
        // Parallel arrays: tile i must open screens[i].
        int[] tiles = {R.id.linerWatchVideo, R.id.linerSpinAndWin, R.id.linerScratchCard, R.id.linerDailyCheck,
                R.id.linerExtraCoin, R.id.linerInviteApp, R.id.linerWallet};
        Class<?>[] screens = {WatchVideoActivity.class, SpinAndWinActivity.class, ScratchCardActivity.class,
                DailyCheckActivity.class, ExtraCoinActivity.class, InviteEarnAppActivity.class, MyWalletActivity.class};
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        for (int i = 0; i < tiles.length; i++) {
            // Each click records one intent; reading it consumes it, so each pass of the loop sees
            // only its own tile's intent.
            main.findViewById(tiles[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // Back from the dashboard leads to M_Activity.
        main.onBackPressed();
        assertEquals(M_Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void walletShowsProfileAndEditKeepsChanges() {
        PrefMethods.editor("name", "Ravi");
        PrefMethods.editor("mobile", "9876543210");
        // Points are kept as a string under the "point" key.
        PrefMethods.editor("point", "50");
        MyWalletActivity wallet = Robolectric.setupActivity(MyWalletActivity.class);
        assertEquals("Ravi", text(wallet, R.id.tvUserName));
        assertEquals("9876543210", text(wallet, R.id.tvMobileNo));
        assertEquals("50", text(wallet, R.id.tvPoints));
        wallet.findViewById(R.id.tvEditProfile).performClick();
        Intent edit = shadowOf(wallet).getNextStartedActivity();

        EditProfileActivity editor = Robolectric.buildActivity(EditProfileActivity.class, edit).setup().get();
        assertEquals("Ravi", text(editor, R.id.txtUseName));
        ((EditText) editor.findViewById(R.id.txtUseName)).setText("Raj");
        // A three-letter name is rejected: the error is shown and the stored name stays unchanged.
        editor.findViewById(R.id.tvSave).performClick();
        assertEquals("Enter Valid Username", ((EditText) editor.findViewById(R.id.txtUseName)).getError().toString());
        assertEquals("Ravi", PrefMethods.getName());

        ((EditText) editor.findViewById(R.id.txtUseName)).setText("Rajesh");
        ((EditText) editor.findViewById(R.id.txtPhoneNumber)).setText("9123456780");
        // With a longer name and a new ten-digit number, save stores both, sets a photo value
        // though none was picked, and closes the editor.
        editor.findViewById(R.id.tvSave).performClick();
        assertEquals("Rajesh", PrefMethods.getName());
        assertEquals("9123456780", PrefMethods.getNumber());
        assertNotNull(PrefMethods.getPhoto());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void inviteSharesTheReferralCode() {
        PrefMethods.editor("refCode", "AB12CD");
        InviteEarnAppActivity invite = Robolectric.setupActivity(InviteEarnAppActivity.class);
        assertEquals("AB12CD", text(invite, R.id.tvReferCode));
        invite.findViewById(R.id.tvInvite).performClick();
        // The share goes through a chooser; its EXTRA_INTENT holds the ACTION_SEND text with the
        // code and the store link.
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("AB12CD"));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com"));
    }

    @Test
    public void extraCoinsCreditTwentyAfterTheAd() {
        PrefMethods.editor("point", "50");
        ExtraCoinActivity extra = Robolectric.setupActivity(ExtraCoinActivity.class);
        // The tile shows the reward ad; after idling, 50 + 20 = 70 points appear, and the 20 is
        // also kept as the temporary point value.
        extra.findViewById(R.id.llWatchVideo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("70", text(extra, R.id.tvPoints));
        assertEquals("20", PrefMethods.getTempPoint());
        // Back leads to MainActivity rather than only closing the screen.
        extra.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(extra).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Fills all four fields, presses sign up and idles so posted work runs; it returns the screen
     * so callers can inspect field errors and started intents.
     */
    private SignUpActivity signUp(String name, String phone, String password, String referral) {
        SignUpActivity signUp = Robolectric.setupActivity(SignUpActivity.class);
        ((EditText) signUp.findViewById(R.id.txtUseName)).setText(name);
        ((EditText) signUp.findViewById(R.id.txtPhoneNumber)).setText(phone);
        ((EditText) signUp.findViewById(R.id.txtPassword)).setText(password);
        ((EditText) signUp.findViewById(R.id.txtReferalCode)).setText(referral);
        signUp.findViewById(R.id.tvSignUp).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return signUp;
    }

    private static String text(Activity activity, int id) {
        // Expects the id to name a TextView on that screen, which includes EditText fields.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

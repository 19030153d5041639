/*
 * Drives the video player screen under Robolectric against a local video API server on port 8931,
 * which serves the thumbnail and clip files the test videos point at. Each test starts from
 * AppReset.fresh() and fills the shared Utility.dataItems list with four videos, ids 41 to 44. It
 * selects index 1 through WatchVideoListActivity.SelectedVideo, so the player opens on Clip 42.
 * Tests then do one of three things: advance the main looper's clock to reach the timed reward,
 * swipe the pager, or click the download and share buttons. While a download runs on its own
 * thread, tests poll Downloader.isDownloadRunning("42") and idle the looper so the download's
 * posted callbacks reach the UI.
 */
package in.call.hold.watchvideoearnmoney;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;

import com.google.gson.Gson;

import in.call.hold.AppReset;
import in.call.hold.R;
import in.call.hold.watchvideoearnmoney.Models.video_list.ModelVideo;
import in.call.hold.watchvideoearnmoney.Utils.Downloader;
import in.call.hold.watchvideoearnmoney.Utils.PrefMethods;
import in.call.hold.watchvideoearnmoney.Utils.Utility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import videoapi.VideoApiServer;

@RunWith(RobolectricTestRunner.class)
public class FilpVideoActivityTest {
    /**
     * Started fresh in setUp and stopped in tearDown, so each test gets its own server on the same
     * port.
     */
    private VideoApiServer server;
    /**
     * The video the player opens on; its id, 42, is the key the download checks use.
     */
    private ModelVideo second;

    @Before
    public void setUp() {
        AppReset.fresh();
        server = VideoApiServer.start(8931);
        // Replaced rather than cleared, so no videos from an earlier test remain in the static
        // list.
        Utility.dataItems = new ArrayList<>();
        for (int id = 41; id <= 44; id++) {
            // Each video is parsed from JSON the way an API answer would be; all four share one
            // clip URL, one thumbnail URL and a view counter of 7, differing only in id and name.
            Utility.dataItems.add(new Gson().fromJson("{\"id\":" + id + ",\"name\":\"Clip " + id
                    + "\",\"thumb\":\"http://127.0.0.1:8931/files/thumb1.png\","
                    + "\"video\":\"http://127.0.0.1:8931/files/clip.mp4\",\"view_counter\":7}", ModelVideo.class));
        }
        second = Utility.dataItems.get(1);
        // Removes any file an earlier test downloaded for this video, so the icon starts as
        // ic_download and every download begins from nothing.
        Utility.createFile(second).delete();
        // Index 1 into dataItems, so the player shows the second video, Clip 42.
        WatchVideoListActivity.SelectedVideo = 1;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Creates, starts and resumes the player, then lets 100 ms of main-looper time pass so work
     * posted during setup runs.
     */
    private FilpVideoActivity openPlayer() {
        FilpVideoActivity activity = Robolectric.setupActivity(FilpVideoActivity.class);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    /** Sleeps and idles the main looper until the download of the second video ends (at most 5 s). */
    private void waitForDownload() throws InterruptedException {
        // Exits as soon as the download keyed "42" stops; on timeout it falls through quietly and
        // leaves the failure to the asserts that follow.
        for (int i = 0; i < 250 && Downloader.isDownloadRunning("42"); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
    }

    /**
     * Reads back which drawable resource the download icon was last set from, telling the
     * ic_download and ic_baseline_check_24 states apart.
     */
    private int drawableOf(FilpVideoActivity activity) {
        return shadowOf(activity.iv_download.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsSelectedVideoAndPaysTenCoinsAfterWatching() {
        FilpVideoActivity activity = openPlayer();
        assertEquals("Clip 42", activity.video_detail_tv_name.getText().toString());
        // Points are stored as a string, so they are parsed to add the 10-coin reward.
        int points = Integer.parseInt(PrefMethods.getPoints());

        // 3 s before the countdown starts, then 15 s of countdown.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(17900));
        // With the 100 ms from openPlayer, the clock sits at exactly 18.0 s, which is 3 s plus 15
        // s, and nothing is paid yet; the next 200 ms crosses the end and exactly 10 coins are
        // added.
        assertEquals(points, Integer.parseInt(PrefMethods.getPoints()));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(points + 10, Integer.parseInt(PrefMethods.getPoints()));
    }

    @Test
    public void leavingBeforeTheCountdownPaysNothingAndStopsTheOrientationListener() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Gives the shadow sensor manager an accelerometer, so the screen has a sensor to attach
        // its orientation listener to.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ActivityController<FilpVideoActivity> controller = Robolectric.buildActivity(FilpVideoActivity.class).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // Changes page first, so the listener count is checked after a new page has been bound.
        controller.get().mViewPager.setCurrentItem(2);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, shadowOf(sensors).getListeners().size());
        String points = PrefMethods.getPoints();

        // Leaves at about 0.1 s; after the full lifecycle down to destroy, 20 s pass, more than
        // the 18 s a reward needs, so a timer still alive would have paid by then.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(points, PrefMethods.getPoints());
        assertEquals(0, shadowOf(sensors).getListeners().size());
    }

    @Test
    public void swipingBackToTheFirstVideoBindsItsOwnPageAndSource() {
        // The first video now has a space in its URL and no thumbnail or counter, to check that
        // its own source is bound with the space encoded as %20.
        Utility.dataItems.set(0, new Gson().fromJson("{\"id\":41,\"name\":\"Clip 41\","
                + "\"video\":\"http://127.0.0.1:8931/files/my clip.mp4\"}", ModelVideo.class));
        FilpVideoActivity activity = openPlayer();
        // Steps from page 2 back to 0, idling after each change so that page's binding runs before
        // the next swipe.
        for (int page = 2; page >= 0; page--) {
            activity.mViewPager.setCurrentItem(page);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals("Clip 41", activity.video_detail_tv_name.getText().toString());
        // The single videoView must end up attached to the window, placed in the page now shown.
        assertTrue(activity.videoView.isAttachedToWindow());
        assertEquals("http://127.0.0.1:8931/files/my%20clip.mp4", shadowOf(activity.videoView).getVideoURIString());
    }

    @Test
    public void downloadEndingAfterASwipeClosesItsOwnPageOverlay() throws Exception {
        FilpVideoActivity activity = openPlayer();
        // Keeps the overlay of the page where the download started, since after the swipe
        // layoutProgress can refer to a different page's view.
        View downloading = activity.layoutProgress;
        activity.iv_download.performClick();
        // Swipes while the download runs, so its end arrives after the shown page has changed.
        activity.mViewPager.setCurrentItem(2);
        waitForDownload();

        assertEquals(View.GONE, downloading.getVisibility());
        assertEquals("Clip 43", activity.video_detail_tv_name.getText().toString());
        // The new page shows its own undownloaded icon, not the check mark from the finished
        // download.
        assertEquals(R.drawable.ic_download, drawableOf(activity));
    }

    @Test
    public void whatsAppDownloadsWithProgressThenSharesTheFile() throws Exception {
        FilpVideoActivity activity = openPlayer();
        // The path the download writes for video 42; setUp deleted it, so it does not exist yet.
        File file = Utility.createFile(second);
        assertEquals(R.drawable.ic_download, drawableOf(activity));

        activity.videoDetailIvWhatsapp.performClick();
        // The overlay shows as soon as the click starts the download.
        assertEquals(View.VISIBLE, activity.layoutProgress.getVisibility());
        waitForDownload();

        assertFalse(Downloader.isDownloadRunning("42"));
        // The saved file has the same byte count as the clip the server reads from its data
        // folder.
        assertEquals(new File("stubs/server/data/files/clip.mp4").length(), file.length());
        assertEquals(100f, activity.progressBarDownload.getProgress(), 0f);
        assertEquals(View.GONE, activity.layoutProgress.getVisibility());
        assertEquals(R.drawable.ic_baseline_check_24, drawableOf(activity));
        // The share intent is started only once the download has finished.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI under the app's provider authority that names the file, not
        // a file path.
        assertEquals("content://in.call.hold.provider/videos/" + file.getName(), uri.toString());
    }

    @Test
    public void cancelledDownloadLeavesNoFileAndSharesNothing() throws Exception {
        FilpVideoActivity activity = openPlayer();
        // Starts a download through the plain share button and cancels it at once, before the
        // thread has gone far.
        activity.videoDetailIvShare.performClick();
        activity.imgCancelDownload.performClick();
        // The running flag drops and the overlay hides within the cancel click itself, before the
        // thread ends.
        assertFalse(Downloader.isDownloadRunning("42"));
        assertEquals(View.GONE, activity.layoutProgress.getVisibility());

        // Lets the download thread notice the cancel and end.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        // A partly written file must not remain after a cancel.
        assertFalse(Utility.createFile(second).exists());
        assertEquals(R.drawable.ic_download, drawableOf(activity));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void offlineAlertOkClosesThePlayer() {
        // Built but not yet created, so the network can be turned off before onCreate checks it.
        ActivityController<FilpVideoActivity> controller = Robolectric.buildActivity(FilpVideoActivity.class);
        shadowOf((ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        FilpVideoActivity activity = controller.setup().get();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.check_internet), shadowOf(dialog).getMessage().toString());
        // The positive button closes the screen; the looper is idled so any work the click posts
        // runs before the check.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}

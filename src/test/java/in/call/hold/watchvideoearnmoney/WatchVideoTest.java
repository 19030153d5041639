/*
 * Tests the category grid and the paged video list against a local server on port 8931 that
 * answers the video API. Replies arrive off the main thread, so tests repeatedly sleep 20 ms and
 * idle the main looper until a condition holds, giving up after 250 rounds. The list screen counts
 * as settled once its loaderLayout is gone, since the loader stays visible while a request runs.
 * Languages live in the shared MainAppController; openList seeds them, "All" first, before
 * building the list screen for a category id.
 */
package in.call.hold.watchvideoearnmoney;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import in.call.hold.AppReset;
import in.call.hold.R;
import in.call.hold.watchvideoearnmoney.Models.getLanguage.LangItem;
import in.call.hold.watchvideoearnmoney.Models.video_list.ModelVideo;
import in.call.hold.watchvideoearnmoney.Models.video_list.VideoListModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import videoapi.VideoApiServer;

/**
 * The video category grid and the video list against the video API stand-in (stubs/server).
 */
@RunWith(RobolectricTestRunner.class)
public class WatchVideoTest {

    /**
     * Kept in a field because one test stops and restarts it midway, and tearDown must stop
     * whichever server is live.
     */
    private VideoApiServer server;

    @Before
    public void setUp() {
        AppReset.fresh();
        server = VideoApiServer.start(8931);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void gridShowsCategoriesWithAdSlotAndTapPastItOpensThatCategory() throws Exception {
        WatchVideoActivity activity = Robolectric.buildActivity(WatchVideoActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycleViewWatchVideo);
        // Waits until the grid has an adapter and at least four languages have reached the
        // controller.
        for (int i = 0; i < 250 && (grid.getAdapter() == null
                || MainAppController.getInstance().getLanguages().size() < 4); i++) {
            pump();
        }
        assertEquals("All", MainAppController.getInstance().getLanguages().get(0).getName());
        // 15 categories, and the ad slot before the 13th
        assertEquals(16, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, cell(grid, 12).findViewById(R.id.linerNativeAds).getVisibility());

        View pets = cell(grid, 13);
        assertEquals("Pets", ((TextView) pets.findViewById(R.id.txtCategoryName)).getText().toString());
        pets.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WatchVideoListActivity.class.getName(), next.getComponent().getClassName());
        // The category's id and name travel as intent extras.
        assertEquals(13, next.getIntExtra("CategoryId", 0));
        assertEquals("Pets", next.getStringExtra("CategoryName"));
    }

    @Test
    public void listLoadsNewestFifteenThenTheRestAtTheEnd() throws Exception {
        WatchVideoListActivity list = openList(1);
        RecyclerView rows = list.findViewById(R.id.rcvList);
        waitLoaded(list);
        // The first page holds the 15 newest videos, starting with id 20.
        assertEquals(15, rows.getAdapter().getItemCount());
        assertEquals(20, list.dataItems.get(0).getId());

        // Bringing the first page's last row into view starts the next page load.
        cell(rows, 14);
        waitLoaded(list);
        assertEquals(20, rows.getAdapter().getItemCount());
        // The second page adds the last 5 videos, ending at id 1, and marks the list as the last
        // page.
        assertEquals(1, list.dataItems.get(19).getId());
        assertTrue(list.isLastPage);
    }

    @Test
    public void refreshAfterAFailedFirstPageThenScrollingAfterASortSwitchKeepTheListWhole() throws Exception {
        // The first page request fails with no server listening.
        server.stop();
        WatchVideoListActivity list = openList(1);
        RecyclerView rows = list.findViewById(R.id.rcvList);
        // About half a second lets the failed request finish.
        for (int i = 0; i < 25; i++) {
            pump();
        }
        // Same port, so the list's requests reach the new server.
        server = VideoApiServer.start(8931);
        // Refreshing after the failure must load page one afresh, giving 15 rows and no gaps or
        // repeats.
        list.onRefresh();
        waitLoaded(list);
        assertEquals(15, rows.getAdapter().getItemCount());
        assertEquals(20, list.dataItems.get(0).getId());

        // Switching to random sort and scrolling far down still leaves 15 rows, so the switch
        // restarts paging and the scroll adds no duplicates.
        list.findViewById(R.id.btnRandom).performClick();
        rows.scrollBy(0, 2000);
        waitLoaded(list);
        assertEquals(15, rows.getAdapter().getItemCount());
    }

    @Test
    public void languageTagAfterPagingThenPopularSortNarrowAndReorder() throws Exception {
        WatchVideoListActivity list = openList(1);
        RecyclerView tags = list.findViewById(R.id.trending_tags);
        waitLoaded(list);
        // Loads both pages first, so the tag filter must replace the whole paged list.
        cell((RecyclerView) list.findViewById(R.id.rcvList), 14);
        waitLoaded(list);

        // The tag at position 2 is English, after All and Hindi; 7 of the 20 videos are English,
        // the newest being id 19.
        cell(tags, 2).performClick();
        waitLoaded(list);
        assertEquals(7, list.dataItems.size());
        assertEquals(19, list.dataItems.get(0).getId());

        // Popular sort keeps the same 7 English videos, orders them by strictly falling view
        // counter and colours its label with colorAccent.
        list.findViewById(R.id.btnPopular).performClick();
        waitLoaded(list);
        assertEquals(7, list.dataItems.size());
        int views = Integer.MAX_VALUE;
        for (ModelVideo video : list.dataItems) {
            assertTrue(video.getName().startsWith("English"));
            assertTrue(video.getViewCounter() < views);
            views = video.getViewCounter();
        }
        assertEquals(list.getResources().getColor(R.color.colorAccent),
                ((TextView) list.findViewById(R.id.txtPopular)).getCurrentTextColor());
    }

    @Test
    public void emptyCategorySaysNoVideoFound() throws Exception {
        // Category 14 has no videos.
        WatchVideoListActivity list = openList(14);
        waitLoaded(list);
        TextView message = list.findViewById(R.id.txtMessage);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("No Video Found !!", message.getText().toString());

        // An answer that carries no list at all
        list.onGetVideoList(new VideoListModel());
        // A model with no list keeps the message shown and the list empty.
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(0, list.dataItems.size());
    }

    @Test
    public void offlineAlertOkClosesBothScreens() {
        // Offline is set on the application's connectivity service, so both screens built
        // afterwards see it.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertAlertClosesScreen(Robolectric.buildActivity(WatchVideoActivity.class).setup().get());
        assertAlertClosesScreen(openList(1));
    }

    private void assertAlertClosesScreen(android.app.Activity activity) {
        // Idles so a posted alert gets shown, then treats the latest dialog as the offline alert.
        shadowOf(getMainLooper()).idle();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.check_internet),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /** The languages as WatchVideoActivity keeps them: "All" first. */
    private WatchVideoListActivity openList(int categoryId) {
        // Adds to the controller's shared list, which AppReset.fresh() is relied on to have
        // emptied; Hindi, English and Tamil get ids 1 to 3.
        LangItem all = new LangItem();
        all.setName("All");
        MainAppController.getInstance().videoLanguages.add(all);
        MainAppController.getInstance().videoLanguages.addAll(Arrays.asList(new Gson().fromJson(
                "[{\"id\":1,\"name\":\"Hindi\"},{\"id\":2,\"name\":\"English\"},{\"id\":3,\"name\":\"Tamil\"}]",
                LangItem[].class)));
        // CategoryName is a fixed label; only the id chooses the videos.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WatchVideoListActivity.class)
                .putExtra("CategoryId", categoryId).putExtra("CategoryName", "Category");
        return Robolectric.buildActivity(WatchVideoListActivity.class, intent).setup().get();
    }

    private static void waitLoaded(WatchVideoListActivity list) throws InterruptedException {
        // Ends with an assert, so a load that never settles fails here.
        for (int i = 0; i < 250 && list.loaderLayout.getVisibility() == View.VISIBLE; i++) {
            pump();
        }
        assertEquals(View.GONE, list.loaderLayout.getVisibility());
    }

    /** Scrolls the position into view and returns its cell. */
    private static View cell(RecyclerView recyclerView, int position) throws InterruptedException {
        // Scrolling first lays the row out so its view holder exists; the pump lets layout and any
        // load it starts run.
        recyclerView.scrollToPosition(position);
        pump();
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void pump() throws InterruptedException {
        // The sleep gives network threads time to work; the idle runs whatever they posted to the
        // main thread.
        Thread.sleep(20);
        shadowOf(getMainLooper()).idle();
    }
}

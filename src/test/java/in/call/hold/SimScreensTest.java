/*
 * Robolectric tests of the operator list and its details, info and enquiry screens. tapOperator
 * opens the list, clicks one row and returns the intent that row started. The details screen is
 * built from that intent. The info and enquiry screens are built without one and still show the
 * tapped operator, and the info test reads the static Sim_Card_List_Activity.simmode list. So the
 * choice has to outlive the list screen. Each test starts from a reset app.
 */
package in.call.hold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SimScreensTest {

    @Before
    public void setUp() {
        AppReset.fresh();
    }

    /** Taps row index of the operator list and returns the screen it starts. */
    private Intent tapOperator(int index) {
        Activity list = Robolectric.setupActivity(Sim_Card_List_Activity.class);
        ListView listView = list.findViewById(R.id.mlistview);
        // getView builds the row for that index, and performItemClick hands it over with the index
        // as both position and id, as a real tap on that row would.
        listView.performItemClick(listView.getAdapter().getView(index, null, listView), index, index);
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void tapOpensDetailsOfThatOperator() {
        // Row 6 must carry through the intent so that the details screen built from it is titled
        // "Jio".
        Intent intent = tapOperator(6);
        assertEquals(sim_Details_Activity.class.getName(), intent.getComponent().getClassName());

        Activity details = Robolectric.buildActivity(sim_Details_Activity.class, intent).setup().get();
        assertEquals("Jio", ((TextView) details.findViewById(R.id.titilename)).getText().toString());
    }

    @Test
    public void detailsOpenInfoAndEnquiryAfterTheAd() {
        Activity details = Robolectric.buildActivity(sim_Details_Activity.class, tapOperator(0)).setup().get();

        details.findViewById(R.id.calldetails).performClick();
        // The click alone starts nothing; the info screen starts only after the main looper runs
        // the work queued by the click.
        assertNull(shadowOf(details).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(sim_info_Activity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        details.findViewById(R.id.cardenquiry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Sim_Card_Enquirys_Activity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void infoLinksToTheOperatorsSite() {
        // Row 3 is tapped only to choose the operator; the info screen is then built with no
        // intent.
        tapOperator(3);
        Activity info = Robolectric.setupActivity(sim_info_Activity.class);
        String url = Sim_Card_List_Activity.simmode.get(3).getUrl();
        // Each of the two texts must hold exactly one link, and it must be the URL of the operator
        // at row 3 of simmode.
        for (int id : new int[]{R.id.tex2, R.id.tex4}) {
            Spanned text = (Spanned) ((TextView) info.findViewById(id)).getText();
            URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
            assertEquals(1, links.length);
            assertEquals(url, links[0].getURL());
        }
    }

    @Test
    public void enquiryListsTheChosenOperatorsCodes() {
        tapOperator(7);
        Activity enquiry = Robolectric.setupActivity(Sim_Card_Enquirys_Activity.class);
        ListView listView = enquiry.findViewById(R.id.list1);
        ListAdapter adapter = listView.getAdapter();
        // Row 7 has six codes: the first is named "Bsnl", the third shows "*112# then press 3" and
        // the last number is "1503".
        assertEquals(6, adapter.getCount());
        assertEquals("Bsnl", ((Enquiry) adapter.getItem(0)).getCardname());
        // The third row is inflated through the adapter, so the shown text is checked, not only
        // the model.
        TextView code = adapter.getView(2, null, listView).findViewById(R.id.tvsimcode);
        assertEquals("*112# then press 3", code.getText().toString());
        assertEquals("1503", ((Enquiry) adapter.getItem(5)).getCardno());
    }
}

/*
 * Shows the dial codes for the operator picked on the list screen. onCreate reads the name from
 * the static Sim_Card_List_Activity.selectedSim, puts a rectangle ad into linerBannerAds2, and
 * then picks one of nine loaders by a case-insensitive name match. Each loader builds a fresh
 * six-row list, stores it in the static enquiries field and returns it to a new SimEnquiryadapter.
 * onDestroy frees the ad view that onCreate made.
 */
package in.call.hold;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;

public class Sim_Card_Enquirys_Activity extends AppCompatActivity {
    /**
     * Static, so it outlives this screen and holds whichever list a loader built last. Every
     * loader replaces it rather than adding to it.
     */
    public static ArrayList<Enquiry> enquiries;
    LinearLayout banner_container;
    LinearLayout linerBannerAds2;
    ListView list;
    ProgressDialog progressdialog;
    AdView adView;
    private final String TAG = Sim_Card_Enquirys_Activity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sim_card_enquirys);
        this.list = findViewById(R.id.list1);
        // Sim_Card_List_Activity.selectedSim must be set before this screen starts. If it is
        // null, getName() throws a NullPointerException and the screen never shows.
        String name = Sim_Card_List_Activity.selectedSim.getName();
        this.linerBannerAds2 = findViewById(R.id.linerBannerAds2);
        this.banner_container = findViewById(R.id.banner_container);
        this.progressdialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        this.progressdialog.setMessage("Loading Advertisement....");
        // The ad view is built on the application context, with its placement id taken from the
        // medium_rectangle_id string resource and its height fixed by RECTANGLE_HEIGHT_250.
        this.adView = new AdView(getApplicationContext(), getResources().getString(R.string.medium_rectangle_id), AdSize.RECTANGLE_HEIGHT_250);
        // The view is added to the layout and made visible before loadAd, so the slot is already
        // in place while the request runs.
        this.linerBannerAds2.addView(adView);
        this.linerBannerAds2.setVisibility(View.VISIBLE);
        adView.loadAd();
        // The match ignores case, so a name stored in mixed case on the list screen still meets
        // the lower-case literal in its branch; the one for loaduninor must match the whole name,
        // slash included. A name that fits none of the nine branches sets no adapter, and the list
        // stays empty.
        if (name.equalsIgnoreCase("airtel")) {
            this.list.setAdapter(new SimEnquiryadapter(loadairtel()));
        } else if (name.equalsIgnoreCase("aircel")) {
            this.list.setAdapter(new SimEnquiryadapter(loadaircel()));
        } else if (name.equalsIgnoreCase("idea")) {
            this.list.setAdapter(new SimEnquiryadapter(loadidea()));
        } else if (name.equalsIgnoreCase("vodafone")) {
            this.list.setAdapter(new SimEnquiryadapter(loadvodafone()));
        } else if (name.equalsIgnoreCase("telenor/uninor")) {
            this.list.setAdapter(new SimEnquiryadapter(loaduninor()));
        } else if (name.equalsIgnoreCase("tata docomo")) {
            this.list.setAdapter(new SimEnquiryadapter(loaddocomo()));
        } else if (name.equalsIgnoreCase("jio")) {
            this.list.setAdapter(new SimEnquiryadapter(loadjio()));
        } else if (name.equalsIgnoreCase("bsnl")) {
            this.list.setAdapter(new SimEnquiryadapter(loadbsnl()));
        } else if (name.equalsIgnoreCase("videocon")) {
            this.list.setAdapter(new SimEnquiryadapter(loadvideocon()));
        }
    }

    @Override
    protected void onDestroy() {
        // The banner's loader goes with the screen that made it.
        this.adView.destroy();
        super.onDestroy();
    }

    /**
     * Every loader has the same shape: six rows, one per description string m1 to m6 in that
     * order, all with one card name, and a code that is shown as written, including placeholders
     * and alternatives joined by "or".
     */
    private ArrayList<Enquiry> loadvideocon() {
        // A new list is made on each call, so an adapter built from an earlier call keeps its own
        // older list.
        enquiries = new ArrayList<>();
        enquiries.add(new Enquiry("Videocon", getString(R.string.m1), "*123*2*<16 digit number># or Call 1232"));
        enquiries.add(new Enquiry("Videocon", getString(R.string.m2), "*123#"));
        enquiries.add(new Enquiry("Videocon", getString(R.string.m3), "*141*9#"));
        enquiries.add(new Enquiry("Videocon", getString(R.string.m4), "*123#"));
        enquiries.add(new Enquiry("Videocon", getString(R.string.m5), "*1# or *1"));
        enquiries.add(new Enquiry("Videocon", getString(R.string.m6), "*121"));
        return enquiries;
    }

    /**
     * Same six-row shape as loadvideocon; here the third and fourth codes also spell out a menu
     * key to press after dialling.
     */
    private ArrayList<Enquiry> loadbsnl() {
        enquiries = new ArrayList<>();
        enquiries.add(new Enquiry("Bsnl", getString(R.string.m1), "*123*(16 digits code)#"));
        enquiries.add(new Enquiry("Bsnl", getString(R.string.m2), "*123#"));
        enquiries.add(new Enquiry("Bsnl", getString(R.string.m3), "*112# then press 3"));
        enquiries.add(new Enquiry("Bsnl", getString(R.string.m4), "*112# then press 2"));
        enquiries.add(new Enquiry("Bsnl", getString(R.string.m5), "*1#"));
        enquiries.add(new Enquiry("Bsnl", getString(R.string.m6), "1503"));
        return enquiries;
    }

    /**
     * Same six-row shape; the sixth row's code is a short number rather than a star code.
     */
    private ArrayList<Enquiry> loadjio() {
        enquiries = new ArrayList<>();
        enquiries.add(new Enquiry("Jio", getString(R.string.m1), "*135*2*(16 digits code)#"));
        enquiries.add(new Enquiry("Jio", getString(R.string.m2), "*111#"));
        enquiries.add(new Enquiry("Jio", getString(R.string.m3), "*111*1#"));
        enquiries.add(new Enquiry("Jio", getString(R.string.m4), "*123*1#"));
        enquiries.add(new Enquiry("Jio", getString(R.string.m5), "*580#"));
        enquiries.add(new Enquiry("Jio", getString(R.string.m6), "121"));
        return enquiries;
    }

    /**
     * Same six-row shape; the second and third rows carry the same code text.
     */
    private ArrayList<Enquiry> loaddocomo() {
        enquiries = new ArrayList<>();
        enquiries.add(new Enquiry("Tata Docomo", getString(R.string.m1), "*222*3*(16 digits code)#"));
        enquiries.add(new Enquiry("Tata Docomo", getString(R.string.m2), "*222*2#"));
        enquiries.add(new Enquiry("Tata Docomo", getString(R.string.m3), "*222*2#"));
        enquiries.add(new Enquiry("Tata Docomo", getString(R.string.m4), "*123#"));
        enquiries.add(new Enquiry("Tata Docomo", getString(R.string.m5), "*1#"));
        enquiries.add(new Enquiry("Tata Docomo", getString(R.string.m6), "121 or 9059090590"));
        return enquiries;
    }

    /**
     * Same six-row shape; several rows give two codes joined by "or" in a single string.
     */
    private ArrayList<Enquiry> loaduninor() {
        enquiries = new ArrayList<>();
        enquiries.add(new Enquiry("Telenor/Uninor", getString(R.string.m1), "*140*(16 digits code)#"));
        enquiries.add(new Enquiry("Telenor/Uninor", getString(R.string.m2), "*145# or *146#"));
        enquiries.add(new Enquiry("Telenor/Uninor", getString(R.string.m3), "*142#"));
        enquiries.add(new Enquiry("Telenor/Uninor", getString(R.string.m4), "*111*6# or *111*6*2#"));
        enquiries.add(new Enquiry("Telenor/Uninor", getString(R.string.m5), "*777*0#"));
        enquiries.add(new Enquiry("Telenor/Uninor", getString(R.string.m6), "121 or 9885098850"));
        return enquiries;
    }

    /**
     * Same six-row shape; the sixth row's code is a plain number.
     */
    private ArrayList<Enquiry> loadvodafone() {
        enquiries = new ArrayList<>();
        enquiries.add(new Enquiry("Vodafone", getString(R.string.m1), "*124*(16 digits code)#"));
        enquiries.add(new Enquiry("Vodafone", getString(R.string.m2), "*111#"));
        enquiries.add(new Enquiry("Vodafone", getString(R.string.m3), "*167*3#"));
        enquiries.add(new Enquiry("Vodafone", getString(R.string.m4), "*125#"));
        enquiries.add(new Enquiry("Vodafone", getString(R.string.m5), "*1#"));
        enquiries.add(new Enquiry("Vodafone", getString(R.string.m6), "12345"));
        return enquiries;
    }

    /**
     * Same six-row shape; the third row joins two codes with "and" in one string.
     */
    private ArrayList<Enquiry> loadidea() {
        enquiries = new ArrayList<>();
        enquiries.add(new Enquiry("Idea", getString(R.string.m1), "*124*(16 digits code)#"));
        enquiries.add(new Enquiry("Idea", getString(R.string.m2), "*125#"));
        enquiries.add(new Enquiry("Idea", getString(R.string.m3), "*111*5#and*111*12#"));
        enquiries.add(new Enquiry("Idea", getString(R.string.m4), "**123*1#"));
        enquiries.add(new Enquiry("Idea", getString(R.string.m5), "*1#"));
        enquiries.add(new Enquiry("Idea", getString(R.string.m6), "121 or 198"));
        return enquiries;
    }

    /**
     * Same six-row shape; the fourth row gives two codes separated by a slash.
     */
    private ArrayList<Enquiry> loadaircel() {
        enquiries = new ArrayList<>();
        enquiries.add(new Enquiry("Aircel", getString(R.string.m1), "*120*(16 digits code)#"));
        enquiries.add(new Enquiry("Aircel", getString(R.string.m2), "*123#"));
        enquiries.add(new Enquiry("Aircel", getString(R.string.m3), "*555#"));
        enquiries.add(new Enquiry("Aircel", getString(R.string.m4), "*123*10#/*123*11#"));
        enquiries.add(new Enquiry("Aircel", getString(R.string.m5), "*121*9#"));
        enquiries.add(new Enquiry("Aircel", getString(R.string.m6), "121"));
        return enquiries;
    }

    /**
     * Same six-row shape. It is the branch taken first in onCreate, but it is checked in the same
     * way as the others.
     */
    private ArrayList<Enquiry> loadairtel() {
        enquiries = new ArrayList<>();
        enquiries.add(new Enquiry("Airtel", getString(R.string.m1), "*120*(16 digits code)#"));
        enquiries.add(new Enquiry("Airtel", getString(R.string.m2), "*123#"));
        enquiries.add(new Enquiry("Airtel", getString(R.string.m3), "*555#"));
        enquiries.add(new Enquiry("Airtel", getString(R.string.m4), "*123*10#/*123*11#"));
        enquiries.add(new Enquiry("Airtel", getString(R.string.m5), "*121*9#"));
        enquiries.add(new Enquiry("Airtel", getString(R.string.m6), "121"));
        return enquiries;
    }
}

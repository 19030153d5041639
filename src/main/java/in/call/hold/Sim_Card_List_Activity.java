/*
 * Builds the operator list screen. It fills two ad containers through AdsUtils, fills the static
 * simmode with nine Model entries and binds them with SimAdpter. The click handler then copies one
 * entry into the static selectedSim, which Sim_Card_Enquirys_Activity reads by name. So the names
 * written here must match the literals that screen compares against, or no list is shown there.
 */
package in.call.hold;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import in.call.hold.watchvideoearnmoney.Utils.AdsUtils;

import java.util.ArrayList;

/**
 * Lists the operators with their images. A tap stores the chosen Model in selectedSim and then
 * opens sim_Details_Activity.
 */
public class Sim_Card_List_Activity extends AppCompatActivity {
    /**
     * Static and set only in the click handler, so it stays null until the first tap and keeps the
     * last choice after this screen closes.
     */
    public static Model selectedSim;
    /**
     * Rebuilt on every onCreate, so a recreated screen replaces the nine entries rather than
     * adding to them.
     */
    public static ArrayList<Model> simmode;
    LinearLayout banner_container;
    LinearLayout linerBannerAds2;
    private ListView listView;
    ProgressDialog progressdialog;
    private final String TAG = Sim_Card_List_Activity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sim_card_list);
        this.linerBannerAds2 = findViewById(R.id.linerBannerAds2);
        this.banner_container = findViewById(R.id.banner_container);
        this.progressdialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        this.progressdialog.setMessage("Loading Advertisement....");
        AdsUtils.nativeBannerAds(this, this.linerBannerAds2);
        AdsUtils.banner(this, this.banner_container);
        this.listView = findViewById(R.id.mlistview);
        simmode = new ArrayList<>();

        // Each Model gets a drawable, a display name, the shared d1 description and a web address.
        // The name here is what the enquiry screen compares, ignoring case.
        simmode.add(new Model(R.drawable.airtel, "Airtel", getString(R.string.d1), "https://www.airtel.in/s/selfcare/"));
        simmode.add(new Model(R.drawable.aircel, "Aircel", getString(R.string.d1), "http://www.aircel.com/AircelWar/appmanager/aircel/tn"));
        simmode.add(new Model(R.drawable.idea, "Idea", getString(R.string.d1), "https://www.ideacellular.com/business/corporate-postpaid/account-login"));
        simmode.add(new Model(R.drawable.vodafone, "Vodafone", getString(R.string.d1), "https://myvodafone.vodafone.in/CSSPortal/faces/oracle/webcenter/portalapp/pages/CSSLogin.jspx?authn_try_count=0&contextType=external&username=string&contextValue=%2Foam&password=sercure_string&challenge_url=https%3A%2F%2Fmyvodafone.vodafone.in%2FCSSPortal%2Ffaces%2Foracle%2Fwebcenter%2Fportalapp%2Fpages%2FCSSLogin.jspx&request_id=-4232269661264826442&OAM_REQ=&locale=en_GB&resource_url=https%253A%252F%252Fmyvodafone.vodafone.in%252FCSSPortal%252F&_afrLoop=60471171781217361"));
        simmode.add(new Model(R.drawable.uninor, "Telenor/Uninor", getString(R.string.d1), "https://connect.telenordigital.com/id/signin"));
        simmode.add(new Model(R.drawable.docomo, "Tata Docomo", getString(R.string.d1), "https://myaccount.tatatel.co.in:4448/myaccountgsm/"));
        simmode.add(new Model(R.drawable.jio, "Jio", getString(R.string.d1), "https://www.jio.com/JioWebApp/index.html?root=login"));
        simmode.add(new Model(R.drawable.bsnls, "Bsnl", getString(R.string.d1), "https://portal2.bsnl.in/myportal/"));
        simmode.add(new Model(R.drawable.vediocon, "Videocon", getString(R.string.d1), "https://hotdeals360.com/top-picks/videocon-d2h-customer-care-number-1909133"));

        // The adapter keeps this same list object, so a click position indexes straight into
        // simmode.
        SimAdpter simadpter = new SimAdpter(simmode);
        this.listView.setAdapter(simadpter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // For example, tapping the third row gives index 2 and picks the third Model added
                // above. It is stored before startActivity, so it is set before the new screen
                // starts.
                selectedSim = simmode.get(index);
                Intent intent = new Intent(getApplicationContext(), sim_Details_Activity.class);
                startActivity(intent);
            }
        });
    }
}

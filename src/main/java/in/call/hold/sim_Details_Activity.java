/*
 * Shows the name and description of the SIM held in the static Sim_Card_List_Activity.selectedSim,
 * which must already be set when this screen opens, and offers two buttons that lead to the info
 * and enquiry screens. Ad containers are filled through AdsUtils before the text views are bound.
 * Neither button starts an activity itself: each builds its Intent and passes it, together with
 * the one shared ProgressDialog, to AdsUtils.industrAds.
 */
package in.call.hold;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import in.call.hold.watchvideoearnmoney.Utils.AdsUtils;

public class sim_Details_Activity extends AppCompatActivity {

    private final String TAG = sim_Details_Activity.class.getSimpleName();

    Button btnCallDetails,btnCardEnquiry;
    TextView tvTitleName;
    TextView tvDetails;
    ProgressDialog progressdialog;
    LinearLayout linerBannerAds2,banner_container;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_details);

        linerBannerAds2 = findViewById(R.id.linerBannerAds2);
        banner_container = findViewById(R.id.banner_container);

        // Created once here and reused by both button handlers; this code only configures it and
        // never shows it directly.
        progressdialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        progressdialog.setMessage("Loading Advertisement....");

        //Native & Banner Ads........
        AdsUtils.nativeBannerAds(this,linerBannerAds2);
        AdsUtils.banner(this,banner_container);


        tvTitleName = findViewById(R.id.titilename);
        tvDetails = findViewById(R.id.tvdetails);
        btnCallDetails = findViewById(R.id.calldetails);
        btnCardEnquiry = findViewById(R.id.cardenquiry);

        //SET NAME......
        tvTitleName.setText(Sim_Card_List_Activity.selectedSim.getName());
        // getName and getDescriptions are read once at creation, so a later change to selectedSim
        // does not update these views.
        tvDetails.setText(Sim_Card_List_Activity.selectedSim.getDescriptions());

        btnCallDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the target is named here; whether and when it opens is left to the
                // industrAds call below.
                Intent intent = new Intent(getApplicationContext(), sim_info_Activity.class);

                AdsUtils.industrAds(sim_Details_Activity.this, intent, progressdialog);
            }
        });

        btnCardEnquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Sim_Card_Enquirys_Activity.class);

                AdsUtils.industrAds(sim_Details_Activity.this, intent, progressdialog);
            }
        });
    }


    @Override
    public void onBackPressed() {
        finish();
    }
}

/*
 * Fills three text views and an image from the static Sim_Card_List_Activity.selectedSim. Two HTML
 * strings carry a link to its URL, the third joins its name with the R.string.text3 resource, and
 * the image uses its image resource id. A bottom banner is requested through AdsUtils.mBanner, and
 * the ProgressDialog is configured but not shown here.
 */
package in.call.hold;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import in.call.hold.watchvideoearnmoney.Utils.AdsUtils;

/**
 * Shows how-to steps for the selected SIM card, built from the static
 * Sim_Card_List_Activity.selectedSim, which must be set first.
 */
public class sim_info_Activity extends AppCompatActivity {

    private final String TAG = sim_info_Activity.class.getSimpleName();

    private LinearLayout adView;

    TextView textView1,textView2,textView3;
    ImageView imageView;
    ProgressDialog progressdialog;
    LinearLayout linerBannerAds2,banner_container;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sim_card_info);

        banner_container = findViewById(R.id.banner_container);
        progressdialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        progressdialog.setMessage("Loading Advertisement....");
        AdsUtils.mBanner(this,banner_container);


        textView1 = findViewById(R.id.tex2);
        textView2 = findViewById(R.id.tex4);
        textView3 = findViewById(R.id.tex6);
        imageView = findViewById(R.id.demoimg);


        // Html.fromHtml turns the markup into spanned text, so the anchor becomes a URLSpan that
        // targets selectedSim.getUrl() and is labelled with the name followed by the fixed words.
        textView1.setText(Html.fromHtml("<html>"+" Go to this :- "+"<a href="
                + Sim_Card_List_Activity.selectedSim.getUrl() + ">"+
                Sim_Card_List_Activity.selectedSim.getName() + "Official Website"
                +"\n"

                +"</html>"));
        // Without LinkMovementMethod the URLSpan would be drawn as a link, but tapping it would
        // not open it.
        textView1.setMovementMethod(LinkMovementMethod.getInstance());

        textView2.setText(Html.fromHtml("<html>"+" Open this :- "+"<a href="
                + Sim_Card_List_Activity.selectedSim.getUrl() + ">"+
                " official website and do register if not registered.</html> "
                ));
        textView2.setMovementMethod(LinkMovementMethod.getInstance());



        textView3.setText("LogIn Your "+
                Sim_Card_List_Activity.selectedSim.getName() +" "+
                getString(R.string.text3));

        // getImageId() has to return a drawable resource id, which setImageResource resolves at
        // this point.
        imageView.setImageResource(Sim_Card_List_Activity.selectedSim.getImageId());
    }
}

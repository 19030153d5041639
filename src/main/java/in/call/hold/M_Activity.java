/*
 * Builds the home screen, fills its banner slot with an ad, and wires two buttons. One button
 * opens Sim_Card_List_Activity. The other opens either the sign-up screen or the earn dashboard,
 * chosen by whether a name is stored in preferences.
 */
package in.call.hold;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import in.call.hold.watchvideoearnmoney.MainActivity;
import in.call.hold.watchvideoearnmoney.SignUpActivity;
import in.call.hold.watchvideoearnmoney.Utils.AdsUtils;
import in.call.hold.watchvideoearnmoney.Utils.PrefMethods;

/**
 * Home screen: opens the operator list or the earn part.
 */
public class M_Activity extends AppCompatActivity {

    private final String TAG = M_Activity.class.getSimpleName();

    Button btnSimCardInfo, btnEarnMoney;
    LinearLayout banner_container;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_m);

        banner_container = findViewById(R.id.banner_container);
        // The banner view is added to the container at once and loads in the background, so the
        // buttons work before the ad arrives.
        AdsUtils.banner(this, banner_container);

        btnSimCardInfo = findViewById(R.id.simcardinfo);
        btnEarnMoney = findViewById(R.id.earnmoney);

        btnSimCardInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(M_Activity.this, Sim_Card_List_Activity.class);
                startActivity(intent);
            }
        });

        btnEarnMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Signing up again would reset the coins to 50, so a saved profile goes straight
                // to the dashboard.
                Intent intent;
                // Only an empty stored name leads to sign-up. Any non-empty name, even a single
                // character, opens MainActivity.
                if (PrefMethods.getName().equals("")) {
                    intent = new Intent(M_Activity.this, SignUpActivity.class);
                } else {
                    intent = new Intent(M_Activity.this, MainActivity.class);
                }
                startActivity(intent);
            }
        });
    }
}

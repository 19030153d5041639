package in.call.hold.watchvideoearnmoney.Utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

import in.call.hold.R;

/**
 * Audience Network ads of every screen: banners put into a given layout, and the interstitial
 * shown before a screen opens. The placement ids are string resources.
 */
public class AdsUtils {

    private static final String TAG = AdsUtils.class.getSimpleName();

    public static void banner(Context context, LinearLayout linearLayout) {
        AdView adView = new AdView(context, context.getString(R.string.banner_id), AdSize.BANNER_HEIGHT_50);
        linearLayout.addView(adView);
        adView.loadAd();
    }

    /**
     * The medium rectangle (300 x 250), built as Sim_Card_Enquirys_Activity builds it.
     */
    public static void mBanner(Context context, LinearLayout linearLayout) {
        AdView adView = new AdView(context, context.getString(R.string.medium_rectangle_id), AdSize.RECTANGLE_HEIGHT_250);
        linearLayout.addView(adView);
        linearLayout.setVisibility(View.VISIBLE);
        adView.loadAd();
    }

    /**
     * The native banner is added to the layout only once it has loaded.
     */
    public static void nativeBannerAds(final Context context, final LinearLayout linearLayout) {
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(context, context.getString(R.string.native_banner_id));
        nativeBannerAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Native banner ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                linearLayout.addView(NativeBannerAdView.render(context, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100));
            }
        });
        nativeBannerAd.loadAd();
    }

    /**
     * Shows the dialog while an interstitial loads, then starts the intent once the ad is closed,
     * or at once when it fails to load.
     */
    public static void industrAds(final Activity activity, final Intent intent, final ProgressDialog progressDialog) {
        progressDialog.show();
        final InterstitialAd interstitialAd = new InterstitialAd(activity, activity.getString(R.string.interstitial_id));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
                progressDialog.dismiss();
                if (intent != null) {
                    activity.startActivity(intent);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                progressDialog.dismiss();
                interstitialAd.show();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                if (intent != null) {
                    activity.startActivity(intent);
                }
            }
        });
        interstitialAd.loadAd();
    }

    /**
     * The same interstitial flow with no screen to open afterwards.
     */
    public static void industrAds2(Activity activity, ProgressDialog progressDialog) {
        industrAds(activity, null, progressDialog);
    }
}

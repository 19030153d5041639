// Stand-in for Audience Network's AdView (com.facebook.ads, an ad service): a banner slot of the
// given placement and size. No ad ever fills it, so it stays empty.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
        // No fill: nothing is shown.
    }

    public void destroy() {
        // Nothing was loaded, so nothing is released.
    }
}

// Stand-in for Audience Network's AudienceNetworkAds (com.facebook.ads, an ad service): there is
// nothing to set up, as this stand-in never fills an ad.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}

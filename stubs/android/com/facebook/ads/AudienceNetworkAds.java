// Stand-in for Audience Network's AudienceNetworkAds (com.facebook.ads, an ad service): notes that
// the SDK was set up; this stand-in never fills an ad.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}

// Stand-in for Audience Network's AdSettings (com.facebook.ads, an ad service): test devices
// need no marking, as no ad is ever requested.
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }
}

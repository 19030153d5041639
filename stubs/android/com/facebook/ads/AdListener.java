// Stand-in for Audience Network's AdListener (com.facebook.ads, an ad service): told whether a load
// succeeded or failed.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);
}

// Stand-in for Audience Network's InterstitialAdListener (com.facebook.ads, an ad service): also
// told when the full-screen ad is closed.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDismissed(Ad ad);
}

// Stand-in for Audience Network's NativeBannerAdView (com.facebook.ads, an ad service): builds the
// view of a loaded native banner. This stand-in never loads one, so there is nothing to render.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeBannerAdView {

    public enum Type {
        HEIGHT_100
    }

    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type) {
        throw new IllegalStateException("The native banner ad is not loaded");
    }
}

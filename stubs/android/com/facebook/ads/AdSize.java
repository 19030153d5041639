// Stand-in for Audience Network's AdSize (com.facebook.ads, an ad service): the banner sizes, by
// height in dp (the width is the parent's).
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize(250);

    private AdSize(int height) {
    }
}

// Stand-in for Audience Network's Ad (com.facebook.ads, an ad service): what a listener is told
// about.
package com.facebook.ads;

public interface Ad {
}

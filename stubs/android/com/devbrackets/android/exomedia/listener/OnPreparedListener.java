// Stand-in for ExoMedia's com.devbrackets.android.exomedia.listener.OnPreparedListener (the
// library is not served here): told when the video view's media is ready to play.
package com.devbrackets.android.exomedia.listener;

public interface OnPreparedListener {
    void onPrepared();
}

// Stand-in for ExoMedia's com.devbrackets.android.exomedia.listener.OnCompletionListener (the
// library is not served here): told when the video view has played to the end.
package com.devbrackets.android.exomedia.listener;

public interface OnCompletionListener {
    void onCompletion();
}

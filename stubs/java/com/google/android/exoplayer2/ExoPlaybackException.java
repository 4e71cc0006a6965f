// Stand-in for ExoPlayer's playback error type (ExoPlayer is not served by any registry): carries
// the player's error message to VideoListener.onError.
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {
    public ExoPlaybackException(String message) {
        super(message);
    }
}

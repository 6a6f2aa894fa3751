/* Stand-in for ExoPlayer (not served): only the members that Login uses. */
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}

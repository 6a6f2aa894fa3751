/* Stand-in for ExoPlayer (not served): only the members that Login uses. */
package com.google.android.exoplayer2;

public final class PlaybackParameters {
}

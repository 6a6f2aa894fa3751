/* Stand-in for ExoPlayer (not served): only the members that Login uses. */
package com.google.android.exoplayer2;

public final class C {
    public static final int VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING = 2;
}

/* Stand-in for ExoPlayer (not served): only the members that Login uses. */
package com.google.android.exoplayer2.ui;

public final class AspectRatioFrameLayout {
    public static final int RESIZE_MODE_FILL = 3;
}

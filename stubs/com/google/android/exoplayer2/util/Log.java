/* Stand-in for ExoPlayer (not served): only the members that Login uses. */
package com.google.android.exoplayer2.util;

public final class Log {
    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }
}

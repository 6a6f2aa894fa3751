/* Stand-in for ExoPlayer (not served): only the members that Login uses. */
package com.google.android.exoplayer2.extractor.mp4;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;

public final class Mp4Extractor {
    public static final ExtractorsFactory FACTORY = new ExtractorsFactory() { };
}

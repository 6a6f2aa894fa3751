/* Stand-in for ExoPlayer (not served): only the members that Login uses. */
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a raw resource, named by a rawresource:///ID uri.
 */
public final class RawResourceDataSource implements DataSource {
    public static final class RawResourceDataSourceException extends IOException {
        public RawResourceDataSourceException(Throwable cause) {
            super(cause);
        }
    }

    private final Resources resources;
    private Uri uri;
    private InputStream stream;

    public RawResourceDataSource(Context context) {
        resources = context.getResources();
    }

    public static Uri buildRawResourceUri(int rawResourceId) {
        return Uri.parse("rawresource:///" + rawResourceId);
    }

    @Override
    public long open(DataSpec dataSpec) throws RawResourceDataSourceException {
        close();
        try {
            uri = dataSpec.uri;
            // Only the numeric last segment matters here; ExoPlayer also requires the rawresource
            // scheme.
            stream = resources.openRawResource(Integer.parseInt(uri.getLastPathSegment()));
        } catch (RuntimeException e) {
            throw new RawResourceDataSourceException(e);
        }
        // Always -1, unknown length; ExoPlayer usually gives the resource's byte count.
        return -1;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        return stream.read(buffer, offset, readLength);
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException ignored) {
            // Already unusable.
        }
        stream = null;
    }
}

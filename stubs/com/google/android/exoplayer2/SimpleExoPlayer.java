/* Stand-in for ExoPlayer (not served): only the members that Login uses. */
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.video.VideoListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Renders nothing: plays a prepared source by reading it through its DataSource to the end, then
 * reports STATE_ENDED (or onPlayerError when it can't be read) to its listeners on the main thread.
 */
public class SimpleExoPlayer {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new ArrayList<>();
    private MediaSource source;
    private boolean playWhenReady;
    private volatile boolean released;

    public void prepare(MediaSource mediaSource) {
        source = mediaSource;
        play();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        play();
    }

    /**
     * Unlike ExoPlayer, this skips buffering and ready states: each prepared source is read once
     * on its own thread, clearing playWhenReady never pauses it, and listeners get only
     * STATE_ENDED or an error.
     */
    private void play() {
        if (source == null || !playWhenReady) {
            return;
        }
        ExtractorMediaSource media = (ExtractorMediaSource) source;
        source = null;
        new Thread(() -> {
            IOException failure = null;
            DataSource dataSource = media.dataSourceFactory.createDataSource();
            try {
                dataSource.open(new DataSpec(media.uri));
                byte[] buffer = new byte[8192];
                while (!released && dataSource.read(buffer, 0, buffer.length) != -1) {
                    // Reading stands for playing.
                }
            } catch (IOException e) {
                failure = e;
            } finally {
                try {
                    dataSource.close();
                } catch (IOException ignored) {
                    // Nothing is left to play.
                }
            }
            IOException error = failure;
            mainHandler.post(() -> {
                for (Player.EventListener listener : new ArrayList<>(listeners)) {
                    if (released) {
                        return;
                    }
                    if (error != null) {
                        listener.onPlayerError(new ExoPlaybackException(error));
                    } else {
                        listener.onPlayerStateChanged(playWhenReady, Player.STATE_ENDED);
                    }
                }
            });
        }).start();
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Ignored in this stub; ExoPlayer would report video sizes and the first rendered frame.
     */
    public void addVideoListener(VideoListener listener) {
    }

    public void removeVideoListener(VideoListener listener) {
    }

    public void setVideoScalingMode(int videoScalingMode) {
    }

    public void release() {
        released = true;
    }
}

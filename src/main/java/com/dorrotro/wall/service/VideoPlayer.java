/*
 * Wraps one MediaPlayer, created in the constructor, and passes each call straight to it. Every
 * method is synchronized on the wrapper, so calls from several threads run one at a time. Callers
 * still follow MediaPlayer's order: set the surface and data source, then prepare, then start or
 * pause, and reset and release at the end.
 */
package com.dorrotro.wall.service;

import android.media.MediaPlayer;
import android.view.Surface;

import java.io.IOException;

public class VideoPlayer {

    private MediaPlayer player;

    public VideoPlayer() {
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

            }
        });
    }

    public synchronized void setScalingMode(int scalingMode) {
        player.setVideoScalingMode(scalingMode);
    }

    public synchronized void setVolume(float left, float right) {
        player.setVolume(left, right);
    }

    public synchronized void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    public synchronized void setDataSource(String path) throws IOException {
        player.setDataSource(path);
    }

    public synchronized void setLooping(boolean looping) {
        player.setLooping(looping);
    }

    public synchronized void start() {
        player.start();
    }

    public synchronized void pause() {
        player.pause();
    }

    public synchronized void reset() {
        player.reset();
    }

    public synchronized void release() {
        player.release();
    }

    public synchronized void prepare() throws IOException {
        player.prepare();
    }
}

/*
 * Plays one video source through a MediaPlayer that is created when the surface exists and
 * released when the surface goes away. Two states drive playback: currentState tracks what the
 * player has reached, while targetState records what callers asked for. A start() that arrives
 * before preparation or before the surface is ready is therefore carried out later by the prepared
 * or surface-changed callbacks. Internal listeners update those states and the size fields, then
 * forward to the optional client listeners. setVideoUri only stores the source, and the player is
 * opened only from surfaceCreated, so the source must be set before the surface is created.
 */
package com.dorrotro.wall.ui.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class VideoViewEX extends SurfaceView {

    // settable by the client
    private String videoUri;

    // All the stuff we need for playing and showing a video
    private SurfaceHolder surfaceHolder;
    private MediaPlayer mediaPlayer;
    private int videoWidth;
    private int videoHeight;
    private int surfaceWidth;
    private int surfaceHeight;
    private boolean canPause;
    private boolean canSeekBackward;
    private boolean canSeekForward;
    private int bufferPercent;

    // all possible internal states
    private static final int STATE_ERROR = -1;
    /**
     * Only PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED count as playback states in
     * isInPlaybackState.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;

    // currentState is a VideoView object's current state.
    private int currentState = STATE_IDLE;

    // targetState is the state that a method caller intends to reach.
    private int targetState = STATE_IDLE;

    // All the callbacks
    private MediaPlayer.OnCompletionListener completionListener;
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnErrorListener errorListener;
    private MediaPlayer.OnInfoListener infoListener;

    /**
     * Keeps the stored video size current so surfaceChanged can compare it with the surface size.
     */
    MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
        }
    };

    MediaPlayer.OnPreparedListener internalPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // PREPARED is the first state in which start, pause and setVolume act on the player.
            currentState = STATE_PREPARED;
            canPause = true;
            canSeekBackward = true;
            canSeekForward = true;
            // The client listener runs before the deferred start, so calling pause() there changes
            // targetState and prevents playback.
            if (preparedListener != null) {
                preparedListener.onPrepared(mediaPlayer);
            }

            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            // A start() requested while preparing is carried out now.
            if (targetState == STATE_PLAYING) {
                start();
            }
        }
    };

    private MediaPlayer.OnCompletionListener internalCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            currentState = STATE_PLAYBACK_COMPLETED;
            // Setting the target as well keeps a later surface change from restarting playback on
            // its own.
            targetState = STATE_PLAYBACK_COMPLETED;

            if (completionListener != null) {
                completionListener.onCompletion(mediaPlayer);
            }
        }
    };

    private MediaPlayer.OnInfoListener internalInfoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            if (infoListener != null) {
                infoListener.onInfo(mp, what, extra);
            }
            // Always reports the info as handled, whatever the client listener returns.
            return true;
        }
    };

    private MediaPlayer.OnErrorListener internalErrorListener = new MediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // With both states set to error, isInPlaybackState becomes false and later start or
            // pause calls only record a target.
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;

            /* If an error handler has been supplied, use it and finish. */
            if (errorListener != null) {
                if (errorListener.onError(mediaPlayer, what, extra)) {
                    return true;
                }
            }
            // Returns true either way, so the player treats the error as handled and does not go
            // on to the completion listener.
            return true;
        }
    };

    private MediaPlayer.OnBufferingUpdateListener internalBufferingListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            bufferPercent = percent;
        }
    };

    SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
            surfaceWidth = w;
            surfaceHeight = h;
            boolean isValidState = (targetState == STATE_PLAYING);
            // A 1920x1080 video on a 1920x1080 surface with a pending start request plays now; any
            // size mismatch keeps waiting.
            boolean hasValidSize = (videoWidth == w && videoHeight == h);
            // 之前已请求播放且尺寸与视频一致时，在这个时候启动播放
            if (mediaPlayer != null && isValidState && hasValidSize) {
                start();
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            surfaceHolder = holder;
            // Opening here means a player exists only while a surface does.
            openVideo();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            surfaceHolder = null;
            // Passing true clears the target, so a start request does not survive the surface
            // being destroyed.
            releaseResources(true);
        }
    };

    public VideoViewEX(Context context) {
        this(context, null);
    }

    public VideoViewEX(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoViewEX(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        videoWidth = 0;
        videoHeight = 0;
        getHolder().addCallback(surfaceCallback);
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();

        currentState = STATE_IDLE;
        targetState = STATE_IDLE;
    }

    private void stopIfPlaying() {
        if (mediaPlayer != null) {
            if (isInPlaybackState()) {
                mediaPlayer.stop();
            }
        }
    }

    /**
     * reset only runs outside PREPARING and IDLE; the player is always released. The reference is
     * dropped, and currentState returns to IDLE.
     */
    private void releaseResources(boolean clearTargetState) {
        if (mediaPlayer != null) {
            resetMediaPlayer();
            releaseMediaPlayer();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            // openVideo passes false so that a pending start survives reopening; surface teardown
            // passes true.
            if (clearTargetState) {
				targetState = STATE_IDLE;
			}
        }
    }

    private void openVideo() {
        if (videoUri == null || surfaceHolder == null) {
            // 没有视频地址或Surface时无法打开
            return;
        }
        // we shouldn't clear the target state, because somebody might have
        // called start() previously
        releaseResources(false);
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(internalPreparedListener);
            mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
            mediaPlayer.setOnCompletionListener(internalCompletionListener);
            mediaPlayer.setOnErrorListener(internalErrorListener);
            mediaPlayer.setOnInfoListener(internalInfoListener);
            mediaPlayer.setOnBufferingUpdateListener(internalBufferingListener);
            // The source string goes to the player directly; a value it rejects throws here and
            // takes the error branches below.
            mediaPlayer.setDataSource(videoUri);
            mediaPlayer.setDisplay(surfaceHolder);
            // With this false, playback itself does not keep the screen on.
            mediaPlayer.setScreenOnWhilePlaying(false);
            // Scales the video to fill the surface, cropping edges where the aspect ratios differ.
            mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            // 准备播放内容
            mediaPlayer.prepareAsync();
            // we don't set the target state here either, but preserve the
            // target state that was there before.
            currentState = STATE_PREPARING;
        } catch (IOException ex) {
            // On failure both states become error and the internal handler runs, forwarding to the
            // client listener; the unprepared player stays assigned.
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return;
        } catch (IllegalArgumentException ex) {
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return;
        }
    }

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    private void resetMediaPlayer() {
        if (mediaPlayer != null) {
            if (currentState != STATE_PREPARING && currentState != STATE_IDLE) {
                mediaPlayer.reset();
            }
        }
    }


    /**
     * Register a callback to be invoked when the media file is loaded and ready to go.
     *
     * @param l The callback that will be run
     */
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        preparedListener = l;
    }

    /**
     * Register a callback to be invoked when the end of a media file has been reached during playback.
     *
     * @param l The callback that will be run
     */
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        completionListener = l;
    }

    /**
     * Register a callback to be invoked when an error occurs during playback or setup.
     *
     * @param l The callback that will be run
     */
    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        errorListener = l;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
        infoListener = l;
    }

    /**
     * Ignored until the player is prepared; the level is not stored for later.
     */
    public void setVolume(float left, float right) {
        if (mediaPlayer != null && isInPlaybackState()) {
            mediaPlayer.setVolume(left, right);
        }
    }

    public void setVideoUri(String uri) {
        videoUri = uri;
    }

    public boolean isInPlaybackState() {
        return (mediaPlayer != null && currentState != STATE_ERROR
                && currentState != STATE_IDLE && currentState != STATE_PREPARING);
    }

    /**
     * The state check comes first, so the player is queried only once it is prepared.
     */
    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    /**
     * Records the paused target even when nothing is playing, which cancels a start still waiting
     * for preparation.
     */
    public void pause() {
        if (isInPlaybackState()) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                currentState = STATE_PAUSED;
            }
        }
        targetState = STATE_PAUSED;
    }

    /**
     * Before preparation this only sets the target; internalPreparedListener or surfaceChanged
     * calls start again later to act on it.
     */
    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
        }
        targetState = STATE_PLAYING;
    }

    /**
     * Unlike releaseResources, this stops a player in a playback state instead of resetting it,
     * and clears both states. The surface callbacks stay registered, so a new surface reopens the
     * video.
     */
    public void release() {
        if (mediaPlayer != null) {
            stopIfPlaying();
            releaseMediaPlayer();
            mediaPlayer = null;

            currentState = STATE_IDLE;
            targetState = STATE_IDLE;
        }
    }
}

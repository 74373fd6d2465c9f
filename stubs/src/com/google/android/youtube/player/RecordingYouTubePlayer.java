/*
 * Part of the stand-in for the YouTube Android Player API (library not served here): the player a
 * YouTubePlayerSupportFragment gives out. Nothing is played; it tells its playback listener as a
 * player would: playing, paused, stopped.
 */
package com.google.android.youtube.player;

public class RecordingYouTubePlayer implements YouTubePlayer {

    private String videoId;
    private boolean playing;
    private PlaybackEventListener playbackEventListener;

    @Override
    public void cueVideo(String videoId) {
        stop();
        this.videoId = videoId;
    }

    @Override
    public void loadVideo(String videoId) {
        stop();
        this.videoId = videoId;
        startPlaying();
    }

    @Override
    public void play() {
        startPlaying();
    }

    @Override
    public void pause() {
        if (playing) {
            playing = false;
            if (playbackEventListener != null) {
                playbackEventListener.onPaused();
            }
        }
    }

    /**
     * The fullscreen button, control flags and fullscreen listener are ignored in this stub, so
     * onFullscreen is never called; the real player applies these settings.
     */
    @Override
    public void setShowFullscreenButton(boolean show) {
    }

    @Override
    public void setFullscreenControlFlags(int controlFlags) {
    }

    @Override
    public void setOnFullscreenListener(OnFullscreenListener listener) {
    }

    @Override
    public void setPlaybackEventListener(PlaybackEventListener listener) {
        playbackEventListener = listener;
    }

    /**
     * Nothing to play without a video; playing again while playing tells nobody.
     */
    private void startPlaying() {
        if (videoId != null && !playing) {
            playing = true;
            if (playbackEventListener != null) {
                playbackEventListener.onPlaying();
            }
        }
    }

    /** A new video ends the one playing. */
    private void stop() {
        if (playing) {
            playing = false;
            if (playbackEventListener != null) {
                playbackEventListener.onStopped();
            }
        }
    }
}

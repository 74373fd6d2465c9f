/*
 * Part of the stand-in for the YouTube Android Player API (library not served here): the player a
 * YouTubePlayerSupportFragment gives out. Nothing is played; it keeps the calls made on it (for
 * tests) and tells its playback listener as a player would: playing, paused, stopped.
 */
package com.google.android.youtube.player;

import java.util.ArrayList;
import java.util.List;

public class RecordingYouTubePlayer implements YouTubePlayer {

    private final List<String> calls = new ArrayList<String>();
    private String videoId;
    private boolean playing;
    private boolean showFullscreenButton = true;
    private int fullscreenControlFlags;
    private OnFullscreenListener fullscreenListener;
    private PlaybackEventListener playbackEventListener;

    @Override
    public void cueVideo(String videoId) {
        calls.add("cueVideo:" + videoId);
        stop();
        this.videoId = videoId;
    }

    @Override
    public void loadVideo(String videoId) {
        calls.add("loadVideo:" + videoId);
        stop();
        this.videoId = videoId;
        startPlaying();
    }

    @Override
    public void play() {
        calls.add("play");
        startPlaying();
    }

    @Override
    public void pause() {
        calls.add("pause");
        if (playing) {
            playing = false;
            if (playbackEventListener != null) {
                playbackEventListener.onPaused();
            }
        }
    }

    @Override
    public void setShowFullscreenButton(boolean show) {
        calls.add("setShowFullscreenButton:" + show);
        showFullscreenButton = show;
    }

    @Override
    public void setFullscreenControlFlags(int controlFlags) {
        calls.add("setFullscreenControlFlags:" + controlFlags);
        fullscreenControlFlags = controlFlags;
    }

    @Override
    public void setOnFullscreenListener(OnFullscreenListener listener) {
        fullscreenListener = listener;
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

    /** The calls made so far, e.g. "cueVideo:abc", oldest first. */
    public List<String> getCalls() {
        return new ArrayList<String>(calls);
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isFullscreenButtonShown() {
        return showFullscreenButton;
    }

    public int getFullscreenControlFlags() {
        return fullscreenControlFlags;
    }

    /** The listener the app set, for a test to press the fullscreen button through. */
    public OnFullscreenListener getOnFullscreenListener() {
        return fullscreenListener;
    }
}

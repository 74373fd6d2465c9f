/*
 * Stand-in for the YouTube Android Player API's YouTubePlayer (library not served here; the served
 * player, androidyoutubeplayer, has another API and is used where the code calls it). The player a
 * YouTubePlayerSupportFragment hands out is a RecordingYouTubePlayer: it plays nothing and keeps
 * the calls made on it.
 */
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /** Whatever gives out players: here the player fragment. */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    /** Told once the provider has a player, or could not make one. */
    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean isFullscreen);
    }

    interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }

    /** Shows the video ready to play, without starting it. */
    void cueVideo(String videoId);

    /** Shows the video and starts playing it. */
    void loadVideo(String videoId);

    void play();

    void pause();

    void setShowFullscreenButton(boolean show);

    void setFullscreenControlFlags(int controlFlags);

    void setOnFullscreenListener(OnFullscreenListener listener);

    void setPlaybackEventListener(PlaybackEventListener listener);
}

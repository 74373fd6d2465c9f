/*
 * Stand-in for the YouTube Android Player API's YouTubePlayerSupportFragment (library not served
 * here): a fragment showing a blank player area. Once it has a view and initialize was called, it
 * hands its listener a RecordingYouTubePlayer through onInitializationSuccess; it never fails.
 */
package com.google.android.youtube.player;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    private YouTubePlayer.OnInitializedListener pendingListener;
    private RecordingYouTubePlayer player;

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    /**
     * The key is not checked. The listener is told at once when the view exists, else once it
     * is created.
     */
    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        pendingListener = listener;
        if (getView() != null) {
            deliverPlayer();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout playerArea = new FrameLayout(inflater.getContext());
        playerArea.setBackgroundColor(Color.BLACK);
        return playerArea;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (pendingListener != null) {
            deliverPlayer();
        }
    }

    @Override
    public void onStop() {
        if (player != null) {
            player.pause();
        }
        super.onStop();
    }

    /**
     * A player is made once per fragment. Nothing of it is saved, so it is never reported as
     * restored.
     */
    private void deliverPlayer() {
        YouTubePlayer.OnInitializedListener listener = pendingListener;
        pendingListener = null;
        if (player == null) {
            player = new RecordingYouTubePlayer();
        }
        listener.onInitializationSuccess(this, player, false);
    }
}

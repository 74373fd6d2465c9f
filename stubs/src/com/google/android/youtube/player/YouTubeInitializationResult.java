/*
 * Stand-in for the YouTube Android Player API's YouTubeInitializationResult (library not served
 * here): why a player could not be made. The stand-in fragment always makes one, so no value is
 * ever handed out.
 */
package com.google.android.youtube.player;

/**
 * This enum is empty in this stub, unlike the real one, which lists the failure reasons.
 */
public enum YouTubeInitializationResult {
}

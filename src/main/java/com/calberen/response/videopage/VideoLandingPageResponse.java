package com.calberen.response.videopage;

/**
 * Carried by VideoLandingResponseAvailbaleEvent; nothing in the app reads from it.
 */
public class VideoLandingPageResponse {
}

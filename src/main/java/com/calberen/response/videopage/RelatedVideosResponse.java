package com.calberen.response.videopage;

/**
 * Carried by RelatedVideosAvailableEvent and VideoLandingResponseAvailbaleEvent; nothing in the
 * app reads from it.
 */
public class RelatedVideosResponse {
}

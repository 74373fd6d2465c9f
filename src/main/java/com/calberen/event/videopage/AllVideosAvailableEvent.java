/*
 * Pairs an AllVideosPageResponse with a start index supplied by whoever creates the event; both
 * values are set once in the constructor and are only read afterwards through the getters.
 */
package com.calberen.event.videopage;

import com.calberen.response.videopage.AllVideosPageResponse;

public class AllVideosAvailableEvent {
    AllVideosPageResponse allVideosPageResponse;
    int startIndex;

    public AllVideosAvailableEvent(AllVideosPageResponse allVideosPageResponse, int startIndex) {
        this.allVideosPageResponse = allVideosPageResponse;
        this.startIndex = startIndex;
    }

    public AllVideosPageResponse getAllVideosPageResponse() {
        return allVideosPageResponse;
    }

    public int getStartIndex() {
        return startIndex;
    }

}

/*
 * Event carrying a LandingPageResponse and an int request code. The response has no setter and
 * stays fixed after construction. The request code can be changed through setRequestCode, so a
 * receiver may see a different code than the one passed in.
 */
package com.calberen.event.brivetec;

import com.calberen.response.page.brivetec.LandingPageResponse;

public class LandingPageAvailableEvent
{
    private LandingPageResponse landingPageResponse;
    private int requestCode;

    public LandingPageAvailableEvent(LandingPageResponse landingPageResponse, int requestCode)
    {
        this.landingPageResponse = landingPageResponse;
        this.requestCode = requestCode;
    }

    public LandingPageResponse getLandingPageResponse() {
        return landingPageResponse;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

}

package com.calberen.event.brivetec;

import com.calberen.response.page.brivetec.LandingPageResponse;

public class LandingPageAvailableEvent
{
    /**
     * The field and parameter share the type's name. In expressions the name means the variable;
     * the type still works in declarations.
     */
    private LandingPageResponse LandingPageResponse;
    private int requestCode;

    public LandingPageAvailableEvent(LandingPageResponse LandingPageResponse, int requestCode)
    {
        this.LandingPageResponse = LandingPageResponse;
        this.requestCode = requestCode;
    }

    public LandingPageResponse getLandingPageResponse() {
        return LandingPageResponse;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * The request code can change after construction; the response cannot.
     */
    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

}

/*
 * Gathers the replies the app needs at start into one object, each under its own JSON key, with
 * read-only getters. Every part is left null when its key is missing, so callers must check each
 * part before use. dataType is the only mutable field. It is set after parsing and tells callers
 * which parts were asked for.
 */
package com.calberen.response.page.home;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.ServerVariableResponseWrapper;
import com.calberen.response.login.LogInResponse;
import com.calberen.response.menu.MenuResponse;
import com.calberen.response.user.UserRegistrationResponse;

/**
 * Reply of the app's first call (/app/firstCall): everything the app needs at start in one reply.
 * dataType is not sent by the server; AppFirstCallTask copies the requested type onto it
 * (0 everything, 1 home only, 2 login and menu only).
 */
public class AppAllDataResponse {

    /**
     * Holds a HomePageDTO under its own "page" key, as HomePageResponseWrapper shows.
     */
    @JsonProperty("homePageResponseWrapper")
    private HomePageResponseWrapper homePageResponseWrapper;

    @JsonProperty("homePageTabResponse")
    private HomePageTabResponse homePageTabResponse;

    @JsonProperty("logInResponse")
    private LogInResponse logInResponse;

    @JsonProperty("menuResponse")
    private MenuResponse menuResponse;

    @JsonProperty("serverVariableResponseWrapper")
    private ServerVariableResponseWrapper serverVariableResponseWrapper;

    @JsonProperty("userRegistrationResponse")
    private UserRegistrationResponse userRegistrationResponse;

    /**
     * Has no JSON key annotation; it is 0 until setDataType runs.
     */
    private int dataType;

    public HomePageResponseWrapper getHomePageResponseWrapper() {
        return homePageResponseWrapper;
    }

    public HomePageTabResponse getHomePageTabResponse() {
        return homePageTabResponse;
    }

    public LogInResponse getLogInResponse() {
        return logInResponse;
    }

    public MenuResponse getMenuResponse() {
        return menuResponse;
    }

    public ServerVariableResponseWrapper getServerVariableResponseWrapper() {
        return serverVariableResponseWrapper;
    }

    public UserRegistrationResponse getUserRegistrationResponse() {
        return userRegistrationResponse;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }
}

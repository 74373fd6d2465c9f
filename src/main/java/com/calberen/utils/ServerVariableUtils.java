/*
 * A single static slot shared app-wide, read and written directly by other code; it does no
 * loading or checking itself.
 */
package com.calberen.utils;

import com.calberen.response.ServerVariableResponse;

/**
 * Holds the server variables of the running app. They are set from the /app/firstCall reply
 * (AppFirstCallTask) or from the copy it cached in serverVariable.json (ServerVariableLoadTask),
 * and stay null until one of the two has run.
 */
public class ServerVariableUtils {

    public static ServerVariableResponse serverVariableResponse;
}

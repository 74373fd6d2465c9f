/*
 * Adds the parsed serverVariable configuration to whatever its BaseResponseWrapper base carries.
 */
package com.calberen.response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ServerVariableResponseWrapper extends BaseResponseWrapper {

    @JsonProperty("serverVariable")
    public ServerVariableResponse serverVariableResponse;

}

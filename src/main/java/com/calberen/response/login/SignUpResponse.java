/*
 * Holds the customer Jackson builds from a sign-up reply. The public no-argument constructor lets
 * Jackson create it, and the annotated private fields are filled without setters.
 */
package com.calberen.response.login;

import com.calberen.response.BaseResponseWrapper;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The reply of a sign-up: the new customer. userName is replaced on the device with the name the
 * user signed up with.
 */
public class SignUpResponse extends BaseResponseWrapper {

    @JsonProperty("customerId")
    private int customerId;

    @JsonProperty("customerName")
    private String customerName;

    @JsonProperty("userName")
    private String userName;

    @JsonProperty("imgUrl")
    private String imgUrl;

    public SignUpResponse() {
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * The only setter, so userName is the one field that can change after parsing. The others keep
     * what the reply held, with customerId 0 when its key is absent.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}

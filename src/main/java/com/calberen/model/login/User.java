/*
 * A plain mutable holder of the signed-in account's id, name, email, image and account type. It is
 * filled field by field through setters, with no checks or defaults, and every field starts null.
 */
package com.calberen.model.login;

/**
 * The signed-in account as the app keeps it: built from a social sign-in (Facebook, Google) or
 * from a login response, then saved through NmobApplication.
 */
public class User {

    /**
     * No field is validated, so any of them may be null or empty when read.
     */
    private String userId;

    private String userName;

    private String emailId;

    private String userImage;

    /**
     * "facebook" or "google" for a social account; not set for a native login.
     */
    private String accountType;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }
}

package com.calberen.response.login;

import com.calberen.response.BaseResponseWrapper;

/**
 * The reply of a password reset request; its messages say what happened.
 */
public class ResetPwdResponse extends BaseResponseWrapper {
}

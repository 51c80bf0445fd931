/*
 * message and data can only be read through getters, while status is a public field that callers
 * check first.
 */
package com.talvilio.response;

/**
 * Answer to ForgotPassword. On success data holds the text shown to the user.
 */
public class ForgetPasswordResponse {

    public boolean status;
    private String message;
    private String data;

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}

/*
 * Carries no payload beyond the envelope; message is private and exposed only through its getter.
 */
package com.talvilio.response;

/**
 * Answer to passwordupdate. Only the envelope is read: status, and the message shown when status is false.
 */
public class ChangePasswordResponse {

    public boolean status;
    private String message;

    public String getMessage() {
        return message;
    }
}

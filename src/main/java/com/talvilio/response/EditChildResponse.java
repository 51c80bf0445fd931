/*
 * Maps only the envelope; status is a public field, and message is a private one with a getter.
 */
package com.talvilio.response;

/**
 * Answer to updetechiled. Only the envelope is read: status, and the message shown when status is false.
 */
public class EditChildResponse {

    public boolean status;
    private String message;

    public String getMessage() {
        return message;
    }
}

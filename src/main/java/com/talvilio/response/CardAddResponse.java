/*
 * Same envelope shape as the other write answers: a public status and a private message with a
 * getter.
 */
package com.talvilio.response;

/**
 * Answer to addAccounts. Only the envelope is read: status, and the message shown when status is false.
 */
public class CardAddResponse {

    public boolean status;
    private String message;

    public String getMessage() {
        return message;
    }
}

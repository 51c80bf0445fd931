/*
 * Holds only a public status flag and a private message read through getMessage.
 */
package com.talvilio.response;

/**
 * Answer to deleteAccount. Only the envelope is read: status, and the message shown when status is false.
 */
public class DeleteCardResponse {

    public boolean status;
    private String message;

    public String getMessage() {
        return message;
    }
}

/*
 * Keeps the success flag as a public field and the message behind a getter only.
 */
package com.talvilio.response;

/**
 * Answer to check (the payment of the cart). Only the envelope is read: status, and the message shown when status is false.
 */
public class PaymentResponse {

    public boolean status;
    private String message;

    public String getMessage() {
        return message;
    }
}

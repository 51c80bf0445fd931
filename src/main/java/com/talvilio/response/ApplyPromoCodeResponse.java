/*
 * Holds a public status flag, a message and one data object with two amounts kept as strings, so
 * callers must parse them before any arithmetic.
 */
package com.talvilio.response;

/**
 * Answer to checkpromocode: the discount of the code and the cart total after it.
 */
public class ApplyPromoCodeResponse {

    public boolean status;
    private String message;
    private DataEntity data;

    public String getMessage() {
        return message;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String promoAmount;
        private String finalAmount;

        public String getPromoAmount() {
            return promoAmount;
        }

        public String getFinalAmount() {
            return finalAmount;
        }
    }
}

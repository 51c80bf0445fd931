/*
 * Wraps the saved cards in the status envelope. Each card keeps its number, expiry and code as
 * strings, next to a local selection flag that only the setter changes.
 */
package com.talvilio.response;

import java.util.List;

/**
 * Answer to userBankAccountsCards: the user's saved cards. The selected flag is set when a card is
 * picked for payment and never comes from the server.
 */
public class MyCardListResponse {

    public boolean status;
    private String message;
    private List<DataEntity> data;

    public String getMessage() {
        return message;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String id;
        private String cardName;
        private String creditCardNo;
        private String expiryDate;
        private String cvcNo;
        /**
         * Starts false, as Java boolean fields do, until setSelected changes it.
         */
        private boolean isSelected;

        public String getId() {
            return id;
        }

        public String getCardName() {
            return cardName;
        }

        public String getCreditCardNo() {
            return creditCardNo;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public String getCvcNo() {
            return cvcNo;
        }

        /**
         * Changes only this card, so clearing the flag on the other cards is left to the caller.
         */
        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}

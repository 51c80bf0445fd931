/*
 * Reads as a two-level tree: data holds the cart lines and a separate total object, and each line
 * gives one event's date, attendee count and final amount.
 */
package com.talvilio.response;

import java.util.List;

/**
 * Answer to mycart: the user's cart lines and the cart total. grandTotal is read as a field.
 */
public class MyCartResponse {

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
        private List<CartEntity> cart;
        /**
         * Sits beside the cart list, so the grand total is read from the answer and never summed
         * from the lines here.
         */
        private CarttotalEntity carttotal;

        public List<CartEntity> getCart() {
            return cart;
        }

        public CarttotalEntity getCarttotal() {
            return carttotal;
        }
    }

    public static class CartEntity {
        private String id;
        private String eventName;
        private String selectedDate;
        private String totalAttendee;
        /**
         * Amounts and counts stay strings, so adding or comparing them needs parsing first.
         */
        private String finalTotal;

        public String getId() {
            return id;
        }

        public String getEventName() {
            return eventName;
        }

        public String getSelectedDate() {
            return selectedDate;
        }

        public String getTotalAttendee() {
            return totalAttendee;
        }

        public String getFinalTotal() {
            return finalTotal;
        }
    }

    public static class CarttotalEntity {
        public String grandTotal;
    }
}

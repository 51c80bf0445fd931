/*
 * Pairs the status envelope with order entries of id, amount and date, all strings with getters
 * only.
 */
package com.talvilio.response;

import java.util.List;

/**
 * Answer to userorderhistory: the user's paid orders, in the order the server sends them.
 */
public class MyOrderResponse {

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
        private String amount;
        /**
         * A string in whatever format the server sends; nothing here parses it or sorts by it.
         */
        private String date;

        public String getId() {
            return id;
        }

        public String getAmount() {
            return amount;
        }

        public String getDate() {
            return date;
        }
    }
}

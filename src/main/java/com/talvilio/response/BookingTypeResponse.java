/*
 * Wraps the list of booking types; each entry holds a display label in type and the value the
 * screens switch on in value.
 */
package com.talvilio.response;

import java.util.List;

/**
 * Answer to BookingList. Each type has a label and a value ("dropin", "camp", "semester" or
 * "monthly") that the event lists and the booking screen switch on. data is also read as a field.
 */
public class BookingTypeResponse {

    public boolean status;
    private String message;
    /**
     * The list is public as well as behind getData; both give the same list object, so a change
     * made through one shows through the other.
     */
    public List<DataEntity> data;

    public String getMessage() {
        return message;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String type;
        private String value;

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }
}

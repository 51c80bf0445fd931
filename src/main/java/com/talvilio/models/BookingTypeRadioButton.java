/*
 * Pairs a booking type name with a selection flag; the constructor sets only the name, so each
 * instance starts unselected until setSelected(true) is called.
 */
package com.talvilio.models;

public class BookingTypeRadioButton {
    private boolean isSelected;
    String bookingTypeName;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public BookingTypeRadioButton(String bookingTypeName) {
        this.bookingTypeName = bookingTypeName;
    }

    public String getBookingTypeName() {
        return bookingTypeName;
    }

    public void setBookingTypeName(String bookingTypeName) {
        this.bookingTypeName = bookingTypeName;
    }
}

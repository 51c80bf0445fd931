/*
 * Holds a pair of display strings for one calendar day; the constructor sets both and nothing
 * changes them afterward.
 */
package com.talvilio.models;

/**
 * One day of a calendar strip: the week day and the date, both as display text.
 */
public class MyCalander {
    String day;
    String date;

    public MyCalander(String day, String date) {
        this.day = day;
        this.date = date;
    }

    public String getDay() {
        return day;
    }

    public String getDate() {
        return date;
    }
}

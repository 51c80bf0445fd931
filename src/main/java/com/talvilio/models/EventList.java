/*
 * Mutable record for one event: an int image value and seven strings, all set by the constructor
 * and changeable through setters. Price, time, date and age stay as unparsed text, so no numeric
 * or date checking happens here and callers must parse them, e.g. a price stored as "25" needs
 * Integer.parseInt before any arithmetic.
 */
package com.talvilio.models;

public class EventList {
    int img;
    String Description;
    String Category;
    String Price;
    String Time;
    String Date;
    String Age;
    String Location;

    /**
     * Argument order is image, description, category, price, time, date, age, location; every text
     * argument is a String, so swapped arguments compile without error.
     */
    public EventList(int img, String description, String category, String price, String time, String date, String age, String location) {
        this.img = img;
        Description = description;
        Category = category;
        Price = price;
        Time = time;
        Date = date;
        Age = age;
        Location = location;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String age) {
        Age = age;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }
}

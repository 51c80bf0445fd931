/*
 * Holds one addon row's label and price, both fixed at construction, plus a tick state that the
 * screen changes through setChecked and reads back through isChecked.
 */
package com.talvilio.models;

/**
 * One optional addon of a booking: its title, its per-day price as numeric text, and whether the
 * user ticked it. The flag starts false.
 */
public class AddonsCheckbox {
    private boolean isChecked;
    String title;
    String price;

    public AddonsCheckbox(String title, String price) {
        this.title = title;
        this.price = price;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }
}

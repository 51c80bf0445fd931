/*
 * Fixed once built: the constructor sets both fields and only getters follow, so changing a row
 * means making a new one.
 */
package com.talvilio.response;

/**
 * One drawer menu row: an icon (a drawable resource id) and its title. It is built in the app and
 * never parsed from the server.
 */
public class NavigationDrawerResponse {
    private int icon;
    private String title;

    public NavigationDrawerResponse(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}

/*
 * Holds a filter group's name, which the constructor sets once and getGroupName reads.
 */
package com.talvilio.models;

/**
 * One group of the filter list, shown by its name.
 */
public class FilterGroup {
    String groupName;

    public FilterGroup(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }
}

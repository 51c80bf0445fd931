/*
 * Wraps one host category name in a mutable holder; the constructor sets it and the setter can
 * replace it later.
 */
package com.talvilio.models;

public class HostCategory {
    String hostCategoryName;

    public HostCategory(String hostCategoryName) {
        this.hostCategoryName = hostCategoryName;
    }

    public String getHostCategoryName() {
        return hostCategoryName;
    }

    public void setHostCategoryName(String hostCategoryName) {
        this.hostCategoryName = hostCategoryName;
    }
}

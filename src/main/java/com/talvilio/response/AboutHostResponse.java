/*
 * Wraps one host profile: a public status flag read as a field, a message, and a single data
 * object whose fields are all text. Nothing here assigns the fields, so they carry only what the
 * parsed response held and stay null for keys it lacks.
 */
package com.talvilio.response;

/**
 * Answer to aboutHost: one host's profile, shown by AboutHost_Fragment.
 */
public class AboutHostResponse {

    public boolean status;
    private String message;
    private DataEntity data;

    public String getMessage() {
        return message;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * All nine values are strings with getters and no setters, so the profile is read-only once
     * parsed.
     */
    public static class DataEntity {
        private String banner;
        private String masterCategory;
        private String aboutProvider;
        private String description;
        private String address;
        private String websiteUrl;
        private String businessName;
        private String businessEmail;
        private String businessAddress;

        public String getBanner() {
            return banner;
        }

        public String getMasterCategory() {
            return masterCategory;
        }

        public String getAboutProvider() {
            return aboutProvider;
        }

        public String getDescription() {
            return description;
        }

        public String getAddress() {
            return address;
        }

        public String getWebsiteUrl() {
            return websiteUrl;
        }

        public String getBusinessName() {
            return businessName;
        }

        public String getBusinessEmail() {
            return businessEmail;
        }

        public String getBusinessAddress() {
            return businessAddress;
        }
    }
}

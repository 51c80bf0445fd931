/*
 * Wraps the user's child records as strings with getters, plus one mutable boolean per record that
 * the screen toggles for selection.
 */
package com.talvilio.response;

import java.util.List;

/**
 * Answer to ChildList: the user's children, who are the participants of a booking. The checked
 * flag is set on the booking screen and never comes from the server.
 */
public class ChildListResponse {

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
        private String fullName;
        private String allergies;
        private String birthday;
        private String school;
        /**
         * Defaults to false for every parsed record, so a freshly fetched list starts with no
         * child selected. The selection lasts only as long as these same objects are kept.
         */
        private boolean isChecked;

        public String getId() {
            return id;
        }

        public String getFullName() {
            return fullName;
        }

        public String getAllergies() {
            return allergies;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getSchool() {
            return school;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }
}

/*
 * Nests one user record under data beside the status flag and message. Every user field is a
 * string with a getter and no setter, so nothing in this class changes a record once it is built.
 */
package com.talvilio.response;

/**
 * Answer to Login, signup and updateProfile: the user. SharedPreference keeps it as the logged-in
 * user, and the screens read it back through getUser().getData().
 */
public class LoginResponse {

    public boolean status;
    private String message;
    /**
     * If nothing sets it, getData() returns null, and any call chained through it would throw.
     */
    private DataEntity data;

    public String getMessage() {
        return message;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * id, mobile and zipcode are strings too, so leading zeros are kept and any numeric use
         * needs parsing.
         */
        private String id;
        private String name;
        private String email;
        private String image;
        private String refferalCode;
        private String mobile;
        private String city;
        private String address;
        private String zipcode;
        /**
         * Nothing links the three secondary contact fields: each is read through its own getter,
         * and one may be unset while the others hold values.
         */
        private String secondaryContactName;
        private String secondaryContactMobile;
        private String secondaryContactEmail;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public String getImage() {
            return image;
        }

        public String getRefferalCode() {
            return refferalCode;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCity() {
            return city;
        }

        public String getAddress() {
            return address;
        }

        public String getZipcode() {
            return zipcode;
        }

        public String getSecondaryContactName() {
            return secondaryContactName;
        }

        public String getSecondaryContactMobile() {
            return secondaryContactMobile;
        }

        public String getSecondaryContactEmail() {
            return secondaryContactEmail;
        }
    }
}

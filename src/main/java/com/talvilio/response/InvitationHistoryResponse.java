/*
 * Pairs the status envelope with a list of entries that hold only a name and an email, both
 * strings with getters only.
 */
package com.talvilio.response;

import java.util.List;

/**
 * Answer to refermember: the members who signed up with the user's referral code.
 */
public class InvitationHistoryResponse {

    public boolean status;
    private String message;
    /**
     * Holds null if nothing sets it, so getData() can return null.
     */
    private List<DataEntity> data;

    public String getMessage() {
        return message;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String name;
        private String email;

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }
    }
}

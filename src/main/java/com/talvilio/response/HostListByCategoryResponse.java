/*
 * Wraps a list of host entries in the usual status and message envelope, and each entry carries
 * its id, name and image as plain strings.
 */
package com.talvilio.response;

import java.util.List;

/**
 * Answer to HostListByCategory: the hosts of one category in one city. A host's id and name open
 * its events (EventByHost_Activity).
 */
public class HostListByCategoryResponse {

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
        /**
         * Kept as a string, so any numeric use of the id has to parse it first.
         */
        private String id;
        private String name;
        private String image;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}

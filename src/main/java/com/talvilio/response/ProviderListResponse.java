/*
 * Wraps provider entries of id and name in the status envelope. Unlike message, the list is a
 * public field with no getter.
 */
package com.talvilio.response;

import java.util.List;

/**
 * Answer to ProviderList: the providers offered by the filter. The filter reads data as a field
 * and parses each id as an int.
 */
public class ProviderListResponse {

    public boolean status;
    private String message;
    public List<DataEntity> data;

    public String getMessage() {
        return message;
    }

    public static class DataEntity {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}

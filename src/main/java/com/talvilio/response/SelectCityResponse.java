/*
 * Wraps city entries of id, name and an integer default marker in the status envelope.
 */
package com.talvilio.response;

import java.util.List;

/**
 * Answer to CityList. The city whose defaultcity is 1 is stored when no city is chosen yet.
 */
public class SelectCityResponse {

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
        private String name;
        /**
         * A plain int, so an absent value reads as 0 and only an explicit 1 marks the default
         * city.
         */
        private int defaultcity;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getDefaultcity() {
            return defaultcity;
        }
    }
}

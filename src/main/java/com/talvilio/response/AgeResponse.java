/*
 * Wraps a list of age ranges, each with min, max and an agetype label, all as strings, so callers
 * must parse min and max before any numeric comparison.
 */
package com.talvilio.response;

import java.util.List;

/**
 * Answer to MinMaxAge: the age ranges offered by the filter.
 */
public class AgeResponse {

    public boolean status;
    private String message;
    private List<DataEntity> data;

    public String getMessage() {
        return message;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * There are no setters; the values come only from the parsed response.
     */
    public static class DataEntity {
        private String min;
        private String max;
        private String agetype;

        public String getMin() {
            return min;
        }

        public String getMax() {
            return max;
        }

        public String getAgetype() {
            return agetype;
        }
    }
}

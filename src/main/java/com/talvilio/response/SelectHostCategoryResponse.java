/*
 * Wraps category entries in the status envelope. Each entry keeps a display label and a separate
 * value used in requests, so the two can differ.
 */
package com.talvilio.response;

import java.util.List;

/**
 * Answer to CategoryList. catName is the label; valueName is sent as category_name to load the
 * hosts of a category; the filter parses id as an int.
 */
public class SelectHostCategoryResponse {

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
         * A string despite the int parse done elsewhere, so a non-numeric id fails there and not
         * when it is read here.
         */
        private String id;
        private String catName;
        private String valueName;

        public String getId() {
            return id;
        }

        public String getCatName() {
            return catName;
        }

        public String getValueName() {
            return valueName;
        }
    }
}

/*
 * Wraps a status flag, a message and a list of event records whose fields are all strings except
 * the schedulear list. @SerializedName maps each field to its snake_case server key, and fields
 * without the annotation use their own names as keys. The same mapping applies when parsing the
 * server answer and when writing an entity to JSON and reading it back on another screen. Getters
 * exist only for the fields shown in the event lists; the rest travel inside the JSON.
 */
package com.talvilio.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer to geteventliatbyhost and ActivityList: a list of events. The lists hand an event on to
 * EventDetail_Activity and BookEvent_Activity as its Gson JSON, and those screens read it back by
 * the server's keys, so every field keeps its key through @SerializedName, also the fields that
 * only those screens read (banner, discounts, fees, addons, the schedule). schedulear is the list
 * of scheduled week days, "Mon" to "Sun".
 */
public class EventListByHost {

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
        /**
         * Renaming an annotated field is harmless. Renaming a field without an annotation, such as
         * id or neighbourhood, changes its JSON key and breaks both parsing and the hand-off
         * between screens.
         */
        @SerializedName("event_img")
        private String eventImg;
        @SerializedName("event_name")
        private String eventName;
        @SerializedName("sub_category")
        private String subCategory;
        @SerializedName("event_start_date")
        private String eventStartDate;
        @SerializedName("event_end_date")
        private String eventEndDate;
        @SerializedName("event_start_time")
        private String eventStartTime;
        @SerializedName("event_end_time")
        private String eventEndTime;
        @SerializedName("min_age")
        private String minAge;
        @SerializedName("max_age")
        private String maxAge;
        @SerializedName("event_address")
        private String eventAddress;
        private String neighbourhood;
        @SerializedName("event_city")
        private String eventCity;
        /**
         * dropIn, campus, semester and isMonthly, and the four price fields below them, are all
         * text, so any check or sum on them needs parsing first.
         */
        @SerializedName("drop_in")
        private String dropIn;
        private String campus;
        private String semester;
        @SerializedName("is_monthly")
        private String isMonthly;
        @SerializedName("drop_price")
        private String dropPrice;
        @SerializedName("campus_price")
        private String campusPrice;
        @SerializedName("semester_price")
        private String semesterPrice;
        @SerializedName("monthly_price")
        private String monthlyPrice;
        /**
         * From here on this class has no getter. These fields are read only by screens that parse
         * the JSON hand-off, so removing one silently drops that value from it.
         */
        private String banner;
        private String duration;
        @SerializedName("event_for")
        private String eventFor;
        private String schedule;
        @SerializedName("event_days")
        private String eventDays;
        private String description;
        /**
         * There are five per-child discount keys, child1_discount to child5_discount, each in a
         * separate string field.
         */
        @SerializedName("child1_discount")
        private String child1Discount;
        @SerializedName("child2_discount")
        private String child2Discount;
        @SerializedName("child3_discount")
        private String child3Discount;
        @SerializedName("child4_discount")
        private String child4Discount;
        @SerializedName("child5_discount")
        private String child5Discount;
        @SerializedName("fix_discount")
        private String fixDiscount;
        @SerializedName("service_fee")
        private String serviceFee;
        @SerializedName("processing_fee")
        private String processingFee;
        /**
         * The only list field. It serializes as a JSON array of day strings, for example
         * ["Mon","Wed"], and stays null when the key is absent.
         */
        private List<String> schedulear;
        /**
         * Label and fee are stored under separate keys, early_drop_label and early_drop_fee, and
         * the late pick-up and additional fee follow the same pattern.
         */
        @SerializedName("early_drop_label")
        private String earlyDropLabel;
        @SerializedName("early_drop_fee")
        private String earlyDropFee;
        @SerializedName("late_pick_label")
        private String latePickLabel;
        @SerializedName("late_pick_fee")
        private String latePickFee;
        @SerializedName("additional_fee_for")
        private String additionalFeeFor;
        @SerializedName("additional_fee_charge")
        private String additionalFeeCharge;

        public String getId() {
            return id;
        }

        public String getEventImg() {
            return eventImg;
        }

        public String getEventName() {
            return eventName;
        }

        public String getSubCategory() {
            return subCategory;
        }

        public String getEventStartDate() {
            return eventStartDate;
        }

        public String getEventEndDate() {
            return eventEndDate;
        }

        public String getEventStartTime() {
            return eventStartTime;
        }

        public String getEventEndTime() {
            return eventEndTime;
        }

        public String getMinAge() {
            return minAge;
        }

        public String getMaxAge() {
            return maxAge;
        }

        public String getEventAddress() {
            return eventAddress;
        }

        public String getNeighbourhood() {
            return neighbourhood;
        }

        public String getEventCity() {
            return eventCity;
        }

        public String getDropIn() {
            return dropIn;
        }

        public String getCampus() {
            return campus;
        }

        public String getSemester() {
            return semester;
        }

        public String getIsMonthly() {
            return isMonthly;
        }

        public String getDropPrice() {
            return dropPrice;
        }

        public String getCampusPrice() {
            return campusPrice;
        }

        public String getSemesterPrice() {
            return semesterPrice;
        }

        public String getMonthlyPrice() {
            return monthlyPrice;
        }
    }
}

/*
 * Holds public static links and contact details for sharing, rating, support and the policy pages;
 * the fields are not final, so any code can reassign them at runtime.
 */
package com.talvilio.retrofit_api;

public class GetURLs {
    public static String shareWithFriends = "https://play.google.com/store/apps/details?id=com.talvilio&hl=en";
    public static String rateMaplared = "https://play.google.com/store/apps/details?id=com.talvilio&hl=en";
    public static String helpAndSupportEmail = "info@service.example";
    public static String helpAndSupportWebsite = "http://service.example/";
    public static String helpAndSupportMobileNumber = "5550100199";
    /**
     * These four pages use the same host as the default API base but are not built from
     * ApiUtils.API_BASE_URL, so overriding that property leaves them unchanged.
     */
    public static String aboutUs = "https://service.example/Auth/about";
    public static String termsAndConditions = "https://service.example/Auth/termsConditions";
    public static String privacypolicy = "https://service.example/Auth/privacyPolicy";
    public static String attendee = "https://service.example/Auth/attendee";
}

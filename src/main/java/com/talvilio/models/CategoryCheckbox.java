package com.talvilio.models;

/**
 * Element type of FilterGroup_Adapter's checkbox lists, which it declares but never fills.
 */
public class CategoryCheckbox {
}

/*
 * Click callback with no arguments, so implementers get no category or position from the call.
 */
package com.talvilio.interfaces;

public interface CategoryListClickListner {

    public void onCategoryClick();
}

/*
 * Click callback with no arguments, so implementers learn nothing about which addon was clicked.
 */
package com.talvilio.interfaces;

public interface AddonsListClickListener {

    public void onAddonsClick();
}

/*
 * Click callback with no arguments, so implementers get no participant or position from the call.
 */
package com.talvilio.interfaces;

public interface ParticipantListClickListener {

    public void onParticipantClick();
}

/*
 * Single no-argument callback that implementers receive for an advertise event.
 */
package com.prinetra.university.common_work.interfaces;

public interface AdvertiseListener {
    void onAdvertise();
}

package com.prinetra.university.callback;

/**
 * Told when a follow, collect or delete request has succeeded.
 */
public interface FollowCallback {
    void onSuccess();
}

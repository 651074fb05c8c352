package com.prinetra.university.callback;

/**
 * Receives the result of a request or a choice.
 */
public interface ResultCallback {
    void action(Object result);
}

package com.prinetra.university.valid;

/**
 * The action that {@link SingleCall} runs once all its conditions hold.
 */
public abstract class ValidCallback {
    public abstract void call();
}

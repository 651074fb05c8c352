package com.prinetra.university.valid;

/**
 * A VIP condition written at its call site: check() decides from the user's profile that the
 * server sent, doValid() tells a user without it how to get it.
 */
public abstract class VipCheck implements Valid {
}

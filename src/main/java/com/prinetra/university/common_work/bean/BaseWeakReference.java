package com.prinetra.university.common_work.bean;

import java.lang.ref.WeakReference;

/** A weak reference that equals every other one to the same referent, so it can key maps and sets. */
public class BaseWeakReference<T> extends WeakReference<T> {
    private final int hash;

    public BaseWeakReference(T referent) {
        super(referent);
        hash = System.identityHashCode(referent);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BaseWeakReference)) return false;
        Object referent = get();
        return referent != null && referent == ((BaseWeakReference<?>) o).get();
    }

    @Override
    public int hashCode() {
        return hash;
    }
}

package com.prinetra.university.common_work.bean.eventbus;

import android.content.Context;
import android.os.Bundle;

import com.prinetra.university.hp.univ.bean.Univ;

/** A university chosen in a list; the subscriber opens its form page from the given context. */
public class UnivChooseEvent {
    private Context context;
    private Univ univ;
    private Bundle bundle;

    public UnivChooseEvent(Context context, Univ univ, Bundle bundle) {
        this.context = context;
        this.univ = univ;
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public Context getContext() {
        return context;
    }

    public Univ getUniv() {
        return univ;
    }
}

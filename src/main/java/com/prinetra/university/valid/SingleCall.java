package com.prinetra.university.valid;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Runs one pending action behind its conditions. doCall() checks the conditions in the order they
 * were added: those that hold are dropped, the first that fails is asked to be met and the action
 * waits; a later doCall() (e.g. after the login screen) resumes from there. When all hold the
 * action runs once. Setting a new action drops the pending one.
 */
public class SingleCall {

    public enum CallbackType {
        SUCCESS, WAITING, NONE
    }

    private static final SingleCall INSTANCE = new SingleCall();

    private ValidCallback action;
    private final List<Valid> valids = new LinkedList<>();

    public static SingleCall getInstance() {
        return INSTANCE;
    }

    public synchronized SingleCall addAction(ValidCallback action) {
        this.action = action;
        valids.clear();
        return this;
    }

    public synchronized SingleCall addValid(Valid valid) {
        valids.add(valid);
        return this;
    }

    public CallbackType doCall() {
        ValidCallback toRun;
        Valid failed = null;
        synchronized (this) {
            if (action == null) {
                return CallbackType.NONE;
            }
            Iterator<Valid> it = valids.iterator();
            while (it.hasNext()) {
                Valid valid = it.next();
                if (!valid.check()) {
                    failed = valid;
                    break;
                }
                it.remove();
            }
            toRun = action;
            if (failed == null) {
                action = null;
            }
        }
        if (failed != null) {
            failed.doValid();
            return CallbackType.WAITING;
        }
        toRun.call();
        return CallbackType.SUCCESS;
    }
}

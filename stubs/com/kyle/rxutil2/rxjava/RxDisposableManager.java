// Stand-in for rxutil2's rxjava disposable manager (com.kyle.rxutil2): keeps running tasks by tag, remove disposes one.
package com.kyle.rxutil2.rxjava;

import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RxDisposableManager {
    private static final RxDisposableManager INSTANCE = new RxDisposableManager();

    private final Map<String, Disposable> disposables = new ConcurrentHashMap<>();

    public static RxDisposableManager getInstance() {
        return INSTANCE;
    }

    public void add(String tag, Disposable disposable) {
        Disposable old = disposables.put(tag, disposable);
        if (old != null && old != disposable) {
            old.dispose();
        }
    }

    public void remove(String tag) {
        Disposable disposable = disposables.remove(tag);
        if (disposable != null) {
            disposable.dispose();
        }
    }
}

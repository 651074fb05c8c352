/*
 * Merges repeated keyed work for listeners bound to an activity or fragment. The first register
 * for a key asks that listener to do the work, and later registers only wait. complete caches the
 * result and hands it to every waiting listener. Each listener waits on at most one key, and two
 * maps track this in both directions. Constructing the cache attaches an HttpStateFragment whose
 * onDestroy calls shutdown, after which register and complete return without doing anything.
 */
package com.prinetra.university.common_work.request;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class LifecycleCache<KEY, RESULT, CALLBACK extends LifecycleCache.ResultListener<RESULT>> {

    /**
     * Becomes false in shutdown and nothing here sets it back to true.
     */
    private boolean enabled = true;
    private Set<KEY> pendingKeys = new HashSet<>();
    private Map<KEY, Set<CALLBACK>> callbacksByKey = new HashMap<>();
    private Map<CALLBACK, KEY> keyByCallback = new HashMap<>();
    private Map<KEY, RESULT> resultCache = new HashMap<>();

    public LifecycleCache(FragmentActivity activity) {
        HttpStateFragment.attachTo(activity.getSupportFragmentManager()).setCache(this);
    }

    public LifecycleCache(Fragment fragment) {
        HttpStateFragment.attachTo(fragment.getChildFragmentManager()).setCache(this);
    }

    public void shutdown() {
        enabled = false;
        callbacksByKey.clear();
        keyByCallback.clear();
    }

    public boolean hasResult(KEY key) {
        RESULT res = resultCache.get(key);
        return res != null;
    }

    public void register(KEY key, CALLBACK listener) {
        if (!enabled) {
            return;
        }
        // A non-null cached result is delivered at once and the listener is not recorded. A stored
        // null counts as having no result.
        RESULT result = resultCache.get(key);
        if (result != null) {
            listener.onResult(result);
        } else {
            // Moves the listener off the key it waited on before, so it only hears about the new
            // key.
            KEY prehis = keyByCallback.get(listener);
            if (prehis != null) {
                keyByCallback.remove(listener);
                Set<CALLBACK> set = callbacksByKey.get(prehis);
                if (set != null) {
                    set.remove(listener);
                }
            }
            Set<CALLBACK> set = callbacksByKey.get(key);
            if (set == null) {
                set = new HashSet<>();
                callbacksByKey.put(key, set);
            }
            set.add(listener);
            keyByCallback.put(listener, key);
            // Only the first registration while the key is not pending gets onWork. For example, A
            // registers k and is asked to work, B registers k and only waits, and complete(k, r)
            // sends r to both.
            if (!pendingKeys.contains(key)) {
                pendingKeys.add(key);
                listener.onWork();
            }
        }
    }

    public void subscribe(KEY key) {
        pendingKeys.remove(key);
        putResult(key, null);
    }

    public void putResult(KEY req, RESULT results) {
        resultCache.put(req, results);
    }

    public void clearResults() {
        resultCache.clear();
    }

    /**
     * Listeners stay recorded after delivery, so a second complete for the same key notifies them
     * again.
     */
    public void complete(KEY req, RESULT results) {
        if (!enabled) {
            return;
        }
        pendingKeys.remove(req);
        putResult(req, results);
        Set<CALLBACK> callbacks = callbacksByKey.get(req);
        if (callbacks != null) {
            for (CALLBACK listener : callbacks) {
                listener.onResult(results);
            }
        }
    }

    public interface ResultListener<RESULT> {
        void onResult(RESULT result);
        void onWork();
    }
}

/*
 * Merges repeated keyed work like LifecycleCache does, but each callback is held in a
 * BaseWeakReference wrapper and read back with get(), and a null result is reported as an error.
 * register hands over a cached result, or records the callback and triggers work once per pending
 * key. complete and fail notify the callbacks that are still live, drop that key's records and
 * prune wrappers whose get() returns null. clearAll resets every set and map.
 */
package com.prinetra.university.common_work.request;

import com.prinetra.university.common_work.bean.BaseWeakReference;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class WeakCallbackCache<KEY, RESULT, CALLBACK extends WeakCallbackCache.ResultCallback<RESULT>> {
    private Set<KEY> pendingKeys = new HashSet<>();
    private Map<KEY, Set<BaseWeakReference<CALLBACK>>> callbacksByKey = new HashMap<>();
    /**
     * Reverse index from a wrapper to the key it waits on. register builds a fresh wrapper on each
     * call, so lookups here rely on BaseWeakReference's equals and hashCode.
     */
    private Map<BaseWeakReference<CALLBACK>, KEY> keyByCallback = new HashMap<>();
    private Map<KEY, RESULT> resultCache = new HashMap<>();

    private RESULT getCachedResult(KEY key) {
        return resultCache.get(key);
    }

    private void putCachedResult(KEY key, RESULT result) {
        resultCache.put(key, result);
    }

    private void clearResults() {
        resultCache.clear();
    }

    public void register(KEY key, CALLBACK callback) {
        RESULT result = getCachedResult(key);
        // A cached non-null result ends the call early: the callback, if there is one, gets it,
        // nothing is recorded and no work starts.
        if (result != null) {
            if (callback != null) {
                callback.result(result);
            }
            return;
        }

        // A null callback is still wrapped and recorded. This is how subscribe marks a key pending
        // without any listener.
        BaseWeakReference<CALLBACK> weakRef = new BaseWeakReference<>(callback);
        KEY prehis = keyByCallback.get(weakRef);
        if (prehis != null) {
            keyByCallback.remove(weakRef);
            Set<BaseWeakReference<CALLBACK>> set = callbacksByKey.get(prehis);
            if (set != null) {
                set.remove(weakRef);
            }
        }
        Set<BaseWeakReference<CALLBACK>> set = callbacksByKey.get(key);
        if (set == null) {
            set = new HashSet<>();
            callbacksByKey.put(key, set);
        }
        set.add(weakRef);
        keyByCallback.put(weakRef, key);
        // work() runs only for the first registration of a key that is not pending. If that
        // registration came from subscribe's null callback, the key becomes pending and no
        // callback is asked to work.
        if (!pendingKeys.contains(key)) {
            pendingKeys.add(key);
            if (callback != null) {
                callback.work();
            }
        }
    }

    /**
     * Completing with null makes every live callback get error() instead of result().
     */
    public void fail(KEY key) {
        complete(key, null);
    }

    public void subscribe(KEY key) {
        register(key, null);
    }

    public void cacheResult(KEY key, RESULT result) {
        putCachedResult(key, result);
    }

    public void clearAll() {
        pendingKeys.clear();
        callbacksByKey.clear();
        keyByCallback.clear();
        clearResults();
    }

    /**
     * Steps run in order: clear the pending mark, cache the result, notify, then removeKey and
     * purge. A cached null is treated as absent by register, so after a failure the next register
     * for this key starts the work again.
     */
    public void complete(KEY req, RESULT results) {
        pendingKeys.remove(req);
        putCachedResult(req, results);
        Set<BaseWeakReference<CALLBACK>> refs = callbacksByKey.get(req);
        if (refs != null) {
            for (BaseWeakReference<CALLBACK> ref : refs) {
                CALLBACK callback = ref.get();
                if (callback != null) {
                    if (results != null) {
                        callback.result(results);
                    } else {
                        callback.error();
                    }
                }
            }
        }
        removeKey(req);
        purgeDeadReferences();
    }

    /**
     * Drops the key's callback set and the reverse entries of wrappers whose referent is still
     * live. Wrappers already cleared are left for purgeDeadReferences.
     */
    private void removeKey(KEY req) {
        Set<BaseWeakReference<CALLBACK>> refs = callbacksByKey.get(req);
        callbacksByKey.remove(req);
        if (refs != null) {
            for (BaseWeakReference<CALLBACK> ref : refs) {
                CALLBACK callback = ref.get();
                if (callback != null) {
                    keyByCallback.remove(ref);
                }
            }
        }
    }

    /**
     * Sweeps both maps. It removes wrappers whose get() returns null, then keys left with an empty
     * set, then reverse entries whose referent is gone. Iterator.remove lets entries be deleted
     * during iteration without a ConcurrentModificationException.
     */
    private void purgeDeadReferences() {
        Iterator<Map.Entry<KEY, Set<BaseWeakReference<CALLBACK>>>> it = callbacksByKey.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<KEY, Set<BaseWeakReference<CALLBACK>>> entry = it.next();
            Set<BaseWeakReference<CALLBACK>> refs = entry.getValue();
            if (refs != null) {
                Iterator<BaseWeakReference<CALLBACK>> refIter = refs.iterator();
                while(refIter.hasNext()){
                    BaseWeakReference<CALLBACK> ref = refIter.next();
                    if (ref.get() == null) {
                        refIter.remove();
                    }
                }
            }
            if (refs == null || refs.size() == 0) {
                it.remove();
            }
        }

        Iterator<Map.Entry<BaseWeakReference<CALLBACK>, KEY>> it2 = keyByCallback.entrySet().iterator();
        while (it2.hasNext()) {
            Map.Entry<BaseWeakReference<CALLBACK>, KEY> entry = it2.next();
            BaseWeakReference<CALLBACK> ref = entry.getKey();
            if (ref.get() == null) {
                it2.remove();
            }
        }
    }

    /**
     * work() asks the first waiter to start the request. result() and error() report how it ended.
     */
    public interface ResultCallback<RESULT> {

        void result(RESULT result);

        void work();

        void error();
    }
}

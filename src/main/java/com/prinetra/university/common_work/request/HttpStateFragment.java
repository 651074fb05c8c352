/*
 * Keeps one tagged fragment with no view per fragment manager, so that a LifecycleCache learns
 * when its host is destroyed. attachTo finds or adds that fragment, setCache links the cache to
 * it, and onDestroy shuts the cache down.
 */
package com.prinetra.university.common_work.request;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class HttpStateFragment extends Fragment {

    private static final String TAG = "HttpStateFragment";

    private LifecycleCache cache;

    /**
     * Reuses the fragment found under TAG. Otherwise it adds a new one and returns it at once,
     * even though commit() only schedules the transaction.
     */
    public static HttpStateFragment attachTo(FragmentManager fm) {
        Fragment fragment = fm.findFragmentByTag(TAG);
        HttpStateFragment fragment1;
        if (fragment == null) {
            FragmentTransaction transaction = fm.beginTransaction();
            fragment1 = new HttpStateFragment();
            transaction.add(fragment1, TAG);
            transaction.commit();
        } else {
            fragment1 = (HttpStateFragment) fragment;
        }
        return fragment1;
    }

    public void setCache(LifecycleCache cache) {
        this.cache = cache;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before setCache was ever called.
        if (cache != null)
            cache.shutdown();
    }


}

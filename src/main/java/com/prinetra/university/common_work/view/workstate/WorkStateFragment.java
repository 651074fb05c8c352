/*
 * Forwards a host's lifecycle to a WorkStateListener through a view-less fragment registered under
 * a fixed tag. getOrCreate finds or adds that fragment, and setListener attaches the callback
 * target. The fragment then forwards create, resume, pause and destroy to the listener when one is
 * set.
 */
package com.prinetra.university.common_work.view.workstate;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * 描述：加控制变更的frament
 */
public class WorkStateFragment extends Fragment {
    private static final String TAG = "WorkStateFragment";
    private WorkStateListener listener;

    public static boolean hasFragment(FragmentManager manager) {
        Fragment fragment = manager.findFragmentByTag(TAG);
        return fragment instanceof WorkStateFragment;
    }

    public static WorkStateFragment getOrCreate(FragmentManager manager) {
        // The cast assumes that any fragment under this tag is a WorkStateFragment. hasFragment
        // checks with instanceof instead and returns false for a null result or another type.
        WorkStateFragment fragment = (WorkStateFragment) manager.findFragmentByTag(TAG);

        if (fragment == null) {
            fragment = new WorkStateFragment();
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.add(fragment, TAG);
            // commit only schedules the add, so until it runs findFragmentByTag returns null. A
            // second getOrCreate call in that gap would add another instance.
            fragmentTransaction.commit();
        }
        return fragment;
    }

    public void setListener(WorkStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the add runs later, a listener set in the same main-thread turn as getOrCreate
        // is already in place when onCreate runs.
        if (listener != null) {
            listener.onStateCreate();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listener != null) {
            listener.onStateResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (listener != null) {
            listener.onStatePause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listener != null) {
            listener.onStateDestroy();
        }
    }
}

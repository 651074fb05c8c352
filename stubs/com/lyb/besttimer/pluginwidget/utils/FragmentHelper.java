// Stand-in for pluginwidget's utils.FragmentHelper (com.lyb.besttimer.pluginwidget): finds, shows and adds fragments in a container by tag.
package com.lyb.besttimer.pluginwidget.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentHelper {

    /** The fragment with this tag, or with a null tag the one in the container. */
    public static Fragment findFragment(FragmentManager fm, int containerId, String tag) {
        return tag == null ? fm.findFragmentById(containerId) : fm.findFragmentByTag(tag);
    }

    /** Shows the tagged fragment, created with args the first time, and hides the container's others. */
    public static void showFragment(FragmentManager fm, int containerId, Class<? extends Fragment> cls, Bundle args, String tag) {
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment target = tag == null ? null : fm.findFragmentByTag(tag);
        for (Fragment fragment : fm.getFragments()) {
            if (fragment != null && fragment != target && fragment.getId() == containerId) {
                transaction.hide(fragment);
            }
        }
        if (target == null) {
            transaction.add(containerId, instantiate(cls, args), tag);
        } else {
            transaction.show(target);
        }
        transaction.commitAllowingStateLoss();
    }

    /** Puts a new instance into the container, over what is there. */
    public static void addFragment(FragmentManager fm, int containerId, Class<? extends Fragment> cls, Bundle args, String tag) {
        fm.beginTransaction().add(containerId, instantiate(cls, args), tag).commitAllowingStateLoss();
    }

    /** Swaps the container's content for the tagged fragment, reused when it still exists. */
    public static void replaceFragment(FragmentManager fm, int containerId, Class<? extends Fragment> cls, Bundle args, String tag) {
        Fragment target = tag == null ? null : fm.findFragmentByTag(tag);
        fm.beginTransaction().replace(containerId, target != null ? target : instantiate(cls, args), tag)
                .commitAllowingStateLoss();
    }

    private static Fragment instantiate(Class<? extends Fragment> cls, Bundle args) {
        try {
            Fragment fragment = cls.newInstance();
            fragment.setArguments(args);
            return fragment;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("cannot create " + cls, e);
        }
    }
}

package com.prinetra.university.expert;

import android.support.v4.app.Fragment;

/**
 * The expert channel's tab. needRefresh is set when the signed-in user changes, so the tab
 * reloads when next shown.
 */
public class ExpertTabFragment extends Fragment {
    public static boolean needRefresh = false;
}

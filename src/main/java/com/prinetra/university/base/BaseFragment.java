package com.prinetra.university.base;

import android.support.v4.app.Fragment;

/**
 * The app's plain fragments; each builds its own view in onCreateView.
 */
public abstract class BaseFragment extends Fragment {
}

package com.prinetra.university.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinetra.university.base.BaseFragment;
import com.prinetra.university.common_work.R;

/**
 * The info tab (outside the expert channel). The code names no list of info items to fetch, so
 * it shows its title and that there is no info yet.
 */
public class InfoTabFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab_info, container, false);
    }
}

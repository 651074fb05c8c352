/*
 * Shows the consult component's home screen inside this activity. After the layout is set, a route
 * request asks the component for its home fragment class. The callback then either shows that
 * class in R.id.layout_fragment or toasts the failure.
 */
package com.prinetra.university.hp.consult;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponentCallback;
import com.lyb.besttimer.pluginwidget.utils.FragmentHelper;
import com.prinetra.baselibrary.utils.ToastUtils;
import com.prinetra.university.R;
import com.prinetra.university.common_work.route.ComponentLauncher;
import com.prinetra.university.common_work.route.RouteRequest;

/**
 * The expert consult home, opened from the home tab: shows the consult component's home fragment.
 */
public class HpExpertActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hp_expert);
        // The layout must already be in place, since the callback puts the fragment into
        // R.id.layout_fragment of this layout.
        ComponentLauncher.send(new RouteRequest(
                "COMPONENT_CONSULT", "COMPONENT_FRAGMENT_CONSULT_ACTION_HOME"
        ), new IComponentCallback() {
            @Override
            public void onResult(CC cc, CCResult result) {
                if (result.isSuccess()) {
                    // The component returns a class, not an instance, under the key "FRAGMENT";
                    // the unchecked cast assumes it is a Fragment subclass.
                    Class<? extends Fragment> fragmentClz = (Class<? extends Fragment>) result.getDataItem("FRAGMENT");
                    // The class name doubles as the fragment's tag.
                    FragmentHelper.showFragment(getSupportFragmentManager(), R.id.layout_fragment, fragmentClz, null, fragmentClz.getName());
                } else {
                    // On failure the whole result text is shown, and nothing is placed in the
                    // container.
                    ToastUtils.showShortToast(result.toString());
                }
            }
        });
    }
}

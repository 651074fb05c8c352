/*
 * Inflates the list layout, pulls its HTSmartRefreshLayout, and drives refresh and load-more by
 * hand. A refresh that finishes with finishLoad(true, true) shows the tip with the no-data text. A
 * load-more that finishes with finishWithError(true) shows the network error text, and clicking
 * the tip reaches the retry listener. A later finishLoad(false, false) hides the tip again. The
 * asserts follow each call directly, so the listeners and tip updates complete within autoRefresh
 * and autoLoadmore.
 */
package com.prinetra.university.plugwidget.smartRefreshLayout;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinetra.university.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HTSmartRefreshLayoutTest {

    @Test
    public void aPullFiresTheListenerAndAnEmptyReplyShowsTheScreensTipWhileAFailureOffersRetry() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Inflated with no parent, since only the view tree is needed.
        View root = LayoutInflater.from(activity).inflate(R.layout.simple_list_layout, null);
        final HTSmartRefreshLayout layout = root.findViewById(R.id.refresh_view);
        final List<String> calls = new ArrayList<>();
        layout.setLoad_nodata("nothing yet");
        layout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                calls.add("refresh");
                layout.finishLoad(true, true);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                calls.add("loadmore");
                layout.finishWithError(true);
            }
        });
        layout.setTipErrorOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calls.add("retry");
            }
        });

        layout.autoRefresh();
        // Child 1 of the layout is the tip group, and the tip's child 1 holds its text.
        ViewGroup tip = (ViewGroup) layout.getChildAt(1);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("nothing yet", ((TextView) tip.getChildAt(1)).getText().toString());

        layout.autoLoadmore();
        assertEquals(activity.getString(R.string.network_error), ((TextView) tip.getChildAt(1)).getText().toString());
        tip.performClick();
        // The order shows refresh ran first, then load-more, then the tip's click reached the
        // retry listener.
        assertEquals("[refresh, loadmore, retry]", calls.toString());

        // a later load that brings data puts the list back
        layout.finishLoad(false, false);
        assertEquals(View.GONE, tip.getVisibility());
    }
}

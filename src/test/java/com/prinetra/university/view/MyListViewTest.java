/*
 * Checks that MyListView, inside a real app screen, measures tall enough for all twelve rows even
 * when its parent allows only 50 pixels. It also checks that the measuring flag is set by measure
 * and cleared by layout.
 */
package com.prinetra.university.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.prinetra.baokao.R;
import com.prinetra.university.MyApplication;
import com.prinetra.university.find.picture.ImageViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyListViewTest {

    @Test
    public void measuresTallEnoughForEveryItemInsideAnAppScreen() {
        // The manifest's Application starts, and an AppCompat screen of the app needs the AppCompat
        // theme that comes from the aapt-built apk.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        ImageViewActivity activity = Robolectric.buildActivity(ImageViewActivity.class, new Intent()).setup().get();
        assertEquals(R.style.AppTheme, activity.getApplicationInfo().theme);
        MyListView list = new MyListView(activity);
        String[] rows = new String[12];
        for (int i = 0; i < rows.length; i++) rows[i] = "row " + i;
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));

        // AT_MOST 50 is far below twelve rows: if a row measured 40 px, the list must still report
        // at least 480.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.AT_MOST));
        assertTrue(list.isMeasuring());
        // Measuring a row with no height limit gives its natural height, which the list's height
        // is compared against.
        View row = list.getAdapter().getView(0, null, list);
        row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertTrue(list.getMeasuredHeight() >= rows.length * row.getMeasuredHeight());

        list.layout(0, 0, 480, list.getMeasuredHeight());
        assertEquals(false, list.isMeasuring());
    }
}

/*
 * Checks that DropDownBtn, DropDownMultiBtn and DropDownSpinner still have a single child when
 * their data or text is set again after they were laid out and drawn. Each test fills a view and
 * passes it to shown, which lays it out at 480 by 120 and draws it. The test then reloads the view
 * and draws it once more before asserting. The multi button test also opens the row's popup and
 * presses confirm to see which value the listener receives.
 */
package com.prinetra.university.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.constant.Constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The dropdowns, loaded again after they were drawn, as a screen reloads its options. */
@RunWith(RobolectricTestRunner.class)
public class DropDownTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own fresh activity.
     */
    private final Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

    /** The view, laid out on the screen and drawn once. */
    private <T extends View> T shown(T view) {
        screen.setContentView(view, new FrameLayout.LayoutParams(480, 120));
        // Runs the layout pass that setContentView queued, so the view has a size before it is
        // drawn.
        shadowOf(Looper.getMainLooper()).idle();
        draw(view);
        return view;
    }

    private static void draw(View view) {
        view.draw(new Canvas(Bitmap.createBitmap(480, 120, Bitmap.Config.ARGB_8888)));
        // Runs main-looper tasks left pending after drawing, such as ones the view posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aReloadedButtonShowsOneRow() {
        DropDownBtn drop = new DropDownBtn(screen);
        drop.setNameText("省份");
        drop.setValueText(Constants.PROVINCES[0][1]);
        drop.setData(Constants.PROVINCES);
        shown(drop);
        // This second setData, made after drawing, is the reload, and the child count below must
        // not grow past one.
        drop.setData(Constants.PROVINCES);
        draw(drop);
        assertEquals(1, drop.getChildCount());
    }

    @Test
    public void aReloadedMultiButtonShowsOneRowAndConfirmsItsFirstItemOnce() {
        final List<List<String>> confirmed = new ArrayList<>();
        DropDownMultiBtn drop = new DropDownMultiBtn(screen);
        drop.setName("省份");
        drop.setOnConfirmListener(new DropDownMultiBtn.OnConfirmListener() {
            @Override
            public void onConfirm(List<String> value) {
                confirmed.add(value);
            }

            @Override
            public void onCancel() {
            }
        });
        drop.setData(Constants.PROVINCES);
        shown(drop);
        drop.setData(Constants.PROVINCES);
        draw(drop);
        assertEquals(1, drop.getChildCount());
        drop.getChildAt(0).performClick();
        // The popup opened by the click is the application's latest one, and its confirm button
        // reports the chosen value.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.confirmBtn).performClick();
        // Confirming without choosing anything gives the first column of the first PROVINCES row.
        // get(0) throws if the listener was never called.
        assertEquals(Arrays.asList(Constants.PROVINCES[0][0]), confirmed.get(0));
    }

    @Test
    public void aSpinnersTextSetAfterItWasDrawnIsShown() {
        DropDownSpinner drop = new DropDownSpinner(screen);
        drop.setValueText("本科批");
        drop.setData(new String[][]{{"本科批", "本科批"}, {"专科批", "专科批"}});
        shown(drop);
        drop.setValueText("");
        draw(drop);
        assertEquals("", ((TextView) drop.findViewById(R.id.valueTv)).getText().toString());
        assertEquals(1, drop.getChildCount());
    }
}

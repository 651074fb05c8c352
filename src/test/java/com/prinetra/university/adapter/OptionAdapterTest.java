/*
 * Checks OptionAdapter's two selection modes, DisplayUtils' subject helpers and MyRadioGroup's
 * exclusion across nested rows, all on a plain Application, so none of the app's own start-up
 * runs.
 */
package com.prinetra.university.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.prinetra.baselibrary.widget.MyRadioGroup;
import com.prinetra.university.bean.IdAndName;
import com.prinetra.university.util.DisplayUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OptionAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<IdAndName> options = Arrays.asList(new IdAndName("1", "文科"), new IdAndName("2", "理科"));

    @Test
    public void oneChoiceFollowsTheShownNameAndSeveralFollowTheIds() {
        OptionAdapter single = new OptionAdapter(context, options);
        // Single mode is given the option's toString() value and must then mark position 1 and no
        // other.
        single.setSelectedValue(options.get(1).toString());
        assertFalse(single.isSelected(0));
        assertTrue(single.isSelected(1));
        // The row view that getView builds marks its textView as selected too, so the selection
        // shows on screen.
        assertTrue(single.getView(1, null, null).findViewById(com.prinetra.university.R.id.textView).isSelected());

        List<String> ids = new ArrayList<>(Arrays.asList("1"));
        // Multi mode starts from the ids passed in and matches each option by its id.
        OptionAdapter multi = new OptionAdapter(context, options, ids);
        assertTrue(multi.isSelected(0));
        assertFalse(multi.isSelected(1));
        // setSelectedIds replaces the selection rather than adding to it, so id 1 is no longer
        // selected afterwards.
        multi.setSelectedIds(Arrays.asList("2"));
        assertFalse(multi.isSelected(0));
        assertTrue(multi.isSelected(1));
    }

    @Test
    public void profileSendsAFlagPerSubjectId() {
        // joinByKey gives "1" for a chosen subject key and "0" for one not chosen, and the subject
        // text joins the chosen names with "+".
        List<IdAndName> chosen = DisplayUtils.getIdAndNameList("wuli", "hx");
        assertEquals("1", DisplayUtils.joinByKey(chosen, "hx"));
        assertEquals("0", DisplayUtils.joinByKey(chosen, "ls"));
        assertEquals("物理+化学", DisplayUtils.getSubjectListText(chosen, true));
    }

    @Test
    public void radioButtonsInNestedLayoutsExcludeEachOther() {
        // Each button sits inside its own RelativeLayout, so none is a direct child of the group;
        // checking button 2 must still uncheck button 0.
        MyRadioGroup group = new MyRadioGroup(context);
        RadioButton[] buttons = new RadioButton[3];
        for (int i = 0; i < buttons.length; i++) {
            RelativeLayout row = new RelativeLayout(context);
            buttons[i] = new RadioButton(context);
            row.addView(buttons[i]);
            group.addView(row);
        }
        buttons[0].setChecked(true);
        buttons[2].setChecked(true);
        assertFalse(buttons[0].isChecked());
        assertTrue(buttons[2].isChecked());
    }
}

/*
 * Checks under Robolectric that the FormFragmentSelfBinding inflated here applies its batch label
 * to tv_batch_label only after executePendingBindings, and that a click on its startTv reaches the
 * ClickListener variable with startTv as the clicked view.
 */
package com.prinetra.university.component_form.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.prinetra.university.common_work.binding.ClickListener;
import com.prinetra.university.component_form.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FormFragmentSelfBindingTest {

    @Test
    public void boundLabelAndStartButtonFollowTheVariables() {
        FormFragmentSelfBinding binding = FormFragmentSelfBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));
        // A one-slot array lets the anonymous listener record the view it receives, because a
        // plain local captured by the listener would have to be effectively final.
        final View[] clicked = new View[1];
        binding.setBatchLabel("分段");
        binding.setClickListener(new ClickListener() {
            @Override
            public void onClick(View v) {
                clicked[0] = v;
            }
        });
        TextView label = binding.getRoot().findViewById(R.id.tv_batch_label);
        // The variables are set but not yet applied, so the label still shows empty text until the
        // pending bindings run below.
        assertEquals("", label.getText().toString());

        binding.executePendingBindings();
        assertEquals("分段", label.getText().toString());
        binding.startTv.performClick();
        // assertSame requires that the listener received the very startTv instance, not just some
        // view.
        assertSame(binding.startTv, clicked[0]);
    }
}

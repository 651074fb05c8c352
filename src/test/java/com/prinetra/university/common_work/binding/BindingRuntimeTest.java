/*
 * Checks that the generated RecordSearchBinding pushes its keyword and click variables to its
 * views once executePendingBindings runs, and that setting both back to null empties the text and
 * removes the click listener.
 */
package com.prinetra.university.common_work.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingRuntimeTest {

    @Test
    public void boundViewsFollowTheVariablesAfterExecutePendingBindings() {
        RecordSearchBinding binding = RecordSearchBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));
        // A one-element array lets the anonymous listener record the clicked view, since a local
        // it captures must be effectively final.
        final View[] clicked = new View[1];
        binding.setKeyword("Peking");
        binding.setClick(new ClickListener() {
            @Override
            public void onClick(View view) {
                clicked[0] = view;
            }
        });
        // The runtime rebinds on its next frame; executePendingBindings applies the change now.
        binding.executePendingBindings();
        assertEquals("Peking", binding.keywordText.getText().toString());
        binding.ivDelete.performClick();
        assertSame(binding.ivDelete, clicked[0]);

        binding.setKeyword(null);
        binding.setClick(null);
        binding.executePendingBindings();
        // A null keyword is shown as empty text.
        assertEquals("", binding.keywordText.getText().toString());
        binding.ivDelete.performClick();
        // clicked[0] still holds the view from the earlier click, so this passes only if the
        // second click reached no listener, which the next line confirms.
        assertSame(binding.ivDelete, clicked[0]);
        assertEquals(false, binding.ivDelete.hasOnClickListeners());
    }
}

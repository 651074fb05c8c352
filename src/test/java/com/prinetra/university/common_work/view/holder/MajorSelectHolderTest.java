/*
 * Builds a MultiTypeAdapter list row for one major, with a MajorSelectHolder created by the item
 * factory, and lays out a RecyclerView so the row is actually created and bound. It then checks
 * that the row's binding shows the major, and that the more button toggles the delete list each
 * time while passing its view to the click callback.
 */
package com.prinetra.university.common_work.view.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;

import com.google.gson.Gson;
import com.lyb.besttimer.pluginwidget.view.recyclerview.adapter.ClickCallback;
import com.prinetra.university.MyApplication;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.binding.MajorDetailZjBinding;
import com.prinetra.university.common_work.binding.adapter.AdapterItem;
import com.prinetra.university.common_work.binding.adapter.MultiTypeAdapter;
import com.prinetra.university.common_work.viewmodel.MajorRequest;
import com.prinetra.university.hp.univ.bean.Major;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MajorSelectHolderTest {

    @Test
    public void rowInflatedThroughTheMapperShowsItsMajorAndTheMoreButtonTogglesTheDeleteMenu() {
        // The one-element array lets the callback record the clicked view out of the anonymous
        // class.
        final Object[] clicked = new Object[1];
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.setLayout(R.layout.common_item_major_detail_zj);
        // The factory creates one holder for each row; the holder reports a click as a pair of
        // itself and the view, and the callback keeps only the view.
        adapter.setItemTypeFactory(new MultiTypeAdapter.ItemTypeFactory() {
            @Override
            public MultiTypeAdapter.ItemHolder createHolder() {
                return new MajorSelectHolder(new ClickCallback<Pair<MajorSelectHolder, View>>() {
                    @Override
                    public void onClick(Pair<MajorSelectHolder, View> data) {
                        clicked[0] = data.second;
                    }
                });
            }
        });
        // The major comes from JSON with a name and a major_mark that lists two subjects separated
        // by a space.
        Major major = new Gson().fromJson("{\"major\":\"软件工程\",\"major_mark\":\"物理 化学\"}", Major.class);
        // The row's data is a MajorRequest with a chosen subject and location display on, wrapped
        // as an AdapterItem.
        adapter.getItems().add(AdapterItem.of(new MajorRequest(major).setSubject("物理").setShowLocation(true)));

        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        // Measuring and laying out at 720 by 1280 is what makes the RecyclerView create and bind
        // its first child; without it getChildAt(0) would have nothing to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        // The adapter inflates through DataBindingUtil, which finds the row's binding in the app's
        // mapping (android.databinding.DataBinderMapper) by its layout id and root tag.
        MajorDetailZjBinding binding = DataBindingUtil.getBinding(list.getChildAt(0));
        assertEquals("软件工程", binding.nameText.getText().toString());
        // The first and only row shows the index "1".
        assertEquals("1", binding.indexText.getText().toString());
        // The icon list holds two items for this major_mark.
        assertEquals(2, binding.iconList.getAdapter().getItemCount());

        // The delete list starts hidden; each click on the more button flips it, so the first
        // click shows it and the second hides it again.
        assertEquals(View.GONE, binding.deleteList.getVisibility());
        binding.moreOperate.performClick();
        assertEquals(View.VISIBLE, binding.deleteList.getVisibility());
        // The click reaches the callback with the more button as the clicked view.
        assertSame(binding.moreOperate, clicked[0]);
        binding.moreOperate.performClick();
        assertEquals(View.GONE, binding.deleteList.getVisibility());
    }
}

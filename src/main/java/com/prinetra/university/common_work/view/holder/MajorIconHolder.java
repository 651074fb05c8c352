/*
 * Binds a (label, checked) pair into an icon chip and sets the chip's width based on the whole
 * list. The chip gets the wide spacing_160 width only when the list holds exactly one label longer
 * than one character; in every other case it gets spacing_48.
 */
package com.prinetra.university.common_work.view.holder;

import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ViewGroup;

import com.prinetra.baselibrary.utils.SizeUtils;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.binding.MajorIconBinding;
import com.prinetra.university.common_work.binding.adapter.AdapterItem;
import com.prinetra.university.common_work.binding.adapter.MultiTypeAdapter;

import java.util.List;

public class MajorIconHolder extends MultiTypeAdapter.ItemHolder {
    private MajorIconBinding binding;

    @Override
    public void bindView(ViewDataBinding binding) {
        this.binding = (MajorIconBinding) binding;
    }

    @Override
    public void bindItem(List<AdapterItem> items, AdapterItem item, int position) {
        super.bindItem(items, item, position);
        // Item data must be a Pair of String and Boolean, as the icon lists in MajorSelectHolder
        // and UnivHolder build it.
        Pair<String, Boolean> data = (Pair<String, Boolean>) item.getData();
        binding.setText(data.first);
        binding.setChecked(data.second);
        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        // For example, a single two-character label gets spacing_160, while the same label next to
        // a second label gets spacing_48.
        if (items.size() == 1 && !TextUtils.isEmpty(data.first) && data.first.length() > 1) {
            layoutParams.width = SizeUtils.sizeOfPixel(R.dimen.spacing_160);
        } else {
            layoutParams.width = SizeUtils.sizeOfPixel(R.dimen.spacing_48);
        }
        // The width is changed on the existing LayoutParams, so requestLayout() is needed for a
        // recycled chip to pick it up.
        binding.getRoot().requestLayout();
    }
}

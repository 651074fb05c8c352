/*
 * Row holder for one MajorRequest. It shows the row's 1-based position, a single-row grid of
 * subject icons derived from the major's mark, and a delete list that carries an option only when
 * isShowLocation() is true. bindView builds the icon and delete adapters once per holder, and
 * bindItem refills them for each row. Clicks on the row and on the delete option reach the same
 * ClickCallback as a Pair of this holder and the clicked view. The public item and position fields
 * tell the callback which row was clicked.
 */
package com.prinetra.university.common_work.view.holder;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.prinetra.baselibrary.utils.SizeUtils;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.binding.ClickListener;
import com.prinetra.university.common_work.binding.DeleteBinding;
import com.prinetra.university.common_work.binding.MajorDetailZjBinding;
import com.prinetra.university.common_work.binding.adapter.AdapterItem;
import com.prinetra.university.common_work.binding.adapter.MultiTypeAdapter;
import com.prinetra.university.common_work.viewmodel.MajorRequest;
import com.lyb.besttimer.pluginwidget.view.recyclerview.adapter.ClickCallback;
import com.lyb.besttimer.pluginwidget.view.recyclerview.decoration.DecorationConfig;
import com.lyb.besttimer.pluginwidget.view.recyclerview.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MajorSelectHolder extends MultiTypeAdapter.ItemHolder {
    private MajorDetailZjBinding binding;
    private MultiTypeAdapter deleteAdapter;
    /**
     * May be null; every click path checks it before calling.
     */
    private final ClickCallback<Pair<MajorSelectHolder, View>> listener;
    /** The item and position the row shows now, for the listener. */
    public AdapterItem item;
    public int position;

    public MajorSelectHolder(ClickCallback<Pair<MajorSelectHolder, View>> listener) {
        this.listener = listener;
    }

    @Override
    public void bindView(ViewDataBinding binding) {
        this.binding = (MajorDetailZjBinding) binding;
        this.binding.setClickListener(new ClickListener() {
            @Override
            public void onClick(View v) {
                // The more-operate button toggles the delete list, and the click is then forwarded
                // to the listener as well.
                if (v.getId() == R.id.iv_moreOperate) {
                    MajorSelectHolder.this.binding.deleteList.toggle();
                }
                if (listener != null) {
                    listener.onClick(new Pair<>(MajorSelectHolder.this, v));
                }
            }
        });
        final MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.setLayout(R.layout.common_item_major_icon);
        adapter.setItemTypeFactory(new MultiTypeAdapter.ItemTypeFactory() {
            @Override
            public MultiTypeAdapter.ItemHolder createHolder() {
                return new MajorIconHolder();
            }
        });
        this.binding.iconList.addItemDecoration(new SpaceItemDecoration(SizeUtils.sizeOfPixel(R.dimen.spacing_4), 0, SizeUtils.sizeOfPixel(R.dimen.spacing_4), 0, new DecorationConfig(0)));
        this.binding.iconList.setAdapter(adapter);
        deleteAdapter = new MultiTypeAdapter();
        deleteAdapter.setLayout(R.layout.common_delete);
        deleteAdapter.setItemTypeFactory(new MultiTypeAdapter.ItemTypeFactory() {
            @Override
            public MultiTypeAdapter.ItemHolder createHolder() {
                return new DeleteHolder();
            }
        });
        // The delete list always holds exactly one item whose data is null; DeleteHolder never
        // reads that data, so the item exists only to produce one row.
        deleteAdapter.getItems().add(AdapterItem.of(null));
        this.binding.deleteList.setLeftPos(false);
    }

    @Override
    public void bindItem(List<AdapterItem> items, AdapterItem item, int position) {
        super.bindItem(items, item, position);
        this.item = item;
        this.position = position;
        MajorRequest data = (MajorRequest) item.getData();
        binding.setMajorRequest(data);
        // The displayed index is 1-based: position 0 shows "1".
        binding.setIndex(String.valueOf((position + 1)));
        String majorMark = data.getMajor().getMajor_mark();
        List<Pair<String, Boolean>> icons = new ArrayList<>();
        if (!TextUtils.isEmpty(majorMark)) {
            // The mark "不限" yields one unchecked icon with that text instead of being split.
            if (TextUtils.equals(majorMark, "不限")) {
                icons.add(new Pair<String, Boolean>("不限", false));
            } else {
                String subject = data.getSubject();
                // Otherwise each space-separated token becomes an icon, checked when the request's
                // subject contains it. For example, mark "A B" with subject "A C" gives A checked
                // and B unchecked.
                List<String> split = Arrays.asList(data.getMajor().getMajor_mark().split(" "));
                for (int i = 0; i < split.size(); i++) {
                    String str = split.get(i);
                    icons.add(new Pair<>(str, subject.contains(str)));
                }
            }
        }
        MultiTypeAdapter adapter = (MultiTypeAdapter) binding.iconList.getAdapter();
        // The span count equals the icon count, so all icons sit in one row. With no icons, the
        // current layout manager is left in place and the adapter is just emptied.
        if (icons.size() > 0) {
            binding.iconList.setLayoutManager(new GridLayoutManager(binding.getRoot().getContext(), icons.size()));
        }
        adapter.setItems(AdapterItem.listOf(icons));
        adapter.notifyDataSetChanged();
        // Attaching or removing the shared delete adapter decides, row by row, whether the delete
        // option exists; update() runs after either choice.
        if (data.isShowLocation()) {
            binding.deleteList.setAdapter(deleteAdapter);
        } else {
            binding.deleteList.setAdapter(null);
        }
        binding.deleteList.update();
    }

    /**
     * Inner and non-static so it can report through the outer listener. The Pair carries the outer
     * holder, which lets the callback read that row's item and position.
     */
    class DeleteHolder extends MultiTypeAdapter.ItemHolder {
        private DeleteBinding binding;

        @Override
        public void bindView(ViewDataBinding binding) {
            this.binding = (DeleteBinding) binding;
            this.binding.setClickListener(new ClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(new Pair<>(MajorSelectHolder.this, v));
                    }
                }
            });
        }
    }
}

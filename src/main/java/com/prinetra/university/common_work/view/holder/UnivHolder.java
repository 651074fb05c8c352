/*
 * Binds one university row from a UnivItemViewModel. The row has a two-column grid of numbered
 * major names, a vertical list of major groups with their own subject-icon grids, and a
 * lowest-score line; active VIP users also get a probability line. bindView creates the three
 * nested adapters once per holder, and bindItem swaps their items on every bind. The major-group
 * rows read the outer holder's currentItem to get the subject label, so they depend on that field
 * holding this row's UnivItemViewModel when they bind. Both text lines get a coloured span over
 * their tail.
 */
package com.prinetra.university.common_work.view.holder;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.View;

import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.baselibrary.utils.SizeUtils;
import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.binding.ItemUnivGeneralBinding;
import com.prinetra.university.common_work.binding.MajorCodeBinding;
import com.prinetra.university.common_work.binding.SingleLineTextBinding;
import com.prinetra.university.common_work.binding.adapter.AdapterItem;
import com.prinetra.university.common_work.binding.adapter.MultiTypeAdapter;
import com.prinetra.university.common_work.viewmodel.UnivItemViewModel;
import com.prinetra.university.hp.univ.bean.Major;
import com.prinetra.university.hp.univ.bean.Univ;
import com.prinetra.university.util.PreferenceUtils;
import com.prinetra.university.util.UserUtils;
import com.lyb.besttimer.pluginwidget.view.recyclerview.decoration.DecorationConfig;
import com.lyb.besttimer.pluginwidget.view.recyclerview.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UnivHolder extends MultiTypeAdapter.ItemHolder {
    private ItemUnivGeneralBinding binding;

    @Override
    public void bindView(ViewDataBinding binding) {
        this.binding = (ItemUnivGeneralBinding) binding;
        final MultiTypeAdapter adapter1 = new MultiTypeAdapter();
        adapter1.setLayout(R.layout.common_item_text_singleline);
        adapter1.setItemTypeFactory(new MultiTypeAdapter.ItemTypeFactory() {
            @Override
            public MultiTypeAdapter.ItemHolder createHolder() {
                // Plain text row for the major-name grid; its data is the already-numbered String
                // built in bindItem.
                return new MultiTypeAdapter.ItemHolder() {
                    private SingleLineTextBinding binding;

                    @Override
                    public void bindView(ViewDataBinding binding) {
                        this.binding = (SingleLineTextBinding) binding;
                    }

                    @Override
                    public void bindItem(List<AdapterItem> items, AdapterItem item, int position) {
                        super.bindItem(items, item, position);
                        binding.setText((String) item.getData());
                    }
                };
            }
        });
        // Two columns, with spacing_6 in all four decoration slots around each cell.
        this.binding.majorsList.setLayoutManager(new GridLayoutManager(this.binding.getRoot().getContext(), 2));
        this.binding.majorsList.addItemDecoration(new SpaceItemDecoration(SizeUtils.sizeOfPixel(R.dimen.spacing_6), SizeUtils.sizeOfPixel(R.dimen.spacing_6), SizeUtils.sizeOfPixel(R.dimen.spacing_6), SizeUtils.sizeOfPixel(R.dimen.spacing_6), new DecorationConfig(0)));
        this.binding.majorsList.setAdapter(adapter1);
        final MultiTypeAdapter adapter2 = new MultiTypeAdapter();
        adapter2.setLayout(R.layout.common_item_major_code);
        adapter2.setItemTypeFactory(new MultiTypeAdapter.ItemTypeFactory() {
            @Override
            public MultiTypeAdapter.ItemHolder createHolder() {
                return new MultiTypeAdapter.ItemHolder() {
                    private MajorCodeBinding binding;

                    @Override
                    public void bindView(ViewDataBinding binding) {
                        this.binding = (MajorCodeBinding) binding;
                        // Each major-group row owns its own icon adapter, created once when its
                        // view is bound and refilled on every bindItem.
                        MultiTypeAdapter adapter = new MultiTypeAdapter();
                        adapter.setLayout(R.layout.common_item_major_icon);
                        adapter.setItemTypeFactory(new MultiTypeAdapter.ItemTypeFactory() {
                            @Override
                            public MultiTypeAdapter.ItemHolder createHolder() {
                                return new MajorIconHolder();
                            }
                        });
                        this.binding.iconList.addItemDecoration(new SpaceItemDecoration(SizeUtils.sizeOfPixel(R.dimen.spacing_4), 0, SizeUtils.sizeOfPixel(R.dimen.spacing_4), 0, new DecorationConfig(0)));
                        this.binding.iconList.setAdapter(adapter);
                    }

                    @Override
                    public void bindItem(List<AdapterItem> items, AdapterItem item, int position) {
                        super.bindItem(items, item, position);
                        // The subject label comes from the university row, not from the group, so
                        // every group in one university is checked against the same subjects.
                        UnivItemViewModel viewModel = (UnivItemViewModel) UnivHolder.this.currentItem.getData();
                        Major major = (Major) item.getData();
                        binding.setMajor(major);
                        String majorMark = major.getMajor_mark();
                        List<Pair<String, Boolean>> icons = new ArrayList<>();
                        if (!TextUtils.isEmpty(majorMark)) {
                            // Same icon rules as MajorSelectHolder: "不限" gives a single unchecked
                            // icon; otherwise each space-separated token is checked when the
                            // subject label contains it.
                            if (TextUtils.equals(majorMark, "不限")) {
                                icons.add(new Pair<String, Boolean>("不限", false));
                            } else {
                                String subject = viewModel.getSubjectLabel();
                                List<String> split = Arrays.asList(major.getMajor_mark().split(" "));
                                for (int i = 0; i < split.size(); i++) {
                                    String str = split.get(i);
                                    icons.add(new Pair<>(str, subject.contains(str)));
                                }
                            }
                        }
                        MultiTypeAdapter adapter = (MultiTypeAdapter) binding.iconList.getAdapter();
                        // One row of icons, with the span count equal to the icon count; with no
                        // icons the adapter is just emptied.
                        if (icons.size() > 0) {
                            binding.iconList.setLayoutManager(new GridLayoutManager(binding.getRoot().getContext(), icons.size()));
                        }
                        adapter.setItems(AdapterItem.listOf(icons));
                        adapter.notifyDataSetChanged();
                    }
                };
            }
        });
        this.binding.majorsDetailList.setLayoutManager(new LinearLayoutManager(this.binding.getRoot().getContext()));
        // Vertical list whose decoration uses a pixel-sized space and the line_dcdcdc colour.
        this.binding.majorsDetailList.addItemDecoration(new SpaceItemDecoration(0, SizeUtils.sizeOfPixel(R.dimen.pixel), 0, 0, new DecorationConfig(ContextCompat.getColor(this.binding.getRoot().getContext(), R.color.line_dcdcdc))));
        this.binding.majorsDetailList.setAdapter(adapter2);
    }

    @Override
    public void bindItem(List<AdapterItem> items, AdapterItem item, int position) {
        super.bindItem(items, item, position);
        Context context = binding.getRoot().getContext();
        UnivItemViewModel data = (UnivItemViewModel) item.getData();
        binding.setViewModel(data);
        Univ univ = data.getUniv();
        List<String> majors = new ArrayList<>();
        // Names are prefixed with their 1-based number, so ["A", "B"] becomes "1.A" and "2.B"; a
        // university without majors empties the grid.
        if (univ.isHasMajor()) {
            List<String> majorList = univ.getMajorList();
            for (int i = 0; i < majorList.size(); i++) {
                String major = majorList.get(i);
                majors.add(String.format("%s.%s", String.valueOf((i + 1)), major));
            }
        }
        // The grid is unfrozen while its items are replaced and notified, then frozen again, and
        // RecyclerView ignores scrolling while frozen. The group list below follows the same
        // sequence.
        binding.majorsList.setLayoutFrozen(false);
        MultiTypeAdapter adapter = (MultiTypeAdapter) binding.majorsList.getAdapter();
        adapter.setItems(AdapterItem.listOf(majors));
        adapter.notifyDataSetChanged();
        binding.majorsList.setLayoutFrozen(true);
        binding.majorsDetailList.setLayoutFrozen(false);
        MultiTypeAdapter adapter2 = (MultiTypeAdapter) binding.majorsDetailList.getAdapter();
        adapter2.setItems(AdapterItem.listOf(univ.getMajor_group()));
        adapter2.notifyDataSetChanged();
        binding.majorsDetailList.setLayoutFrozen(true);
        String recElement;
        // The "kq" preference, which defaults to "15", picks the score text. With "11" the select
        // grade is appended to the difen after a space, so "600" and "A" give "600 A"; any other
        // value uses the difen alone.
        String kq = PreferenceUtils.getInstance(context).getString("kq", "15");
        if (TextUtils.equals(kq, "11")) {
            recElement = String.format("%s %s", univ.getDifen(), univ.getSelect_grade());
        } else {
            recElement = univ.getDifen();
        }
        String batch = data.getBatch();
        String format;
        // Without a batch, univ_low_score is filled with the fixed "2015"; otherwise
        // univ_low_score_new takes the batch. In both cases an empty or "0" score shows as "--".
        if (batch == null || batch.length() == 0) {
            format = context.getString(R.string.univ_low_score, "2015", EmptyUtils.isEmpty(recElement) || "0".equals(recElement) ? "--" : recElement);
        } else {
            format = context.getString(R.string.univ_low_score_new, data.getBatch(), EmptyUtils.isEmpty(recElement) || "0".equals(recElement) ? "--" : recElement);
        }
        SpannableString spannableString = new SpannableString(format);
        // Colours from character 10 to the end, so the formatted text must be at least 10
        // characters long or setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.tc_fb4242)), 10, format.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.scoreText.setText(spannableString);
        // The probability line exists only for active VIP users; for everyone else proLayout is
        // set to GONE, which also removes the space it takes.
        if (UserUtils.isVipActive(context)) {
            binding.proLayout.setVisibility(View.VISIBLE);
            String gl = univ.getGl();
            String w = context.getString(R.string.univ_probability, EmptyUtils.isEmpty(gl) ? "--" : gl);
            SpannableString proStr = new SpannableString(w);
            // Colours from character 4 onward; an empty gl shows as "--".
            proStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.tc_5ba8ff)), 4, w.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.proText.setText(proStr);
        } else {
            binding.proLayout.setVisibility(View.GONE);
        }
    }
}

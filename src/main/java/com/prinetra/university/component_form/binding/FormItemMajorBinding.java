/*
 * Binds the form_item_major layout to a ClickListener, a selected flag and a Major, driving click
 * handlers, visibilities and two texts. Each setter stores its value, ORs a bit into dirtyFlags
 * under the lock and requests a rebind. executeBindings takes the bits, computes every value
 * first, then writes only to the views whose inputs changed. Clicks go through one reused
 * MajorClickListener that forwards to the current ClickListener. Whether the major code counts as
 * empty decides between showing majorInfoLayout with majorFrame and showing yearPlanLayout.
 */
package com.prinetra.university.component_form.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinetra.baselibrary.utils.EmptyUtils;
import com.prinetra.university.R;
import com.prinetra.university.common_work.adapter.BindingAdapters;
import com.prinetra.university.common_work.binding.ClickListener;
import com.prinetra.university.hp.univ.bean.Major;

public class FormItemMajorBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Visible only when the major code counts as empty; it is also one of the five layouts that
     * receive the click handler.
     */
    @NonNull
    public final LinearLayout yearPlanLayout;
    @NonNull
    public final LinearLayout majorLayout;
    @NonNull
    public final LinearLayout codeLayout;
    @NonNull
    public final LinearLayout scoreLayout;
    @NonNull
    public final LinearLayout checkedLayout;
    @NonNull
    public final LinearLayout detailLayout;
    /**
     * Found by id through sViewsWithIds at slot 11; executeBindings never writes to it.
     */
    @NonNull
    public final TextView indexText;
    @NonNull
    public final LinearLayout majorInfoLayout;
    @NonNull
    public final TextView majorText;
    @NonNull
    public final TextView yearPlanText;
    // bits: 1 = listener, 2 = selected, 4 = major, 8 = invalidate all
    private long dirtyFlags;
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final FrameLayout majorFrame;

    @Nullable
    private ClickListener listener;
    /**
     * Created on the first pass that has a non-null listener and reused afterwards; later passes
     * only swap the ClickListener held inside it.
     */
    private FormItemMajorBinding.MajorClickListener mListenerAndroidViewViewOnClickListener;

    @Nullable
    private Major major;

    /**
     * A primitive boolean, so it starts false and the checked layout stays hidden until
     * setSelected(true).
     */
    @Nullable
    private boolean selected;

    public FormItemMajorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set; the invalidateAll call at the end of the constructor narrows
        // it to bit 8.
        this.dirtyFlags = -1;

        // Maps 12 views: slots 0 to 10 come from binding tags, and slot 11, indexText, comes from
        // sViewsWithIds.
        Object[] objs = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.yearPlanLayout = (LinearLayout) objs[10];
        this.yearPlanLayout.setTag(null);
        this.majorLayout = (LinearLayout) objs[9];
        this.majorLayout.setTag(null);
        this.codeLayout = (LinearLayout) objs[8];
        this.codeLayout.setTag(null);
        this.scoreLayout = (LinearLayout) objs[6];
        this.scoreLayout.setTag(null);
        this.checkedLayout = (LinearLayout) objs[5];
        this.checkedLayout.setTag(null);
        this.detailLayout = (LinearLayout) objs[7];
        this.detailLayout.setTag(null);
        // indexText was found by id rather than by tag, so unlike the other views its tag is not
        // cleared.
        this.indexText = (TextView) objs[11];
        this.majorInfoLayout = (LinearLayout) objs[1];
        this.majorInfoLayout.setTag(null);
        this.majorText = (TextView) objs[2];
        this.majorText.setTag(null);
        this.yearPlanText = (TextView) objs[3];
        this.yearPlanText.setTag(null);
        this.containerLayout = (LinearLayout) objs[0];
        this.containerLayout.setTag(null);
        this.majorFrame = (FrameLayout) objs[4];
        this.majorFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FormItemMajorBinding inflate(@NonNull LayoutInflater inflater, @Nullable
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormItemMajorBinding inflate(@NonNull LayoutInflater inflater, @Nullable
            ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FormItemMajorBinding) DataBindingUtil.inflate(inflater, R.layout.form_item_major, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FormItemMajorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormItemMajorBinding inflate(@NonNull LayoutInflater inflater, @Nullable
            DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.form_item_major, null, false), bindingComponent);
    }

    @NonNull
    public static FormItemMajorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormItemMajorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view without this layout's root tag throws, so the slot casts in the constructor
        // only ever run against this layout.
        if ("layout/form_item_major_0".equals(view.getTag())) {
            return new FormItemMajorBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone is enough, since every branch of executeBindings tests a mask that
            // includes it (9, 10 and 12).
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 3 is listener, 15 is selected and 22 is major; other ids return false. For 15 the
        // Boolean is unboxed, so a null value throws a NullPointerException.
        if (3 == variableId) {
            setListener((ClickListener) variable);
        } else if (15 == variableId) {
            setSelected((Boolean) variable);
        } else if (22 != variableId) {
            return false;
        } else {
            setMajor((Major) variable);
        }
        return true;
    }

    public void setListener(@Nullable ClickListener listener) {
        this.listener = listener;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public ClickListener getListener() {
        return this.listener;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            // Bit 2 only affects the visibility of checkedLayout.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setMajor(@Nullable Major major) {
        this.major = major;
        synchronized (this) {
            // Bit 4 re-runs the code check, both visibility choices and the two texts.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Nullable
    public Major getMajor() {
        return this.major;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int majorInfoVisible = 0;
        String majorFrameMajorCode = null;
        String majorValue = null;
        String majorYearPlanText = null;
        int yearPlanLayoutVisible = 0;
        int checkedLayoutVisible = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ClickListener listener = this.listener;
        boolean selected = this.selected;
        Major major = this.major;
        FormItemMajorBinding.MajorClickListener javaLangObjectNullListener = null;
        // With a null listener the wrapper is skipped and the local stays null, so the pass clears
        // the click handlers on the five layouts.
        if ((dirtyFlags & 9) != 0 && listener != null) {
            if (this.mListenerAndroidViewViewOnClickListener == null) {
                FormItemMajorBinding.MajorClickListener majorClickListener = new FormItemMajorBinding.MajorClickListener();
                this.mListenerAndroidViewViewOnClickListener = majorClickListener;
                // For a non-null listener, withListener returns the wrapper itself, so the same
                // instance is set on all five layouts.
                javaLangObjectNullListener = majorClickListener.withListener(listener);
            } else {
                javaLangObjectNullListener = this.mListenerAndroidViewViewOnClickListener.withListener(listener);
            }
        }
        if ((dirtyFlags & 10) != 0) {
            if ((dirtyFlags & 10) != 0) {
                if (selected) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            // 0 and 8 are View.VISIBLE and View.GONE, so checkedLayout is visible only while
            // selected is true.
            checkedLayoutVisible = selected ? 0 : 8;
        }
        if ((dirtyFlags & 12) != 0) {
            String majorFrameMajor = null;
            if (major != null) {
                majorYearPlanText = major.getYearPlan();
                majorFrameMajor = major.getMajor();
                majorFrameMajorCode = major.getMajor_code();
            }
            // A null major leaves the code null, and EmptyUtils decides whether that counts as
            // empty; the single result drives both visibilities below.
            boolean majorCodeEmpty = EmptyUtils.isEmpty(majorFrameMajorCode);
            if ((dirtyFlags & 12) != 0) {
                if (majorCodeEmpty) {
                    dirtyFlags |= 32;
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 16;
                    dirtyFlags |= 64;
                }
            }
            // Example: a non-empty code gives majorInfoLayout and majorFrame VISIBLE and
            // yearPlanLayout GONE, and an empty code reverses all three.
            majorInfoVisible = majorCodeEmpty ? 8 : 0;
            yearPlanLayoutVisible = majorCodeEmpty ? 0 : 8;
            majorValue = majorFrameMajor;
        }
        if ((dirtyFlags & 9) != 0) {
            this.yearPlanLayout.setOnClickListener(javaLangObjectNullListener);
            this.majorLayout.setOnClickListener(javaLangObjectNullListener);
            this.codeLayout.setOnClickListener(javaLangObjectNullListener);
            this.scoreLayout.setOnClickListener(javaLangObjectNullListener);
            // checkedLayout and majorInfoLayout are not given a handler by this binding.
            this.detailLayout.setOnClickListener(javaLangObjectNullListener);
        }
        if ((dirtyFlags & 12) != 0) {
            this.yearPlanLayout.setVisibility(yearPlanLayoutVisible);
            this.majorInfoLayout.setVisibility(majorInfoVisible);
            TextViewBindingAdapter.setText(this.majorText, majorValue);
            // The year-plan text goes through the project's BindingAdapters.setText, while the
            // major name uses the standard TextViewBindingAdapter.
            BindingAdapters.setText(this.yearPlanText, majorYearPlanText);
            // majorFrame uses the same visibility value as majorInfoLayout, so this binding always
            // shows or hides the two together.
            this.majorFrame.setVisibility(majorInfoVisible);
        }
        if ((dirtyFlags & 10) != 0) {
            this.checkedLayout.setVisibility(checkedLayoutVisible);
        }
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        // The constructor registers no observable fields, so no field change can arrive and
        // nothing is ever rebound from here.
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 11 must match the objs[11] cast in the constructor and fit within the count of 12
        // passed to mapBindings.
        sViewsWithIds.put(R.id.indexTv, 11);
    }

    /**
     * Adapts ClickListener to View.OnClickListener so one object can be set on several views.
     * Swapping the inner listener changes what happens for every view that already holds this
     * object.
     */
    public static class MajorClickListener implements View.OnClickListener {
        private ClickListener listener;

        public FormItemMajorBinding.MajorClickListener withListener(ClickListener listener) {
            this.listener = listener;
            // Returning null for a null listener lets the caller pass the result straight to
            // setOnClickListener to clear the handler.
            if (listener == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the tapped view unchanged, so the ClickListener can tell which of the five
            // layouts was tapped.
            this.listener.onClick(arg0);
        }
    }
}

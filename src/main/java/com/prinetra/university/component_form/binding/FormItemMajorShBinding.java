/*
 * Binds the form_item_major_sh layout to a ClickListener and a Major. It fills a checkbox and nine
 * text views from the Major and puts one click handler on the root FrameLayout. Each setter stores
 * its value, ORs a bit into dirtyFlags under the lock and requests a rebind. executeBindings takes
 * and clears the bits, reads all Major fields first, then writes the views. Because sViewsWithIds
 * is null, all 11 views are located by their binding tags. Clicks go through one reused
 * MajorShClickListener that forwards to whichever ClickListener was set last.
 */
package com.prinetra.university.component_form.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prinetra.university.R;
import com.prinetra.university.common_work.binding.ClickListener;
import com.prinetra.university.hp.univ.bean.Major;

public class FormItemMajorShBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so no view is looked up by id, and every slot in the constructor comes from a binding
     * tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Its checked state is set from Major.isSelected(). This binding adds no change listener, so
     * toggling the box does not write back into the Major.
     */
    @NonNull
    public final CheckBox selectBox;
    @NonNull
    public final TextView codeText;
    // bits: 1 = listener, 2 = major, 4 = invalidate all
    private long dirtyFlags;
    @NonNull
    private final FrameLayout clickLayout;
    @NonNull
    private final TextView majorNameText;
    @NonNull
    private final TextView yearText;
    @NonNull
    private final TextView scoreText;
    @NonNull
    private final TextView lqText;
    /**
     * Shows the same getYear() value as yearText.
     */
    @NonNull
    private final TextView yearLabelText;
    @NonNull
    private final TextView numText;
    @NonNull
    private final TextView zsjhYearText;
    @NonNull
    private final TextView zsjhMoneyText;

    @Nullable
    private ClickListener listener;
    /**
     * Created on the first pass that has a non-null listener and reused afterwards; later passes
     * only replace the ClickListener inside it.
     */
    private FormItemMajorShBinding.MajorShClickListener mListenerAndroidViewViewOnClickListener;

    @Nullable
    private Major major;

    public FormItemMajorShBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;

        // Maps 11 views: slot 0 is the root clickLayout and slot 1 is codeText, matching the casts
        // below.
        Object[] objs = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.selectBox = (CheckBox) objs[10];
        this.selectBox.setTag(null);
        this.clickLayout = (FrameLayout) objs[0];
        this.clickLayout.setTag(null);
        this.majorNameText = (TextView) objs[2];
        this.majorNameText.setTag(null);
        this.yearText = (TextView) objs[3];
        this.yearText.setTag(null);
        this.scoreText = (TextView) objs[4];
        this.scoreText.setTag(null);
        this.lqText = (TextView) objs[5];
        this.lqText.setTag(null);
        this.yearLabelText = (TextView) objs[6];
        this.yearLabelText.setTag(null);
        this.numText = (TextView) objs[7];
        this.numText.setTag(null);
        this.zsjhYearText = (TextView) objs[8];
        this.zsjhYearText.setTag(null);
        this.zsjhMoneyText = (TextView) objs[9];
        this.zsjhMoneyText.setTag(null);
        this.codeText = (TextView) objs[1];
        this.codeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FormItemMajorShBinding inflate(@NonNull LayoutInflater inflater, @Nullable
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormItemMajorShBinding inflate(@NonNull LayoutInflater inflater, @Nullable
            ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FormItemMajorShBinding) DataBindingUtil.inflate(inflater, R.layout.form_item_major_sh, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FormItemMajorShBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormItemMajorShBinding inflate(@NonNull LayoutInflater inflater, @Nullable
            DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.form_item_major_sh, null, false), bindingComponent);
    }

    @NonNull
    public static FormItemMajorShBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormItemMajorShBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view without this layout's root tag throws, so slots are never mapped against a
        // different layout.
        if ("layout/form_item_major_sh_0".equals(view.getTag())) {
            return new FormItemMajorShBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls inside both masks, 5 and 6, so it refreshes the click handler and every
            // view derived from the Major.
            this.dirtyFlags = 4;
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
        // 3 selects listener and 22 selects major; any other id returns false. A value of the
        // wrong type fails the cast.
        if (3 == variableId) {
            setListener((ClickListener) variable);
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
            // Bit 1 only re-evaluates the click handler on clickLayout.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public ClickListener getListener() {
        return this.listener;
    }

    public void setMajor(@Nullable Major major) {
        this.major = major;
        synchronized (this) {
            // Bit 2 re-reads every Major field and rewrites the checkbox and all nine texts.
            this.dirtyFlags |= 2;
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
        boolean zsjhMajorMoneyEmptyMajorYes2Major = false;
        String zsjhMajorMoneyEmptyMajorYes2Major2 = null;
        long dirtyFlags = 0;
        String codeValue2Major = null;
        String yearLabelValue2Major = null;
        String majorNameValue2Major = null;
        String scoreValue2Major = null;
        String numValue2Major = null;
        String LqStringAndZdwc2Major = null;
        String zsjhMajorYearValue2Major = null;
        synchronized (this) {
            // Reads and clears the bits in one locked step, so a setter that runs during the pass
            // requests another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ClickListener listener = this.listener;
        Major major = this.major;
        FormItemMajorShBinding.MajorShClickListener javaLangObjectNullListener = null;
        // With a null listener the local stays null, so a pass under bit 1 or 4 removes the
        // handler from clickLayout.
        if ((dirtyFlags & 5) != 0 && listener != null) {
            if (this.mListenerAndroidViewViewOnClickListener == null) {
                FormItemMajorShBinding.MajorShClickListener majorShClickListener = new FormItemMajorShBinding.MajorShClickListener();
                this.mListenerAndroidViewViewOnClickListener = majorShClickListener;
                javaLangObjectNullListener = majorShClickListener.withListener(listener);
            } else {
                javaLangObjectNullListener = this.mListenerAndroidViewViewOnClickListener.withListener(listener);
            }
        }
        if ((dirtyFlags & 6) != 0) {
            if (major != null) {
                zsjhMajorMoneyEmptyMajorYes2Major2 = major.getZsjh_major_money();
                zsjhMajorYearValue2Major = major.getZsjh_major_year();
                LqStringAndZdwc2Major = major.getLq_zdwc();
                // The boolean local receives isSelected(); for a null major it stays false, so the
                // box is shown unchecked.
                zsjhMajorMoneyEmptyMajorYes2Major = major.isSelected();
                // getYear() feeds both yearText and yearLabelText.
                yearLabelValue2Major = major.getYear();
                numValue2Major = major.getNum();
                scoreValue2Major = major.getScore();
                majorNameValue2Major = major.getMajor();
                codeValue2Major = major.getMajor_code();
            }
        }
        if ((dirtyFlags & 6) != 0) {
            // With a null major, every text is set to null and the box is unchecked rather than
            // keeping earlier values.
            CompoundButtonBindingAdapter.setChecked(this.selectBox, zsjhMajorMoneyEmptyMajorYes2Major);
            TextViewBindingAdapter.setText(this.majorNameText, majorNameValue2Major);
            TextViewBindingAdapter.setText(this.yearText, yearLabelValue2Major);
            TextViewBindingAdapter.setText(this.scoreText, scoreValue2Major);
            TextViewBindingAdapter.setText(this.lqText, LqStringAndZdwc2Major);
            TextViewBindingAdapter.setText(this.yearLabelText, yearLabelValue2Major);
            TextViewBindingAdapter.setText(this.numText, numValue2Major);
            TextViewBindingAdapter.setText(this.zsjhYearText, zsjhMajorYearValue2Major);
            TextViewBindingAdapter.setText(this.zsjhMoneyText, zsjhMajorMoneyEmptyMajorYes2Major2);
            TextViewBindingAdapter.setText(this.codeText, codeValue2Major);
        }
        if ((dirtyFlags & 5) != 0) {
            // Only the root gets the handler; the checkbox and texts receive none from this
            // binding.
            this.clickLayout.setOnClickListener(javaLangObjectNullListener);
        }
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        // The constructor registers no observable fields, so there is never a field change to
        // handle.
        return false;
    }

    /**
     * Wraps a ClickListener as a View.OnClickListener; because the binding reuses one instance,
     * replacing the inner listener changes clickLayout's behaviour without setting a new handler.
     */
    public static class MajorShClickListener implements View.OnClickListener {
        private ClickListener listener;

        public FormItemMajorShBinding.MajorShClickListener withListener(ClickListener listener) {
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
            // Forwards the tapped view, here always clickLayout, to the stored ClickListener.
            this.listener.onClick(arg0);
        }
    }
}

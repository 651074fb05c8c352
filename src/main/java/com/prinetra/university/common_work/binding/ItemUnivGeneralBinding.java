/*
 * Binds the item_univ_general row layout to a UnivItemViewModel. The view model's flags choose
 * which sections are visible, its Univ supplies the name, logo, tags, type, level, location and
 * match count, and its observable subject string drives the score label. setViewModel sets bit
 * 0x2, a change to the registered subject field sets bit 0x1, and 0x4 marks the full refresh the
 * constructor requests. executeBindings snapshots and clears these bits. It recomputes everything
 * from the view model when 0x2 or 0x4 is set, and only the subject-driven score views when just
 * 0x1 is set. Clicks on the majors layout, the detail layout and the detail text all go to the
 * view model's click listener.
 */
package com.prinetra.university.common_work.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinetra.university.common_work.R;
import com.prinetra.university.common_work.adapter.BindingAdapters;
import com.prinetra.university.common_work.viewmodel.UnivItemViewModel;
import com.prinetra.university.hp.univ.bean.Univ;
import com.prinetra.university.util.DisplayUtils;
import com.prinetra.university.view.AlwaysMarqueeTextView;

public class ItemUnivGeneralBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps ids of views that carry no binding expression to indices 19 to 24 of the bindings
        // array, so mapBindings returns them as plain views. The ids come from two R classes, the
        // common_work one and the app one, so the inflated layout must contain views with both
        // sets of ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.univInfoLayout, 19);
        sViewsWithIds.put(R.id.rv_datas_majors, 20);
        sViewsWithIds.put(R.id.rv_datas_majors_detail, 21);
        sViewsWithIds.put(com.prinetra.university.R.id.univ_item_score_tv, 22);
        sViewsWithIds.put(com.prinetra.university.R.id.univProLayout, 23);
        sViewsWithIds.put(com.prinetra.university.R.id.univ_item_pro_tv, 24);
    }

    /**
     * majorsDetailList, majorsList, proText, scoreText, infoLayout and proLayout come from
     * sViewsWithIds. executeBindings never sets any of them; they are reachable only through these
     * public fields.
     */
    @NonNull
    public final RecyclerView majorsDetailList;
    @NonNull
    public final RecyclerView majorsList;
    @NonNull
    public final TextView proText;
    @NonNull
    public final TextView scoreText;
    @NonNull
    public final TextView detailText;
    @NonNull
    private final TextView levelText;
    @NonNull
    private final TextView locationText;
    @NonNull
    private final TextView rankText;
    @NonNull
    private final TextView scoreLabel;
    @NonNull
    private final TextView tag211Text;
    @NonNull
    private final TextView tag985Text;
    @NonNull
    private final TextView tagSylText;
    @NonNull
    private final TextView typeLabelText;
    @NonNull
    private final TextView typeText;
    @NonNull
    public final LinearLayout detailLayout;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final LinearLayout majorsLayout;
    @NonNull
    public final LinearLayout proLayout;
    @NonNull
    private final LinearLayout rankLayout;
    @NonNull
    private final FrameLayout tag211Layout;
    @NonNull
    private final FrameLayout tag985Layout;
    @NonNull
    private final LinearLayout typeLayout;
    @NonNull
    private final LinearLayout univScoreLayout;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final AlwaysMarqueeTextView nameText;
    @Nullable
    private UnivItemViewModel viewModel;
    /**
     * Bits: 0x1 means the subject changed, 0x2 the view model was replaced, 0x4 a full refresh.
     * The higher bits are set in executeBindings on its local copy only. The constructor replaces
     * -1 with 0x4.
     */
    private long dirtyFlags = -1;
    /**
     * One cached click wrapper, shared by every view that takes the view model's listener.
     */
    private OnClickListenerImpl listener;

    public ItemUnivGeneralBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 1 tells the base class that this binding watches one observable field. Slot 0 holds
        // the view model's subject and is used by both updateRegistration and onFieldChange.
        super(bindingComponent, root, 1);
        // 25 views in total: indices 0 to 18 are located through layout binding tags, and 19 to 24
        // through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.detailLayout = (LinearLayout) bindings[0];
        this.detailLayout.setTag(null);
        this.detailText = (TextView) bindings[12];
        this.detailText.setTag(null);
        // Views found only by id keep their tags; setTag(null) is applied only to views that take
        // part in bindings.
        this.infoLayout = (LinearLayout) bindings[19];
        this.levelText = (TextView) bindings[8];
        this.levelText.setTag(null);
        this.locationText = (TextView) bindings[9];
        this.locationText.setTag(null);
        this.logo = (ImageView) bindings[1];
        this.logo.setTag(null);
        this.majorsDetailList = (RecyclerView) bindings[21];
        this.majorsLayout = (LinearLayout) bindings[3];
        this.majorsLayout.setTag(null);
        this.majorsList = (RecyclerView) bindings[20];
        this.nameText = (AlwaysMarqueeTextView) bindings[2];
        this.nameText.setTag(null);
        this.proLayout = (LinearLayout) bindings[23];
        this.proText = (TextView) bindings[24];
        this.rankLayout = (LinearLayout) bindings[13];
        this.rankLayout.setTag(null);
        this.rankText = (TextView) bindings[14];
        this.rankText.setTag(null);
        this.scoreLabel = (TextView) bindings[11];
        this.scoreLabel.setTag(null);
        this.scoreText = (TextView) bindings[22];
        this.tag211Layout = (FrameLayout) bindings[17];
        this.tag211Layout.setTag(null);
        this.tag211Text = (TextView) bindings[5];
        this.tag211Text.setTag(null);
        this.tag985Layout = (FrameLayout) bindings[18];
        this.tag985Layout.setTag(null);
        this.tag985Text = (TextView) bindings[4];
        this.tag985Text.setTag(null);
        this.tagSylText = (TextView) bindings[6];
        this.tagSylText.setTag(null);
        this.typeLabelText = (TextView) bindings[7];
        this.typeLabelText.setTag(null);
        this.typeLayout = (LinearLayout) bindings[15];
        this.typeLayout.setTag(null);
        this.typeText = (TextView) bindings[16];
        this.typeText.setTag(null);
        this.univScoreLayout = (LinearLayout) bindings[10];
        this.univScoreLayout.setTag(null);
        setRootTag(root);
        // Forces the first pass down the full path, so every visibility and text gets set, even
        // with no view model (all sections GONE in that case).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only id 47 is known here; everything else returns false.
        if (47 == variableId) {
            setViewModel((UnivItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable final UnivItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Setting 0x2 sends the next pass down the full recompute path, which also moves the
            // subject registration to the new view model's field.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Nullable
    public UnivItemViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot 0 is the only slot, so any other id falls through to false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSubject((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSubject(final ObservableField<String> object, final int fieldId) {
        // fieldId 0 is the id ObservableField.set reports for a whole-value change. Returning true
        // tells the base class to schedule a rebind, and that pass then sees only bit 0x1.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot-and-clear under the same lock the setters and onChangeViewModelSubject use,
            // so changes made during the pass are kept for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final UnivItemViewModel viewModel = this.viewModel;
        final ObservableField<String> viewModelSubject;
        OnClickListenerImpl handlerEventClickAndroidViewViewOnClickListener = null;
        int viewModelIsShowMajorPickerVISIBLEGONE = 0;
        int univEntityIs211VISIBLEGONE = 0;
        int univEntityIs985VISIBLEGONE = 0;
        int viewModelIsShowMarksVISIBLEGONE = 0;
        int viewModelIsMajorAvailableVISIBLEGONE = 0;
        String univEntityTypeId = null;
        boolean univEntityIs985 = false;
        String univEntityImgUrl = null;
        int univEntityMatch_num = 0;
        boolean univEntityIs211 = false;
        int univEntityImgPlace = 0;
        String univEntityTypeIdDisplayUtils = null;
        String univEntityName = null;
        boolean viewModelSubjectNotEmpty = false;
        String univEntityLocation = null;
        int scoreLabelVISIBLEGONE = 0;
        String univEntityMajorListTip = null;
        com.prinetra.university.common_work.binding.ClickListener viewModelClickListener = null;
        String viewModelSubjectGet = null;
        int viewModelUnivIssylVISIBLEGONE = 0;
        String univEntityMatch_numColgnStr = null;
        Univ viewModelUniv = null;
        int viewModelIsShowTypeActionVISIBLEGONE = 0;
        String univEntityLevel = null;
        String univEntityLevelDisplayUtils = null;
        boolean viewModelIsShowTypeAction = false;
        boolean viewModelIsShowMarks = false;
        boolean viewModelIsShowMajorPicker = false;
        boolean viewModelIsMajorAvailable = false;
        boolean viewModelUnivIssyl = false;

        // 0x7 covers subject, view model and full refresh, so this block runs for both the full
        // path and the subject-only path.
        if ((dirtyFlags & 0x7L) != 0) {

            // Everything in this block depends on the view model or its Univ, so it runs only
            // after setViewModel or a full refresh. A subject-only change (bits 0x1) skips it and
            // leaves these views as they were.
            if ((dirtyFlags & 0x6L) != 0) {
                // With a null view model every flag stays false and both the listener and the Univ
                // stay null. As a result, every section driven by these flags becomes GONE and the
                // click listeners are cleared.
                if (viewModel != null) {
                    // read viewModel.showMajorPicker
                    viewModelIsShowMajorPicker = viewModel.isShowMajorPicker();
                    // read viewModel.showTypeAction
                    viewModelIsShowTypeAction = viewModel.isShowTypeAction();
                    // read viewModel.clickListener
                    viewModelClickListener = viewModel.getClickListener();
                    // read viewModel.showMarks
                    viewModelIsShowMarks = viewModel.isShowMarks();
                    // read viewModel.univ
                    viewModelUniv = viewModel.getUniv();
                    // read viewModel.majorAvailable
                    viewModelIsMajorAvailable = viewModel.isMajorAvailable();
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModelIsShowMajorPicker) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModelIsShowTypeAction) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModelIsShowMarks) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModelIsMajorAvailable) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // Each flag becomes VISIBLE or GONE. Example: isShowMajorPicker() returning false
                // makes typeLayout GONE below.
                viewModelIsShowMajorPickerVISIBLEGONE = viewModelIsShowMajorPicker ? View.VISIBLE : View.GONE;
                viewModelIsShowTypeActionVISIBLEGONE = viewModelIsShowTypeAction ? View.VISIBLE : View.GONE;
                viewModelIsShowMarksVISIBLEGONE = viewModelIsShowMarks ? View.VISIBLE : View.GONE;
                viewModelIsMajorAvailableVISIBLEGONE = viewModelIsMajorAvailable ? View.VISIBLE : View.GONE;
                // A null listener leaves the wrapper variable null, which clears the three click
                // listeners. A non-null one is installed into the single cached wrapper.
                if (viewModelClickListener != null) {
                    if (listener == null) {
                        listener = new OnClickListenerImpl();
                    }
                    handlerEventClickAndroidViewViewOnClickListener = listener.setHandler(viewModelClickListener);
                }
                // Without a Univ the locals keep their defaults: null strings, false tags, and 0
                // for match_num and imgPlace.
                if (viewModelUniv != null) {
                    // read viewModel.univ.typeId
                    univEntityTypeId = viewModelUniv.getTypeId();
                    // read viewModel.univ.level
                    univEntityLevel = viewModelUniv.getLevel();
                    // read viewModel.univ.is211
                    univEntityIs211 = viewModelUniv.is211();
                    // read viewModel.univ.imgPlace
                    univEntityImgPlace = viewModelUniv.getImgPlace();
                    // read viewModel.univ.location
                    univEntityLocation = viewModelUniv.getLocation();
                    // read viewModel.univ.name
                    univEntityName = viewModelUniv.getName();
                    // read viewModel.univ.imgUrl
                    univEntityImgUrl = viewModelUniv.getImgUrl();
                    // read viewModel.univ.match_num
                    univEntityMatch_num = viewModelUniv.getMatch_num();
                    // read viewModel.univ.is985
                    univEntityIs985 = viewModelUniv.is985();
                    // read viewModel.univ.issyl
                    viewModelUnivIssyl = viewModelUniv.issyl();
                    // read viewModel.univ.majorListTip
                    univEntityMajorListTip = viewModelUniv.getMajorListTip();
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (univEntityIs211) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (univEntityIs985) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModelUnivIssyl) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // formatType and formatLevel receive the raw values, which are null when there is
                // no Univ.
                univEntityTypeIdDisplayUtils = DisplayUtils.formatType(univEntityTypeId);
                univEntityLevelDisplayUtils = DisplayUtils.formatLevel(univEntityLevel);
                univEntityIs211VISIBLEGONE = univEntityIs211 ? View.VISIBLE : View.GONE;
                // Example: with no Univ the count is 0, so typeText shows "0" rather than being
                // blank.
                univEntityMatch_numColgnStr = String.valueOf(univEntityMatch_num);
                univEntityIs985VISIBLEGONE = univEntityIs985 ? View.VISIBLE : View.GONE;
                viewModelUnivIssylVISIBLEGONE = viewModelUnivIssyl ? View.VISIBLE : View.GONE;
            }
            // The subject is reread on every pass that has any bit in 0x7. updateRegistration
            // points slot 0 at the current view model's subject and drops the listener on any
            // previous one, so only the bound view model's subject triggers rebinds.
            viewModelSubject = viewModel != null ? viewModel.subject : null;
            updateRegistration(0, viewModelSubject);
            viewModelSubjectGet = viewModelSubject != null ? viewModelSubject.get() : null;
            // Example: a null or "" subject makes viewModelSubjectNotEmpty false and
            // univScoreLayout GONE. "Physics" makes the layout VISIBLE, and scoreLabel shows that
            // text.
            viewModelSubjectNotEmpty = !TextUtils.isEmpty(viewModelSubjectGet);
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelSubjectNotEmpty) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            scoreLabelVISIBLEGONE = viewModelSubjectNotEmpty ? View.VISIBLE : View.GONE;
        }

        // Flag-to-view mapping on the full path: majorAvailable drives rankLayout, with
        // majorListTip in rankText; showMajorPicker drives typeLayout, with the match count in
        // typeText; showMarks drives tag211Layout and showTypeAction drives tag985Layout; the
        // Univ's is985, is211 and issyl flags drive the three tag texts.
        if ((dirtyFlags & 0x6L) != 0) {
            this.majorsLayout.setOnClickListener(handlerEventClickAndroidViewViewOnClickListener);
            this.detailLayout.setOnClickListener(handlerEventClickAndroidViewViewOnClickListener);
            this.rankLayout.setVisibility(viewModelIsMajorAvailableVISIBLEGONE);
            TextViewBindingAdapter.setText(this.rankText, univEntityMajorListTip);
            this.typeLayout.setVisibility(viewModelIsShowMajorPickerVISIBLEGONE);
            TextViewBindingAdapter.setText(this.typeText, univEntityMatch_numColgnStr);
            this.tag211Layout.setVisibility(viewModelIsShowMarksVISIBLEGONE);
            this.tag985Layout.setVisibility(viewModelIsShowTypeActionVISIBLEGONE);
            this.tag985Text.setVisibility(univEntityIs985VISIBLEGONE);
            this.tag211Text.setVisibility(univEntityIs211VISIBLEGONE);
            this.tagSylText.setVisibility(viewModelUnivIssylVISIBLEGONE);
            TextViewBindingAdapter.setText(this.typeLabelText, univEntityTypeIdDisplayUtils);
            TextViewBindingAdapter.setText(this.levelText, univEntityLevelDisplayUtils);
            TextViewBindingAdapter.setText(this.locationText, univEntityLocation);
            this.detailText.setOnClickListener(handlerEventClickAndroidViewViewOnClickListener);
            // The URL and the imgPlace value both come from the Univ; with no Univ, loadImage
            // receives null and 0.
            BindingAdapters.loadImage(this.logo, univEntityImgUrl, univEntityImgPlace);
            TextViewBindingAdapter.setText(this.nameText, univEntityName);
        }
        // The subject-only path writes just these two views, so changing the subject never touches
        // the Univ-driven views.
        if ((dirtyFlags & 0x7L) != 0) {
            this.univScoreLayout.setVisibility(scoreLabelVISIBLEGONE);
            TextViewBindingAdapter.setText(this.scoreLabel, viewModelSubjectGet);
        }
    }

    //bindings
    @NonNull
    public static ItemUnivGeneralBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemUnivGeneralBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // The layout resource is taken from the app's R, while some of the ids in sViewsWithIds
        // come from the common_work R.
        return (ItemUnivGeneralBinding) DataBindingUtil.inflate(inflater, com.prinetra.university.R.layout.item_univ_general, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemUnivGeneralBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemUnivGeneralBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the caller must attach the returned root itself.
        return bind(inflater.inflate(com.prinetra.university.R.layout.item_univ_general, null, false), bindingComponent);
    }

    @NonNull
    public static ItemUnivGeneralBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemUnivGeneralBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A root without this layout's binding tag is rejected with a RuntimeException naming the
        // tag found.
        if (!"layout/item_univ_general_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemUnivGeneralBinding(bindingComponent, view);
    }

    //listeners
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.prinetra.university.common_work.binding.ClickListener handler;

        public OnClickListenerImpl setHandler(final com.prinetra.university.common_work.binding.ClickListener handler) {
            this.handler = handler;
            // A null listener yields null, so the views' click listeners are removed.
            return handler == null ? null : this;
        }

        @Override
        public void onClick(final android.view.View arg0) {
            // Sends the clicked view on to the view model's click listener that was stored at the
            // last full pass.
            this.handler.onClick(arg0);
        }
    }
}

/*
 * Connects UserProfileActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields, and attaches debounced click listeners that all forward to
 * the activity's single onClick method. Views that get a listener are also kept in this object's
 * own fields so unbind can detach those listeners later. unbind may run only once; it clears the
 * activity's view fields and removes the listeners.
 */
package com.prinetra.university.mine.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetra.university.common_work.R;

public class UserProfileActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private UserProfileActivity target;

    /**
     * References to every view given a click listener, retained only so unbind can remove those
     * listeners.
     */
    private View viewIconLayout;
    private View viewTvBack;
    private View viewNameLayout;
    private View viewGradeLayout;
    private View viewGenderLayout;
    private View viewSignatureLayout;
    private View viewProLayout;

    @UiThread
    public UserProfileActivity_ViewBinding(UserProfileActivity target) {
        // Uses the window's decor view as the search root, so the whole activity hierarchy is
        // searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserProfileActivity_ViewBinding(final UserProfileActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws if the id is absent from source or the view has the wrong
        // type, so a layout change that drops one of these ids fails here at bind time rather than
        // later as a null field.
        target.iconIv = Utils.findRequiredViewAsType(source, R.id.iconIv, "field 'iconIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
        target.gradeTv = Utils.findRequiredViewAsType(source, R.id.gradeTv, "field 'gradeTv'", TextView.class);
        target.genderTv = Utils.findRequiredViewAsType(source, R.id.genderTv, "field 'genderTv'", TextView.class);
        target.signatureTv = Utils.findRequiredViewAsType(source, R.id.signatureTv, "field 'signatureTv'", TextView.class);
        // tvBack is both a field and a click target, so it is found once as a plain View, cast for
        // the field, and kept in viewTvBack for unbind.
        view = Utils.findRequiredView(source, R.id.tvBack, "field 'mBackTv' and method 'onClick'");
        target.mBackTv = Utils.castView(view, R.id.tvBack, "field 'mBackTv'", TextView.class);
        viewTvBack = view;
        // DebouncingOnClickListener drops a click that arrives right after another; since every
        // view routes to the same onClick, the activity must tell sources apart by clickedView's
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitleTv'", TextView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
        target.proTv = Utils.findRequiredViewAsType(source, R.id.proTv, "field 'proTv'", TextView.class);
        // The layout rows below are click targets only, with no activity field, so they are held
        // solely in this object's fields.
        view = Utils.findRequiredView(source, R.id.iconLayout, "method 'onClick'");
        viewIconLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.nameLayout, "method 'onClick'");
        viewNameLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.gradeLayout, "method 'onClick'");
        viewGradeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.genderLayout, "method 'onClick'");
        viewGenderLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.signatureLayout, "method 'onClick'");
        viewSignatureLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.proLayout, "method 'onClick'");
        viewProLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local and nulling this.target first means any later unbind call throws
        // instead of clearing twice.
        UserProfileActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iconIv = null;
        target.nameTv = null;
        target.gradeTv = null;
        target.genderTv = null;
        target.signatureTv = null;
        target.mBackTv = null;
        target.mTitleTv = null;
        target.rootView = null;
        target.proTv = null;

        // Listeners are removed so the views stop holding references back to the activity after
        // unbinding.
        viewTvBack.setOnClickListener(null);
        viewTvBack = null;
        viewIconLayout.setOnClickListener(null);
        viewIconLayout = null;
        viewNameLayout.setOnClickListener(null);
        viewNameLayout = null;
        viewGradeLayout.setOnClickListener(null);
        viewGradeLayout = null;
        viewGenderLayout.setOnClickListener(null);
        viewGenderLayout = null;
        viewSignatureLayout.setOnClickListener(null);
        viewSignatureLayout = null;
        viewProLayout.setOnClickListener(null);
        viewProLayout = null;
    }
}

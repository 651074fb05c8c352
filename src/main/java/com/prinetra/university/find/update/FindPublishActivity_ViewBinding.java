/*
 * Binds FindPublishActivity's layout to its fields and click handling: the constructor looks up
 * each required view by id from the source view, stores seven of them in the activity's fields,
 * and attaches debounced click listeners to seven views, each forwarding to the activity's
 * onClick. The views carrying listeners are also kept in this binding's own fields so that unbind
 * can detach them. unbind must run once after the constructor; it nulls the activity's view fields
 * and the listener views, and a second call throws.
 */
package com.prinetra.university.find.update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetra.university.common_work.R;

/**
 * Implements Unbinder, so the owning code can keep this object and call unbind when the activity's
 * views should be released.
 */
public class FindPublishActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value is how unbind tells that bindings
     * were already cleared.
     */
    private FindPublishActivity target;

    /**
     * References to the views that got click listeners, held only so unbind can remove those
     * listeners; none of them is read anywhere else.
     */
    private View viewMore;
    private View viewMenu;
    private View viewBack;
    private View viewPicture;
    private View viewExpression;
    private View viewUser;
    private View viewTopic;

    @UiThread
    public FindPublishActivity_ViewBinding(FindPublishActivity target) {
        // Uses the window's decor view as the search root, so every id must be somewhere in the
        // activity's inflated content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindPublishActivity_ViewBinding(final FindPublishActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type, and the
        // description string names the field in that error.
        target.contentEt = Utils.findRequiredViewAsType(source, R.id.contentEt, "field 'contentEt'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_publish_pics, "field 'recyclerView'", RecyclerView.class);
        target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menuLayout, "field 'menuLayout'", LinearLayout.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", RelativeLayout.class);
        // One lookup serves both the mMoreTv field and the click listener, so the same view
        // instance is stored in the activity and in viewMore.
        view = Utils.findRequiredView(source, R.id.tvMore, "field 'mMoreTv' and method 'onClick'");
        target.mMoreTv = Utils.castView(view, R.id.tvMore, "field 'mMoreTv'", TextView.class);
        viewMore = view;
        // The debouncing listener filters repeated clicks before doClick runs; the clicked view is
        // passed on so the activity's single onClick can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivMenu, "field 'mMenuIv' and method 'onClick'");
        target.mMenuIv = Utils.castView(view, R.id.ivMenu, "field 'mMenuIv'", ImageView.class);
        viewMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The back, picture, expression, user and topic views are looked up only to receive a
        // listener; no activity field holds them.
        view = Utils.findRequiredView(source, R.id.tvBack, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.pictureIv, "method 'onClick'");
        viewPicture = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.expressionIv, "method 'onClick'");
        viewExpression = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.userIv, "method 'onClick'");
        viewUser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.topicIv, "method 'onClick'");
        viewTopic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FindPublishActivity target = this.target;
        // Guards against a second unbind, which would otherwise dereference the already-nulled
        // listener views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means any later unbind hits the guard above even if the rest of
        // this method fails.
        this.target = null;

        // Drops the activity's references to its views so they are not used after the binding is
        // released.
        target.contentEt = null;
        target.recyclerView = null;
        target.menuLayout = null;
        target.bottomLayout = null;
        target.mMoreTv = null;
        target.mTitleTv = null;
        target.mMenuIv = null;

        // Removes each listener before dropping the view, so a click arriving later cannot reach
        // the released activity through target.onClick.
        viewMore.setOnClickListener(null);
        viewMore = null;
        viewMenu.setOnClickListener(null);
        viewMenu = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewPicture.setOnClickListener(null);
        viewPicture = null;
        viewExpression.setOnClickListener(null);
        viewExpression = null;
        viewUser.setOnClickListener(null);
        viewUser = null;
        viewTopic.setOnClickListener(null);
        viewTopic = null;
    }
}

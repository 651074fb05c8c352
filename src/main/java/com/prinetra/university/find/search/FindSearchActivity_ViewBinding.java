// Generated code from Butter Knife. Do not modify!
package com.prinetra.university.find.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prinetra.university.common_work.R;
import com.prinetra.university.plugwidget.smartRefreshLayout.HTSmartRefreshLayout;
import com.prinetra.university.view.EditTextWithDel;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds 30 view fields of FindSearchActivity from source and routes clicks on ten of them to the
 * one method target.onClick, which must tell them apart by the view it receives. unbind reverses
 * both.
 */
public class FindSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which takes null as the sign of a second call.
   */
  private FindSearchActivity target;

  /**
   * Each of the ten View fields here keeps one clickable view so unbind can detach its listener.
   * Adding a click target means adding a field, setting it in the constructor and resetting it in
   * unbind.
   */
  private View view2131296663;

  private View view2131296665;

  private View view2131296667;

  private View view2131296673;

  private View view2131296676;

  private View view2131296679;

  private View view2131296670;

  private View view2131296686;

  private View view2131296692;

  private View view2131296696;

  @UiThread
  public FindSearchActivity_ViewBinding(final FindSearchActivity target, View source) {
    this.target = target;

    // Reused for each view that is both a field and a click target.
    View view;
    // backTv is found once as a plain View and typed with castView. That same object is stored in
    // view2131296663 and given the listener, so the field and the clicked view are one object.
    view = Utils.findRequiredView(source, R.id.backTv, "field 'backTv' and method 'onClick'");
    target.backTv = Utils.castView(view, R.id.backTv, "field 'backTv'", TextView.class);
    view2131296663 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick, which
    // passes the clicked view on to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search box is bound as a field only; nothing here attaches a listener to it.
    target.findSearchEt = Utils.findRequiredViewAsType(source, R.id.findSearchEt, "field 'findSearchEt'", EditTextWithDel.class);
    // The search button, like the history clear button below, is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.findSearchTv, "field 'findSearchTv' and method 'onClick'");
    target.findSearchTv = Utils.castView(view, R.id.findSearchTv, "field 'findSearchTv'", TextView.class);
    view2131296665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.findHistoryClearTv, "field 'findHistoryClearTv' and method 'onClick'");
    target.findHistoryClearTv = Utils.castView(view, R.id.findHistoryClearTv, "field 'findHistoryClearTv'", TextView.class);
    view2131296667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The history block, its list and the results scroll view are bound as fields only.
    target.findHistoryLayout = Utils.findRequiredViewAsType(source, R.id.findHistoryLayout, "field 'findHistoryLayout'", LinearLayout.class);
    target.findHistoryList = Utils.findRequiredViewAsType(source, R.id.findHistoryList, "field 'findHistoryList'", ListView.class);
    target.findSearchResultSv = Utils.findRequiredViewAsType(source, R.id.findSearchResultSv, "field 'findSearchResultSv'", ScrollView.class);
    target.findFilterLayout = Utils.findRequiredViewAsType(source, R.id.findFilterLayout, "field 'findFilterLayout'", LinearLayout.class);
    // The four filter layouts, findUpdateLayout, findTopicLayout, findUserLayout and
    // findAllLayout, each send their clicks to the same onClick.
    view = Utils.findRequiredView(source, R.id.findUpdateLayout, "field 'findUpdateLayout' and method 'onClick'");
    target.findUpdateLayout = Utils.castView(view, R.id.findUpdateLayout, "field 'findUpdateLayout'", LinearLayout.class);
    view2131296673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.findTopicLayout, "field 'findTopicLayout' and method 'onClick'");
    target.findTopicLayout = Utils.castView(view, R.id.findTopicLayout, "field 'findTopicLayout'", LinearLayout.class);
    view2131296676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.findUserLayout, "field 'findUserLayout' and method 'onClick'");
    target.findUserLayout = Utils.castView(view, R.id.findUserLayout, "field 'findUserLayout'", LinearLayout.class);
    view2131296679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.findAllLayout, "field 'findAllLayout' and method 'onClick'");
    target.findAllLayout = Utils.castView(view, R.id.findAllLayout, "field 'findAllLayout'", LinearLayout.class);
    view2131296670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // One result section each for the update, topic and user kinds; findAllLayout has no section
    // of its own here.
    target.findUpdateResultLayout = Utils.findRequiredViewAsType(source, R.id.findUpdateResultLayout, "field 'findUpdateResultLayout'", LinearLayout.class);
    target.findTopicResultLayout = Utils.findRequiredViewAsType(source, R.id.findTopicResultLayout, "field 'findTopicResultLayout'", LinearLayout.class);
    target.findUserResultLayout = Utils.findRequiredViewAsType(source, R.id.findUserResultLayout, "field 'findUserResultLayout'", LinearLayout.class);
    // Four line images and, below them, four texts, one of each per filter layout, and none of
    // them is wired for clicks.
    target.findUpdateLine = Utils.findRequiredViewAsType(source, R.id.findUpdateLine, "field 'findUpdateLine'", ImageView.class);
    target.findTopicLine = Utils.findRequiredViewAsType(source, R.id.findTopicLine, "field 'findTopicLine'", ImageView.class);
    target.findUserLine = Utils.findRequiredViewAsType(source, R.id.findUserLine, "field 'findUserLine'", ImageView.class);
    target.findAllLine = Utils.findRequiredViewAsType(source, R.id.findAllLine, "field 'findAllLine'", ImageView.class);
    target.findUpdateTv = Utils.findRequiredViewAsType(source, R.id.findUpdateTv, "field 'findUpdateTv'", TextView.class);
    target.findTopicTv = Utils.findRequiredViewAsType(source, R.id.findTopicTv, "field 'findTopicTv'", TextView.class);
    target.findUserTv = Utils.findRequiredViewAsType(source, R.id.findUserTv, "field 'findUserTv'", TextView.class);
    target.findAllTv = Utils.findRequiredViewAsType(source, R.id.findAllTv, "field 'findAllTv'", TextView.class);
    // One result list per kind, matching the three result sections above.
    target.findUpdateResultList = Utils.findRequiredViewAsType(source, R.id.findUpdateResultList, "field 'findUpdateResultList'", ListView.class);
    target.findTopicResultList = Utils.findRequiredViewAsType(source, R.id.findTopicResultList, "field 'findTopicResultList'", ListView.class);
    target.findUserResultList = Utils.findRequiredViewAsType(source, R.id.findUserResultList, "field 'findUserResultList'", ListView.class);
    // The three "more" texts are the last click targets, each with its own View field for unbind.
    view = Utils.findRequiredView(source, R.id.findUpdateMoreTv, "field 'findUpdateMoreTv' and method 'onClick'");
    target.findUpdateMoreTv = Utils.castView(view, R.id.findUpdateMoreTv, "field 'findUpdateMoreTv'", TextView.class);
    view2131296686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.findTopicMoreTv, "field 'findTopicMoreTv' and method 'onClick'");
    target.findTopicMoreTv = Utils.castView(view, R.id.findTopicMoreTv, "field 'findTopicMoreTv'", TextView.class);
    view2131296692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.findUserMoreTv, "field 'findUserMoreTv' and method 'onClick'");
    target.findUserMoreTv = Utils.castView(view, R.id.findUserMoreTv, "field 'findUserMoreTv'", TextView.class);
    view2131296696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mLayout comes last. Each lookup stands alone, so the order only decides which missing view
    // is reported first.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.mLayout, "field 'mLayout'", HTSmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindSearchActivity target = this.target;
    // Throws on a second unbind rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are, so the guard above trips on any later call.
    this.target = null;

    // All 30 view fields on target become null, so target code that runs after unbind must expect
    // null views.
    target.backTv = null;
    target.findSearchEt = null;
    target.findSearchTv = null;
    target.findHistoryClearTv = null;
    target.findHistoryLayout = null;
    target.findHistoryList = null;
    target.findSearchResultSv = null;
    target.findFilterLayout = null;
    target.findUpdateLayout = null;
    target.findTopicLayout = null;
    target.findUserLayout = null;
    target.findAllLayout = null;
    target.findUpdateResultLayout = null;
    target.findTopicResultLayout = null;
    target.findUserResultLayout = null;
    target.findUpdateLine = null;
    target.findTopicLine = null;
    target.findUserLine = null;
    target.findAllLine = null;
    target.findUpdateTv = null;
    target.findTopicTv = null;
    target.findUserTv = null;
    target.findAllTv = null;
    target.findUpdateResultList = null;
    target.findTopicResultList = null;
    target.findUserResultList = null;
    target.findUpdateMoreTv = null;
    target.findTopicMoreTv = null;
    target.findUserMoreTv = null;
    target.mLayout = null;

    // For each click view the listener is removed first and then the field is nulled, dropping the
    // anonymous listener that holds target.
    view2131296663.setOnClickListener(null);
    view2131296663 = null;
    view2131296665.setOnClickListener(null);
    view2131296665 = null;
    view2131296667.setOnClickListener(null);
    view2131296667 = null;
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
    view2131296676.setOnClickListener(null);
    view2131296676 = null;
    view2131296679.setOnClickListener(null);
    view2131296679 = null;
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
    view2131296686.setOnClickListener(null);
    view2131296686 = null;
    view2131296692.setOnClickListener(null);
    view2131296692 = null;
    view2131296696.setOnClickListener(null);
    view2131296696 = null;
  }
}

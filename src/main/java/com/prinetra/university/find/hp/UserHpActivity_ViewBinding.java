// Generated code from Butter Knife. Do not modify!
package com.prinetra.university.find.hp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prinetra.university.common_work.R;
import com.prinetra.university.plugwidget.smartRefreshLayout.HTSmartRefreshLayout;
import com.prinetra.university.view.pulltorefresh.PullToRefreshListView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds six view fields of UserHpActivity from source and routes clicks on ivMenu and tvBack to
 * target.onClick; unbind undoes both, and only once.
 */
public class UserHpActivity_ViewBinding implements Unbinder {
  private UserHpActivity target;

  /**
   * Keeps the ivMenu view so unbind can remove its listener; the field below does the same for
   * tvBack.
   */
  private View view2131296485;

  private View view2131296481;

  @UiThread
  public UserHpActivity_ViewBinding(final UserHpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message, so no field is left null after construction.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
    // ivMenu is both a field and a click target, so it is found once as a plain View and typed
    // with castView. The same object is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ivMenu, "field 'ivMenu' and method 'onClick'");
    target.ivMenu = Utils.castView(view, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
    view2131296485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.mLayout, "field 'mLayout'", HTSmartRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshListView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    // tvBack is wired for clicks only and gets no field.
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'onClick'");
    view2131296481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHpActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMore = null;
    target.ivMenu = null;
    target.mLayout = null;
    target.mListView = null;
    target.ivIcon = null;

    // Removing the listeners drops the anonymous classes that hold target.
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
    view2131296481.setOnClickListener(null);
    view2131296481 = null;
  }
}

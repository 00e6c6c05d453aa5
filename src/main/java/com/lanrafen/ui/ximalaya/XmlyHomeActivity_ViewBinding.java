/*
 * Connects the home screen's indicator and pager fields to their views and sends clicks on the
 * search entry to go2Search; unbind clears the fields and that listener. Lookups fail at once if
 * an id is missing or has the wrong type.
 */
package com.lanrafen.ui.ximalaya;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrafen.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class XmlyHomeActivity_ViewBinding implements Unbinder {
  private XmlyHomeActivity target;

  private View view2131231089;

  @UiThread
  public XmlyHomeActivity_ViewBinding(XmlyHomeActivity target) {
    // Uses the window's decor view as the lookup root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XmlyHomeActivity_ViewBinding(final XmlyHomeActivity target, View source) {
    this.target = target;

    View view;
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.vp_categroy = Utils.findRequiredViewAsType(source, R.id.vp_categroy, "field 'vp_categroy'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'go2Search'");
    view2131231089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2Search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XmlyHomeActivity target = this.target;
    // The target is nulled first, so a second unbind throws rather than clearing listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magic_indicator = null;
    target.vp_categroy = null;

    view2131231089.setOnClickListener(null);
    // Dropping the view reference lets the view and its listener be released with the activity.
    view2131231089 = null;
  }
}

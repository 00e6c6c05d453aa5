/*
 * Connects AnswerReadModePop's fields and handlers to views in its inflated layout, and later
 * disconnects them. The constructor looks up the pager, the indicator group and the skip button,
 * and fails if any is missing or of the wrong type. It forwards page selections and debounced skip
 * clicks to the popup. unbind reverses this once; a second call throws because the target
 * reference is already null.
 */
package com.lanrafen.ui.widget.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class AnswerReadModePop_ViewBinding implements Unbinder {
  private AnswerReadModePop target;

  private View view2131231661;

  private ViewPager.OnPageChangeListener view2131231661PageChangeListener;

  private View view2131231268;

  @UiThread
  public AnswerReadModePop_ViewBinding(final AnswerReadModePop target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager' and method 'onPageSelected'");
    target.viewPager = Utils.castView(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view2131231661 = view;
    // Only page selection reaches the popup; scroll and scroll-state callbacks are ignored.
    view2131231661PageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {
      }

      @Override
      public void onPageSelected(int i) {
        target.onPageSelected(i);
      }

      @Override
      public void onPageScrollStateChanged(int i) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(view2131231661PageChangeListener);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicatorView, "field 'indicatorView'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.skip, "method 'skip'");
    view2131231268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerReadModePop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the cleanup makes any later unbind fail the check above instead of
    // touching released views.
    this.target = null;

    target.viewPager = null;
    target.indicatorView = null;

    ((ViewPager) view2131231661).removeOnPageChangeListener(view2131231661PageChangeListener);
    view2131231661PageChangeListener = null;
    view2131231661 = null;
    // Removing the click listener lets go of the reference to the popup that the anonymous
    // listener captured.
    view2131231268.setOnClickListener(null);
    view2131231268 = null;
  }
}

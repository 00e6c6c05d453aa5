/*
 * Wires BookSettingPopupWindow's annotated fields and its click handler to views found in the
 * given source view, and unbind reverses it. The constructor fails at once if any of the three ids
 * is missing or has the wrong type. unbind clears the fields and the click listener, and it may
 * run only once.
 */
package com.lanrafen.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.lanrafen.R;

public class BookSettingPopupWindow_ViewBinding implements Unbinder {
  private BookSettingPopupWindow target;

  /**
   * Kept so that unbind can detach the click listener from the ad-removal row.
   */
  private View view2131231216;

  @UiThread
  public BookSettingPopupWindow_ViewBinding(final BookSettingPopupWindow target, View source) {
    this.target = target;

    View view;
    target.sb_show_frame_hint = Utils.findRequiredViewAsType(source, R.id.sb_show_frame_hint, "field 'sb_show_frame_hint'", SwitchButton.class);
    target.sb_show_translate = Utils.findRequiredViewAsType(source, R.id.sb_show_translate, "field 'sb_show_translate'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.rl_delete_ad, "field 'rl_delete_ad' and method 'deleteAd'");
    target.rl_delete_ad = Utils.castView(view, R.id.rl_delete_ad, "field 'rl_delete_ad'", RelativeLayout.class);
    view2131231216 = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap
    // opens the VIP screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteAd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookSettingPopupWindow target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sb_show_frame_hint = null;
    target.sb_show_translate = null;
    target.rl_delete_ad = null;

    view2131231216.setOnClickListener(null);
    view2131231216 = null;
  }
}

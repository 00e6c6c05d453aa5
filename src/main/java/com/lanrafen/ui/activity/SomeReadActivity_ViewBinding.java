/*
 * Connects SomeReadActivity's layout to its fields and click handler. Each required view is found
 * by id under the source view, cast to the field's type and stored on the activity. Seven views,
 * five of them also fields plus the back and close-category icons, get debouncing listeners that
 * all call the single OnClick(View) with the clicked view. Every clickable view is also held in a
 * field here so unbind can later detach its listener. unbind clears every field and listener once;
 * a second call throws IllegalStateException.
 */
package com.lanrafen.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrafen.R;
import com.lanrafen.ui.widget.ReadViewPager;

public class SomeReadActivity_ViewBinding implements Unbinder {
  private SomeReadActivity target;

  private View view2131231025;

  private View view2131231028;

  private View view2131231006;

  private View view2131231036;

  private View view2131231029;

  private View view2131230995;

  private View view2131231000;

  @UiThread
  public SomeReadActivity_ViewBinding(SomeReadActivity target) {
    // The window's decor view serves as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SomeReadActivity_ViewBinding(final SomeReadActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first so one reference can both be cast into the field and receive the
    // listener; the description names both for the error raised if the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_open_category, "field 'ivOpenCategory' and method 'OnClick'");
    target.ivOpenCategory = Utils.castView(view, R.id.iv_open_category, "field 'ivOpenCategory'", ImageView.class);
    view2131231025 = view;
    // The debouncing listener drops a click arriving before the previous one has been cleared on
    // the next main-thread pass, so rapid taps reach OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_playMode, "field 'ivPlayMode' and method 'OnClick'");
    target.ivPlayMode = Utils.castView(view, R.id.iv_playMode, "field 'ivPlayMode'", ImageView.class);
    view2131231028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_follow, "field 'ivFollow' and method 'OnClick'");
    target.ivFollow = Utils.castView(view, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
    view2131231006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'OnClick'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    view2131231036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_playOrPause, "field 'ivPlayOrPause' and method 'OnClick'");
    target.ivPlayOrPause = Utils.castView(view, R.id.iv_playOrPause, "field 'ivPlayOrPause'", ImageView.class);
    view2131231029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These five views are assigned without listeners, so unbind only nulls their fields.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootView'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ReadViewPager.class);
    target.rvCatalogue = Utils.findRequiredViewAsType(source, R.id.rv_catalogue, "field 'rvCatalogue'", RecyclerView.class);
    target.tvTextHint = Utils.findRequiredViewAsType(source, R.id.tv_textHint, "field 'tvTextHint'", TextView.class);
    // The back and close-category icons have no activity field; their views are kept here only so
    // their listeners can be removed.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view2131230995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_category, "method 'OnClick'");
    view2131231000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SomeReadActivity target = this.target;
    // target is nulled before anything else, so a repeat call fails here instead of reaching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOpenCategory = null;
    target.ivPlayMode = null;
    target.ivFollow = null;
    target.ivSetting = null;
    target.ivPlayOrPause = null;
    target.drawerLayout = null;
    target.rootView = null;
    target.viewPager = null;
    target.rvCatalogue = null;
    target.tvTextHint = null;

    // Removing the anonymous listeners drops the views' references back to the activity captured
    // as target.
    view2131231025.setOnClickListener(null);
    view2131231025 = null;
    view2131231028.setOnClickListener(null);
    view2131231028 = null;
    view2131231006.setOnClickListener(null);
    view2131231006 = null;
    view2131231036.setOnClickListener(null);
    view2131231036 = null;
    view2131231029.setOnClickListener(null);
    view2131231029 = null;
    view2131230995.setOnClickListener(null);
    view2131230995 = null;
    view2131231000.setOnClickListener(null);
    view2131231000 = null;
  }
}

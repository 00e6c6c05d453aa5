/*
 * Connects a ClickReadSettingPopupWindow to its view tree. It stores seven views on the target's
 * fields and routes taps on loginView, btnOk, popBg and feedback_View to toLogin, exit and
 * feedback. Checked-state changes of the three switches go to their handlers. Each of the seven
 * views that gets a listener is also held in its own field, so unbind can remove that listener.
 * unbind nulls the target's fields, detaches every listener and throws if called again.
 */
package com.lanrafen.ui.widget.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class ClickReadSettingPopupWindow_ViewBinding implements Unbinder {
  private ClickReadSettingPopupWindow target;

  private View view2131231105;

  private View view2131230820;

  private View view2131231117;

  private View view2131230827;

  private View view2131230804;

  private View view2131231161;

  private View view2131230904;

  @UiThread
  public ClickReadSettingPopupWindow_ViewBinding(final ClickReadSettingPopupWindow target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must provide every id used here.
    target.speedController = Utils.findRequiredViewAsType(source, R.id.speedController, "field 'speedController'", SeekBar.class);
    target.clickReadEffectTipsController = Utils.findRequiredViewAsType(source, R.id.clickReadEffectTipsController, "field 'clickReadEffectTipsController'", RadioGroup.class);
    // loginView is both a field and a click target, so it is looked up once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.loginView, "field 'loginView' and method 'toLogin'");
    target.loginView = Utils.castView(view, R.id.loginView, "field 'loginView'", LinearLayout.class);
    view2131231105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogin();
      }
    });
    // line8 stays a plain View with no cast, since the target only changes its visibility.
    target.line8 = Utils.findRequiredView(source, R.id.line8, "field 'line8'");
    view = Utils.findRequiredView(source, R.id.chineseTranslationSwitch, "field 'chineseTranslationSwitch' and method 'chineseTranslation'");
    target.chineseTranslationSwitch = Utils.castView(view, R.id.chineseTranslationSwitch, "field 'chineseTranslationSwitch'", Switch.class);
    view2131230820 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.chineseTranslation(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.missTipsSwitch, "field 'missTipsSwitch' and method 'missTipsSwitch'");
    target.missTipsSwitch = Utils.castView(view, R.id.missTipsSwitch, "field 'missTipsSwitch'", Switch.class);
    view2131231117 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.missTipsSwitch(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.clickReadTipsSwitch, "field 'clickReadTipsSwitch' and method 'clickReadTipsSwitch'");
    target.clickReadTipsSwitch = Utils.castView(view, R.id.clickReadTipsSwitch, "field 'clickReadTipsSwitch'", Switch.class);
    view2131230827 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.clickReadTipsSwitch(p1);
      }
    });
    // btnOk and popBg both call exit with the tapped view, and exit uses its id to tell OK from a
    // tap on the background.
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'exit'");
    view2131230804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.popBg, "method 'exit'");
    view2131231161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_View, "method 'feedback'");
    view2131230904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedback();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClickReadSettingPopupWindow target = this.target;
    // The first unbind nulls target, so a second call throws here before it touches any listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.speedController = null;
    target.clickReadEffectTipsController = null;
    target.loginView = null;
    target.line8 = null;
    target.chineseTranslationSwitch = null;
    target.missTipsSwitch = null;
    target.clickReadTipsSwitch = null;

    view2131231105.setOnClickListener(null);
    view2131231105 = null;
    ((CompoundButton) view2131230820).setOnCheckedChangeListener(null);
    view2131230820 = null;
    ((CompoundButton) view2131231117).setOnCheckedChangeListener(null);
    view2131231117 = null;
    ((CompoundButton) view2131230827).setOnCheckedChangeListener(null);
    view2131230827 = null;
    view2131230804.setOnClickListener(null);
    view2131230804 = null;
    view2131231161.setOnClickListener(null);
    view2131231161 = null;
    view2131230904.setOnClickListener(null);
    view2131230904 = null;
  }
}

/*
 * ButterKnife binding that sends clicks on tv_account_del to the activity's accountDel method and
 * removes the listener again on unbind.
 */
package com.lanrafen.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class AccountDelHintActivity_ViewBinding implements Unbinder {
  private AccountDelHintActivity target;

  private View accountDelView;

  public AccountDelHintActivity_ViewBinding(AccountDelHintActivity target) {
    // The decor view is used as the source, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AccountDelHintActivity_ViewBinding(final AccountDelHintActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the string names the bound method
    // in that error.
    view = Utils.findRequiredView(source, R.id.tv_account_del, "method 'accountDel'");
    accountDelView = view;
    // A debouncing listener drops a repeat tap that arrives before the next frame, so a double tap
    // does not open feedback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accountDel();
      }
    });
  }

  @Override
  public void unbind() {
    AccountDelHintActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    accountDelView.setOnClickListener(null);
    accountDelView = null;
  }
}

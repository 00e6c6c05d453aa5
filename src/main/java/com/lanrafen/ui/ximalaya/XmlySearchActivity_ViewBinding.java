/*
 * Connects the search screen's text field and result list to their views and sends clicks on the
 * search label to search; unbind clears the fields and that listener. Each lookup fails at once if
 * its id is missing or has the wrong type.
 */
package com.lanrafen.ui.ximalaya;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class XmlySearchActivity_ViewBinding implements Unbinder {
  private XmlySearchActivity target;

  private View view2131231612;

  @UiThread
  public XmlySearchActivity_ViewBinding(XmlySearchActivity target) {
    // Looks views up from the decor view, which holds the layout only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XmlySearchActivity_ViewBinding(final XmlySearchActivity target, View source) {
    this.target = target;

    View view;
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.rcy_search = Utils.findRequiredViewAsType(source, R.id.rcy_search, "field 'rcy_search'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'search'");
    view2131231612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XmlySearchActivity target = this.target;
    // A cleared target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.rcy_search = null;

    // The listener captures the activity, so removing it releases that reference.
    view2131231612.setOnClickListener(null);
    view2131231612 = null;
  }
}

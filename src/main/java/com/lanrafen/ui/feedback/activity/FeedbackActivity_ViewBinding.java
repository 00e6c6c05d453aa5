/*
 * Connects FeedbackActivity's annotated fields and its send click handler to views in the
 * activity's layout, and undoes that on unbind. Each lookup throws if the id is missing or the
 * view has a different type, so the layout must contain all four ids.
 */
package com.lanrafen.ui.feedback.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View ivSendView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // For an activity the search root is the window's decor view, which holds the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    target.rv_feedback = Utils.findRequiredViewAsType(source, R.id.rv_feedback, "field 'rv_feedback'", RecyclerView.class);
    target.et_message = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'et_message'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'iv_send' and method 'sendMessage'");
    target.iv_send = Utils.castView(view, R.id.iv_send, "field 'iv_send'", ImageView.class);
    // Kept so unbind can detach the click listener later.
    ivSendView = view;
    // The debouncing listener ignores clicks that follow too quickly after the previous one, so a
    // fast double tap calls sendMessage only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessage();
      }
    });
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_feedback = null;
    target.et_message = null;
    target.iv_send = null;
    target.refresh_layout = null;

    // Removing the listener stops a late click from calling into an activity whose fields are
    // already null.
    ivSendView.setOnClickListener(null);
    ivSendView = null;
  }
}

/*
 * Connects a BookFollowPopupWindow to its view tree: the constructor finds followPic and
 * followText in source and stores them on the target, then routes clicks on openRead, watchRecord
 * and root to the target methods of the same role. unbind reverses this by nulling the target's
 * fields and detaching each click listener. Each clickable view is kept in its own field only so
 * unbind can reach it again. unbind works once, because it clears target and throws when called a
 * second time.
 */
package com.lanrafen.ui.widget.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class BookFollowPopupWindow_ViewBinding implements Unbinder {
  private BookFollowPopupWindow target;

  private View view2131231223;

  private View view2131231140;

  private View view2131231672;

  @UiThread
  public BookFollowPopupWindow_ViewBinding(final BookFollowPopupWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is of another
    // type, so the popup's layout must contain both views.
    target.followPic = Utils.findRequiredViewAsType(source, R.id.followPic, "field 'followPic'", ImageView.class);
    target.followText = Utils.findRequiredViewAsType(source, R.id.followText, "field 'followText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.openRead, "method 'openRead'");
    view2131231140 = view;
    // DebouncingOnClickListener drops a click that comes too soon after one it has just handled,
    // so a quick double tap runs openRead once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openRead();
      }
    });
    view = Utils.findRequiredView(source, R.id.watchRecord, "method 'watchRecord'");
    view2131231672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.watchRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.root, "method 'exit'");
    view2131231223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookFollowPopupWindow target = this.target;
    // target is cleared before anything else, so a repeated unbind fails fast instead of calling
    // setOnClickListener on fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.followPic = null;
    target.followText = null;

    view2131231140.setOnClickListener(null);
    view2131231140 = null;
    view2131231672.setOnClickListener(null);
    view2131231672 = null;
    view2131231223.setOnClickListener(null);
    view2131231223 = null;
  }
}

/*
 * Binds the cover image, the two title text views and the name layout of a SeriesAdapter row, then
 * clears them on unbind. The constructor fails if any of the four views is missing from the row
 * layout. unbind may run only once, because it nulls target first and a second call throws
 * IllegalStateException.
 */
package com.lanrafen.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class SeriesAdapter$MyHolder_ViewBinding implements Unbinder {
  private SeriesAdapter.MyHolder target;

  @UiThread
  public SeriesAdapter$MyHolder_ViewBinding(SeriesAdapter.MyHolder target, View source) {
    this.target = target;

    target.iv_cover_image = Utils.findRequiredViewAsType(source, R.id.iv_cover_image, "field 'iv_cover_image'", ImageView.class);
    target.tv_title_1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tv_title_1'", TextView.class);
    target.tv_title_2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'tv_title_2'", TextView.class);
    target.rl_name = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rl_name'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_cover_image = null;
    target.tv_title_1 = null;
    target.tv_title_2 = null;
    target.rl_name = null;
  }
}

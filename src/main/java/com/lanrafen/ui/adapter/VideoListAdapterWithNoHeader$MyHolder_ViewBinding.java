/*
 * Binds the text, play icon and container fields of the header-less video row holder to the row
 * layout's children by id and type, and nulls them on unbind. This holder has no unlock icon field
 * to bind.
 */
package com.lanrafen.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class VideoListAdapterWithNoHeader$MyHolder_ViewBinding implements Unbinder {
  private VideoListAdapterWithNoHeader.MyHolder target;

  @UiThread
  public VideoListAdapterWithNoHeader$MyHolder_ViewBinding(VideoListAdapterWithNoHeader.MyHolder target,
      View source) {
    // A non-null target marks the binding as live, and unbind clears it before nulling the fields.
    this.target = target;

    target.tv_video_name = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tv_video_name'", TextView.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    target.tv_try = Utils.findRequiredViewAsType(source, R.id.tv_try, "field 'tv_try'", TextView.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListAdapterWithNoHeader.MyHolder target = this.target;
    // Unbinding twice fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_video_name = null;
    target.tv_duration = null;
    target.tv_try = null;
    target.iv_play = null;
    target.ll = null;
  }
}

/*
 * Wires each view field of a video list row holder to the matching child of the row's layout, and
 * clears those fields again on unbind. The constructor looks up every view by id with the expected
 * type. unbind drops the holder reference first and then nulls each field, so a binding can be
 * released only once.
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

public class VideoListAdapter$MyHolder_ViewBinding implements Unbinder {
  private VideoListAdapter.MyHolder target;

  @UiThread
  public VideoListAdapter$MyHolder_ViewBinding(VideoListAdapter.MyHolder target, View source) {
    this.target = target;

    target.tv_video_name = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tv_video_name'", TextView.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    target.tv_try = Utils.findRequiredViewAsType(source, R.id.tv_try, "field 'tv_try'", TextView.class);
    target.iv_free_unlock = Utils.findRequiredViewAsType(source, R.id.iv_free_unlock, "field 'iv_free_unlock'", ImageView.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListAdapter.MyHolder target = this.target;
    // A second unbind call finds the target already null and fails here, rather than nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_video_name = null;
    target.tv_duration = null;
    target.tv_try = null;
    target.iv_free_unlock = null;
    target.iv_play = null;
    target.ll = null;
  }
}

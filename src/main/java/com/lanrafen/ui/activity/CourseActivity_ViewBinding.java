/*
 * Connects CourseActivity's annotated fields and click handlers to views in its layout, and undoes
 * this on unbind. The constructor finds each required view by id, casts it and stores it in the
 * activity's field. The three clickable views are also kept here so that unbind can remove their
 * listeners. unbind sets the activity's fields and those listeners to null and works only once.
 */
package com.lanrafen.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrafen.R;
import com.lanrafen.ui.widget.MyVideoPlayer;

public class CourseActivity_ViewBinding implements Unbinder {
  private CourseActivity target;

  private View favoriteView;
  private View go2VipView;
  private View rewardHintView;

  @UiThread
  public CourseActivity_ViewBinding(CourseActivity target) {
    // With only an activity given, the ids are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseActivity_ViewBinding(final CourseActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is absent or the view has the
    // wrong type.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", MyVideoPlayer.class);
    target.rcv_video_list = Utils.findRequiredViewAsType(source, R.id.rcv_video_list, "field 'rcv_video_list'", RecyclerView.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.tv_read_count = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tv_read_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_star, "field 'iv_star' and method 'onFavoriteClick'");
    target.iv_star = Utils.castView(view, R.id.iv_star, "field 'iv_star'", ImageView.class);
    favoriteView = view;
    // Debounced listeners pass taps on to the activity's handler methods, so a burst of taps
    // arriving together calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavoriteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go2_vip, "field 'tv_go2_vip' and method 'go2Vip'");
    target.tv_go2_vip = Utils.castView(view, R.id.tv_go2_vip, "field 'tv_go2_vip'", TextView.class);
    go2VipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2Vip();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_free_unlock, "field 'll_free_unlock' and method 'showRewardHintDialog'");
    target.ll_free_unlock = Utils.castView(view, R.id.ll_free_unlock, "field 'll_free_unlock'", LinearLayout.class);
    rewardHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRewardHintDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.rcv_video_list = null;
    target.tv_course_name = null;
    target.tv_read_count = null;
    target.iv_star = null;
    target.tv_go2_vip = null;
    target.ll_free_unlock = null;

    // Listeners are removed from the kept views so those views stop referring to the activity
    // after unbind.
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    go2VipView.setOnClickListener(null);
    go2VipView = null;
    rewardHintView.setOnClickListener(null);
    rewardHintView = null;
  }
}

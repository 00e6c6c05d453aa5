/*
 * Fills TbCibnPlayActivity's view fields from a root view and routes clicks on the star to
 * onFavoriteClick and clicks on the VIP link to go2Vip. unbind undoes both steps, and a second
 * unbind is rejected.
 */
package com.lanrafen.ui.course.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrafen.R;
import com.lanrafen.cibn.MyCIBNVideoPlayer;

public class TbCibnPlayActivity_ViewBinding implements Unbinder {
  private TbCibnPlayActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the activity's
   * fields are cleared.
   */
  private View ivStarView;

  private View tvGo2VipView;

  @UiThread
  public TbCibnPlayActivity_ViewBinding(TbCibnPlayActivity target) {
    // With only the activity given, the window's decor view is searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TbCibnPlayActivity_ViewBinding(final TbCibnPlayActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another type, naming
    // the field in the message.
    target.rcv_video_list = Utils.findRequiredViewAsType(source, R.id.rcv_video_list, "field 'rcv_video_list'", RecyclerView.class);
    target.cibnVideoPlayer = Utils.findRequiredViewAsType(source, R.id.cibn_player, "field 'cibnVideoPlayer'", MyCIBNVideoPlayer.class);
    View view = Utils.findRequiredView(source, R.id.iv_star, "field 'iv_star' and method 'onFavoriteClick'");
    target.iv_star = Utils.castView(view, R.id.iv_star, "field 'iv_star'", ImageView.class);
    ivStarView = view;
    // The debouncing listener drops a click that comes right after another one, so a quick double
    // tap sends only one favorite request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavoriteClick();
      }
    });
    target.tv_read_count = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tv_read_count'", TextView.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go2_vip, "field 'tv_go2_vip' and method 'go2Vip'");
    target.tv_go2_vip = Utils.castView(view, R.id.tv_go2_vip, "field 'tv_go2_vip'", TextView.class);
    tvGo2VipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2Vip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TbCibnPlayActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv_video_list = null;
    target.cibnVideoPlayer = null;
    target.iv_star = null;
    target.tv_read_count = null;
    target.tv_course_name = null;
    target.tv_go2_vip = null;

    // Removing the listeners stops later clicks from calling into a released activity.
    ivStarView.setOnClickListener(null);
    ivStarView = null;
    tvGo2VipView.setOnClickListener(null);
    tvGo2VipView = null;
  }
}

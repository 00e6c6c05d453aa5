/*
 * Connects the album play screen's views to the activity's fields and sends clicks on five views
 * to the activity's playback and dialog methods; unbind undoes both. The two-argument constructor
 * looks up each view by id under the source view. It fails if a view is missing or has the wrong
 * type. It keeps every clickable view in a field so unbind can later detach its listener. Call
 * unbind only once, because it clears the target and a second call throws.
 */
package com.lanrafen.ui.ximalaya;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class XmlyAlbumPlayActivity_ViewBinding implements Unbinder {
  private XmlyAlbumPlayActivity target;

  private View view2131231032;

  private View view2131231043;

  private View view2131231020;

  private View view2131231033;

  private View view2131231031;

  @UiThread
  public XmlyAlbumPlayActivity_ViewBinding(XmlyAlbumPlayActivity target) {
    // The decor view holds the inflated layout only after setContentView, so this constructor must
    // run after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XmlyAlbumPlayActivity_ViewBinding(final XmlyAlbumPlayActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_current_time = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tv_current_time'", TextView.class);
    target.tv_duration_time = Utils.findRequiredViewAsType(source, R.id.tv_duration_time, "field 'tv_duration_time'", TextView.class);
    target.iv_track_cover = Utils.findRequiredViewAsType(source, R.id.iv_track_cover, "field 'iv_track_cover'", ImageView.class);
    // iv_play_pause is both a field and a click target, so it is looked up once and then cast
    // separately; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.iv_play_pause, "field 'iv_play_pause' and method 'playOrPause'");
    target.iv_play_pause = Utils.castView(view, R.id.iv_play_pause, "field 'iv_play_pause'", ImageView.class);
    // The reference is kept so unbind can remove this listener.
    view2131231032 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playOrPause();
      }
    });
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", SeekBar.class);
    // This view is only a click target with no field, so it needs no cast.
    view = Utils.findRequiredView(source, R.id.iv_track_list, "method 'showTrackListDialog'");
    view2131231043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTrackListDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_info, "method 'showInfoDialog'");
    view2131231020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showInfoDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_pre, "method 'playPre'");
    view2131231033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playPre();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_next, "method 'playNext'");
    view2131231031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XmlyAlbumPlayActivity target = this.target;
    // A null target marks bindings as already cleared, so a second unbind fails loudly instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_current_time = null;
    target.tv_duration_time = null;
    target.iv_track_cover = null;
    target.iv_play_pause = null;
    target.progress_bar = null;

    // Clearing each listener drops the anonymous listeners, which hold the target activity.
    view2131231032.setOnClickListener(null);
    view2131231032 = null;
    view2131231043.setOnClickListener(null);
    view2131231043 = null;
    view2131231020.setOnClickListener(null);
    view2131231020 = null;
    view2131231033.setOnClickListener(null);
    view2131231033 = null;
    view2131231031.setOnClickListener(null);
    view2131231031 = null;
  }
}

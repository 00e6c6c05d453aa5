/*
 * Connects BookClickReadActivity to its layout. The constructor looks up each view by id, casts it
 * into the activity's fields and attaches click listeners that call the activity's handler
 * methods; unbind undoes both. The four clicked views are kept in fields so that unbind can remove
 * their listeners, and the activity's fields are set to null at the same time.
 */
package com.lanrafen.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class BookClickReadActivity_ViewBinding implements Unbinder {
  private BookClickReadActivity target;

  private View view2131231030;

  private View view2131230995;

  private View view2131231021;

  private View view2131231024;

  /**
   * The one-argument form uses the activity window's decor view as the root for all lookups.
   */
  @UiThread
  public BookClickReadActivity_ViewBinding(BookClickReadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookClickReadActivity_ViewBinding(final BookClickReadActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field or method from the description
    // string when the id is missing or the view has the wrong type. Layout ids and bound fields
    // must therefore stay in step.
    target.vp_book = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'vp_book'", ViewPager.class);
    target.tv_page_progress = Utils.findRequiredViewAsType(source, R.id.tv_page_progress, "field 'tv_page_progress'", TextView.class);
    target.tv_transltion = Utils.findRequiredViewAsType(source, R.id.tv_transltion, "field 'tv_transltion'", TextView.class);
    target.rl_header = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rl_header'", RelativeLayout.class);
    target.rcv_nav = Utils.findRequiredViewAsType(source, R.id.rcv_nav, "field 'rcv_nav'", RecyclerView.class);
    target.rcv_lesson = Utils.findRequiredViewAsType(source, R.id.rcv_lesson, "field 'rcv_lesson'", RecyclerView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.main_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    target.main_left_drawer_layout = Utils.findRequiredViewAsType(source, R.id.main_left_drawer_layout, "field 'main_left_drawer_layout'", LinearLayout.class);
    // The play-mode icon is both a bound field and a click target, so it is found once, cast for
    // the field and given the changePlayMode listener.
    view = Utils.findRequiredView(source, R.id.iv_play_mode, "field 'iv_play_mode' and method 'changePlayMode'");
    target.iv_play_mode = Utils.castView(view, R.id.iv_play_mode, "field 'iv_play_mode'", ImageView.class);
    view2131231030 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap does not cycle the play mode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePlayMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onIvBackClick'");
    view2131230995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lesson, "method 'onIvLessonListClick'");
    view2131231021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvLessonListClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onIvMoreClick'");
    view2131231024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only this handler receives the clicked view, which onIvMoreClick uses to anchor the
        // settings popup.
        target.onIvMoreClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookClickReadActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_book = null;
    target.tv_page_progress = null;
    target.tv_transltion = null;
    target.rl_header = null;
    target.rcv_nav = null;
    target.rcv_lesson = null;
    target.drawerLayout = null;
    target.rl_main = null;
    target.main_left_drawer_layout = null;
    target.iv_play_mode = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the activity.
    view2131231030.setOnClickListener(null);
    view2131231030 = null;
    view2131230995.setOnClickListener(null);
    view2131230995 = null;
    view2131231021.setOnClickListener(null);
    view2131231021 = null;
    view2131231024.setOnClickListener(null);
    view2131231024 = null;
  }
}

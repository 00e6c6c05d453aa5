/*
 * Connects a BookShowActivity to its layout. The constructor finds each view under a root, stores
 * it in the activity's field and attaches a click listener that calls the matching handler, and
 * unbind reverses this. Each clickable view is also kept in a private field here, because unbind
 * needs it to remove the listener, even for views the activity has no field for, such as the share
 * icon and the recommend-course button. Calls run on the UI thread: binding after the content view
 * is set, and unbind at most once.
 */
package com.lanrafen.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class BookShowActivity_ViewBinding implements Unbinder {
  private BookShowActivity target;

  private View viewTextbookNew;

  private View viewTextbookOld;

  private View viewTextvideo;

  private View viewVipBanner;

  private View viewShare;

  private View viewRecommendCourse;

  @UiThread
  public BookShowActivity_ViewBinding(BookShowActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookShowActivity_ViewBinding(final BookShowActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.iv_cover_bg = Utils.findRequiredViewAsType(source, R.id.iv_cover_bg, "field 'iv_cover_bg'", ImageView.class);
    // Clickable views are found untyped first, so the same view can be cast into the field and
    // also kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_textbook_new, "field 'btn_textbook_new' and method 'onTextbookClickNew'");
    target.btn_textbook_new = Utils.castView(view, R.id.btn_textbook_new, "field 'btn_textbook_new'", ConstraintLayout.class);
    viewTextbookNew = view;
    // DebouncingOnClickListener drops a further click that arrives before the pending one is
    // handled, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextbookClickNew();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_textbook_old, "field 'btn_textbook_old' and method 'onTextbookClickOld'");
    target.btn_textbook_old = Utils.castView(view, R.id.btn_textbook_old, "field 'btn_textbook_old'", TextView.class);
    viewTextbookOld = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextbookClickOld();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_textvideo, "field 'btn_textvideo' and method 'onTextvideoClick'");
    target.btn_textvideo = Utils.castView(view, R.id.btn_textvideo, "field 'btn_textvideo'", TextView.class);
    viewTextvideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextvideoClick();
      }
    });
    target.ll_recommend_book_1 = Utils.findRequiredViewAsType(source, R.id.ll_recommend_book_1, "field 'll_recommend_book_1'", LinearLayout.class);
    target.rcv_recommend_book_1 = Utils.findRequiredViewAsType(source, R.id.rcv_recommend_book_1, "field 'rcv_recommend_book_1'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_vip_banner, "field 'iv_vip_banner' and method 'go2payVip'");
    target.iv_vip_banner = Utils.castView(view, R.id.iv_vip_banner, "field 'iv_vip_banner'", ImageView.class);
    viewVipBanner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2payVip();
      }
    });
    target.tv_book_title = Utils.findRequiredViewAsType(source, R.id.tv_book_title, "field 'tv_book_title'", TextView.class);
    // The activity has no field for this view; only the listener is bound, so the description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'share'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recommend_video, "method 'go2RecommendCourse'");
    viewRecommendCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2RecommendCourse();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookShowActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_cover = null;
    target.iv_cover_bg = null;
    target.btn_textbook_new = null;
    target.btn_textbook_old = null;
    target.btn_textvideo = null;
    target.ll_recommend_book_1 = null;
    target.rcv_recommend_book_1 = null;
    target.iv_vip_banner = null;
    target.tv_book_title = null;

    // Removing the listeners stops handlers from running on an activity whose view fields are now
    // null.
    viewTextbookNew.setOnClickListener(null);
    viewTextbookNew = null;
    viewTextbookOld.setOnClickListener(null);
    viewTextbookOld = null;
    viewTextvideo.setOnClickListener(null);
    viewTextvideo = null;
    viewVipBanner.setOnClickListener(null);
    viewVipBanner = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewRecommendCourse.setOnClickListener(null);
    viewRecommendCourse = null;
  }
}

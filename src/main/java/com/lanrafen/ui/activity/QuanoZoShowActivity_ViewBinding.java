/*
 * Connects the activity's bound fields and click methods to views. The constructor looks up each
 * id in the given root view, casts it to the field's type and assigns it to the activity, and
 * wires tv_read and tv_unlock to readBookClick and unlock. unbind clears those fields and
 * listeners again.
 */
package com.lanrafen.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrafen.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class QuanoZoShowActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses null to detect a second call.
   */
  private QuanoZoShowActivity target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View tvReadView;

  private View tvUnlockView;

  public QuanoZoShowActivity_ViewBinding(QuanoZoShowActivity target) {
    // Searches the whole window, so setContentView must run first, as onCreate does before
    // ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public QuanoZoShowActivity_ViewBinding(final QuanoZoShowActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names both the field and
    // the method for the error message.
    view = Utils.findRequiredView(source, R.id.tv_read, "field 'tv_read' and method 'readBookClick'");
    target.tv_read = Utils.castView(view, R.id.tv_read, "field 'tv_read'", TextView.class);
    tvReadView = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap does not start
    // two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readBookClick();
      }
    });
    target.tv_detail_name = Utils.findRequiredViewAsType(source, R.id.tv_detail_name, "field 'tv_detail_name'", TextView.class);
    target.tv_detail_press_name = Utils.findRequiredViewAsType(source, R.id.tv_detail_press_name, "field 'tv_detail_press_name'", TextView.class);
    target.tv_detail_author = Utils.findRequiredViewAsType(source, R.id.tv_detail_author, "field 'tv_detail_author'", TextView.class);
    target.tv_detail_score = Utils.findRequiredViewAsType(source, R.id.tv_detail_score, "field 'tv_detail_score'", TextView.class);
    target.tv_prize_name = Utils.findRequiredViewAsType(source, R.id.tv_prize_name, "field 'tv_prize_name'", TextView.class);
    target.tv_introduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tv_introduction'", TextView.class);
    target.tv_operating_copywriter = Utils.findRequiredViewAsType(source, R.id.tv_operating_copywriter, "field 'tv_operating_copywriter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_unlock, "field 'tv_unlock' and method 'unlock'");
    target.tv_unlock = Utils.castView(view, R.id.tv_unlock, "field 'tv_unlock'", TextView.class);
    tvUnlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unlock();
      }
    });
    target.rating_bar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'rating_bar'", MaterialRatingBar.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.rcv_preview = Utils.findRequiredViewAsType(source, R.id.rcv_preview, "field 'rcv_preview'", RecyclerView.class);
    target.rcv_recommend = Utils.findRequiredViewAsType(source, R.id.rcv_recommend, "field 'rcv_recommend'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QuanoZoShowActivity target = this.target;
    // A second call throws instead of failing silently, because target has already been set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_read = null;
    target.tv_detail_name = null;
    target.tv_detail_press_name = null;
    target.tv_detail_author = null;
    target.tv_detail_score = null;
    target.tv_prize_name = null;
    target.tv_introduction = null;
    target.tv_operating_copywriter = null;
    target.tv_unlock = null;
    target.rating_bar = null;
    target.iv_cover = null;
    target.rcv_preview = null;
    target.rcv_recommend = null;

    // Removing the listeners drops their reference to the activity held through target.
    tvReadView.setOnClickListener(null);
    tvReadView = null;
    tvUnlockView.setOnClickListener(null);
    tvUnlockView = null;
  }
}

/*
 * Connects a MineFragment to its inflated layout: the constructor finds each view by id, stores it
 * in the fragment's field and attaches a click listener that calls the matching fragment method,
 * and unbind undoes all of it. Utils.findRequiredView throws if an id is missing from the layout,
 * and the quoted text names the field and method in that error. Every clickable view is also kept
 * in a private field, so unbind can remove its listener after the fragment's fields are nulled.
 * The object is the Unbinder that MineFragment stores and calls in onDestroy.
 */
package com.lanrafen.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrafen.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One instance serves one bind call; target is non-null from the constructor until unbind.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * These are the clickable views kept for unbind; iv_crown and tv_vip_status take no clicks, so
   * they get no field here.
   */
  private View deleteAdView;
  private View shareView;
  private View checkVersionView;
  private View aboutUsView;
  private View feedbackView;
  private View privacyView;
  private View gradeView;
  private View myTextbookView;
  private View myFavoriteView;
  private View myOrderView;
  private View rewardAdView;
  private View avatarView;
  private View nickNameView;
  private View phoneView;
  private View checkInView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each lookup; it holds the raw View before any cast or listener is applied.
    View view;
    view = Utils.findRequiredView(source, R.id.fuc_delete_ad, "field 'fuc_delete_ad' and method 'deleteAd'");
    target.fuc_delete_ad = view;
    deleteAdView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable runs on the main
    // thread, so a quick double tap calls deleteAd once; the same applies to every listener below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteAd();
      }
    });
    view = Utils.findRequiredView(source, R.id.fuc_share, "field 'fuc_share' and method 'share'");
    target.fuc_share = view;
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.fuc_check_version, "field 'fuc_check_version' and method 'checkVersion'");
    target.fuc_check_version = view;
    checkVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkVersion();
      }
    });
    view = Utils.findRequiredView(source, R.id.fuc_about_us, "field 'fuc_about_us' and method 'aboutUs'");
    target.fuc_about_us = view;
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.fuc_feedback, "field 'fuc_feedback' and method 'feedback'");
    target.fuc_feedback = view;
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.fuc_privacy_policy, "field 'fuc_privacy_policy' and method 'privacy'");
    target.fuc_privacy_policy = view;
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.fuc_grade, "field 'fuc_grade' and method 'gradeSelect'");
    target.fuc_grade = view;
    gradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gradeSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.fuc_my_textbook, "field 'fuc_my_textbook' and method 'go2myTextbook'");
    target.fuc_my_textbook = view;
    myTextbookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2myTextbook();
      }
    });
    view = Utils.findRequiredView(source, R.id.fuc_my_favorite, "field 'fuc_my_favorite' and method 'go2favorite'");
    target.fuc_my_favorite = view;
    myFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2favorite();
      }
    });
    view = Utils.findRequiredView(source, R.id.fuc_my_order, "field 'fuc_my_order' and method 'go2order'");
    target.fuc_my_order = view;
    myOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2order();
      }
    });
    view = Utils.findRequiredView(source, R.id.fuc_ad, "field 'fuc_ad' and method 'go2rewardAd'");
    target.fuc_ad = view;
    rewardAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2rewardAd();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onAvatarClick'");
    // Views that need a specific type are found as a plain View first, so that same object can get
    // the listener, then castView checks the type and throws with the field name if it does not
    // match.
    target.iv_avatar = Utils.castView(view, R.id.iv_avatar, "field 'iv_avatar'", CircleImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick();
      }
    });
    // Display-only views: findRequiredViewAsType finds and casts in one step, and they need no
    // listener and no kept copy.
    target.iv_crown = Utils.findRequiredViewAsType(source, R.id.iv_crown, "field 'iv_crown'", ImageView.class);
    target.tv_vip_status = Utils.findRequiredViewAsType(source, R.id.tv_vip_status, "field 'tv_vip_status'", TextView.class);
    // Nickname and phone both call onAvatarClick, like the avatar, so the whole header acts as one
    // tap target.
    view = Utils.findRequiredView(source, R.id.tv_nick_name, "field 'tv_nick_name' and method 'onAvatarClick'");
    target.tv_nick_name = Utils.castView(view, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
    nickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'onAvatarClick'");
    target.tv_phone = Utils.castView(view, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick();
      }
    });
    // iv_checkin binds only a method; the fragment has no field for it, so only checkInView holds
    // it.
    view = Utils.findRequiredView(source, R.id.iv_checkin, "method 'go2CheckIn'");
    checkInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2CheckIn();
      }
    });
  }

  /**
   * Runs once: a second call finds target null and throws IllegalStateException. The target is
   * cleared first, then every bound fragment field, then each kept view drops its listener, which
   * held a reference to the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fuc_delete_ad = null;
    target.fuc_share = null;
    target.fuc_check_version = null;
    target.fuc_about_us = null;
    target.fuc_feedback = null;
    target.fuc_privacy_policy = null;
    target.fuc_grade = null;
    target.fuc_my_textbook = null;
    target.fuc_my_favorite = null;
    target.fuc_my_order = null;
    target.fuc_ad = null;
    target.iv_avatar = null;
    target.iv_crown = null;
    target.tv_vip_status = null;
    target.tv_nick_name = null;
    target.tv_phone = null;

    // Listeners are removed through the kept copies because the fragment's own fields were nulled
    // just above, and checkInView never had a fragment field.
    deleteAdView.setOnClickListener(null);
    deleteAdView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    checkVersionView.setOnClickListener(null);
    checkVersionView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    gradeView.setOnClickListener(null);
    gradeView = null;
    myTextbookView.setOnClickListener(null);
    myTextbookView = null;
    myFavoriteView.setOnClickListener(null);
    myFavoriteView = null;
    myOrderView.setOnClickListener(null);
    myOrderView = null;
    rewardAdView.setOnClickListener(null);
    rewardAdView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    nickNameView.setOnClickListener(null);
    nickNameView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    checkInView.setOnClickListener(null);
    checkInView = null;
  }
}

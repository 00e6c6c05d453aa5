/*
 * Connects UserCenterActivity's fields and click methods to the views of its layout, and undoes
 * that in unbind. The constructor looks up each view by id in the given root and stores it in the
 * target's field. It also sets a click listener that calls the matching activity method. The
 * clickable views are kept in this object so unbind can clear their listeners, and unbind may run
 * only once.
 */
package com.lanrafen.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrafen.R;

public class UserCenterActivity_ViewBinding implements Unbinder {
    private UserCenterActivity target;

    /**
     * Kept only so unbind can remove the click listeners set on these views.
     */
    private View view2131231565;
    private View view2131231537;
    private View view2131230994;
    private View view2131231580;

    @UiThread
    public UserCenterActivity_ViewBinding(UserCenterActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout. The description string names the field and
        // method for the error message.
        view = Utils.findRequiredView(source, R.id.tv_gender, "field 'tv_gender' and method 'showChoiceGenderDialog'");
        target.tv_gender = Utils.castView(view, R.id.tv_gender, "field 'tv_gender'", TextView.class);
        view2131231565 = view;
        // The debouncing listener drops a click that follows another too closely, so a quick
        // double tap triggers the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showChoiceGenderDialog();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday' and method 'showDataPickerDialog'");
        target.tv_birthday = Utils.castView(view, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
        view2131231537 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showDataPickerDialog();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'selectAvatarDialog'");
        target.iv_avatar = Utils.castView(view, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
        view2131230994 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectAvatarDialog();
            }
        });
        // The nickname field has no click handler, so only its reference is stored.
        target.et_nickName = Utils.findRequiredViewAsType(source, R.id.et_nickName, "field 'et_nickName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_logout, "method 'logout'");
        view2131231580 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.logout();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserCenterActivity target = this.target;
        // A null target means unbind already ran, so a second call is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_gender = null;
        target.tv_birthday = null;
        target.iv_avatar = null;
        target.et_nickName = null;

        view2131231565.setOnClickListener(null);
        view2131231565 = null;
        view2131231537.setOnClickListener(null);
        view2131231537 = null;
        view2131230994.setOnClickListener(null);
        view2131230994 = null;
        view2131231580.setOnClickListener(null);
        view2131231580 = null;
    }
}

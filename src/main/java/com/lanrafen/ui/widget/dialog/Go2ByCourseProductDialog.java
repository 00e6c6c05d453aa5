/*
 * Non-cancelable dialog that sends the user to a course's product detail screen. showDialog builds
 * and shows it, and onCreate binds the tv_go and iv_close clicks through ButterKnife; both click
 * paths dismiss the dialog.
 */
package com.lanrafen.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrafen.R;
import com.lanrafen.bean.Course;
import com.lanrafen.ui.Navigator;

public class Go2ByCourseProductDialog extends Dialog {
    private Course course;
    private Activity mActivity;

    /**
     * Private, so instances come from showDialog, which shows them at once.
     */
    private Go2ByCourseProductDialog(@NonNull Activity activity, Course course) {
        super(activity);
        this.course = course;
        this.mActivity = activity;
    }

    public static Go2ByCourseProductDialog showDialog(Activity activity, Course course) {
        Go2ByCourseProductDialog go2ByTextbookDialog = new Go2ByCourseProductDialog(activity, course);
        go2ByTextbookDialog.show();
        return go2ByTextbookDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_go_2_buy_course_product);
        ButterKnife.bind(this, this);
        // The back key does not dismiss; only the two buttons close the dialog.
        setCancelable(false);
    }

    @OnClick(R.id.tv_go)
    void go2BuyVip() {
        // course must be non-null here; its id selects the detail page, which is opened from the
        // stored Activity.
        Navigator.go2courseProductDetailActivity(mActivity, course.getCourseId());
        dismiss();
    }

    @OnClick(R.id.iv_close)
    void close() {
        dismiss();
    }
}

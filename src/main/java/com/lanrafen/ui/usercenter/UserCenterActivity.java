/*
 * Lets the signed-in user edit nickname, gender, birthday and avatar, then save or log out. Every
 * edit writes straight into the User object from UserData and calls renderUserInfoView to redraw
 * the form. Nothing reaches the server until the title bar's save action sends the whole object.
 * The nickname is tracked through the TextWatcher callbacks. View fields are filled by
 * ButterKnife, so binding must happen before the first render.
 */
package com.lanrafen.ui.usercenter;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braletor.paysdk.CibnPaySdk;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanrafen.R;
import com.lanrafen.bean.User;
import com.lanrafen.data.SimpleObserver2;
import com.lanrafen.data.UserData;
import com.lanrafen.http.ApiResult;
import com.lanrafen.http.HttpServiceGenerator;
import com.lanrafen.http.service.UserService;
import com.lanrafen.messageEvent.UserLoginMessageEvent;
import com.lanrafen.ui.activity.BaseActivity;
import com.lanrafen.ui.adapter.SelectAvatarAdapter;
import com.lanrafen.ui.widget.dialog.SelectAvatarDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class UserCenterActivity extends BaseActivity implements SelectAvatarAdapter.OnAvatarClickListener, TextWatcher {

    @BindView(R.id.tv_gender)
    TextView tv_gender;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.et_nickName)
    EditText et_nickName;


    UserService userService;
    User user;
    /**
     * Indexed by the user's gender code, so codes must stay within 0 to 2. Entry 0 is only ever
     * shown as a hint.
     */
    String[] genders = new String[]{"未知", "男生", "女生"};
    SelectAvatarDialog selectAvatarDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);

        setBack();
        setTitle("个人中心");
        setRightTitle("保存", view -> saveUserInfo());
        // The user must be loaded and the views bound before renderUserInfoView, which reads both.
        user = UserData.getCurrentUser();
        ButterKnife.bind(this);
        renderUserInfoView();

        userService = HttpServiceGenerator.createService(UserService.class);
        // Added after the first render, so filling the field from the stored nickname does not
        // pass through afterTextChanged.
        et_nickName.addTextChangedListener(this);
    }

    private void renderUserInfoView() {
        et_nickName.setText(TextUtils.isEmpty(user.getNickName()) ? "" : user.getNickName());
        // Gender 0 leaves the text empty and shows its label as a hint instead, so an unset gender
        // looks unfilled.
        if (user.getGender() == 0) {
            tv_gender.setText("");
            tv_gender.setHint(genders[user.getGender()]);
        } else {
            tv_gender.setText(genders[user.getGender()]);
        }

        if (TextUtils.isEmpty(user.getBirthday())) {
            tv_birthday.setText("");
            tv_birthday.setHint("点击设置");
        } else {
            tv_birthday.setText(user.getBirthday());
        }


        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.un_login_avatar)
                .fallback(R.mipmap.un_login_avatar)
                .error(R.mipmap.un_login_avatar);

        Glide.with(this)
                .load(user.getAvatarUrl())
                .apply(options)
                .into(iv_avatar);
    }

    @OnClick(R.id.tv_gender)
    void showChoiceGenderDialog() {
        AlertDialog.Builder choiceGenderDialog = new AlertDialog.Builder(this);
        // The chosen row position is used directly as the gender code, matching the genders array
        // order.
        choiceGenderDialog.setSingleChoiceItems(genders, user.getGender(), (dialog, which) -> {
            user.setGender(which);
            renderUserInfoView();
            dialog.dismiss();
        });
        choiceGenderDialog.show();
    }

    @OnClick(R.id.tv_birthday)
    void showDataPickerDialog() {
        Calendar c = Calendar.getInstance();
        int year, month, day;
        // With no birthday stored, the picker opens on today's month and day, eighteen years back.
        if (TextUtils.isEmpty(user.getBirthday())) {
            year = c.get(Calendar.YEAR) - 18;
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);
        } else {
            // Expects year, month and day separated by hyphens. The month is shifted to the
            // zero-based form the picker and Calendar use, so "2005-3-9" opens on year 2005, month
            // index 2, day 9.
            String[] times = user.getBirthday().split("-");
            year = Integer.parseInt(times[0]);
            month = Integer.parseInt(times[1]) - 1;
            day = Integer.parseInt(times[2]);
        }

        DatePickerDialog choiceTimeDialog = new DatePickerDialog(this,
                DatePickerDialog.THEME_HOLO_LIGHT,
                (view, year1, month1, dayOfMonth) -> {
                    // Stores the date unpadded with a one-based month: month index 2 and day 9 in
                    // 2005 give "2005-3-9", the same form the parser above reads back.
                    String birthday = year1 + "-" + (month1 + 1) + "-" + dayOfMonth;
                    user.setBirthday(birthday);
                    renderUserInfoView();
                },
                year,
                month,
                day);

        choiceTimeDialog.show();
    }

    @OnClick(R.id.iv_avatar)
    void selectAvatarDialog() {
        // The dialog is built once and reused. Later opens only pass it the current avatar URL.
        if (selectAvatarDialog == null) {
            selectAvatarDialog = new SelectAvatarDialog(this, this, user.getAvatarUrl());
        } else {
            selectAvatarDialog.setUserAvatarUrl(user.getAvatarUrl());
        }
        selectAvatarDialog.show();
    }

    @Override
    public void onAvatarClick(String iconUrl) {
        // Only the local user changes here. The new avatar is sent along with everything else on
        // save.
        user.setAvatarUrl(iconUrl);
        if (selectAvatarDialog != null)
            selectAvatarDialog.dismiss();
        renderUserInfoView();
    }

    @Override
    public void afterTextChanged(Editable s) {
        user.setNickName(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @OnClick(R.id.tv_logout)
    void logout() {
        // Clears the stored login and passes a no-op listener to the pay SDK's unregister call. It
        // then closes the screen without saving edits.
        UserData.loginOut();
        CibnPaySdk.getInstance().unRegisterSdkMessageListener(result -> {
        });
        finish();
    }

    void saveUserInfo() {
        userService.updateUserInfo(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver2<ApiResult>() {
                    @Override
                    public void onNext(ApiResult apiResult) {
                        // Stores the user returned by the server, then posts an event carrying the
                        // locally edited object.
                        UserData.saveUser((User) apiResult.getData());
                        ToastUtils.showShort("用户保存成功");
                        EventBus.getDefault().post(new UserLoginMessageEvent(user));
                    }
                });
    }
}

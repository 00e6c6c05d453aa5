/*
 * A full-screen tips popup that pages through instruction screens in a ViewPager and mirrors the
 * current page on a RadioGroup of indicator buttons. initData runs from the base constructor after
 * views are bound, and it sizes the adapter by the number of radio buttons, so the layout's
 * indicator count sets the page count. Skip clears the first-time flag in the stored play setting,
 * so firstShowTips in the base class no longer offers these tips, and then closes the popup.
 */
package com.lanrafen.ui.widget.popup;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.lanrafen.R;
import com.lanrafen.bean.SomeReadSetting;
import com.lanrafen.ui.adapter.AnswerReadModeAdapter;
import com.lanrafen.utils.SharePreferencesUtils;

/**
 * 填空练习模式
 */

public class AnswerReadModePop extends BasePopupWindow {

    @BindView(R.id.viewPager)
    ViewPager  viewPager;
    @BindView(R.id.indicatorView)
    RadioGroup indicatorView;

    public AnswerReadModePop(Context context) {
        super(context);
    }

    @Override
    protected void initData() {
        super.initData();
        AnswerReadModeAdapter adapter = new AnswerReadModeAdapter(getBaseContext(),indicatorView.getChildCount());
        viewPager.setAdapter(adapter);
    }

    @Override
    public void initListener() {

    }

    @Override
    public int layoutId() {
        return R.layout.pop_mode_answer_read;
    }

    //跳过
    @OnClick(R.id.skip)
    public void skip() {
        SomeReadSetting playSetting = SharePreferencesUtils.getPlaySetting();
        playSetting.setFirstSomeRead(false);
        SharePreferencesUtils.savePlaySetting(playSetting);
        dissmiss();
    }

    @OnPageChange(R.id.viewPager)
    public void onPageSelected(int position) {
        int count = indicatorView.getChildCount();
        for (int i=0; i<count; i++) {
            RadioButton radioButton = (RadioButton) indicatorView.getChildAt(i);
            // Only the button whose index equals the page is checked: page 2 with four buttons
            // checks the third and unchecks the rest.
            radioButton.setChecked(position == i);
        }
    }
}

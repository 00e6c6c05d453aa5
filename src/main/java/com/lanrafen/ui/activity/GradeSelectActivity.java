/*
 * First-run grade picker. It shows ten fixed grades in a two-column grid, saves a tapped grade to
 * shared preferences at once and highlights it, then lets the user skip or continue to
 * MainActivity. Continuing needs a saved grade, while skipping does not. Back and swipe-back are
 * disabled so back navigation cannot dismiss the screen, and onDestroy records that the picker has
 * been shown.
 */
package com.lanrafen.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.lanrafen.R;
import com.lanrafen.bean.Grade;
import com.lanrafen.ui.adapter.GradeSelectAdapter;
import com.lanrafen.utils.SharePreferencesUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 年级选择
 */
public class GradeSelectActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rcv_grade) RecyclerView rcv_grade;

    /**
     * Grade ids run from "0" for preschool to "9" for the third year of junior middle school. The
     * same list is given to the adapter, so list positions match the grid positions that
     * onItemClick receives.
     */
    List<Grade> gradeList = new ArrayList<>(Arrays.asList(
            new Grade("0", "学龄前"),
            new Grade("1", "一年级"),
            new Grade("2", "二年级"),
            new Grade("3", "三年级"),
            new Grade("4", "四年级"),
            new Grade("5", "五年级"),
            new Grade("6", "六年级"),
            new Grade("7", "初一"),
            new Grade("8", "初二"),
            new Grade("9", "初三")
    ));

    GradeSelectAdapter gradeSelectAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grade_select);

        SwipeBackHelper.getCurrentPage(this)
                .setSwipeBackEnable(false);

        ButterKnife.bind(this);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rcv_grade.setLayoutManager(gridLayoutManager);
        gradeSelectAdapter = new GradeSelectAdapter(R.layout.cell_grade_select_text, gradeList);
        rcv_grade.setAdapter(gradeSelectAdapter);
        gradeSelectAdapter.setOnItemClickListener(this);
        // Restores the previously saved grade, which may be null, so a returning user sees the
        // earlier choice highlighted.
        Grade grade = SharePreferencesUtils.getCurrentGrade();
        renderChosenGrade(grade);
    }

    @OnClick(R.id.tv_skip)
    void skip() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @OnClick(R.id.tv_go_study)
    void go2Study() {
        // Reads the saved preference rather than a field, so the choice written in onItemClick is
        // what decides whether the user may continue.
        if (SharePreferencesUtils.getCurrentGrade() == null) {
            ToastUtils.showShort("您还没选择年级~");
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // do nothing.
    }

    private void renderChosenGrade(Grade g) {
        gradeSelectAdapter.setChosenGrade(g);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes gradeList directly, because the adapter was built on the same list; the
        // choice is saved immediately, before any button is pressed.
        Grade grade = gradeList.get(position);
        SharePreferencesUtils.saveCurrentGrade(grade);
        renderChosenGrade(grade);
    }

    @Override
    protected void onDestroy() {
        // The flag is set on destroy, whichever button led out, so it is set even when the user
        // skipped.
        SharePreferencesUtils.setGradeSelectShown();
        super.onDestroy();
    }

}

/*
 * Searches courses by keyword, shows the matches in one unpaged list, and opens a course's detail
 * page on tap. A request starts from the Search button, the keyboard's search action, each text
 * edit that leaves non-empty text, or a non-empty keyword passed in the starting Intent. All of
 * these reach loadData, which records the keyword as latestKeyword. On the main thread it hands
 * only the reply for that keyword to handleSearchResult.
 */
package com.lanrafen.ui.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrafen.R;
import com.lanrafen.bean.Course;
import com.lanrafen.data.SimpleObserver2;
import com.lanrafen.http.ApiResult;
import com.lanrafen.http.HttpServiceGenerator;
import com.lanrafen.http.service.CourseService;
import com.lanrafen.ui.Navigator;
import com.lanrafen.ui.activity.BaseActivity;
import com.lanrafen.ui.adapter.CourseAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CourseListBySearchActivity extends BaseActivity implements CourseAdapter.OnItemClick, TextView.OnEditorActionListener, TextWatcher {

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.rcy_search)
    RecyclerView rcy_search;
    /**
     * The adapter calls back onCourseClick through this activity.
     */
    CourseAdapter courseAdapter = new CourseAdapter(this);
    CourseService courseService;
    private String latestKeyword;


    public static Intent getCallingIntent(Context context, String keyword) {
        Intent callingIntent = new Intent(context, CourseListBySearchActivity.class);
        callingIntent.putExtra("keyword", keyword);
        return callingIntent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_search);
        getNotchParams();
        ButterKnife.bind(this);
        setBack();

        courseService = HttpServiceGenerator.createService(CourseService.class);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcy_search.setLayoutManager(layoutManager);
        rcy_search.setAdapter(courseAdapter);

        et_search.setOnEditorActionListener(this);
        // The watcher is attached before the Intent keyword is written below. Because of that
        // order, setText already fires afterTextChanged and starts a request before search() runs.
        et_search.addTextChangedListener(this);

        String keyword = getIntent().getStringExtra("keyword");
        if (!TextUtils.isEmpty(keyword)) {
            et_search.setText(keyword);
            // Puts the cursor after the last character.
            et_search.setSelection(keyword.length());
            search();
        }

    }

    @Override
    public void onCourseClick(Course course) {
        Navigator.go2CourseDetailPlay(this, course.getCourseType(), course.getCourseId());
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled; returning false for any other action
        // leaves it to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search();
            InputMethodManager imm = (InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
            return true;

        }
        return false;
    }

    /**
     * Bound to the Search button through the view binding, and also called from onCreate and
     * onEditorAction.
     */
    @OnClick(R.id.tv_search)
    void search() {
        // Scrolls back to the top when results are shown, so a new result set is seen from its
        // first item.
        if (courseAdapter.getItemCount() > 0) {
            rcy_search.smoothScrollToPosition(0);
        }
        String keyword = et_search.getText().toString();
        // Empty input clears the list and sends no request.
        if (TextUtils.isEmpty(keyword)) {
            courseAdapter.setData(new ArrayList<>());
            return;
        }
        loadData(keyword);
        InputMethodManager imm = (InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit that leaves text sends a search. Deleting down to empty sends nothing and
        // keeps the previous results on screen.
        String keyword = et_search.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        loadData(keyword);
    }

    private void loadData(String keyword) {
        // Recorded before sending, so the check in onNext compares against the newest keyword.
        latestKeyword = keyword;
        courseService
                .getCourseListBySearch(keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver2() {
                    @Override
                    public void onNext(Object o) {
                        // Keeps only the reply for the newest keyword. For example, typing a and
                        // then ab sends two requests; if the reply for a comes back last, it is
                        // dropped because latestKeyword is ab.
                        if (!keyword.equals(latestKeyword)) {
                            return;
                        }
                        ApiResult result = (ApiResult) o;
                        handleSearchResult(result);
                    }
                });
    }

    final void handleSearchResult(ApiResult result) {
        courseAdapter.setData(new ArrayList<>());
        // Unchecked cast of the reply data to a course list, which then replaces the shown list as
        // a whole.
        List<Course> list = (List<Course>) result.getData();
        courseAdapter.setData(list);
    }

}

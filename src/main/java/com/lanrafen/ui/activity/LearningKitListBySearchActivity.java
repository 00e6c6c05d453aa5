/*
 * Searches learning kits by keyword, lists them, and opens a kit's images, web content or resource
 * dialog when one is tapped. Every non-empty edit in et_search calls loadData through
 * afterTextChanged. The keyboard search action and the tv_search click both go through search(),
 * which also scrolls to the top, clears the list on empty input and hides the keyboard. loadData
 * and onLearningKitDownloadClick share squareService, so onCreate must create it before any
 * listener can fire. Results arrive on the main thread and go into learningKitAdapter, which calls
 * back into this activity through LearningKitClickListener.
 */
package com.lanrafen.ui.activity;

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
import com.lanrafen.bean.LearningKit;
import com.lanrafen.bean.LearningKitCoverImage;
import com.lanrafen.data.SimpleObserver2;
import com.lanrafen.http.ApiResult;
import com.lanrafen.http.HttpServiceGenerator;
import com.lanrafen.http.service.SquareService;
import com.lanrafen.ui.Navigator;
import com.lanrafen.ui.adapter.LearningKitAdapter;
import com.lanrafen.ui.widget.dialog.Go2ByVipDialog;
import com.lanrafen.ui.widget.dialog.LearningKitResInfoDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索学习包页面
 *
 */
public class LearningKitListBySearchActivity extends BaseActivity implements TextView.OnEditorActionListener, TextWatcher, LearningKitAdapter.LearningKitClickListener {

    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.rcy_search)
    RecyclerView rcy_search;

    /**
     * Created when the field is initialised, with this activity as its click listener, so it
     * already exists when onCreate attaches it to rcy_search.
     */
    LearningKitAdapter learningKitAdapter = new LearningKitAdapter(this);

    SquareService squareService;

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Builds the launch intent. The "keyword" extra is added only for a non-null, non-empty
     * keyword, so an empty string leaves the intent without it.
     */
    public static Intent getCallingIntent(Context context, String keyword) {
        Intent intent = new Intent(context, LearningKitListBySearchActivity.class);
        if (!TextUtils.isEmpty(keyword)) {
            intent.putExtra("keyword", keyword);
        }
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_kit_search);
        ButterKnife.bind(this);

        setBack();
        // Must run before the listeners below are attached, because both loadData and
        // onLearningKitDownloadClick use squareService.
        squareService = HttpServiceGenerator.createService(SquareService.class);
        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcy_search.setLayoutManager(verticalLayoutManager);
        rcy_search.setAdapter(learningKitAdapter);

        et_search.setOnEditorActionListener(this);
        // From here on, each edit starts a request through afterTextChanged, separately from the
        // explicit search() path.
        et_search.addTextChangedListener(this);

        // A keyword passed in fills the box, and the edit starts its search.
        String keyword = getIntent().getStringExtra("keyword");
        if (!TextUtils.isEmpty(keyword)) {
            et_search.setText(keyword);
            et_search.setSelection(keyword.length());
        }
    }

    @Override
    public void onDestroy() {
        compositeDisposable.clear();
        super.onDestroy();
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the keyboard's search action is consumed. Returning false for other actions leaves
        // them to the default editor handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // 当点击了键盘搜索按钮的时候隐藏键盘并且做搜索逻辑的处理
            search();
            // 隐藏键盘
            InputMethodManager imm = (InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
            return true;
        }
        return false;
    }

    @OnClick(R.id.tv_search)
    void search() {
        // Scrolls only when rows exist, because an empty list has no position 0 to scroll to.
        if (learningKitAdapter.getItemCount() > 0) {
            rcy_search.smoothScrollToPosition(0);
        }
        String keyword = et_search.getText().toString();
        // An empty field clears the results instead of sending a request, and returns before the
        // keyboard is hidden.
        if (TextUtils.isEmpty(keyword)) {
            learningKitAdapter.setNewData(new ArrayList());
            return;
        }
        loadData(keyword);
        // 隐藏键盘
        InputMethodManager imm = (InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
    }

    /**
     * The request runs on the io scheduler and the result is applied on the main thread, where
     * adapter updates must happen.
     */
    private void loadData(String keyWord) {
        squareService.searchLearningKitList(keyWord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(compositeDisposable::add)
                .subscribe(new SimpleObserver2<ApiResult>() {
                    @Override
                    public void onNext(ApiResult apiResult) {
                        if (!keyWord.equals(et_search.getText().toString())) {
                            return;
                        }
                        // Resets the list to empty, then replaces it with getData() cast unchecked
                        // to a list of LearningKit.
                        learningKitAdapter.setNewData(new ArrayList());
                        learningKitAdapter.setNewData((List<LearningKit>) apiResult.getData());
                    }
                });

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Reads the field itself rather than the editable argument; both refer to the same text
        // here.
        String keyword = et_search.getText().toString();
        // Unlike search(), an emptied field leaves the previous results on screen and sends no
        // request.
        if (TextUtils.isEmpty(keyword)) {
            // keyword为空则不发起请求
            return;
        }
        // 加载搜索出来的数据
        loadData(keyword);
    }

    @Override
    public void onCoverImageClick(LearningKit learningKit, LearningKitCoverImage coverImage) {
        // Collects every cover URL of the kit in list order, so the gallery can page through all
        // of them.
        ArrayList<String> urlList = new ArrayList<>();
        for (LearningKitCoverImage item : learningKit.getCoverImageList()) {
            urlList.add(item.getCoverImageUrl());
        }
        // The start index is the first position whose URL equals the tapped image's URL. With
        // duplicate URLs the earliest copy opens; with no match, indexOf gives -1.
        Navigator.go2CoverImageGalleryActivity(this, urlList, urlList.indexOf(coverImage.getCoverImageUrl()));
    }

    @Override
    public void onLearningKitClick(LearningKit learningKit) {
        // Type 2 opens the kit's content and res info in a web view, type 1 reuses the download
        // path, and any other type does nothing.
        if (learningKit.getItemType() == 2) {
            Navigator.go2WebViewActivity(this, learningKit.getContent(), learningKit.getResInfo(), true, true);
        } else if (learningKit.getItemType() == 1) {
            onLearningKitDownloadClick(learningKit);
        }
    }

    @Override
    public void onLearningKitDownloadClick(LearningKit learningKit) {
        // Fetches resource info for the kit's id and handles the reply on the main thread.
        squareService.getLearningKitResInfo(learningKit.getLearningKitId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(compositeDisposable::add)
                .subscribe(new SimpleObserver2<ApiResult>() {
                    @Override
                    public void onNext(ApiResult apiResult) {
                        // Code 0 shows the resource dialog with the returned kit, 406 shows the
                        // VIP dialog, and any other code is ignored without feedback.
                        if (apiResult.getCode() == 0) {
                            new LearningKitResInfoDialog(LearningKitListBySearchActivity.this, (LearningKit) apiResult.getData()).show();
                        } else if (apiResult.getCode() == 406) {
                            // 提示开通VIP
                            Go2ByVipDialog.showDialog(LearningKitListBySearchActivity.this);
                        }
                    }
                });
    }
}

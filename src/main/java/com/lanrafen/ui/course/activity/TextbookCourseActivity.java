/*
 * Shows publishers in the left list and the chosen publisher's books on the right. One request on
 * the IO thread fetches all publishers with their books, and the result is rendered on the main
 * thread. publisherList is the shared state: the left list holds its alias names in the same
 * order, so a position in that list is an index into publisherList. Choosing a publisher swaps the
 * book list; tapping a book opens course search with that book's keyword.
 */
package com.lanrafen.ui.course.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrafen.R;
import com.lanrafen.bean.Publisher;
import com.lanrafen.data.SimpleObserver2;
import com.lanrafen.http.ApiResult;
import com.lanrafen.http.HttpServiceGenerator;
import com.lanrafen.http.service.PublisherService;
import com.lanrafen.ui.Navigator;
import com.lanrafen.ui.activity.BaseActivity;
import com.lanrafen.ui.course.adapter.BookListAdapter;
import com.lanrafen.ui.course.adapter.LeftPublisherConditionAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 课本列表
 */
public class TextbookCourseActivity extends BaseActivity {
    @BindView(R.id.rcv_publisher)
    RecyclerView rcv_publisher;
    LeftPublisherConditionAdapter leftConditionAdapter;

    @BindView(R.id.rcv_book_list)
    RecyclerView rcv_book_list;
    BookListAdapter bookListAdapter;

    /**
     * 所有出版社
     */
    private List<Publisher> publisherList;

    private Disposable publisherDisposable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_textbook_course);
        ButterKnife.bind(this);
        initView();
        loadData();
    }

    @Override
    public void onDestroy() {
        if (publisherDisposable != null) {
            publisherDisposable.dispose();
        }
        super.onDestroy();
    }

    private void loadData() {
        HttpServiceGenerator.createService(PublisherService.class)
                .getPublisherListWithBooks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> publisherDisposable = d)
                .subscribe(new SimpleObserver2() {
                    @Override
                    public void onNext(Object o) {
                        // The observer hands back a plain Object, so the result is cast to the
                        // publisher-list result before its data is read.
                        ApiResult<List<Publisher>> apiResult = (ApiResult<List<Publisher>>) o;
                        publisherList = apiResult.getData();
                        renderViewWithData();
                    }
                });
    }

    /**
     * 通过数据填充视图
     */
    private void renderViewWithData(){
        List<String> publisherStringList = new ArrayList<>();
        // Alias names are added in publisherList order, so left-list position 2 refers to
        // publisherList.get(2).
        for (Publisher p:publisherList){
            publisherStringList.add(p.getAliasName());
        }
        leftConditionAdapter.setNewData(publisherStringList);
        // The first publisher is selected automatically; an empty response leaves the book list
        // empty.
        if (!publisherList.isEmpty()) {
            onPublisherClick(0);
        }
    }

    private void initView() {
        setTitle("同步视频");
        setBack();
        LinearLayoutManager publisherlinearLayoutManager = new LinearLayoutManager(this);
        rcv_publisher.setLayoutManager(publisherlinearLayoutManager);
        leftConditionAdapter = new LeftPublisherConditionAdapter();
        rcv_publisher.setAdapter(leftConditionAdapter);
        // The tapped position is passed on unchanged as an index into publisherList.
        leftConditionAdapter.setOnItemClickListener((adapter, view, position) -> onPublisherClick(position));

        rcv_book_list.setLayoutManager(new LinearLayoutManager(this));
        bookListAdapter = new BookListAdapter();
        rcv_book_list.setAdapter(bookListAdapter);
        bookListAdapter.setOnItemClickListener((adapter, view, position) -> onBookClick(position));
    }

    /**
     * The publisher comes from the adapter's chosen position, and the book is the one at position
     * i in that publisher's book list.
     */
    private void onBookClick(int i){
        Navigator.go2CourseSearch(this,publisherList
                .get(leftConditionAdapter.getChosenPosition())
                .getBookList()
                .get(i)
                .getKeyword());
    }

    /**
     * Marks the publisher by alias name, scrolls the book list to the top and replaces its data
     * with that publisher's books.
     */
    private void onPublisherClick(int p){
        leftConditionAdapter.setCurrentTitle(publisherList.get(p).getAliasName());
        rcv_book_list.smoothScrollToPosition(0);
        bookListAdapter.setNewData(publisherList.get(p).getBookList());
    }
}

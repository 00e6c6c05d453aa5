/*
 * Shows the book catalogue filtered by grade and publisher. loadData first fetches the publisher
 * list and rebuilds the filter tabs. It then fetches the books for the chosen publisher and grade
 * and hands them to BookList2LayerAdapter. Grade and publisher start from saved preferences, and
 * each filter click updates the choice, reloads and saves it. A long press offers to delete a
 * downloaded book's local files.
 */
package com.lanrafen.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lanrafen.MyApplication;
import com.lanrafen.R;
import com.lanrafen.bean.Book;
import com.lanrafen.bean.Grade;
import com.lanrafen.bean.Publisher;
import com.lanrafen.data.BookData;
import com.lanrafen.data.QueryData;
import com.lanrafen.data.SimpleObserver2;
import com.lanrafen.ui.Navigator;
import com.lanrafen.ui.adapter.BookList2LayerAdapter;
import com.lanrafen.ui.widget.GradePublisherFilter;
import com.lanrafen.utils.BookUtils;
import com.lanrafen.utils.SharePreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class BookListFragment extends BaseFragment implements BookList2LayerAdapter.OnBookClickListener,
        GradePublisherFilter.OnFilterListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.filter)
    GradePublisherFilter gradePublisherFilter;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.rv_booklist)
    RecyclerView rv_booklist;

    Unbinder unbinder;

    /**
     * Holds the current result. It is cleared and refilled rather than replaced, and this same
     * list object is what the adapter receives.
     */
    private List<Book> mBookList = new ArrayList<>();
    BookList2LayerAdapter bookListAdapter;

    /**
     * Read from preferences when the fragment is constructed; the publisher may be null, in which
     * case the first fetched publisher is used.
     */
    Grade chosenGrade = SharePreferencesUtils.getDefaultBookListGrade();
    Publisher chosenPublisher = SharePreferencesUtils.getDefaultBookListPublisher();

    public static BookListFragment newInstance() {
        BookListFragment fragment = new BookListFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_book_list, container, false);
        // Kept so onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads directly rather than through the fetchData hook, so the list loads as soon as the
        // activity is created, whether or not the fragment is visible.
        initView();
        loadData(false);
    }

    private void loadData(final boolean forceRefresh) {
        // forceRefresh is passed to both queries: pull-to-refresh passes true and a filter change
        // passes false.
        QueryData.getAllPublisherList(MyApplication.PUBLISHER_ID, forceRefresh)
                .subscribe(new SimpleObserver2() {
                    @Override
                    public void onNext(Object value) {
                        List<Publisher> publisherList = (List<Publisher>) value;
                        if (chosenPublisher == null) {
                            // Falls back to the first publisher only when none was saved, and this
                            // fallback is not written to preferences.
                            chosenPublisher = publisherList.get(0);
                        }
                        // The result can arrive after onDestroyView has unbound and nulled the
                        // views, so the method stops before touching them.
                        if (gradePublisherFilter == null) {
                            return;
                        }
                        // The grade and publisher tabs are added again on every load, with the
                        // current choices marked.
                        gradePublisherFilter.addGradeTab(Grade.getAllList(), chosenGrade);
                        gradePublisherFilter.addPublisherTab(publisherList, chosenPublisher);

                        // The book query starts only after the publisher list arrives, because it
                        // needs the chosen publisher's id along with the chosen grade's id.
                        BookData.getBookList(chosenPublisher.getPublisherId(), forceRefresh, chosenGrade.getId())
                                .subscribe(new SimpleObserver2() {
                                    @Override
                                    public void onNext(Object value) {
                                        List<Book> bookList = (List<Book>) value;
                                        mBookList.clear();
                                        mBookList.addAll(bookList);
                                        bookListAdapter.updateData(mBookList);
                                        // Also null-checked, because this nested callback can run
                                        // after the view has been destroyed.
                                        if (refresh_layout != null) {
                                            refresh_layout.setRefreshing(false);
                                        }
                                    }
                                });
                    }
                });
    }


    private void initView() {
        bookListAdapter = new BookList2LayerAdapter(getActivity(), this);
        gradePublisherFilter.setOnFilterListener(this);
        refresh_layout.setOnRefreshListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rv_booklist.setLayoutManager(linearLayoutManager);
        rv_booklist.setAdapter(bookListAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Unbinding nulls the bound fields, which is why the load callbacks check them for
            // null.
            unbinder.unbind();
        }
    }

    @Override
    public void onBookClick(Book book) {
        Navigator.go2BookShow(getActivity(), book);
    }

    @Override
    public void onBookLongClick(final Book book) {
        // Only books that have local files get the dialog; for other books a long press does
        // nothing.
        if (!BookUtils.isHaveLocal(book.getObjectId())) {
            return;
        }
        new AlertDialog.Builder(getContext())
                .setTitle(book.getName() + book.getGradeName())
                .setMessage("是否确认删除书本?")
                .setNegativeButton("取消", (di, i) -> {
                    di.dismiss();
                })
                .setPositiveButton("删除", (di, i) -> {
                    // Confirming deletes the book's main directory, located from its object id,
                    // and shows a toast; cancelling only closes the dialog.
                    FileUtils.delete(BookUtils.getBookMainDir(book.getObjectId()));
                    ToastUtils.showShort("书本删除成功");
                    di.dismiss();
                }).create().show();
    }

    @Override
    public void onGradeClick(Grade grade) {
        // The new grade is set before loadData so the query uses it, then saved as the default for
        // next time.
        this.chosenGrade = grade;
        loadData(false);
        SharePreferencesUtils.saveBookListGrade(grade);
    }

    @Override
    public void onPublisherClick(Publisher publisher) {
        this.chosenPublisher = publisher;
        loadData(false);
        SharePreferencesUtils.saveBookListPublisher(publisher);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }
}

/*
 * Lists the books the current user owns by filtering the full book list against the user's book
 * ids, with a notice explaining that VIP members get every book. onCreate binds the views, builds
 * the adapter over the shared data list, then loads the books. Tapping a row opens that book;
 * tapping the notice offers the VIP page or the book list.
 */
package com.lanrafen.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrafen.R;
import com.lanrafen.bean.Book;
import com.lanrafen.bean.User;
import com.lanrafen.data.BookData;
import com.lanrafen.data.SimpleObserver2;
import com.lanrafen.data.UserData;
import com.lanrafen.ui.Navigator;
import com.lanrafen.ui.adapter.TextbookAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的教材
 */
public class MyTextbookActivity extends BaseActivity {

    @BindView(R.id.rcv_book_list)
    RecyclerView rcv_book_list;
    @BindView(R.id.tv_notice)
    TextView tv_notice;

    TextbookAdapter textbookAdapter;
    /**
     * Shared by the adapter and the click lambda, so a position from the adapter indexes this same
     * list.
     */
    List<Book> data = new ArrayList<>();

    String noticeMsg = "注释: 我的教材列表仅展示用户单独购买的教材,如您是VIP会员可以享受所有教材全部解锁的特权,可在\"首页-->课堂教材\"中的教材列表中选择任意教材进行学习。";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_textbook);
        ButterKnife.bind(this);
        setBack();
        setTitle("我的教材");
        initView();
        loadData();
    }

    private void initView() {
        tv_notice.setText(noticeMsg);
        textbookAdapter = new TextbookAdapter(data);
        textbookAdapter.setOnItemClickListener((adapter, view, position) -> {
            Navigator.go2BookShow(this, data.get(position));
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcv_book_list.setLayoutManager(linearLayoutManager);
        rcv_book_list.setAdapter(textbookAdapter);
    }

    private void loadData() {
        // The user is read once before the request, and its book id list is then checked against
        // each returned book.
        User user = UserData.getCurrentUser();
        // Fetches the full book list; the ownership filter is applied on the device below.
        BookData.getBookList("", false, "").subscribe(new SimpleObserver2<List<Book>>() {
            @Override
            public void onNext(List<Book> books) {
                // Cleared first, so a repeated delivery replaces the list instead of appending
                // duplicates.
                data.clear();
                for (Book book : books) {
                    // A book is kept only if its object id is in the user's book id list. For
                    // example, ids [a, c] over books a, b, c keep a and c.
                    if (user != null && user.getBookIdList().contains(book.getObjectId())) {
                        data.add(book);
                    }
                    textbookAdapter.setNewData(data);
                }
            }
        });
    }

    @OnClick(R.id.tv_notice)
    void noticeClick() {
        // The positive button opens the VIP page and the negative one opens the full book list.
        new AlertDialog.Builder(this)
                .setTitle("我的教材使用提示")//标题
                .setMessage(noticeMsg)//内容
                .setPositiveButton("前往开通", new DialogInterface.OnClickListener() {//确定
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Navigator.go2VipInfoActivity(MyTextbookActivity.this);
                    }
                }).setNegativeButton("我的教材", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 跳转到教材列表
                Navigator.go2BookListActivity(MyTextbookActivity.this);
            }
        }).create().show();
    }
}

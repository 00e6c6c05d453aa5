/*
 * Album search screen: the query in the text field is sent when the search label is tapped or the
 * keyboard's search action fires. Results replace the list contents. search scrolls an existing
 * list to the top, clears the list for an empty query, or else starts loadData and hides the
 * keyboard. The request callback then swaps in the returned albums, or an empty list if none came
 * back.
 */
package com.lanrafen.ui.ximalaya;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrafen.R;
import com.lanrafen.ui.activity.BaseActivity;
import com.lanrafen.ui.ximalaya.adapter.AlbumAdapter;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.SearchAlbumList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class XmlySearchActivity extends BaseActivity implements TextView.OnEditorActionListener {
    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.rcy_search)
    RecyclerView rcy_search;

    AlbumAdapter albumAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xmly_search);
        ButterKnife.bind(this);

        getNotchParams();

        setBack();

        albumAdapter = new AlbumAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        rcy_search.setLayoutManager(layoutManager);
        // The list starts empty; it is filled only by search results.
        rcy_search.setAdapter(albumAdapter);



        et_search.setOnEditorActionListener(this);


    }

    @OnClick(R.id.tv_search)
    public void search(){
        // Scrolling to the top first means new results are seen from their first item; an empty
        // list is skipped.
        if (albumAdapter.getData().size() > 0){
            rcy_search.smoothScrollToPosition(0);
        }

        String q = et_search.getText().toString();
        // An empty query clears results without a request and returns before the keyboard is
        // hidden here.
        if (TextUtils.isEmpty(q)){
            albumAdapter.setNewData(new ArrayList<>());
            return;
        }

        loadData(q);

        InputMethodManager imm = (InputMethodManager) et_search.getContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
    }

    private void loadData(String q) {
        Map<String,String> map = new HashMap<>();
        map.put("q",q);
        // The map holds strings only, so the count 200 is passed as text.
        map.put("count",200 + "");

        CommonRequest.getSearchedAlbums(map, new IDataCallBack<SearchAlbumList>() {
            @Override
            public void onSuccess(@Nullable SearchAlbumList searchAlbumList) {
                // A null result becomes an empty list, so the adapter is never handed null.
                albumAdapter.setNewData(searchAlbumList != null ? searchAlbumList.getAlbums() : new ArrayList<>());
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only the search action is consumed; returning false for other actions leaves them to
        // default handling. The keyboard is hidden here even when the query was empty.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            search();
            InputMethodManager imm = (InputMethodManager) et_search.getContext().getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
            return true;
        }
            return false;
    }
}

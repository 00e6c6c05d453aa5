/*
 * Lists the albums of one category, fetched page by page through the Ximalaya SDK's
 * CommonRequest.getAlbumList. The category id comes from the fragment arguments set by
 * getInstance. fetchData and pull-to-refresh load page 1, which replaces the adapter's data, while
 * the adapter's load-more asks for the next page, which is appended. pageNo is the shared state:
 * each request reads it, and load-more and errors move it.
 */
package com.lanrafen.ui.ximalaya;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanrafen.R;
import com.lanrafen.ui.fragment.BaseFragment;
import com.lanrafen.ui.ximalaya.adapter.AlbumAdapter;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;

import java.util.HashMap;
import java.util.Map;

public class AlbumListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.rcv_album_list)
    RecyclerView rcv_album_list;

    AlbumAdapter albumAdapter;
    /**
     * Starts at 1, and onRefresh puts it back to 1.
     */
    private int pageNo = 1;
    private long categoryId;
    private Unbinder unbinder;
    /**
     * Page size sent as count; it is also used to detect the last page.
     */
    private static final int PAGE_MAX_SIZE = 20;

    /**
     * The id is stored in the fragment arguments, and the rest of the fragment reads it back from
     * there.
     */
    public static AlbumListFragment getInstance(long category_id) {
        AlbumListFragment albumListFragment = new AlbumListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("categoryId",category_id);
        albumListFragment.setArguments(bundle);
        return albumListFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_albumlist,null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on arguments set by getInstance; without them getArguments returns null and this
        // line throws.
        categoryId = getArguments().getLong("categoryId");
        initView();
    }

    @Override
    public void fetchData() {
        // 需要用的数据强制重新获取
        categoryId = getArguments().getLong("categoryId");
        loadData();
    }

    private void initView() {
        albumAdapter = new AlbumAdapter(getActivity());
        refresh_layout.setOnRefreshListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        rcv_album_list.setLayoutManager(linearLayoutManager);
        rcv_album_list.setAdapter(albumAdapter);
        // Registers load-more on this list so onLoadMoreRequested fires when the user scrolls near
        // the end.
        albumAdapter.setOnLoadMoreListener(this,rcv_album_list);
    }

    // 加载数据
    private void loadData() {
        Map<String, String> map = new HashMap<>();
        // All query values are sent as strings, and calc_dimension is always sent as 3.
        map.put("category_id", categoryId + "");
        map.put("calc_dimension", "" + 3);
        map.put("page", pageNo + "");
        map.put("count", PAGE_MAX_SIZE + "");
        CommonRequest.getAlbumList(map, new IDataCallBack<AlbumList>() {
            @Override
            public void onSuccess(@Nullable AlbumList albumList) {
                // A null result goes through the error path, so the refresh spinner or load-more
                // state is still reset.
                if (albumList == null) {
                    onError(0, null);
                    return;
                }
                // Page 1 replaces the whole list and ends the pull-to-refresh spinner.
                if (pageNo == 1) {
                    refresh_layout.setRefreshing(false);
                    albumAdapter.setNewData(albumList.getAlbums());
                }else {
                    // A short page is the last one. With 20 per page, 13 albums on page 3 are
                    // appended and loading more ends, while 20 albums leave it open for page 4.
                    if (albumList.getAlbums().size() < PAGE_MAX_SIZE) {
                        albumAdapter.addData(albumList.getAlbums());
                        albumAdapter.loadMoreEnd();
                    }else {
                        albumAdapter.addData(albumList.getAlbums());
                        albumAdapter.loadMoreComplete();
                    }
                }
            }
            // On failure, page 1 ends the refresh spinner; later pages step back and mark load-more failed.
            @Override
            public void onError(int i, String s) {
                if (pageNo == 1) {
                    refresh_layout.setRefreshing(false);
                } else {
                    pageNo--;
                    albumAdapter.loadMoreFail();
                }
            }
        });


    }

    @Override
    public void onDestroy() {
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from page 1, which replaces the list on success.
        pageNo = 1;
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // pageNo moves forward before the request, and a failed request steps it back in onError.
        pageNo++;
        loadData();
    }
}

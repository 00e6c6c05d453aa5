/*
 * Shows a pull-to-refresh, paged list of learning kits as a main bottom-nav tab. SquarePresenter
 * does the fetching and calls back into renderLearningKitList and renderLearningKitResInfo. The
 * presenter is created only after initView has bound the refresh layout and adapter in
 * onActivityCreated, so its first result can reach them. The page field is the shared cursor: each
 * render stores the page it was given, and a load-more request asks for the next one. Item,
 * download and cover-image clicks go to Navigator screens or to a resource-info request.
 */
package com.lanrafen.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanrafen.R;
import com.lanrafen.bean.LearningKit;
import com.lanrafen.bean.LearningKitCoverImage;
import com.lanrafen.ui.Navigator;
import com.lanrafen.ui.adapter.LearningKitAdapter;
import com.lanrafen.ui.presenter.SquarePresenter;
import com.lanrafen.ui.widget.dialog.LearningKitResInfoDialog;

import java.util.ArrayList;
import java.util.List;

public class SquareFragment extends BaseMainTabFragment implements SquarePresenter.ISquareTabView, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, LearningKitAdapter.LearningKitClickListener {
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.rcv_learning_kit)
    RecyclerView rcv_learning_kit;
    /**
     * Built in the constructor rather than in onCreateView, so the same adapter instance and its
     * items are reused if the view is inflated again. The fragment passes itself as the click
     * listener.
     */
    LearningKitAdapter learningKitAdapter;
    private Unbinder unbinder;
    /**
     * Last page index rendered. It starts at 0 and onLoadMoreRequested asks for page + 1; for
     * example, after page 2 is rendered the next request is for page 3.
     */
    private int page = 0;
    SquarePresenter squarePresenter;

    public static SquareFragment newInstance() {
        return new SquareFragment();
    }

    public SquareFragment() {
        learningKitAdapter = new LearningKitAdapter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_square, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        loadData();
    }


    private void loadData() {
        // A new presenter is made each time this runs. The same init call runs again on
        // pull-to-refresh, so both share one path.
        squarePresenter = new SquarePresenter(this);
        squarePresenter.init();
    }

    private void initView() {
        // The header icon lives in this fragment's layout, so each host (a main tab among other
        // tabs' headers, or activity_learning_kit) shows the icon of this list.
        ImageView rightIcon = getView().findViewById(R.id.iv_header_right);
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setOnClickListener((view) -> Navigator.go2LearningKitSearchActivity(getContext(), null));

        refresh_layout.setOnRefreshListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rcv_learning_kit.setLayoutManager(manager);
        rcv_learning_kit.setAdapter(learningKitAdapter);

        // Attaching the listener to the RecyclerView lets the adapter call onLoadMoreRequested
        // when the list is scrolled to its end.
        learningKitAdapter.setOnLoadMoreListener(this, rcv_learning_kit);
    }

    @Override
    public void onDestroy() {
        // unbinder is null if onCreateView never ran; unbind nulls the two bound view fields.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void renderLearningKitList(List<LearningKit> learningKits, int page) {
        // The page is stored before the empty check, so the load-more cursor follows what the
        // presenter reports even for an empty page.
        this.page = page;
        // The load-more footer and the refresh spinner are both stopped before branching, so every
        // result, empty or not, ends the loading state.
        learningKitAdapter.loadMoreComplete();
        refresh_layout.setRefreshing(false);

        // An empty page tells the adapter there is nothing more to load, and the items already
        // shown stay in place.
        if (learningKits.size() == 0) {
            learningKitAdapter.loadMoreEnd();
            return;
        }

        // Page 0 replaces the whole list, as on first load or refresh; any later page is appended,
        // so page 1's items follow page 0's.
        if (page == 0) {
            learningKitAdapter.setNewData(learningKits);
        } else {
            learningKitAdapter.addData(learningKits);
        }
    }

    @Override
    public void renderLearningKitResInfo(LearningKit learningKit) {
        LearningKitResInfoDialog dialog = new LearningKitResInfoDialog(getContext(), learningKit);
        dialog.show();
    }

    @Override
    public void onLoadMoreRequested() {
        squarePresenter.loadMoreData(page + 1);
    }


    @Override
    public void onRefresh() {
        squarePresenter.init();
    }

    @Override
    public void onCoverImageClick(LearningKit learningKit, LearningKitCoverImage coverImage) {
        // Collects the URLs of all the kit's cover images and opens the gallery at the tapped
        // image's position. indexOf picks the first match if a URL repeats, and gives -1 if it is
        // absent.
        ArrayList<String> coverImageUrls = new ArrayList<>();
        for (LearningKitCoverImage lkCoverImage : learningKit.getCoverImageList()) {
            coverImageUrls.add(lkCoverImage.getCoverImageUrl());
        }
        Navigator.go2CoverImageGalleryActivity(getContext(), coverImageUrls, coverImageUrls.indexOf(coverImage.getCoverImageUrl()));
    }

    @Override
    public void onLearningKitClick(LearningKit learningKit) {
        // item type 2 opens its content in a web view, type 1 goes to the download info
        if (learningKit.getItemType() == 2) {
            Navigator.go2WebViewActivity(getContext(), learningKit.getContent(), learningKit.getResInfo(), true, true);
        } else if (learningKit.getItemType() == 1) {
            onLearningKitDownloadClick(learningKit);
        }
    }

    @Override
    public void onLearningKitDownloadClick(LearningKit learningKit) {
        // Only the id is sent; the presenter answers through renderLearningKitResInfo, which shows
        // the result in a dialog.
        squarePresenter.getResInfo(learningKit.getLearningKitId());
    }

    @Override
    public String getBottomNavText() {
        return "广场";
    }

    @Override
    public int getIconResSelected() {
        return R.mipmap.ic_square_select;
    }

    @Override
    public int getIconResUnSelect() {
        return R.mipmap.ic_square_unselect;
    }
}

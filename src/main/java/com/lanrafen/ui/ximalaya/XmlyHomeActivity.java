/*
 * Home screen of the listening section: a tab strip of categories sits above a ViewPager with one
 * album list page per category, and a search entry opens album search. The constructor creates the
 * presenter with this activity, so it exists before onCreate calls init. onCreate binds views,
 * sets up the title bar and initializes the player manager. It then starts the presenter.
 * renderCategoryList builds tabs and pages from the same list in the same order, then links them
 * so swipes and tab taps stay in step.
 */
package com.lanrafen.ui.ximalaya;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrafen.R;
import com.lanrafen.bean.XimalayaCategroy;
import com.lanrafen.ui.Navigator;
import com.lanrafen.ui.activity.BaseActivity;
import com.lanrafen.ui.ximalaya.adapter.AlbumListFragmentAdapter;
import com.lanrafen.ui.ximalaya.presenter.XmlyPresenter;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class XmlyHomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xmly_home);
        // Binding must come before initView and the presenter start, because renderCategoryList
        // relies on the bound magic_indicator and vp_categroy.
        ButterKnife.bind(this);

        initView();
        xmlyPresenter.init();
    }

    private void initView() {
        setTitle("听书FM");
        setBack();
        getNotchParams();

        // Gets the player manager for this context and initializes it before any album page can
        // start playback.
        XmPlayerManager.getInstance(this).init();
    }

    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;

    @BindView(R.id.vp_categroy)
    ViewPager vp_categroy;

    XmlyPresenter xmlyPresenter;

    /**
     * The presenter receives this activity at construction, so xmlyPresenter is never null when
     * onCreate reaches init.
     */
    public XmlyHomeActivity() {
        xmlyPresenter = new XmlyPresenter(this);
    }

    /**
     * 分类列表展示
     */
    public void renderCategoryList(List<XimalayaCategroy> categoryList){
        // The navigator adapter reads categoryList on demand. For example, three categories give
        // getCount 3, three titles and three pages.
        CommonNavigator commonNavigator = new CommonNavigator(this);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return categoryList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.GRAY);
                colorTransitionPagerTitleView.setSelectedColor(Color.BLACK);
                colorTransitionPagerTitleView.setText(categoryList.get(i).getCategroyName());
                // Tab i selects page i, which holds because fragmentList is filled in the same
                // order as categoryList; tapping the third tab calls setCurrentItem(2).
                colorTransitionPagerTitleView.setOnClickListener(view -> vp_categroy.setCurrentItem(i));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT makes the underline as wide as the selected title's text, not
                // the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });

        magic_indicator.setNavigator(commonNavigator);

        List<AlbumListFragment> fragmentList = new ArrayList<>();
        for (XimalayaCategroy categroy:categoryList){
            fragmentList.add(AlbumListFragment.getInstance(categroy.getCategroyId()));
        }

        // A limit equal to the page count keeps every created page alive; with five categories the
        // limit is 5, so switching tabs does not rebuild album lists.
        vp_categroy.setOffscreenPageLimit(fragmentList.size());
        AlbumListFragmentAdapter adapter = new AlbumListFragmentAdapter(getSupportFragmentManager(),fragmentList);

        vp_categroy.setAdapter(adapter);
        // The activity's page change callbacks are empty; the indicator follows the pager through
        // ViewPagerHelper instead.
        vp_categroy.addOnPageChangeListener(this);

        // Forwards pager scroll and selection events to the indicator, so the underline and title
        // colors track swipes.
        ViewPagerHelper.bind(magic_indicator,vp_categroy);

    }


    @OnClick(R.id.ll_search)
    void go2Search(){
        // Reached through the ll_search click bound in the view binding.
        Navigator.go2XmlyAlbumSearchActivity(this);
    }



    /**
     * These callbacks have no work to do.
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}

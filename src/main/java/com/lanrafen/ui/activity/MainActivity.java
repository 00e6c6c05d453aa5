/*
 * Hosts the main tabs in a ViewPager kept in step with a bottom navigation bar, shows a tip dialog
 * from the server, and runs update and purchase checks at startup. onCreate binds the views, then
 * waits until the main looper is first idle to build the fragment list and adapter, so mFragments
 * and mAdapter stay null until then. onPageSelected and onNavigationItemSelected mirror each
 * other: the pager selects the bar item and the bar moves the pager. Leaving takes two back
 * presses within two seconds, and onDestroy releases the XmPlayerManager player. The public View
 * methods open other screens through Navigator.
 */
package com.lanrafen.ui.activity;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huawei.hms.jos.JosApps;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.lanrafen.MyApplication;
import com.lanrafen.R;
import com.lanrafen.SortUtil;
import com.lanrafen.bean.Tips;
import com.lanrafen.config.AppConfig;
import com.lanrafen.config.UmengConfig;
import com.lanrafen.data.SimpleObserver2;
import com.lanrafen.http.ApiResult;
import com.lanrafen.http.HttpServiceGenerator;
import com.lanrafen.http.service.AppService;
import com.lanrafen.ui.Navigator;
import com.lanrafen.ui.adapter.MainFragmentAdapter;
import com.lanrafen.ui.fragment.BaseMainTabFragment;
import com.lanrafen.ui.presenter.PayPresenter;
import com.lanrafen.ui.widget.MyBottomNavigationView2;
import com.lanrafen.ui.widget.dialog.TipsDialog;
import com.lanrafen.utils.HuaWeiUpdateCallback;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 主页
 */
public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener, MyBottomNavigationView2.OnNavigationItemSelectedListener {
    private final static String TAG = "MainActivity";

    @BindView(R.id.vp_container)
    ViewPager vp_container;

    @BindView(R.id.navigation)
    MyBottomNavigationView2 navigation;

    MainFragmentAdapter mAdapter;
    /**
     * Null until the idle handler runs, so code that reads it earlier in onCreate would get null.
     */
    ArrayList<BaseMainTabFragment> mFragments;

    //按两次返回键退出 需要记录上一次返回的时间
    long lastBackPressTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Turns off swipe-back for this page, so a swipe gesture does not close the home screen.
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        ButterKnife.bind(this);

        // 主线程空闲时再初始化页面
        Looper.myQueue().addIdleHandler(() -> {
            mFragments = SortUtil.getMainFragment();

            mAdapter =
                new MainFragmentAdapter(getSupportFragmentManager(), mFragments);
            // The limit is larger than the page count (for example, 5 fragments gives 7), so every
            // tab fragment stays alive instead of being destroyed when scrolled off screen.
            vp_container.setOffscreenPageLimit(mFragments.size() + 2);
            vp_container.setAdapter(mAdapter);
            vp_container.addOnPageChangeListener(MainActivity.this);
            navigation.setFragments(mFragments);
            navigation.setOnNavigationItemSelectedListener(MainActivity.this);
            // Selecting the first bar item and the first page together keeps the two in step from
            // the start.
            navigation.setSelectedItemId(0);
            vp_container.setCurrentItem(0);
            //return false表示执行一次就结束;return true表示每次消息队列没有消息都会执行一下
            return false;
        });

        // The tip request is sent right away and does not wait for the tabs to be built.
        loadTips();

        // All three conditions must hold: Huawei channel, Huawei pay enabled in AppConfig, and a
        // Huawei device. Otherwise only the general version check below runs.
        if (UmengConfig.isHuaweiChannel(MainActivity.this) && AppConfig.getInstance().isHuaweiPay() && RomUtils.isHuawei()) {
            // 华为渠道:初始化、检测更新并查询已购商品
            initHuaWei();
            checkNewVersionInHuaWei();
            PayPresenter payPresenter = new PayPresenter();
            payPresenter.huaweiCheckObtainOwnedPurchased(this);
        }
        ((MyApplication) getApplication()).checkNewVersion(this, false);
    }

    /**
     * 华为版本自动检测华为应用市场更新
     */
    private void checkNewVersionInHuaWei() {
        // HuaWeiUpdateCallback receives the result of the update check, with this activity as its
        // context.
        JosApps.getAppUpdateClient(this).checkAppUpdate(this, new HuaWeiUpdateCallback(this));
    }

    /**
     * 初始化华为应用服务
     */
    private void initHuaWei() {
        JosApps.getJosAppsClient(this, null).init();
    }

    private void loadTips() {
        // A new AppService is created on each call.
        AppService appService = HttpServiceGenerator.createService(AppService.class);
        appService.getTips()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SimpleObserver2<ApiResult>() {
                @Override
                public void onNext(ApiResult apiResult) {
                    // No dialog is shown when the server returns no data.
                    if(apiResult.getData() != null){
                        new TipsDialog(MainActivity.this, (Tips) apiResult.getData(), new TipsDialog.ITipDialogCallBack() {
                            @Override
                            public void onTipsCloseClick() {

                            }

                            @Override
                            public void onTipsImageClick(Tips tips) {
                                // Tapping the tip image navigates by the tip's click type and
                                // parameters; closing the tip does nothing more.
                                Navigator.jumpByClickType(MainActivity.this, tips.getClickType(), tips.getClickParams());
                            }
                        }).show();
                    }
                }
            });
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // lastBackPressTime starts at 0, so the first press always shows the toast. Example: a
        // press at 10,000 ms stores the time and shows the toast; a press at 11,500 ms is within
        // 2000 ms and exits; a press at 12,500 ms would instead show the toast again and restart
        // the window.
        if (currentTime - lastBackPressTime > 2000) {
            lastBackPressTime = currentTime;
            ToastUtils.showShort("再按一次返回键返回桌面");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        XmPlayerManager xmPlayerManager =
            XmPlayerManager.getInstance(this);
        // The player is released before super.onDestroy, so it stops when the main page is
        // destroyed.
        xmPlayerManager.release();
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        //底部的navBar会根据vp选中的页，改变对应菜单的选择状态
        navigation.setSelectedItemId(position);
    }

    /**
     * A bar selection moves the pager, and its onPageSelected then selects the same bar item
     * again.
     */
    @Override
    public void onNavigationItemSelected(int position) {
        vp_container.setCurrentItem(position);
    }

    public void go2BookList(View view) {
        Navigator.go2BookListActivity(this);
    }

    public void go2ToolPage(View view) {
        Navigator.go2ToolActivity(this);
    }

    public void feedback(View view) {
        Navigator.go2feedback(this);
    }

    public void go2vip(View view) {
        Navigator.go2VipInfoActivity(this);
    }

    /**
     * Ximalaya is initialised only when needed, just before its home screen opens.
     */
    public void go2ximalaya(View view) {
        ((MyApplication) getApplication()).initXimalaya();
        Navigator.go2XmlyHomeActivity(this);
    }

    public void article(View view) {
        Navigator.go2Article(this);
    }

    public void go2store(View view) {
        Navigator.go2store(this);
    }

    public void go2series(View view) { Navigator.go2SeriesActivity(this); }

    public void go2LearningKit(View view) { Navigator.go2LearningKitActivity(this); }
}

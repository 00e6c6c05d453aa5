/*
 * Shows the user's profile tab: a header with avatar, VIP status, nickname and phone, and a list
 * of function rows that each open another screen. onCreateView inflates and binds the views, then
 * onActivityCreated labels the rows, registers with EventBus and renders the logged-in or
 * logged-out header from UserData.getCurrentUser(). Later login changes arrive as
 * UserLoginMessageEvent and re-run the same render choice, so the header follows the current user
 * without rebuilding the fragment. onDestroy undoes both setup steps by unbinding the views and
 * unregistering from EventBus.
 */
package com.lanrafen.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanrafen.MyApplication;
import com.lanrafen.R;
import com.lanrafen.bean.User;
import com.lanrafen.data.SimpleObserver2;
import com.lanrafen.data.UserData;
import com.lanrafen.messageEvent.UserLoginMessageEvent;
import com.lanrafen.ui.Navigator;
import com.lanrafen.ui.activity.CommonWebViewActivity;
import com.lanrafen.utils.ShareThirdParty;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseMainTabFragment {
    /**
     * Each fuc_ view is a row layout holding tv_function and iv_function children that setFuc
     * fills; the field is set on bind and nulled on unbind.
     */
    @BindView(R.id.fuc_delete_ad)
    View fuc_delete_ad;
    @BindView(R.id.fuc_share)
    View fuc_share;
    @BindView(R.id.fuc_check_version)
    View fuc_check_version;
    @BindView(R.id.fuc_about_us)
    View fuc_about_us;
    @BindView(R.id.fuc_feedback)
    View fuc_feedback;
    @BindView(R.id.fuc_privacy_policy)
    View fuc_privacy_policy;
    @BindView(R.id.fuc_grade)
    View fuc_grade;
    @BindView(R.id.fuc_my_textbook)
    View fuc_my_textbook;
    @BindView(R.id.fuc_my_favorite)
    View fuc_my_favorite;
    @BindView(R.id.fuc_my_order)
    View fuc_my_order;
    @BindView(R.id.fuc_ad)
    View fuc_ad;
    @BindView(R.id.iv_avatar)
    CircleImageView iv_avatar;
    @BindView(R.id.iv_crown)
    ImageView iv_crown;
    @BindView(R.id.tv_vip_status)
    TextView tv_vip_status;
    @BindView(R.id.tv_nick_name)
    TextView tv_nick_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    private Unbinder unbinder;
    /**
     * The user last rendered, set on start and on each login event; null means logged out, and
     * renderLoginView reads the avatar URL and VIP dates from it.
     */
    private User user;

    public MineFragment() {
    }

    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, null);
        // The Unbinder is kept so onDestroy can null the bound fields and remove their click
        // listeners.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must come after binding, because setFuc writes into the bound row views.
        initView();
        EventBus.getDefault().register(this);
        user = UserData.getCurrentUser();
        if (user == null) {
            renderUnLoginView();
        } else {
            renderLoginView();
        }
    }

    @SuppressLint("SimpleDateFormat")
    private void renderLoginView() {
        RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.login_avatar).
                fallback(R.mipmap.login_avatar).
                error(R.mipmap.login_avatar);
        Glide.with(this).load(user.getAvatarUrl()).
                apply(requestOptions).into(iv_avatar);
        iv_crown.setVisibility(UserData.isVip() ? View.VISIBLE : View.INVISIBLE);
        if (!UserData.isVip()) {
            tv_vip_status.setText(R.string.not_vip);
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
            String beginS = simpleDateFormat.format(user.getVipDateBegin());
            String endS = simpleDateFormat.format(user.getVipDate());
            // For a VIP the status becomes the start date and end date joined by two spaces, a
            // tilde and two spaces.
            String str = beginS + "  ~  " + endS;
            tv_vip_status.setText(str);
        }
        // Phone and nickname are read from UserData.getCurrentUser() rather than the user field; a
        // null or empty nickname shows the no_setting text.
        tv_phone.setText(UserData.getCurrentUser().getPhoneNumber());
        if (TextUtils.isEmpty(UserData.getCurrentUser().getNickName())) {
            tv_nick_name.setText(R.string.no_setting);
        } else {
            tv_nick_name.setText(UserData.getCurrentUser().getNickName());
        }
    }

    /**
     * Resets every header view to the logged-out state; here the crown is GONE, so it gives up its
     * space, unlike the logged-in non-VIP case.
     */
    private void renderUnLoginView() {
        iv_avatar.setImageResource(R.mipmap.un_login_avatar);
        iv_crown.setVisibility(View.GONE);
        tv_vip_status.setText(R.string.not_vip);
        tv_nick_name.setText(R.string.click_login);
        tv_phone.setText(R.string.use_more_func);

    }


    /**
     * Sets the title and the label and icon of each row. The support row is hidden when
     * MyApplication.supportAd is false, but it is still labelled and keeps its click binding.
     */
    private void initView() {
        getNotchParams();
        setLeftTitle("个人中心");
        setFuc(fuc_delete_ad, getString(R.string.open_vip), R.mipmap.ic_fuc_vip);
        setFuc(fuc_ad, "支持我们", R.mipmap.ic_fuc_ad);
        if (!MyApplication.supportAd) {
            fuc_ad.setVisibility(View.GONE);
        }
        setFuc(fuc_grade, getString(R.string.grade), R.mipmap.ic_fuc_grade);
        setFuc(fuc_share, getString(R.string.share2friends), R.mipmap.ic_fuc_share);
        setFuc(fuc_check_version, getString(R.string.check_new_version), R.mipmap.ic_fuc_check);
        setFuc(fuc_about_us, getString(R.string.about_us), R.mipmap.ic_fuc_about_us);
        setFuc(fuc_feedback, getString(R.string.feedback), R.mipmap.ic_fuc_feedback);
        setFuc(fuc_privacy_policy, getString(R.string.privacy_policy), R.mipmap.ic_fuc_privacy);
        setFuc(fuc_my_textbook, "我的教材", R.mipmap.ic_book_list);
        setFuc(fuc_my_favorite, "我的收藏", R.mipmap.ic_favorite);
        setFuc(fuc_my_order, "我的订单", R.mipmap.ic_order);
    }

    /**
     * The row must contain a TextView tv_function and an ImageView iv_function, or the cast call
     * throws.
     */
    private void setFuc(View view, String fuc_txt, int fuc_icon) {
        ((TextView) view.findViewById(R.id.tv_function)).setText(fuc_txt);
        ((ImageView) view.findViewById(R.id.iv_function)).setImageResource(fuc_icon);
    }

    @Override
    public void onDestroy() {
        // unbinder is null if onCreateView never ran; after unbinding, every bound field is null,
        // so no render method may run.
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Pairs with the register call in onActivityCreated, so no more login events reach this
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.fuc_feedback)
    void feedback() {
        Navigator.go2feedback(getActivity());
    }

    @OnClick(R.id.fuc_about_us)
    void aboutUs() {
        startActivity(CommonWebViewActivity.getInitIntent(getContext(),
                getString(R.string.about_us),
                "http://www.app-portal.example" + getString(R.string.aboutus_html),
                true,
                true));
    }

    @OnClick(R.id.fuc_privacy_policy)
    void privacy() {
        startActivity(CommonWebViewActivity.getInitIntent(getContext(),
                getString(R.string.privacy_policy),
                "http://www.app-portal.example" + getString(R.string.privacy_html),
                true,
                true));
    }

    @OnClick(R.id.fuc_check_version)
    void checkVersion() {
        ((MyApplication) getActivity().getApplication()).checkNewVersion(getActivity(), true);
    }

    @OnClick(R.id.fuc_share)
    void share() {
        ShareThirdParty.show(getActivity());
    }

    @OnClick(R.id.fuc_delete_ad)
    void deleteAd() {
        Navigator.go2VipInfoActivity(getActivity());
    }

    @OnClick(R.id.fuc_grade)
    void gradeSelect() {
        Navigator.go2GradeSelect(getActivity());
    }

    /**
     * The avatar, nickname and phone share this handler: logged-out users go to password login,
     * logged-in users to the user centre.
     */
    @OnClick({R.id.iv_avatar, R.id.tv_nick_name, R.id.tv_phone})
    void onAvatarClick() {
        if (!UserData.isLogin()) {
            Navigator.LoginWithPasswordActivity(getContext());
        } else {
            Navigator.go2UserCenterActivity(getContext());
        }
    }

    /**
     * Runs on the main thread, so it may touch views directly; the event's user, which may be
     * null, replaces the field before the header is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLoginStatusChange(UserLoginMessageEvent event) {
        user = event.getUser();
        if (user == null) {
            renderUnLoginView();
        } else {
            renderLoginView();
        }
    }

    @Override
    public String getBottomNavText() {
        // getString needs an attached fragment, so before it is added a literal label is returned
        // instead.
        if (isAdded()) {
            return getString(R.string.user_center);
        } else {
            return "我的";
        }
    }

    @Override
    public int getIconResSelected() {
        return R.mipmap.ic_mine_selected;
    }

    @Override
    public int getIconResUnSelect() {
        return R.mipmap.ic_mine_unselect;
    }

    @OnClick(R.id.iv_checkin)
    void go2CheckIn() {
        Navigator.go2CheckInActivity(getActivity());
    }

    @OnClick(R.id.fuc_my_favorite)
    public void go2favorite() {
        // Favorites need an account, so logged-out users only get a toast; orders and textbooks
        // below open without this check.
        if (!UserData.isLogin()) {
            ToastUtils.showShort(getString(R.string.suggest_login));
            return;
        }
        Navigator.go2FavoriteActivity(getContext());
    }

    @OnClick(R.id.fuc_my_order)
    public void go2order() {
        Navigator.go2myTradeOrderActivity(getContext());
    }

    @OnClick(R.id.fuc_my_textbook)
    public void go2myTextbook() {
        Navigator.go2myTextbookActivity(getContext());
    }

    @OnClick(R.id.fuc_ad)
    public void go2rewardAd() {
        // the result of the reward ad is ignored
        Navigator.go2rewardAd(getActivity()).subscribe((SimpleObserver2<Boolean>) b -> {
        });
    }

}

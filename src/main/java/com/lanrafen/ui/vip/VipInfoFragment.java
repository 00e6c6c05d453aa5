/*
 * Shows the membership main tab. After the views are bound, it sets up two horizontal snapping
 * carousels and requests tab data from ProductionService on an IO thread. Back on the main thread,
 * it fills the card and rights images, the pay-button text, the book carousel and a course
 * carousel filtered by subject. The CN, EN and MA labels highlight themselves and show that
 * subject's courses sorted by read count; CN is chosen after each load. go2pay reads the
 * recommended production from vipMainTabInfo, which is set only once loading returns.
 */
package com.lanrafen.ui.vip;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.lanrafen.R;
import com.lanrafen.bean.Course;
import com.lanrafen.bean.VipMainTabInfo;
import com.lanrafen.config.AppConfig;
import com.lanrafen.data.SimpleObserver2;
import com.lanrafen.http.ApiResult;
import com.lanrafen.http.HttpServiceGenerator;
import com.lanrafen.http.service.ProductionService;
import com.lanrafen.ui.Navigator;
import com.lanrafen.ui.adapter.GalleryBookOnlyCoverAdapter;
import com.lanrafen.ui.adapter.GalleryCourseOnlyCoverAdapter;
import com.lanrafen.ui.fragment.BaseMainTabFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VipInfoFragment extends BaseMainTabFragment {

    /**
     * Created in onCreateView and released in onDestroy.
     */
    private Unbinder unbinder;

    public static VipInfoFragment newInstance() {
        return new VipInfoFragment();
    }

    @BindView(R.id.tv_pay)
    TextView tv_pay;

    @BindView(R.id.iv_vip_card)
    ImageView iv_vip_card;

    @BindView(R.id.iv_vip_right)
    ImageView iv_vip_right;

    @BindView(R.id.rcy_book_list)
    RecyclerView rcy_book_list;

    @BindView(R.id.rcy_course_list)
    RecyclerView rcy_course_list;

    GalleryCourseOnlyCoverAdapter courseOnlyCoverAdapter;

    @BindView(R.id.tv_course_cn)
    TextView tv_course_cn;

    @BindView(R.id.tv_course_en)
    TextView tv_course_en;

    @BindView(R.id.tv_course_ma)
    TextView tv_course_ma;

    @BindView(R.id.ll_audit)
    LinearLayout ll_audit;


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_tab_vip, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // initView must come first: the load result calls selectCourseByCn, which uses the
        // courseOnlyCoverAdapter that initView creates.
        initView();
        loadData();



    }

    /**
     * Null until the first response arrives.
     */
    VipMainTabInfo vipMainTabInfo;

    /**
     * 加载数据
     */
    private void loadData(){
        // Subscribes on the IO scheduler and observes on the main thread, so onNext can touch
        // views directly.
        HttpServiceGenerator.createService(ProductionService.class).getVipMainTabInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver2() {
                    @Override
                    public void onNext(Object o) {
                        ApiResult<VipMainTabInfo> result = (ApiResult<VipMainTabInfo>) o;
                        vipMainTabInfo = result.getData();

                        renderViewWithData();
                    }
                });
    }

    /**
     * 加载完数据之后渲染界面
     */
    private void renderViewWithData(){
        // The response can arrive after the fragment is detached. Without a context and activity,
        // Glide and the book adapter cannot be set up, so rendering stops here.
        if(getContext() == null || getActivity() == null){
            return;
        }
        Glide.with(getContext()).load(vipMainTabInfo.getCarView()).into(iv_vip_card);
        Glide.with(getContext()).load(vipMainTabInfo.getRightView()).into(iv_vip_right);
        tv_pay.setText(vipMainTabInfo.getPayBtnText());

        rcy_book_list.setAdapter(new GalleryBookOnlyCoverAdapter(getActivity(),vipMainTabInfo.getBookList()));



        // CN is the default subject after every load.
        selectCourseByCn();

    }

    private void selectCourseListBySubject(String subjectId){
        if(vipMainTabInfo == null){
            return;
        }
        // All three labels are reset before one is highlighted. An unknown subjectId leaves all of
        // them white but still filters the list.
        tv_course_cn.setBackgroundColor(Color.WHITE);
        tv_course_en.setBackgroundColor(Color.WHITE);
        tv_course_ma.setBackgroundColor(Color.WHITE);
        switch (subjectId){
            case "EN":
                tv_course_en.setBackgroundColor(getResources().getColor(R.color.md_blue_grey_50));
                break;
            case "MA":
                tv_course_ma.setBackgroundColor(getResources().getColor(R.color.md_blue_grey_50));
                break;
            case "CN":
                tv_course_cn.setBackgroundColor(getResources().getColor(R.color.md_blue_grey_50));
                break;
            default:
                break;
        }

        List<Course> courseList = new ArrayList<>();
        for(Course course : vipMainTabInfo.getCourseList()){
            // subjectId.equals is used, so a course with a null subject never matches and never
            // throws here.
            if(subjectId.equals(course.getSubjectId())){
                courseList.add(course);
            }
        }

        // Sorts by read count, highest first; for example, counts 5, 20 and 12 become 20, 12, 5.
        Collections.sort(courseList,(o1, o2) -> o2.getReadCount() - o1.getReadCount());

        // The adapter is created once in initView; each subject switch only replaces its list.
        courseOnlyCoverAdapter.setCourseList(courseList);
    }

    @OnClick(R.id.tv_course_cn)
    void selectCourseByCn(){
        selectCourseListBySubject("CN");
    }


    @OnClick(R.id.tv_course_ma)
    void selectCourseByMa(){
        selectCourseListBySubject("MA");
    }

    @OnClick(R.id.tv_course_en)
    void selectCourseByEn(){
        selectCourseListBySubject("EN");
    }


    /**
     * 初始化界面
     */
    private void initView(){
        getNotchParams();

        setLeftTitle("会员中心");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Both carousels scroll horizontally, and a LinearSnapHelper settles the item nearest the
        // centre after a fling.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rcy_book_list.setLayoutManager(linearLayoutManager);
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(rcy_book_list);


        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity());
        linearLayoutManager2.setOrientation(RecyclerView.HORIZONTAL);
        rcy_course_list.setLayoutManager(linearLayoutManager2);
        LinearSnapHelper linearSnapHelper2 = new LinearSnapHelper();
        linearSnapHelper2.attachToRecyclerView(rcy_course_list);
        courseOnlyCoverAdapter = new GalleryCourseOnlyCoverAdapter(getActivity());
        rcy_course_list.setAdapter(courseOnlyCoverAdapter);

        // In audit mode the ll_audit section is hidden.
        ll_audit.setVisibility(AppConfig.getInstance().isAudit() ? View.GONE : View.VISIBLE);

    }

    @Override
    public void onDestroy() {
        // The null check covers the case where onCreateView never ran, so nothing was bound.
        if(unbinder != null){
            unbinder.unbind();
        }

        super.onDestroy();
    }


    /**
     * The text and the two icons label this fragment's entry in the bottom navigation.
     */
    @Override
    public String getBottomNavText() {
        return "会员";
    }

    @Override
    public int getIconResSelected() {
        return R.mipmap.ic_vip_selected;
    }

    @Override
    public int getIconResUnSelect() {
        return R.mipmap.ic_vip_unselect;
    }

    /**
     * The pay button and the rl_vip card both open VipInfoActivity, passing the loaded recommended
     * production id.
     */
    @OnClick({R.id.tv_pay,R.id.rl_vip})
    void go2pay(){
        if(vipMainTabInfo == null){
            return;
        }
        Navigator.go2VipInfoActivity(getContext(),vipMainTabInfo.getProduction().getProductionId());
    }
}

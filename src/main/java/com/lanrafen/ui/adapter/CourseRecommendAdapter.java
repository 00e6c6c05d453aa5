/*
 * Shows one row per recommended classify: a title with the classify name and a nested two-column
 * grid of that classify's courses, drawn by a CourseVerticalAdapter. Each holder builds its grid
 * adapter once, and each bind gives it the current RecommendBean's course list. A tap on the title
 * goes to OnClassifyClickListener with the classify. A tap on a course in the grid passes through
 * the holder to OnCourseClickListener.
 */
package com.lanrafen.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrafen.R;
import com.lanrafen.bean.Classify;
import com.lanrafen.bean.Course;
import com.lanrafen.http.data.CourseHome;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 按分类推荐的课程列表
 */
public class CourseRecommendAdapter extends RecyclerView.Adapter<CourseRecommendAdapter.MyViewHolder> {

    /**
     * Both listeners are read when a tap happens, not when a row is bound. They can therefore be
     * set after setRecommend, but must be set before the first tap.
     */
    OnClassifyClickListener onClassifyClickListener;
    OnCourseClickListener onCourseClickListener;

    public void setOnCourseClickListener(OnCourseClickListener onCourseClickListener) {
        this.onCourseClickListener = onCourseClickListener;
    }

    public void setOnClassifyClickListener(OnClassifyClickListener onClassifyClickListener) {
        this.onClassifyClickListener = onClassifyClickListener;
    }

    /**
     * setRecommend keeps the caller's list object, so later edits to that list change what each
     * position shows without any notify call.
     */
    List<CourseHome.RecommendBean> recommendList = new ArrayList<>();

    public void setRecommend(List<CourseHome.RecommendBean> recommendList) {
        this.recommendList = recommendList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_recommend, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The bean is captured by the title's click lambda below, so a recycled row reports its
        // current classify.
        CourseHome.RecommendBean recommendBean = recommendList.get(position);
        // render title
        holder.tv_classify_name.setText(recommendBean.getClassify().getName());

        // render course list
        holder.courseVerticalAdapter.setCourseList(recommendBean.getCourseList());

        // bind event
        holder.ll_title.setOnClickListener(view -> {
            // getClassify is read on the captured bean at tap time.
            onClassifyClickListener.onClassifyClick(recommendBean.getClassify());
        });
    }

    @Override
    public int getItemCount() {
        return recommendList.size();
    }

    /**
     * Declared as an inner class, not static, so the grid's click lambda can read the outer
     * adapter's onCourseClickListener.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_classify_name)
        TextView tv_classify_name;
        @BindView(R.id.rcy_course)
        RecyclerView rcy_course;
        @BindView(R.id.ll_title)
        LinearLayout ll_title;

        CourseVerticalAdapter courseVerticalAdapter;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The grid has two columns. Nested scrolling is turned off below, so the grid does not
            // take part in the outer list's nested scrolling.
            GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 2);

            rcy_course.setLayoutManager(layoutManager);
            courseVerticalAdapter = new CourseVerticalAdapter();
            courseVerticalAdapter.setOnItemClick(course -> {
                // The field is read on each tap, so a listener set after this holder was built is
                // still used.
                onCourseClickListener.onCourseClick(course);
            });
            rcy_course.setAdapter(courseVerticalAdapter);
            rcy_course.setNestedScrollingEnabled(false);

        }

    }

    public interface OnClassifyClickListener {
        void onClassifyClick(Classify classify);
    }


    public interface OnCourseClickListener {
        void onCourseClick(Course course);
    }
}

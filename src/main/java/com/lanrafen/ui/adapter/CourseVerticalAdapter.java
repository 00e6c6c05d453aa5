/*
 * Fills cell_course_vertical cells with a course's cover, name and abbreviated read count, and
 * reports the tapped cell's course to OnItemClick. CourseRecommendAdapter keeps one of these per
 * holder and swaps its list on every bind through setCourseList.
 */
package com.lanrafen.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanrafen.R;
import com.lanrafen.bean.Course;
import com.lanrafen.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 竖版的 视频item
 */

public class CourseVerticalAdapter extends RecyclerView.Adapter<CourseVerticalAdapter.MyHolder> {

    /**
     * setCourseList stores the caller's list object itself, so its size and order drive the cell
     * positions.
     */
    List<Course> courseList = new ArrayList<>();

    OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setCourseList(List<Course> courseList) {
        this.courseList = courseList;
        // A full refresh, because the new list shares no positions with the old one.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_course_vertical,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        Course course = courseList.get(position);
        // render info
        Glide.with(holder.itemView.getContext()).load(course.getCoverImageUrl()).into(holder.iv_course_cover);
        holder.tv_course_name.setText(course.getName());
        // The course is captured per bind, so a recycled cell always reports the course it now
        // shows.
        holder.itemView.setOnClickListener(view -> {
            onItemClick.onCourseClick(course);
        });
        // The bare abbreviated count, with no suffix.
        holder.tv_read_count.setText(NumberUtil.abbreviation(course.getReadCount()));

    }

    @Override
    public int getItemCount() {
        return courseList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_course_cover)
        ImageView iv_course_cover;
        @BindView(R.id.tv_course_name)
        TextView tv_course_name;
        @BindView(R.id.tv_read_count)
        TextView tv_read_count;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Set by CourseRecommendAdapter's holder. It must be set before any cell is tapped, because
     * the click lambda calls it with no null check.
     */
    public interface OnItemClick {
        void onCourseClick(Course course);
    }
}

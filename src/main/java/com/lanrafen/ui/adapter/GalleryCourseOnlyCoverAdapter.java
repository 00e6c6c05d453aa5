/*
 * Shows courses as cover-only cells filled with the vertical cover image; a tap opens the course
 * directly for playing through Navigator. The other gallery adapters here take their list in the
 * constructor, but this one receives it later through setCourseList.
 */
package com.lanrafen.ui.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanrafen.R;
import com.lanrafen.bean.Course;
import com.lanrafen.ui.Navigator;

import java.util.ArrayList;
import java.util.List;

public class GalleryCourseOnlyCoverAdapter extends RecyclerView.Adapter<GalleryCourseOnlyCoverAdapter.MyViewHolder> {

    private Activity activity;
    /**
     * Starts as an empty list, so getItemCount returns 0 and nothing binds before setCourseList is
     * called.
     */
    private List<Course> courseList = new ArrayList<>();

    public GalleryCourseOnlyCoverAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setCourseList(List<Course> list) {
        // The new reference replaces the old list, and notifyDataSetChanged then rebinds every
        // visible cell; a null list would make getItemCount throw.
        this.courseList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.cell_gallery_course_cover, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Course course = courseList.get(position);
        Glide.with(activity).load(course.getCoverImageUrlVertical()).into(holder.iv_cover);
        // Course type and id are read from the captured course at tap time, so each tap uses the
        // course bound at this position.
        holder.itemView.setOnClickListener(v -> Navigator.go2CourseDetailPlay(activity, course.getCourseType(), course.getCourseId()));
    }

    @Override
    public int getItemCount() {
        return courseList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView iv_cover;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

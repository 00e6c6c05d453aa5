/*
 * Shows courses as small vertical cover cells in a RecyclerView. Each cell prefers the course's
 * vertical cover and falls back to the regular one, and a tap opens the course straight into
 * playback through Navigator. The data list is read on each bind and count, not copied.
 */
package com.lanrafen.ui.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

import java.util.List;

public class GalleryCourseAdapter extends RecyclerView.Adapter<GalleryCourseAdapter.MyViewHolder> {
    private Activity activity;
    private List<Course> data;

    public GalleryCourseAdapter(Activity activity, List<Course> data) {
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the cell's root layout parameters
        // take effect, while RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.cell_course_vertical_small, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Course course = data.get(position);
        /*
         * 竖版图封面
         */
        if (TextUtils.isEmpty(course.getCoverImageUrlVertical())) {
            // 如果没有竖版图封面, 就使用横版封面图
            Glide.with(holder.itemView.getContext())
                    .load(course.getCoverImageUrl())
                    .into(holder.iv_course_cover);
        } else {
            // Reached only when the vertical URL is non-empty; TextUtils.isEmpty above counts both
            // null and "" as missing and sends those courses to getCoverImageUrl.
            Glide.with(holder.itemView.getContext())
                    .load(course.getCoverImageUrlVertical())
                    .into(holder.iv_course_cover);
        }
        // 直接播放
        holder.itemView.setOnClickListener(v -> Navigator.go2CourseDetailPlay(activity, course.getCourseType(), course.getCourseId()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * ButterKnife.bind fills iv_course_cover by id, so that field cannot be private.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_course_cover)
        ImageView iv_course_cover;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

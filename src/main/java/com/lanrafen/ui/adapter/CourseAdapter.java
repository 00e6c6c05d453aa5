/*
 * Shows Course items in a RecyclerView with two row styles. A course with a non-empty vertical
 * cover URL gets an item_course_2 row held by MyHolderCibn, and any other course gets an
 * item_course row held by MyHolder. getItemViewType picks the type, and onCreateViewHolder
 * inflates the matching layout and holder. onBindViewHolder computes the type again to cast the
 * holder and fill it. Both styles show the free label only for free courses when the user is not
 * VIP. Both send the bound course to the OnItemClick given to the constructor.
 */
package com.lanrafen.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.lanrafen.data.UserData;
import com.lanrafen.utils.BitmapUtil;
import com.lanrafen.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc:课程 适配器
 */

public class CourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private static final int TYPE_HORIZONTAL_COVER = 0x01; //教材课程封面为横版
    private static final int TYPE_VERTICAL_COVER = 0x02; //电视台视频封面为竖版

    /**
     * The adapter owns this list. setData copies into it, and getData returns this same object, so
     * edits made through getData are not followed by any notify call.
     */
    private List<Course> data = new ArrayList<>();
    private OnItemClick onItemClickListener;

    public CourseAdapter(OnItemClick onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Null becomes an empty list, so setData(null) empties the adapter. Clearing before adding
     * makes this a replace. Passing back the list from getData() leaves the adapter empty, because
     * clear runs on that same list before addAll.
     */
    public void setData(List<Course> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public List<Course> getData() {
        return this.data;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the vertical URL decides the type. For example, a course with an empty vertical URL
        // and a non-empty horizontal URL is TYPE_HORIZONTAL_COVER.
        Course course = data.get(position);
        if (!TextUtils.isEmpty(course.getCoverImageUrlVertical())) {
            return TYPE_VERTICAL_COVER;
        }
        return TYPE_HORIZONTAL_COVER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than TYPE_HORIZONTAL_COVER takes the vertical branch, so both values that
        // getItemViewType returns get a holder.
        if (viewType == TYPE_HORIZONTAL_COVER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course, parent, false);
            return new MyHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_2, parent, false);
            return new MyHolderCibn(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is computed again from the same course. It matches the holder's class because
        // onCreateViewHolder built the holder from that type.
        if (getItemViewType(position) != TYPE_HORIZONTAL_COVER) {
            renderCibnView((MyHolderCibn) holder, position);
        } else {
            renderTbookView((MyHolder) holder, position);
        }
    }

    /**
     * 渲染电视台课程样式
     */
    private void renderCibnView(@NonNull MyHolderCibn holder, int position) {
        Course course = data.get(position);
        // The check and the load both use the vertical URL. A course with an empty vertical URL
        // gets a generated cover made from its name.
        if (TextUtils.isEmpty(course.getCoverImageUrlVertical())) {
            holder.iv_cover_image.setImageBitmap(BitmapUtil.getCourseCover(course.getName()));
        } else {
            Glide.with(holder.iv_cover_image.getContext())
                    .load(course.getCoverImageUrlVertical())
                    .into(holder.iv_cover_image);
        }

        // For example, a free course seen by a VIP user hides the label with GONE, so the label
        // takes no space in the row.
        holder.iv_free_label.setVisibility(course.isFree() && !UserData.isVip() ? View.VISIBLE : View.GONE);

        holder.tv_name.setText(course.getName());
        // This row shows the abbreviated count alone, while the horizontal style adds the 次播放
        // suffix.
        holder.tv_read_count.setText(NumberUtil.abbreviation(course.getReadCount()));
        holder.tv_description.setText(course.getDescription());
        // The lambda captures this bind's course, so a recycled row reports whichever course it
        // was last bound to.
        holder.itemView.setOnClickListener(view -> onItemClickListener.onCourseClick(course));
    }


    /**
     * 渲染教材桌面课程样式
     */
    private void renderTbookView(@NonNull MyHolder holder, int position) {
        Course course = data.get(position);
        // A course with an empty cover URL gets a bitmap that BitmapUtil builds from its name,
        // instead of a Glide load.
        if (TextUtils.isEmpty(course.getCoverImageUrl())) {
            holder.iv_cover_image.setImageBitmap(BitmapUtil.getCourseCover(course.getName()));
        } else {
            Glide.with(holder.iv_cover_image.getContext())
                    .load(course.getCoverImageUrlHorizontal())
                    .into(holder.iv_cover_image);
        }

        holder.iv_free_label.setVisibility(course.isFree() && !UserData.isVip() ? View.VISIBLE : View.GONE);

        holder.tv_name.setText(course.getName());
        holder.itemView.setOnClickListener(view -> onItemClickListener.onCourseClick(course));
        // The abbreviated count is followed by 次播放.
        holder.tv_read_count.setText(NumberUtil.abbreviation(course.getReadCount()) + "次播放");
    }


    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Holder for item_course rows. ButterKnife.bind fills the fields in the constructor, so they
     * are ready before the first bind.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover_image)
        ImageView iv_cover_image;
        @BindView(R.id.iv_free_label)
        ImageView iv_free_label;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_read_count)
        TextView tv_read_count;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for item_course_2 rows. It adds tv_description and keeps the free label as a plain
     * View, because the adapter only changes its visibility.
     */
    public class MyHolderCibn extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover_image)
        ImageView iv_cover_image;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_description)
        TextView tv_description;
        @BindView(R.id.tv_read_count)
        TextView tv_read_count;
        @BindView(R.id.iv_free_label)
        View iv_free_label;

        public MyHolderCibn(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Called with the course of the tapped row. The adapter calls the listener without a null
     * check, so the one passed to the constructor must be non-null.
     */
    public interface OnItemClick {
        void onCourseClick(Course course);
    }
}

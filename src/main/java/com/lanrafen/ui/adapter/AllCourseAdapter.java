/*
 * Drives a RecyclerView over an untyped list holding courses and QuanoZo books. getItemViewType
 * inspects each element to choose one of three row kinds, and onCreateViewHolder inflates the
 * matching layout and holder. onBindViewHolder recomputes that type and casts the holder and
 * element to match before filling views and click handlers. The shared list is only replaced
 * through setData, which always triggers a full refresh.
 */
package com.lanrafen.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanrafen.R;
import com.lanrafen.bean.Course;
import com.lanrafen.data.UserData;
import com.lanrafen.ellaReader.QuanoZo;
import com.lanrafen.ui.Navigator;
import com.lanrafen.utils.BitmapUtil;
import com.lanrafen.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Shows a mixed list of Course and QuanoZo items. Courses with a vertical cover URL use the CIBN
 * layout, other courses use the textbook layout, and QuanoZo items use the Ella layout.
 */
public class AllCourseAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * The numeric values matter only in that they are distinct and nonzero, since zero is returned
     * for unrecognised elements.
     */
    private static final int ITEM_TYPE_TBOOK = 1;
    private static final int ITEM_TYPE_CIBN = 2;
    private static final int ITEM_TYPE_ELLA = 3;
    /**
     * Owned by the adapter; setData copies the caller's elements into it, so later edits to the
     * caller's list are not seen.
     */
    private List<Object> data = new ArrayList<>();

    /**
     * A null argument is treated as an empty list, so the adapter is cleared rather than left
     * unchanged.
     */
    public void setData(List<Object> data) {
        if (data == null)   data = new ArrayList<>();
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The final else also receives type 0 for elements that are neither Course nor QuanoZo,
        // which then get the Ella layout.
        if (viewType == ITEM_TYPE_TBOOK) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course, parent, false);
            return new MyHolder(view);
        } else if (viewType == ITEM_TYPE_CIBN) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_2, parent, false);
            return new MyHolderCibn(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ella_book_horizontal, parent, false);
            return new EllaHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the element, so it agrees with the one used at creation as
        // long as the list has not changed since. Type 0 matches no case and leaves the row
        // unfilled.
        int type = getItemViewType(position);
        switch (type){
            case ITEM_TYPE_TBOOK:
                renderTbookView((MyHolder) holder, position);
                break;
            case ITEM_TYPE_CIBN:
                renderCibnView((MyHolderCibn) holder, position);
                break;
            case ITEM_TYPE_ELLA:
                renderEllaView((EllaHolder) holder, position);
                break;
        }
    }
    private void renderEllaView(EllaHolder holder, int position) {
        // Captured as final so the click lambda keeps the book bound at this moment, even if the
        // row is later rebound.
        final QuanoZo data = (QuanoZo) this.data.get(position);
        Glide.with(holder.itemView.getContext()).load(data.getCoverUrl()).into(holder.iv_cover);
        holder.tv_name.setText(data.getBookName());
        holder.tv_desc.setText(data.getBookIntroduction());
        // The score is concatenated with a trailing unit character, so a score of 8.5 shows as
        // that number followed by the unit.
        holder.tv_score.setText(data.getBookScore() + "分");
        holder.itemView.setOnClickListener(v -> {
            Navigator.go2QuanoZoShowActivity(v.getContext(), data.getBookCode(), data.getBookName());
        });
        // The same score drives the stars after a cast to float.
        holder.rating_bar.setRating((float) data.getBookScore());
    }

    private void renderCibnView(MyHolderCibn holder, int position) {
        Course data = (Course) this.data.get(position);
        // The decision uses the vertical cover URL, which is also the one loaded. Only courses
        // with a vertical URL reach this layout, so they load their vertical image.
        if (TextUtils.isEmpty(data.getCoverImageUrlVertical())) {
            holder.iv_cover_image.setImageBitmap(BitmapUtil.getCourseCover(data.getName()));
        } else {
            Glide.with(holder.iv_cover_image.getContext()).load(data.getCoverImageUrlVertical()).into(holder.iv_cover_image);
        }
        // The free label shows only when the course is free and the user is not a VIP; both
        // conditions are rechecked on every bind.
        holder.iv_free_label.setVisibility(data.isFree() && !UserData.isVip() ? View.VISIBLE : View.GONE);
        holder.tv_name.setText(data.getName());
        // The read count is shortened by NumberUtil.abbreviation and shown without a suffix,
        // unlike the textbook row.
        holder.tv_read_count.setText(NumberUtil.abbreviation(data.getReadCount()));
        holder.tv_description.setText(data.getDescription());
        holder.itemView.setOnClickListener(v -> Navigator.go2CourseDetailPlay(v.getContext(), data.getCourseType(), data.getCourseId()));
    }

    private void renderTbookView(MyHolder holder, int position) {
        Course data = (Course) this.data.get(position);
        // When the cover URL is empty, a bitmap is generated from the course name instead of
        // loading anything.
        if (TextUtils.isEmpty(data.getCoverImageUrl())) {
            holder.iv_cover_image.setImageBitmap(BitmapUtil.getCourseCover(data.getName()));
        } else {
            Glide.with(holder.iv_cover_image.getContext()).load(data.getCoverImageUrlHorizontal()).into(holder.iv_cover_image);
        }
        holder.iv_free_label.setVisibility(data.isFree() && !UserData.isVip() ? View.VISIBLE : View.GONE);
        holder.tv_name.setText(data.getName());
        holder.itemView.setOnClickListener(v -> Navigator.go2CourseDetailPlay(v.getContext(), data.getCourseType(), data.getCourseId()));
        // The abbreviated read count gets a trailing play-count label appended.
        holder.tv_read_count.setText(NumberUtil.abbreviation(data.getReadCount()) + "次播放");
    }

    @Override
    public int getItemViewType(int position) {
        Object object = data.get(position);
        if (object instanceof Course) {
            Course course = ((Course) object);
            if (!TextUtils.isEmpty(course.getCoverImageUrlVertical())) return ITEM_TYPE_CIBN;
            return ITEM_TYPE_TBOOK;
        } else if (object instanceof QuanoZo) {
            return ITEM_TYPE_ELLA;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Vertical-cover course row; its fields are filled by ButterKnife.bind in the constructor.
     */
    public class MyHolderCibn extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover_image)
        ImageView iv_cover_image;
        @BindView(R.id.iv_free_label)
        View iv_free_label;
        @BindView(R.id.tv_read_count)
        TextView tv_read_count;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_description)
        TextView tv_description;
        public MyHolderCibn(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Textbook course row with four bound views and no description.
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
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Ella book row holding text fields, a cover image and a rating bar.
     */
    public class EllaHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_desc)
        TextView tv_desc;
        @BindView(R.id.tv_score)
        TextView tv_score;
        @BindView(R.id.iv_cover)
        ImageView iv_cover;
        @BindView(R.id.rating_bar)
        MaterialRatingBar rating_bar;
        public EllaHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Shows a plain video list with no header, one cell per video, always drawn in the unselected
 * style. Callers replace the whole list through updateData, which redraws every row. Rows have no
 * click handling and no playing state.
 */
package com.lanrafen.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrafen.R;
import com.lanrafen.bean.Video;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapterWithNoHeader extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so the list shows no rows until updateData is called.
     */
    private List<Video> videoList = new ArrayList<>();


    public void updateData(List<Video> videoList) {
        // Stores the caller's list itself, so it must not be null, because getItemCount reads its
        // size.
        this.videoList = videoList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_video_item, parent, false);
        return new MyHolder(view);

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MyHolder myHolder = (MyHolder) holder;
        // Positions map straight to list indices because there is no header row.
        Video video = videoList.get(position);
        myHolder.tv_video_name.setText(video.getName());
        // Splits the duration into a quotient and a remainder by 60, two digits each. For example,
        // 59 gives "00:59" and 61 gives "01:01".
        String duration = String.format("%02d:%02d", video.getDuration() / 60, video.getDuration() % 60);
        myHolder.tv_duration.setText(duration);


        // Resets the colour, icon and background on every bind so that a recycled cell never keeps
        // another row's look.
        myHolder.tv_video_name.setTextColor(myHolder.itemView.getContext().getResources().getColor(R.color.md_black));
        myHolder.iv_play.setImageResource(R.mipmap.ic_play_white_triangle);
        myHolder.ll.setBackground(myHolder.itemView.getResources().getDrawable(R.drawable.bg_video_unselected));

        myHolder.tv_try.setVisibility(View.GONE);

    }


    @Override
    public int getItemCount() {
        return videoList.size();
    }


    class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_video_name)
        TextView tv_video_name;

        @BindView(R.id.tv_duration)
        TextView tv_duration;

        @BindView(R.id.tv_try)
        TextView tv_try;

        @BindView(R.id.iv_play)
        ImageView iv_play;

        @BindView(R.id.ll)
        LinearLayout ll;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}

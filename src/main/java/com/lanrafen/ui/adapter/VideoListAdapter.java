/*
 * Shows a video list in a RecyclerView with one header row above the videos. It marks the video
 * currently playing and shows try and unlock badges from each video's flags and the user's VIP
 * state. Callers pass in a list through updateData and a playing video through setVideoPlaying,
 * and each call redraws every row. Taps on a row or on the unlock icon go to the
 * OnVideoClickListener given at construction, along with the tapped Video.
 */
package com.lanrafen.ui.adapter;

import android.app.Activity;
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
import com.lanrafen.data.UserData;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;

    /**
     * Starts empty, so the item count is 1 (the header only) until data arrives.
     */
    private List<Video> videoList = new ArrayList<>();

    private OnVideoClickListener onVideoClickListener;

    public VideoListAdapter(Activity activity, OnVideoClickListener onVideoClickListener) {
        this.activity = activity;
        this.onVideoClickListener = onVideoClickListener;
    }

    public void updateData(List<Video> videoList) {
        // Keeps the caller's list itself rather than a copy, so later changes to it show on the
        // next bind.
        this.videoList = videoList;
        notifyDataSetChanged();
    }

    /**
     * Compared to list entries by reference in onBindViewHolder, so it must be the same Video
     * instance that videoList holds for a row to be highlighted.
     */
    private Video playingVideo;


    public void setVideoPlaying(Video playingVideo) {
        this.playingVideo = playingVideo;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The view type equals the position (see getItemViewType), so only position 0 gets the
        // header layout and every other row is a video cell.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_video_header_item, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_video_item, parent, false);
            return new MyHolder(view);
        }

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (position == 0) {
            TextView tv_video_size = holder.itemView.findViewById(R.id.tv_video_size);
            // The header's count is the full list size, which does not include the header row.
            tv_video_size.setText(String.format("共%d集", videoList.size()));
            return;
        }

        MyHolder myHolder = (MyHolder) holder;
        // Shifts by one for the header, so position 1 shows videoList entry 0.
        Video video = videoList.get(position - 1);
        myHolder.tv_video_name.setText(video.getName());
        // Splits the duration into a quotient and a remainder by 60, two digits each. For example,
        // 125 gives "02:05", and 6000 or more gives three or more leading digits.
        String duration = String.format("%02d:%02d", video.getDuration() / 60, video.getDuration() % 60);
        myHolder.tv_duration.setText(duration);

        if (playingVideo == video) {
            myHolder.tv_video_name.setTextColor(myHolder.itemView.getContext().getResources().getColor(R.color.common_blue_4));
            myHolder.iv_play.setImageResource(R.mipmap.ic_pause_white);
            myHolder.ll.setBackground(myHolder.itemView.getResources().getDrawable(R.drawable.bg_video_selected));
        } else {
            myHolder.tv_video_name.setTextColor(myHolder.itemView.getContext().getResources().getColor(R.color.md_black));
            myHolder.iv_play.setImageResource(R.mipmap.ic_play_white_triangle);
            myHolder.ll.setBackground(myHolder.itemView.getResources().getDrawable(R.drawable.bg_video_unselected));
        }

        // The try label shows only for a try video that cannot yet be played.
        myHolder.tv_try.setVisibility(video.getIsTry() && !video.isCanPlay() ? View.VISIBLE : View.GONE);

        if (UserData.isVip()) {
            myHolder.iv_free_unlock.setVisibility(View.GONE);
        } else {
            // For non-VIP users the unlock icon shows only on a locked video (neither playable nor
            // a try).
            myHolder.iv_free_unlock.setVisibility(!video.getIsTry() && !video.isCanPlay() ? View.VISIBLE : View.GONE);
        }

        // Listeners are set again on each bind so that they capture this row's Video and not one
        // from a recycled holder's earlier position.
        myHolder.itemView.setOnClickListener(view -> onVideoClickListener.onVideoClick(video));

        myHolder.iv_free_unlock.setOnClickListener(view -> onVideoClickListener.onVideoFreeUnlock(video));
    }


    public Video getPlayingVideo() {
        return playingVideo;
    }

    @Override
    public int getItemCount() {
        // Adds one for the header row.
        return videoList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_video_name)
        TextView tv_video_name;

        @BindView(R.id.tv_duration)
        TextView tv_duration;

        @BindView(R.id.tv_try)
        TextView tv_try;

        @BindView(R.id.iv_free_unlock)
        ImageView iv_free_unlock;

        @BindView(R.id.iv_play)
        ImageView iv_play;

        @BindView(R.id.ll)
        LinearLayout ll;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public interface OnVideoClickListener {
        void onVideoClick(Video video);

        void onVideoFreeUnlock(Video video);
    }

}

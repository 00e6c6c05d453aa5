/*
 * Shows a feedback thread with two cell layouts. getItemViewType decides per message, from
 * isReply, which layout onCreateViewHolder inflates; onBindViewHolder fills the same two fields in
 * either layout. setData swaps the whole list, while insertData appends one message and announces
 * only that row.
 */
package com.lanrafen.ui.feedback.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrafen.R;
import com.lanrafen.bean.Feedback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The feedback conversation: the user's messages on one side, the staff's answers on the other.
 */
public class FeedbackAdapter extends RecyclerView.Adapter<FeedbackAdapter.MyHolder> {

    /**
     * Only REPLY_VIEW is tested when inflating; every other type gets the user's layout.
     */
    private static final int MINE_VIEW = 1;
    private static final int REPLY_VIEW = 2;

    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Starts empty, so insertData works even before setData.
     */
    private List<Feedback> feedbackList = new ArrayList<>();

    public void setData(List<Feedback> feedbackList) {
        this.feedbackList = feedbackList;
        notifyDataSetChanged();
    }

    /**
     * Appends to whatever list setData stored, which is the caller's own list; an unmodifiable
     * list there would make add throw.
     */
    public void insertData(Feedback feedback) {
        feedbackList.add(feedback);
        // The new message is at index size - 1, so only that row is inserted and existing rows
        // keep their state.
        notifyItemInserted(feedbackList.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        return feedbackList.get(position).isReply() ? REPLY_VIEW : MINE_VIEW;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = viewType == REPLY_VIEW ? R.layout.cell_feedback_reply : R.layout.cell_feedback_mine;
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        Feedback feedback = feedbackList.get(position);
        holder.tv_message.setText(feedback.getMessage());
        // A missing date shows as empty text rather than being formatted.
        holder.tv_time.setText(feedback.getCreateDate() == null ? "" : simpleDateFormat.format(feedback.getCreateDate()));
    }

    @Override
    public int getItemCount() {
        return feedbackList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_message;
        TextView tv_time;

        MyHolder(View itemView) {
            super(itemView);
            tv_message = itemView.findViewById(R.id.tv_message);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}

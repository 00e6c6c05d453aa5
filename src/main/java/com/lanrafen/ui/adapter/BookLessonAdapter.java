/*
 * updateLessonList swaps in the caller's list and redraws, and setUnlockStatus redraws with or
 * without locks. Each row shows unit and title, a lock for positions from FREE_LESSON_COUNT on
 * while locked, and passes its position to the listener on a tap.
 */
package com.lanrafen.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrafen.R;
import com.lanrafen.bean.Lesson;

import java.util.ArrayList;
import java.util.List;

/**
 * The old reader's lesson drawer: one row per lesson; from the fourth lesson on (the paid ones,
 * BookClickReadActivity.onPageSelected) a lock shows until the book is unlocked.
 */
public class BookLessonAdapter extends RecyclerView.Adapter<BookLessonAdapter.MyHolder> {
    /**
     * Positions 0 to 2 are free; position 3, the fourth lesson, is the first that can show a lock.
     */
    private static final int FREE_LESSON_COUNT = 3;
    /**
     * Starts empty, so the list shows no rows before the first update.
     */
    private List<Lesson> lessonList = new ArrayList<>();
    private boolean unlocked;
    private final OnLessonItemClickListener onLessonItemClickListener;

    public BookLessonAdapter(OnLessonItemClickListener onLessonItemClickListener) {
        this.onLessonItemClickListener = onLessonItemClickListener;
    }

    public void updateLessonList(List<Lesson> lessonList) {
        // Kept as given, not copied; later changes by the caller show on the next bind.
        this.lessonList = lessonList;
        notifyDataSetChanged();
    }

    public void setUnlockStatus(boolean unlocked) {
        this.unlocked = unlocked;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_book_lesson, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        Lesson lesson = lessonList.get(position);
        holder.tv_title.setText(lesson.getUnit() + " " + lesson.getTitle());
        // While locked, position 5 shows the lock and position 2 does not; once unlocked no row
        // shows it.
        holder.iv_lock.setVisibility(!unlocked && position >= FREE_LESSON_COUNT ? View.VISIBLE : View.GONE);
        // The position captured at bind time is what the listener receives.
        holder.itemView.setOnClickListener(v -> onLessonItemClickListener.onLessonItemClick(position));
    }

    @Override
    public int getItemCount() {
        return lessonList.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        ImageView iv_lock;

        MyHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_lock = itemView.findViewById(R.id.iv_lock);
        }
    }

    public interface OnLessonItemClickListener {
        void onLessonItemClick(int position);
    }
}

/*
 * Lists lessons by unit and title with a summary of how many frames were recorded and their
 * average score. Taps on the row and on its play icon are registered for the adapter's item child
 * click handling.
 */
package com.lanrafen.ui.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrafen.R;
import com.lanrafen.bean.Frame;
import com.lanrafen.bean.LessonCache;

import java.util.List;

public class RecordingListAdapter extends BaseQuickAdapter<LessonCache, BaseViewHolder> {

    public RecordingListAdapter(int layoutResId, @Nullable List<LessonCache> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LessonCache item) {
        helper.setText(R.id.title, item.getUnit() + " " + item.getTitle());

        List list = item.getFrameCaches();
        // The summary is set only when frames exist; otherwise the row's summary is cleared.
        if (list != null && !list.isEmpty()) {
            int size = list.size();
            int average = average(list, size);

            // The text says that size segments were read along with an average of average points.
            helper.setText(R.id.text, "已跟读" + size + "段 平均" + average + "分");
        } else {
            helper.setText(R.id.text, "");
        }

        helper.addOnClickListener(R.id.root_view);
        helper.addOnClickListener(R.id.icon_play);
    }

    /**
     * Integer division truncates: scores 80, 85 and 91 sum to 256, and 256 / 3 gives 85. The
     * caller passes only a non-empty list, so size is never zero.
     */
    private int average(List<Frame> list, int size) {
        int sum = 0;
        for (Frame frame : list) {
            int score = frame.getScore();
            sum = sum + score;
        }

        return sum / size;
    }
}

/*
 * Fills each recording row with a frame's text, translation and score, colours the score
 * background by band and, when per-word scores exist, colours parts of the text. convert sets the
 * plain text first and setTextSection then replaces it with a spanned copy, so rows without word
 * scores keep the plain text. The subject id from the three-argument constructor decides how word
 * scores map to characters. Taps on the row and on its play, record and pause views are registered
 * for the adapter's item child click handling.
 */
package com.lanrafen.ui.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrafen.R;
import com.lanrafen.bean.Frame;
import com.lanrafen.bean.TextScoresCache;

import java.util.List;

public class RecordingDetailsAdapter extends BaseQuickAdapter<Frame, BaseViewHolder> {

    /**
     * Stays null when the two-argument constructor is used.
     */
    private String mSubjectId;

    public RecordingDetailsAdapter(int layoutResId, @Nullable List<Frame> data) {
        super(layoutResId, data);
    }

    public RecordingDetailsAdapter(int layoutResId, List<Frame> data, String subjectId) {
        super(layoutResId, data);
        this.mSubjectId = subjectId;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Frame item) {
        helper.setText(R.id.content, item.getDisplayText() + "");
        helper.setText(R.id.translation, item.getExplainText() + "");
        helper.setText(R.id.score, item.getScore() + "");

        // Must follow the plain content setText above, which it overwrites only when word scores
        // exist.
        setTextSection(helper, item);
        setScore(helper, item);

        helper.addOnClickListener(R.id.root_view);
        helper.addOnClickListener(R.id.play);
        helper.addOnClickListener(R.id.record);
        helper.addOnClickListener(R.id.pause);
    }

    /**
     * Scores from 0 to 54, from 55 to 69 and from 70 to 85 inclusive each get their own
     * background, and anything else, including scores above 85 or below zero, falls to the last
     * one. For example, 85 takes the third background and 86 the last.
     */
    private void setScore(BaseViewHolder helper, Frame item) {
        int score = item.getScore();

        if (score >= 0 && score < 55) {
            helper.setBackgroundRes(R.id.score, R.mipmap.mz_fastscroller_color_crimson);
        } else if (score >= 55 && score < 70) {
            helper.setBackgroundRes(R.id.score, R.mipmap.mc_bg_week_switch_on_disable);
        } else if (score >= 70 && score <= 85) {
            helper.setBackgroundRes(R.id.score, R.mipmap.mc_bg_week_switch_on);
        } else {
            helper.setBackgroundRes(R.id.score, R.mipmap.mz_fastscroller_letter);
        }
    }

    private void setTextSection(BaseViewHolder helper, Frame item) {
        String displayText = item.getDisplayText();
        List<TextScoresCache> textScores = item.getTextScores();
        // Returns before touching the content view, leaving the plain text that convert set.
        if (textScores == null || textScores.isEmpty()) return;

        SpannableStringBuilder textSection = new SpannableStringBuilder(displayText);

        for (int i = 0; i < textScores.size(); i++) {
            TextScoresCache textScoresCache = textScores.get(i);

            // 单个单词对应的分数
            int score = textScoresCache.getScore();
            // 单个单词的起始下标 和 终止下标
            int beginindex = textScoresCache.getBeginindex();
            int endindex = textScoresCache.getEndindex();

            int color;

            // Same bands as setScore: 40 gives red, 60 gray, 85 blue, and 90 or a negative score
            // green.
            if (score >= 0 && score < 55) {
                color = Color.RED;
            } else if (score >= 55 && score < 70) {
                color = Color.GRAY;
            } else if (score >= 70 && score <= 85) {
                color = Color.BLUE;
            } else {
                color = Color.GREEN;
            }

            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);

            // Any subject other than "EN" or "CN" gets no colouring, including a null subject as
            // left by the two-argument constructor.
            if ("EN".equals(mSubjectId)) {
                // Colours the range from beginindex up to but not including endindex.
                textSection.setSpan(foregroundColorSpan, beginindex, endindex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if ("CN".equals(mSubjectId)) {
                // Colours one character per score entry, chosen by the entry's place in the list,
                // so the third entry colours the third character whatever its begin and end
                // indices are.
                textSection.setSpan(foregroundColorSpan, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // Replaces the plain content set in convert with the spanned text.
        helper.setText(R.id.content, textSection);
    }

}

/*
 * Lists a fixed set of rows, one per play mode, and lets the caller learn which row was tapped.
 * The row index is the play mode: it selects the name and icon from two parallel arrays and is
 * compared with curPosition for the highlight. curPosition starts from the saved play setting and
 * changes only through setCurPosition, which does not save anything itself.
 */
package com.lanrafen.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrafen.R;
import com.lanrafen.utils.SharePreferencesUtils;

/**
 * The four play modes of the new reader (0 tapped sentence, 1 segment practice, 2 whole page,
 * 3 AB repeat), the saved one highlighted.
 */
public class ClickReadModeAdapter extends RecyclerView.Adapter<ClickReadModeAdapter.MyHolder> {
    /**
     * NAMES and ICONS are read with the same index, and getItemCount uses NAMES.length, so both
     * arrays must stay the same length and order.
     */
    private static final int[] NAMES = {R.string.click_read_mode_0, R.string.sentence_answer_read, R.string.book_even_read, R.string.ab_answer_read};
    private static final int[] ICONS = {R.mipmap.ic_play_mode_0, R.mipmap.ic_play_mode_2, R.mipmap.ic_play_mode_1, R.mipmap.ic_play_mode_4};
    private final Context mContext;
    private int curPosition;
    private OnItemClickListener onItemClickListener;

    public ClickReadModeAdapter(Context context) {
        mContext = context;
        // A saved mode outside 0 to 3 matches no row, so then no row is highlighted.
        curPosition = SharePreferencesUtils.getPlaySetting().getPlayMode();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Only moves the highlight; persisting the choice is left to the caller.
     */
    public void setCurPosition(int curPosition) {
        this.curPosition = curPosition;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.cell_click_read_mode, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.tv_name.setText(NAMES[position]);
        holder.iv_icon.setImageResource(ICONS[position]);
        holder.itemView.setBackgroundResource(position == curPosition ? R.color.catalogue_current : R.color.white);
        // The listener is read when the tap happens, so a listener set after binding still
        // receives taps; with none set, taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return NAMES.length;
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_name;

        MyHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}

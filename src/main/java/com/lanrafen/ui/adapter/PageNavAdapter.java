/*
 * Draws one numbered cell per page and highlights the cell at currentPosition. The page list and
 * the current position are pushed in by updateData and updateCurrentPosition, each of which
 * rebinds every cell, and a tap reports its position to the listener without moving the highlight
 * itself. updateData has to run before the list is laid out, because getItemCount reads pageList
 * directly.
 */
package com.lanrafen.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrafen.R;
import com.lanrafen.bean.Page;

import java.util.List;

public class PageNavAdapter extends RecyclerView.Adapter<PageNavAdapter.MyHolder> {
    private List<Page> pageList;

    /**
     * Zero-based index of the highlighted cell, so the first page is highlighted until told
     * otherwise.
     */
    private int currentPosition = 0;

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * The listener is expected to call this after a click to move the highlight, since
     * onBindViewHolder only reports the tap.
     */
    public void updateCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }

    public void updateData(List<Page> pageList) {
        this.pageList = pageList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_page_nav, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // Positions are zero-based but the label is one-based, so position 0 shows 1.
        holder.tv_page_no.setText((position + 1) + "");
        if (position == currentPosition) {
            holder.itemView.setBackgroundResource(R.drawable.bg_page_nav_select);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.bg_page_nav_unselect);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at this bind, which stays current because every data
                // change goes through notifyDataSetChanged.
                onPageNavItemClickListener.onPageNavItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return pageList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_page_no)
        TextView tv_page_no;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public PageNavAdapter(OnPageNavItemClickListener onPageNavItemClickListener) {
        this.onPageNavItemClickListener = onPageNavItemClickListener;
    }

    OnPageNavItemClickListener onPageNavItemClickListener;

    public interface OnPageNavItemClickListener {
        void onPageNavItemClick(int position);
    }

}

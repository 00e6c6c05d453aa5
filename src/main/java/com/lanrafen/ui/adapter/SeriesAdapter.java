/*
 * Shows each series as a cover image with its name and reports a tap on a row to the OnItemClick
 * listener. setData copies the given series into the adapter's own list and redraws, and each bind
 * reads from that list by position.
 */
package com.lanrafen.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanrafen.R;
import com.lanrafen.bean.Series;

import java.util.ArrayList;
import java.util.List;

public class SeriesAdapter extends RecyclerView.Adapter<SeriesAdapter.MyHolder> {

    private OnItemClick onItemClickListener;
    /**
     * Owned by the adapter: setData refills it in place instead of swapping references, so later
     * changes to the caller's list do not reach the rows until setData is called again.
     */
    private List<Series> seriesList = new ArrayList<>();

    public SeriesAdapter(OnItemClick onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<Series> seriesList) {
        this.seriesList.clear();
        this.seriesList.addAll(seriesList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_series, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        final Series series = seriesList.get(position);
        Glide.with(holder.iv_cover_image.getContext()).load(series.getCoverImageUrl()).into(holder.iv_cover_image);
        // Hidden on every bind, because rows are recycled and each one must end up in the same
        // state.
        holder.rl_name.setVisibility(View.GONE);
        holder.tv_title_1.setText(series.getName());
        holder.itemView.setOnClickListener(v -> {
            // The series is captured at bind time, so a click reports the item the row showed when
            // it was last bound.
            onItemClickListener.onSeriesClick(series);
        });
    }

    @Override
    public int getItemCount() {
        return seriesList.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_cover_image)
        ImageView iv_cover_image;

        @BindView(R.id.tv_title_1)
        TextView tv_title_1;

        @BindView(R.id.tv_title_2)
        TextView tv_title_2;

        @BindView(R.id.rl_name)
        RelativeLayout rl_name;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClick {
        void onSeriesClick(Series series);
    }
}

/*
 * Shows a list of apps followed by one extra footer row that always comes last, even when the list
 * is empty. getItemCount reports the app count plus one, getItemViewType splits positions into app
 * rows and the footer by comparing against the app count, onCreateViewHolder inflates the matching
 * layout, and MyHolder looks up only the views of that layout. Clicks go to the OnAppClickListener
 * given at construction: the download button of an app row reports its App, and a tap on the
 * footer asks for feedback.
 */
package com.lanrafen.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.Glide;
import com.lanrafen.R;
import com.lanrafen.bean.App;

import java.util.ArrayList;
import java.util.List;

public class MoreAppAdapter extends RecyclerView.Adapter<MoreAppAdapter.MyHolder> {

    private static final int NORMAL_VIEW = 1;
    private static final int FOOTER_VIEW = 2;

    /**
     * Starts empty so the footer alone can be shown before setData is called.
     */
    private List<App> appList = new ArrayList<>();

    private OnAppClickListener onAppClickListener;

    public MoreAppAdapter(OnAppClickListener onAppClickListener) {
        this.onAppClickListener = onAppClickListener;
    }

    /**
     * Keeps the caller's list itself rather than a copy, then rebinds every row.
     */
    public void setData(List<App> appList) {
        this.appList = appList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With three apps, positions 0 to 2 are app rows and position 3 is the footer.
        if (position < appList.size()) {
            return NORMAL_VIEW;
        }

        return FOOTER_VIEW;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;

        switch (viewType) {
            case NORMAL_VIEW:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_more_app, parent, false);
                break;
            case FOOTER_VIEW:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_more_app_footer, parent, false);
                break;
        }

        // Only the two types from getItemViewType reach this method, so view is always inflated by
        // one of the two cases.
        return new MyHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {
        if (getItemViewType(position) == NORMAL_VIEW) {
            App app = appList.get(position);
            Glide.with(holder.itemView.getContext()).load(app.getIconUrl()).into(holder.iv_logo);
            holder.tv_app_name.setText(app.getName());
            holder.tv_app_sub_title.setText(app.getSubTitle());
            holder.tv_download.setOnClickListener(v -> onAppClickListener.onAppClick(app));
            // The label is worked out again at every bind from whether the package is installed,
            // so a rebind after an install switches it from the download text to the open text.
            holder.tv_download.setText(AppUtils.isAppInstalled(app.getPackageName()) ? "立即打开" : "点击下载");
        } else if (getItemViewType(position) == FOOTER_VIEW) {
            holder.itemView.setOnClickListener(v -> onAppClickListener.go2feedback());
        }
    }


    @Override
    public int getItemCount() {
        // The extra one is the footer row.
        return appList.size() + 1;
    }

    class MyHolder extends RecyclerView.ViewHolder {

        TextView tv_app_name;

        TextView tv_app_sub_title;

        TextView tv_download;

        TextView tv_feedback;

        ImageView iv_logo;

        public MyHolder(View itemView, int itemViewType) {
            super(itemView);

            // Fields belonging to the other view type stay null, so code must check the row's type
            // before touching them.
            switch (itemViewType) {
                case NORMAL_VIEW:
                    tv_app_name = itemView.findViewById(R.id.tv_app_name);
                    tv_app_sub_title = itemView.findViewById(R.id.tv_app_sub_title);
                    tv_download = itemView.findViewById(R.id.tv_download);
                    iv_logo = itemView.findViewById(R.id.iv_logo);
                    break;
                case FOOTER_VIEW:
                    tv_feedback = itemView.findViewById(R.id.tv_feedback);
                    break;
            }
        }
    }

    public interface OnAppClickListener {
        void onAppClick(App app);

        void go2feedback();
    }

}

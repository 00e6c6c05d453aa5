/*
 * Shows a fixed grid of thirty default avatars and marks the one that matches mUserAvatarUrl with
 * a check. Each cell builds its image address from its position, and a tap on a cell reports that
 * address to the listener, makes it the selected one and rebinds every cell so the check moves.
 */
package com.lanrafen.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanrafen.R;

public class SelectAvatarAdapter extends RecyclerView.Adapter<SelectAvatarAdapter.MyHolder> {

    private OnAvatarClickListener onAvatarClickListener;

    public SelectAvatarAdapter(OnAvatarClickListener onAvatarClickListener) {
        this.onAvatarClickListener = onAvatarClickListener;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_avatar, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // Position 0 maps to image number 1, so the thirty cells use numbers 1 to 30.
        final String url = String.format("http://cdn.example/z/defult/avatar/%d.png", position + 1);
        Glide.with(holder.itemView.getContext()).load(url).into(holder.iv_avatar);
        // The check appears only on an exact string match, so a user avatar address that doesn't
        // follow this pattern marks no cell.
        holder.iv_check.setVisibility(url.equals(mUserAvatarUrl) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            onAvatarClickListener.onAvatarClick(url);
            // The listener runs before the selection changes.
            mUserAvatarUrl = url;
            notifyDataSetChanged();
        });
    }

    private String mUserAvatarUrl;

    /**
     * Does not call notifyDataSetChanged, so it must be set before the cells are first bound or be
     * followed by a refresh.
     */
    public void setUserAvatarUrl(String userAvatarUrl) {
        mUserAvatarUrl = userAvatarUrl;
    }

    @Override
    public int getItemCount() {
        // Must stay in step with the numbered images that the address pattern points to.
        return 30;
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_avatar)
        ImageView iv_avatar;

        @BindView(R.id.iv_check)
        ImageView iv_check;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnAvatarClickListener {
        void onAvatarClick(String avatarUrl);
    }

}

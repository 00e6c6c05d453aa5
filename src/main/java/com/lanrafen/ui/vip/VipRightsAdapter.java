/*
 * Displays a list of VipRights as rows, each with an icon loaded by Glide from a URL and a rights
 * name. Until setData is called the list is empty and nothing is shown. setData swaps in the
 * caller's list and redraws all rows. Each row holder binds its views with ButterKnife in its
 * constructor.
 */
package com.lanrafen.ui.vip;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanrafen.R;
import com.lanrafen.bean.VipRights;

import java.util.ArrayList;
import java.util.List;

public class VipRightsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<VipRights> data = new ArrayList<>();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_vip_rights, parent, false);
        return new MyHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MyHolder.
        MyHolder holder = (MyHolder) viewHolder;
        VipRights vipRights = data.get(position);
        // Scoping Glide to the item view ties the request to that view. Loading into a recycled
        // image view replaces any earlier pending load for it, so a reused row does not show a
        // stale icon.
        Glide.with(viewHolder.itemView).load(vipRights.getIconUrl()).into(holder.iv_icon);
        holder.tv_rights_name.setText(vipRights.getRightsName());
    }

    public void setData(List<VipRights> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.tv_rights_name)
        TextView tv_rights_name;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

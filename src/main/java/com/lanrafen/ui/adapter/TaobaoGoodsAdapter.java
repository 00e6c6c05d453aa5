/*
 * Binds store goods to cells: setData replaces the list and redraws everything, and
 * onBindViewHolder loads the picture with Glide and fills the name and price. The activity given
 * at construction serves both to inflate cells and to scope image loads. Each cell's tap passes
 * that cell's goods object to the listener from the constructor.
 */
package com.lanrafen.ui.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanrafen.R;
import com.lanrafen.bean.TaobaoGoods;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods cells of the store: picture, name and price; a tap hands the goods to the listener.
 */
public class TaobaoGoodsAdapter extends RecyclerView.Adapter<TaobaoGoodsAdapter.MyHolder> {

    private Activity activity;
    private OnGoodsListener onGoodsListener;
    /**
     * Starts empty so the list shows no cells before setData is called.
     */
    private List<TaobaoGoods> goodsList = new ArrayList<>();

    public TaobaoGoodsAdapter(Activity activity, OnGoodsListener onGoodsListener) {
        this.activity = activity;
        this.onGoodsListener = onGoodsListener;
    }

    public void setData(List<TaobaoGoods> goodsList) {
        // The caller's list is used directly, not copied.
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(activity).inflate(R.layout.cell_taobao_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        TaobaoGoods goods = goodsList.get(position);
        // Tying the load to the activity lets Glide cancel it when the activity is destroyed.
        Glide.with(activity).load(goods.getGoodsImage()).into(holder.iv_goods);
        holder.tv_goods_name.setText(goods.getGoodsName());
        holder.tv_price.setText(goods.getPrice());
        // The listener is called without a null check, so the constructor must receive a non-null
        // one; goods is captured per bind, so a recycled cell reports its current item.
        holder.itemView.setOnClickListener(v -> onGoodsListener.onGoodsClick(goods));
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView iv_goods;
        TextView tv_goods_name;
        TextView tv_price;

        MyHolder(View itemView) {
            super(itemView);
            iv_goods = itemView.findViewById(R.id.iv_goods);
            tv_goods_name = itemView.findViewById(R.id.tv_goods_name);
            tv_price = itemView.findViewById(R.id.tv_price);
        }
    }

    public interface OnGoodsListener {
        void onGoodsClick(TaobaoGoods taobaoGoods);
    }
}

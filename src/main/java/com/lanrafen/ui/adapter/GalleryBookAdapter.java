/*
 * Lists Book items as cover-and-title cells and opens a tapped book through Navigator.go2BookShow.
 * The Activity given to the constructor serves as the inflater context, as the Glide context and
 * as the starting point for navigation.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanrafen.R;
import com.lanrafen.bean.Book;
import com.lanrafen.ui.Navigator;

import java.util.List;

/**
 * Desc: 画廊模式课本列表适配器
 *
 */
public class GalleryBookAdapter extends RecyclerView.Adapter<GalleryBookAdapter.MyViewHolder> {

    private Activity activity;
    /**
     * The constructor's list is used directly, so its size and order decide the positions.
     */
    private List<Book> bookList;

    public GalleryBookAdapter(Activity activity, List<Book> bookList){
        this.activity = activity;
        this.bookList = bookList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.cell_gallery_book,null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        Book book = bookList.get(position);
        // 封面
        Glide.with(activity).load(book.getCoverImageUrl()).into(holder.iv_cover);
        // 课本名称 + 年级
        holder.tv_book_name.setText(book.getName()+"\n"+book.getGradeName());
        // The book captured by this bind is passed on, so a recycled cell opens the book it now
        // shows.
        holder.itemView.setOnClickListener(view -> Navigator.go2BookShow(activity,book));

    }

    @Override
    public int getItemCount() {
        return bookList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_cover)
        ImageView iv_cover;
        @BindView(R.id.tv_book_name)
        TextView tv_book_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}

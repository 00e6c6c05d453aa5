/*
 * Shows books as cover-only cells in a RecyclerView; tapping one opens that book through
 * Navigator. The Activity given to the constructor inflates the cells, owns the Glide loads and
 * starts the navigation.
 */
package com.lanrafen.ui.adapter;

import android.app.Activity;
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
import com.lanrafen.bean.Book;
import com.lanrafen.ui.Navigator;

import java.util.List;

/**
 * 教材图册
 */
public class GalleryBookOnlyCoverAdapter extends RecyclerView.Adapter<GalleryBookOnlyCoverAdapter.MyViewHolder> {

    private Activity activity;
    private List<Book> bookList;

    public GalleryBookOnlyCoverAdapter(Activity activity, List<Book> bookList) {
        this.activity = activity;
        // Stored as passed, not copied; a change to it needs a notify call from the caller, and a
        // null list makes getItemCount throw.
        this.bookList = bookList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.cell_gallery_book_cover, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Book book = bookList.get(position);
        Glide.with(activity).load(book.getCoverImageUrl()).into(holder.iv_cover);
        // Set on each bind, so a recycled cell always opens the book at its current position.
        holder.itemView.setOnClickListener(v -> Navigator.go2BookShow(activity, book));
    }

    @Override
    public int getItemCount() {
        return bookList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView iv_cover;

        public MyViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills iv_cover by its id, which is why the field is package-visible
            // rather than private.
            ButterKnife.bind(this, itemView);
        }
    }
}

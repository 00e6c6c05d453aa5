/*
 * Shows books in a RecyclerView, each cell with a cover image and a two-line caption of name and
 * grade; tapping a cell opens that book through Navigator. The same Activity serves as the
 * inflater's context, Glide's lifecycle owner and the navigation source.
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

public class GalleryBookAdapter2 extends RecyclerView.Adapter<GalleryBookAdapter2.MyViewHolder> {

    private Activity activity;
    private List<Book> bookList;

    /**
     * The list is kept as passed, not copied, and it must be non-null for getItemCount; the
     * adapter has no setter, so whoever changes the list must call a notify method.
     */
    public GalleryBookAdapter2(Activity activity, List<Book> bookList) {
        this.activity = activity;
        this.bookList = bookList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.cell_gallery_book_2, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Book book = bookList.get(position);
        Glide.with(activity).load(book.getCoverImageUrl()).into(holder.iv_cover);
        // Example: name "Algebra" and grade "Grade 7" give two lines, "Algebra" above "Grade 7".
        holder.tv_book_name.setText(book.getName() + "\n" + book.getGradeName());
        // The listener is set again on every bind and captures this book, so a recycled cell opens
        // the book now at its position, not the one it showed before.
        holder.itemView.setOnClickListener(v -> Navigator.go2BookShow(activity, book));
    }

    @Override
    public int getItemCount() {
        return bookList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView iv_cover;
        @BindView(R.id.tv_book_name)
        TextView tv_book_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

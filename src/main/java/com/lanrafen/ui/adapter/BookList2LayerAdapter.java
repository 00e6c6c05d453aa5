/*
 * updateData flattens a book list into rows, putting a grade header wherever the grade name
 * differs from the previous book's. The row's class picks the view type: a header binds its text
 * into a TextView, and a book binds its cover through Glide, its name and its downloaded mark, and
 * forwards taps and long presses to the listener.
 */
package com.lanrafen.ui.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanrafen.R;
import com.lanrafen.bean.Book;
import com.lanrafen.utils.BookUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The textbook catalogue in two levels: a header per grade (in list order), the grade's books
 * under it (cover, name, "downloaded" mark). Tap and long press go to the listener.
 */
public class BookList2LayerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_BOOK = 1;
    /** Each row is a grade name (String) or a Book. */
    private final List<Object> rows = new ArrayList<>();
    private final Activity activity;
    private final OnBookClickListener onBookClickListener;

    public BookList2LayerAdapter(Activity activity, OnBookClickListener onBookClickListener) {
        this.activity = activity;
        this.onBookClickListener = onBookClickListener;
    }

    public void updateData(List<Book> bookList) {
        rows.clear();
        // Starting at null, a first book whose grade name is null gets no header, since
        // TextUtils.equals treats two nulls as equal.
        String gradeName = null;
        for (Book book : bookList) {
            // Only runs of equal grades are grouped: grades A, A, B, A give A, book, book, B,
            // book, A, book, so a grade can head two runs.
            if (!TextUtils.equals(gradeName, book.getGradeName())) {
                gradeName = book.getGradeName();
                // A null grade after a named one becomes an empty header, keeping every header row
                // a non-null String.
                rows.add(gradeName == null ? "" : gradeName);
            }
            rows.add(book);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof Book ? TYPE_BOOK : TYPE_HEADER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            // An anonymous subclass since ViewHolder is abstract; the header layout's root must be
            // a TextView for the cast in onBindViewHolder.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.cell_book_list_header, parent, false)) {
            };
        }
        return new BookHolder(inflater.inflate(R.layout.cell_book_list_book, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (!(row instanceof Book)) {
            ((TextView) holder.itemView).setText((String) row);
            return;
        }
        Book book = (Book) row;
        BookHolder bookHolder = (BookHolder) holder;
        Glide.with(activity).load(book.getCoverImageUrl()).into(bookHolder.iv_cover);
        bookHolder.tv_book_name.setText(book.getName());
        // Checked on every bind, so the mark follows what is stored locally at that moment.
        bookHolder.tv_downloaded.setVisibility(BookUtils.isHaveLocal(book.getObjectId()) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> onBookClickListener.onBookClick(book));
        holder.itemView.setOnLongClickListener(v -> {
            onBookClickListener.onBookLongClick(book);
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class BookHolder extends RecyclerView.ViewHolder {
        ImageView iv_cover;
        TextView tv_book_name;
        TextView tv_downloaded;

        BookHolder(View itemView) {
            super(itemView);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            tv_book_name = itemView.findViewById(R.id.tv_book_name);
            tv_downloaded = itemView.findViewById(R.id.tv_downloaded);
        }
    }

    public interface OnBookClickListener {
        void onBookClick(Book book);

        void onBookLongClick(Book book);
    }
}

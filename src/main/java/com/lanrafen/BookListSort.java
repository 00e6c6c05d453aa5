package com.lanrafen;

import com.lanrafen.bean.Book;

import java.util.Collections;
import java.util.List;

/**
 * Orders a textbook list by grade ("1a", "1b", "2a", ...), then by the book's sort number.
 */
public class BookListSort {

    public static void sort(List<Book> bookList) {
        Collections.sort(bookList, (b1, b2) -> {
            String g1 = b1.getGradeId() == null ? "" : b1.getGradeId();
            String g2 = b2.getGradeId() == null ? "" : b2.getGradeId();
            int byGrade = g1.compareTo(g2);
            return byGrade != 0 ? byGrade : b1.getSort() - b2.getSort();
        });
    }
}

package com.lanrafen.utils;

import com.blankj.utilcode.util.PathUtils;

import java.io.File;

/**
 * Where downloaded textbooks live: files/<bookId>.zip is unpacked to files/<bookId>/, which holds
 * the book's JSON (as book/detail sends it), its page images and its mp3 files.
 */
public class BookUtils {

    public static File getBookParentDir() {
        return new File(PathUtils.getInternalAppFilesPath());
    }

    public static File getBookZip(String bookId) {
        return new File(getBookParentDir(), bookId + ".zip");
    }

    public static File getBookMainDir(String bookId) {
        return new File(getBookParentDir(), bookId);
    }

    public static File getBookJsonFile(String bookId) {
        return new File(getBookMainDir(bookId), "book.json");
    }

    public static File getBookPageDir(String bookId) {
        return new File(getBookMainDir(bookId), "page");
    }

    public static File getBookMp3Dir(String bookId) {
        return new File(getBookMainDir(bookId), "mp3");
    }

    /**
     * True once the book has been downloaded and unpacked.
     */
    public static boolean isHaveLocal(String bookId) {
        return getBookJsonFile(bookId).isFile();
    }
}

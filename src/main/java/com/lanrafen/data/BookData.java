/*
 * Serves book data to the UI as RxJava Observables, combining the local database with network
 * calls. Book lists are read from the database first. When online and asked to refresh, or when
 * nothing is stored, they are fetched from the server, saved, and read again. A book's detail
 * comes from the server unless a local copy exists; in that case it is parsed from the downloaded
 * JSON and linked to its page images and audio files.
 */
package com.lanrafen.data;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.lanrafen.BookListSort;
import com.lanrafen.bean.Book;
import com.lanrafen.bean.Course;
import com.lanrafen.bean.Frame;
import com.lanrafen.bean.Page;
import com.lanrafen.dao.BookDaoHelper;
import com.lanrafen.http.ApiResult;
import com.lanrafen.http.HttpServiceGenerator;
import com.lanrafen.http.service.BookService;
import com.lanrafen.http.service.CourseService;
import com.lanrafen.utils.BookUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileReader;
import java.util.List;

public class BookData {

    //获取同一年级的书籍列表，不足两本时退回到大年级
    public static Observable<List<Book>> getRecommendBookList(final Book book) {

        return Observable.create(emitter -> {
            // An empty publisher id lifts the publisher filter, so books from all publishers are
            // included.
            List<Book> bookList = BookDaoHelper.getAllBook(book.getGradeId(), "");
            // For gradeId "3b" with one match, the query is rerun with prefix "3", covering every
            // grade id that starts with 3. A one-character grade id has no shorter prefix and is
            // returned as found.
            if(bookList.size() <= 1 && book.getGradeId().length() > 1) {
                bookList = BookDaoHelper.getAllBook(book.getGradeId().substring(0, 1), "");
            }
            emitter.onNext(bookList);
            emitter.onComplete();
        });
    }

    public static Observable<List<Book>> getBookList(String searchTreeId, boolean forceRefresh, String bigGradeId) {

        // This read and sort run when getBookList is called, not at subscription, and the same
        // list object is later cleared and refilled.
        final List<Book> allList = BookDaoHelper.getAllBook(bigGradeId, searchTreeId);
        BookListSort.sort(allList);
        // The server is contacted only when a connection exists and either a refresh is forced or
        // nothing is stored. Offline, the cached list is emitted even if it is empty.
        if (NetworkUtils.isConnected() && (forceRefresh || allList.size() == 0)) {
            return Observable.create(emitter -> {
                // The cached list goes out first so the UI can show it at once. After a successful
                // fetch, subscribers receive the same list object a second time with refreshed
                // contents.
                emitter.onNext(allList);
                HttpServiceGenerator.createService(BookService.class)
                        .getBookListByApp().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleObserver2<ApiResult<List<Book>>>() {
                            @Override
                            public void onNext(ApiResult<List<Book>> bookListApiResult) {
                                // The server list is saved before the re-read, so the second
                                // emission uses the same filter and sort as the first.
                                BookDaoHelper.saveBookInDB(bookListApiResult.getData());
                                allList.clear();
                                allList.addAll(BookDaoHelper.getAllBook(bigGradeId, searchTreeId));
                                BookListSort.sort(allList);
                                emitter.onNext(allList);
                                emitter.onComplete();
                            }
                        });
            });
        } else {
            return Observable.create(emitter -> {
                emitter.onNext(allList);
                emitter.onComplete();
            });
        }
    }

    public static List<Book> getLocalBookList() {
        return BookDaoHelper.getAllBook("", "");
    }

    public static Observable<Book> getBookDetail(String bookId) {
        if (!BookUtils.isHaveLocal(bookId)) {
            return Observable.create(emitter -> {
                HttpServiceGenerator.createService(BookService.class)
                        .getBookDetail(bookId).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleObserver2<ApiResult<Book>>() {
                            @Override
                            public void onNext(ApiResult<Book> result) {
                                emitter.onNext(result.getData());
                                emitter.onComplete();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Runs the shared default handling, then forwards the error only
                                // while the subscriber is still attached.
                                SimpleObserver2.super.onError(e);
                                if (!emitter.isDisposed()) {
                                    emitter.onError(e);
                                }
                            }
                        });
            });

        } else {
            return Observable.create(emitter -> {
                File bookJsonFile = BookUtils.getBookJsonFile(bookId);
                File bookPageDir = BookUtils.getBookPageDir(bookId);
                File bookMp3Dir = BookUtils.getBookMp3Dir(bookId);
                Book book;
                // try-with-resources closes the reader. Observable.create turns a read or parse
                // exception thrown here into onError for the subscriber.
                try (FileReader reader = new FileReader(bookJsonFile)) {
                    book = new Gson().fromJson(reader, Book.class);
                }
                for (Page page : book.getPageList()) {
                    // Page 7 maps to pageDir/page_007.jpg because the number is zero-padded to
                    // three digits. Each frame's mp3 path is its mp3Name inside the book's mp3
                    // directory.
                    page.setLocalPath(String.format("%s/page_%03d.jpg", bookPageDir.getPath(), page.getPageNo()));
                    for (Frame frame : page.getFrameList()) {
                        frame.setLocalMp3Path(bookMp3Dir.getPath() + "/" + frame.getMp3Name());
                    }
                }
                emitter.onNext(book);
                emitter.onComplete();
            });
        }
    }

    public static Observable<List<Course>> getRecommendCourseByBook(Book book) {
        return Observable.create(emitter -> {
            HttpServiceGenerator.createService(CourseService.class)
                    .getCourseListBySearch("一年级").subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleObserver2<ApiResult<List<Course>>>() {
                        @Override
                        public void onNext(ApiResult<List<Course>> listApiResult) {
                            emitter.onNext(listApiResult.getData());
                        }
                    });
        });
    }

    public static void updateOpenTime(String bookId) {
        // findById returns null for a book not stored yet (e.g. one from the VIP tab); nothing to update then.
        Book book = BookDaoHelper.findById(bookId);
        if (book == null) return;
        book.setLastOpenTimestamp(System.currentTimeMillis());
        BookDaoHelper.updateBook(book);
    }

    public static List<Book> getLastOpenBookList(int limit) {

        return BookDaoHelper.getLastOpenBookList(limit);
    }

    public static List<Book> getRandomBookList(int limit) {
        return BookDaoHelper.getRandomBookList(limit);
    }

    public static List<Book> getLocalBookList(String gradeId, String publisherId) {
        return BookDaoHelper.getAllBook(gradeId, publisherId);
    }



}

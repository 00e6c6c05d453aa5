/*
 * Reads and writes Book and Video rows through the shared greenDAO session, so MyDBHelper.init
 * must have run first. Book queries filter by a grade-id prefix and an optional publisher, or pick
 * the most recently opened rows. Saving books carries over each stored row's last-open time, so a
 * refresh from the server does not wipe reading history.
 */
package com.lanrafen.dao;

import android.text.TextUtils;

import com.lanrafen.bean.Book;
import com.lanrafen.bean.BookDao;
import com.lanrafen.bean.Video;
import com.lanrafen.bean.VideoDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class BookDaoHelper {

    public static void saveBookInDB(List<Book> entities) {
        // Each incoming book is looked up by objectId first, and an existing row's
        // LastOpenTimestamp is copied onto the new object before insertOrReplace overwrites that
        // row.
        for (int i=0; i<entities.size(); i++) {
            Book lastBook = findById(entities.get(i).getObjectId());
            if (lastBook != null) {
                entities.get(i).setLastOpenTimestamp(lastBook.getLastOpenTimestamp());
            }
            MyDBHelper.getDaoSession().insertOrReplace(entities.get(i));
        }
    }

    /**
     * 获取库中的书籍列表
     */
    public static List<Book> getAllBook(String gradeId, String publisherId) {
        QueryBuilder<Book> qb = MyDBHelper.getDaoSession().getBookDao().queryBuilder();
        // Prefix match: gradeId "3" also matches "3b" and "31", and an empty gradeId matches every
        // row whose grade is not null.
        qb.where(BookDao.Properties.GradeId.like(gradeId+"%"));
        // TextUtils.isEmpty is true for null or empty, and either skips the publisher filter.
        if (!TextUtils.isEmpty(publisherId)) {
            qb.where(BookDao.Properties.PublisherId.eq(publisherId));
        }
        qb.orderAsc(BookDao.Properties.PublisherId);
        qb.orderAsc(BookDao.Properties.Sort);
        List<Book> bookList = qb.build().list();
        return bookList;
    }

    /**
     * 获取库中的有微课书籍列表
     */
    public static List<Book> getAllBookHasVideo(String gradeId, String publisherId) {
        QueryBuilder<Book> qb = MyDBHelper.getDaoSession().getBookDao().queryBuilder();
        qb.where(BookDao.Properties.GradeId.like(gradeId+"%"));
        if (!TextUtils.isEmpty(publisherId)) {
            qb.where(BookDao.Properties.PublisherId.eq(publisherId));
        }
        qb.where(BookDao.Properties.HasVideo.eq(true));
        qb.orderAsc(BookDao.Properties.Sort);
        List<Book> bookList = qb.build().list();
        return bookList;
    }

    /**
     * 写入数据库
     */
    public static void saveVideoInDB(List<Video> videoList) {
            // Writes the whole list in one transaction; rows with an existing key are replaced.
            MyDBHelper.getDaoSession().getVideoDao().insertOrReplaceInTx(videoList);
    }

    /**
     * 从数据库获取书籍的视频列表
     */
    public static List<Video> getAllVideo(String bookId) {
        QueryBuilder<Video> qb = MyDBHelper.getDaoSession().getVideoDao().queryBuilder();
        qb.where(VideoDao.Properties.BookId.eq(bookId));
        qb.orderAsc(VideoDao.Properties.Sort);
        List<Video> list = qb.build().list();
        return list;
    }



    public static void updateBook(Book book) {
        MyDBHelper.getDaoSession().getBookDao().save(book);
    }

    public static Book findById(String objectId) {
        // load looks up by primary key and returns null when no row matches.
        return MyDBHelper.getDaoSession().getBookDao().load(objectId);
    }

    /**
     * 获取最近学习的书籍
     */
    public static List<Book> getLastOpenBookList(int limit) {
        QueryBuilder<Book> qb = MyDBHelper.getDaoSession().getBookDao().queryBuilder();
        // Both checks are needed so that books never opened are left out, whether their timestamp
        // is null or zero.
        qb.where(BookDao.Properties.LastOpenTimestamp.isNotNull());
        qb.where(BookDao.Properties.LastOpenTimestamp.gt(0));
        qb.orderDesc(BookDao.Properties.LastOpenTimestamp);
        qb.limit(limit);
        List<Book> bookList = qb.build().list();
        return bookList;
    }

    public static List<Book> getRandomBookList(int limit) {
        QueryBuilder<Book> qb = MyDBHelper.getDaoSession().getBookDao().queryBuilder();
        // Grade ids ending in "b" with publisher id "PEP", at most limit rows; no order is set, so
        // rows come back in whatever order the database gives.
        qb.where(BookDao.Properties.GradeId.like("%b"));
        qb.where(BookDao.Properties.PublisherId.eq("PEP"));
        qb.limit(limit);
        List<Book> bookList = qb.build().list();
        return bookList;
    }

}

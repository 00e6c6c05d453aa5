/*
 * Builds one greenDAO session over a shared Database. For each of seven entity types it takes that
 * DAO's config from the supplied map, clones it, gives the clone an identity scope of the
 * requested type, builds a DAO bound to this session and registers it under its entity class. The
 * cloned configs are kept so clear() can empty all seven scopes, and the getters return the same
 * DAO instances for the whole life of the session.
 */
package com.lanrafen.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session clones of the shared configs; each one holds the identity scope that clear()
     * empties.
     */
    private final DaoConfig frameDaoConfig;
    private final DaoConfig videoDaoConfig;
    private final DaoConfig frameCacheDaoConfig;
    private final DaoConfig bookDaoConfig;
    private final DaoConfig courseDaoConfig;
    private final DaoConfig lessonCacheDaoConfig;
    private final DaoConfig publisherDaoConfig;

    private final FrameDao frameDao;
    private final VideoDao videoDao;
    private final FrameCacheDao frameCacheDao;
    private final BookDao bookDao;
    private final CourseDao courseDao;
    private final LessonCacheDao lessonCacheDao;
    private final PublisherDao publisherDao;

    /**
     * The map must hold an entry for each of the seven DAO classes below; a missing one makes
     * get() return null and the clone() call throw NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up here private to this session, so two sessions
        // built from the same map don't share cached entities.
        frameDaoConfig = daoConfigMap.get(FrameDao.class).clone();
        frameDaoConfig.initIdentityScope(type);

        videoDaoConfig = daoConfigMap.get(VideoDao.class).clone();
        videoDaoConfig.initIdentityScope(type);

        frameCacheDaoConfig = daoConfigMap.get(FrameCacheDao.class).clone();
        frameCacheDaoConfig.initIdentityScope(type);

        bookDaoConfig = daoConfigMap.get(BookDao.class).clone();
        bookDaoConfig.initIdentityScope(type);

        courseDaoConfig = daoConfigMap.get(CourseDao.class).clone();
        courseDaoConfig.initIdentityScope(type);

        lessonCacheDaoConfig = daoConfigMap.get(LessonCacheDao.class).clone();
        lessonCacheDaoConfig.initIdentityScope(type);

        publisherDaoConfig = daoConfigMap.get(PublisherDao.class).clone();
        publisherDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has been cloned and scoped, because each
        // constructor receives its finished config together with this session.
        frameDao = new FrameDao(frameDaoConfig, this);
        videoDao = new VideoDao(videoDaoConfig, this);
        frameCacheDao = new FrameCacheDao(frameCacheDaoConfig, this);
        bookDao = new BookDao(bookDaoConfig, this);
        courseDao = new CourseDao(courseDaoConfig, this);
        lessonCacheDao = new LessonCacheDao(lessonCacheDaoConfig, this);
        publisherDao = new PublisherDao(publisherDaoConfig, this);

        // Registering maps each entity class to its DAO, so the base session's generic entity
        // methods can find the right DAO for an object.
        registerDao(Frame.class, frameDao);
        registerDao(Video.class, videoDao);
        registerDao(FrameCache.class, frameCacheDao);
        registerDao(Book.class, bookDao);
        registerDao(Course.class, courseDao);
        registerDao(LessonCache.class, lessonCacheDao);
        registerDao(Publisher.class, publisherDao);
    }

    /**
     * Empties the cached entities in all seven identity scopes without touching the database, so
     * later loads read rows again instead of returning previously cached objects.
     */
    public void clear() {
        frameDaoConfig.clearIdentityScope();
        videoDaoConfig.clearIdentityScope();
        frameCacheDaoConfig.clearIdentityScope();
        bookDaoConfig.clearIdentityScope();
        courseDaoConfig.clearIdentityScope();
        lessonCacheDaoConfig.clearIdentityScope();
        publisherDaoConfig.clearIdentityScope();
    }

    public FrameDao getFrameDao() {
        return frameDao;
    }

    public VideoDao getVideoDao() {
        return videoDao;
    }

    public FrameCacheDao getFrameCacheDao() {
        return frameCacheDao;
    }

    public BookDao getBookDao() {
        return bookDao;
    }

    public CourseDao getCourseDao() {
        return courseDao;
    }

    public LessonCacheDao getLessonCacheDao() {
        return lessonCacheDao;
    }

    public PublisherDao getPublisherDao() {
        return publisherDao;
    }
}

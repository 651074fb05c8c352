/*
 * Holds one DAO per record table for a single session, each built from its own copy of the
 * master's DaoConfig so identity caches are not shared between sessions. The constructor clones
 * each config, applies the requested identity scope, creates the DAO and registers it under its
 * entity class so generic session calls can find it. clearAllIdentityScopes empties those caches.
 */
package com.prinetra.university.common_work.greendao.gen;

import com.prinetra.university.common_work.greendao.entity.AdvertiseShowRecord;
import com.prinetra.university.common_work.greendao.entity.InteractRecord;
import com.prinetra.university.common_work.greendao.entity.SearchUnivMajorRecord;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig advertiseShowRecordDaoConfig;
    private final DaoConfig interactRecordDaoConfig;
    private final DaoConfig searchUnivMajorRecordDaoConfig;

    private final AdvertiseShowRecordDao advertiseShowRecordDao;
    private final InteractRecordDao interactRecordDao;
    private final SearchUnivMajorRecordDao searchUnivMajorRecordDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set on the next line out of configs used by other
        // sessions from the same DaoMaster; if a DAO class was never registered in DaoMaster, get
        // returns null and this line throws.
        advertiseShowRecordDaoConfig = daoConfigMap.get(AdvertiseShowRecordDao.class).clone();
        advertiseShowRecordDaoConfig.initIdentityScope(type);

        interactRecordDaoConfig = daoConfigMap.get(InteractRecordDao.class).clone();
        interactRecordDaoConfig.initIdentityScope(type);

        searchUnivMajorRecordDaoConfig = daoConfigMap.get(SearchUnivMajorRecordDao.class).clone();
        searchUnivMajorRecordDaoConfig.initIdentityScope(type);

        advertiseShowRecordDao = new AdvertiseShowRecordDao(advertiseShowRecordDaoConfig, this);
        interactRecordDao = new InteractRecordDao(interactRecordDaoConfig, this);
        searchUnivMajorRecordDao = new SearchUnivMajorRecordDao(searchUnivMajorRecordDaoConfig, this);

        // Registration maps each entity class to its DAO, which lets AbstractDaoSession methods
        // such as insert or load choose the DAO from the entity's class.
        registerDao(AdvertiseShowRecord.class, advertiseShowRecordDao);
        registerDao(InteractRecord.class, interactRecordDao);
        registerDao(SearchUnivMajorRecord.class, searchUnivMajorRecordDao);
    }
    
    /**
     * Drops the cached entities from all three scopes, so later loads read rows from the database
     * instead of returning objects loaded earlier in this session.
     */
    public void clearAllIdentityScopes() {
        advertiseShowRecordDaoConfig.clearIdentityScope();
        interactRecordDaoConfig.clearIdentityScope();
        searchUnivMajorRecordDaoConfig.clearIdentityScope();
    }

    public AdvertiseShowRecordDao getAdvertiseShowRecordDao() {
        return advertiseShowRecordDao;
    }

    public InteractRecordDao getInteractRecordDao() {
        return interactRecordDao;
    }

    public SearchUnivMajorRecordDao getSearchUnivMajorRecordDao() {
        return searchUnivMajorRecordDao;
    }

}

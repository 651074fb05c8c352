package com.prinetra.university.common_work.greendao.helper;

import com.prinetra.university.common_work.IBaseApplication;
import com.prinetra.university.common_work.greendao.entity.SearchUnivMajorRecord;
import com.prinetra.university.common_work.greendao.gen.DaoMaster;
import com.prinetra.university.common_work.greendao.gen.SearchUnivMajorRecordDao;

import java.util.List;

/**
 * The search history of the university/major search: one row per keyword, the latest first.
 */
public class SearchRecordHelper {
    private static SearchUnivMajorRecordDao recordDao;

    private static synchronized SearchUnivMajorRecordDao dao() {
        if (recordDao == null) {
            recordDao = DaoMaster.newDevSession(IBaseApplication.getInstance(), "baokao.db").getSearchUnivMajorRecordDao();
        }
        return recordDao;
    }

    /** Saves a keyword as the latest record; an earlier record of the same keyword is replaced. */
    public void saveHistory(String keyword) {
        deleteRecord(keyword);
        dao().insert(new SearchUnivMajorRecord(null, keyword));
    }

    public List<SearchUnivMajorRecord> getRecords(int count) {
        return dao().queryBuilder().orderDesc(SearchUnivMajorRecordDao.Properties.Id).limit(count).list();
    }

    public void deleteRecord(String keyword) {
        dao().queryBuilder().where(SearchUnivMajorRecordDao.Properties.Keyword.eq(keyword))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        dao().detachAll();
    }

    public void clearRecords() {
        dao().deleteAll();
    }
}

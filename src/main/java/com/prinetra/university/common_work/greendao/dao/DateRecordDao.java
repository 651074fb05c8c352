/*
 * Keeps one row per fetch day and version in the app's database; isRecorded counts the rows that
 * match both, and recordDate inserts one. Dates are cut to yyyy-MM-dd strings, so any two times on
 * the same calendar day match.
 */
package com.prinetra.university.common_work.greendao.dao;

import com.prinetra.university.common_work.IBaseApplication;
import com.prinetra.university.common_work.greendao.entity.AdvertiseShowRecord;
import com.prinetra.university.common_work.greendao.gen.AdvertiseShowRecordDao;
import com.prinetra.university.common_work.greendao.gen.DaoMaster;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Records the days on which the pop-up ad was fetched, per app version, so that it is fetched
 * once a day for each version.
 */
public class DateRecordDao {
    private static AdvertiseShowRecordDao recordDao;

    /**
     * Synchronized so that concurrent first calls open a single session and share one DAO.
     */
    private static synchronized AdvertiseShowRecordDao dao() {
        if (recordDao == null) {
            recordDao = DaoMaster.newDevSession(IBaseApplication.getInstance(), "baokao.db").getAdvertiseShowRecordDao();
        }
        return recordDao;
    }

    private static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    public boolean isRecorded(Date date, String version) {
        return dao().queryBuilder()
                .where(AdvertiseShowRecordDao.Properties.Date.eq(day(date)),
                        AdvertiseShowRecordDao.Properties.Version.eq(version))
                .count() > 0;
    }

    public void recordDate(Date date, String version) {
        dao().insert(new AdvertiseShowRecord(null, day(date), version));
    }
}

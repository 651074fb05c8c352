/*
 * Plain entity mapped by AdvertiseShowRecordDao: id is the row key, date holds a yyyy-MM-dd day
 * string and version holds the app version.
 */
package com.prinetra.university.common_work.greendao.entity;

/**
 * A day on which the pop-up ad was fetched, for one app version.
 */
public class AdvertiseShowRecord {
    /**
     * Stays null until an insert, after which the DAO writes the new row id back here.
     */
    private Long id;
    private String date;
    private String version;

    public AdvertiseShowRecord(Long id, String date, String version) {
        this.id = id;
        this.date = date;
        this.version = version;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

/*
 * Entity whose id also orders records by recency: the search history lists them by id descending,
 * so the latest keyword comes first.
 */
package com.prinetra.university.common_work.greendao.entity;

/**
 * A keyword searched for on the university/major search screen.
 */
public class SearchUnivMajorRecord {
    private Long id;
    private String keyword;

    public SearchUnivMajorRecord(Long id, String keyword) {
        this.id = id;
        this.keyword = keyword;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}

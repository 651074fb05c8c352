package com.prinetra.university.common_work.greendao.entity;

/**
 * A row of the INTERACT_RECORD table that the schema keeps; only its key is read.
 */
public class InteractRecord {
    private Long id;

    public InteractRecord(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}

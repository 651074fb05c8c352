package com.prinetra.university.bean;

public class IdAndName implements java.io.Serializable {
    private String id;
    private String name;

    public IdAndName() {
    }

    public IdAndName(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The name: what a list shows for the item and keeps as the chosen value. */
    @Override
    public String toString() {
        return name;
    }

    /**
     * Two entries are the same when their ids are, so a list built from other copies finds them
     * (the subject checks compare the chosen subjects with DisplayUtils.getSubjects()).
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof IdAndName && java.util.Objects.equals(id, ((IdAndName) o).id);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(id);
    }
}

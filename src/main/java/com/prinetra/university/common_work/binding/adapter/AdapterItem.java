package com.prinetra.university.common_work.binding.adapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * One row of a MultiTypeAdapter: its view type and the data its holder binds.
 */
public class AdapterItem {
    /** The type of rows in an adapter with a single layout. */
    public static final int TYPE_DEFAULT = 0;

    private final int type;
    private Object data;

    public AdapterItem(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public static AdapterItem create(int type, Object data) {
        return new AdapterItem(type, data);
    }

    public static AdapterItem of(Object data) {
        return new AdapterItem(TYPE_DEFAULT, data);
    }

    public static List<AdapterItem> listOf(List<?> dataList) {
        return listOf(TYPE_DEFAULT, dataList);
    }

    public static List<AdapterItem> listOf(int type, List<?> dataList) {
        List<AdapterItem> items = new ArrayList<>();
        if (dataList != null) {
            for (Object data : dataList) {
                items.add(new AdapterItem(type, data));
            }
        }
        return items;
    }

    public static <T> List<T> extractData(List<AdapterItem> items) {
        return extractData(items, null);
    }

    /**
     * The data of the items whose type is one of types (of every item when types is null), in
     * their order.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> extractData(List<AdapterItem> items, Collection<Integer> types) {
        List<T> dataList = new ArrayList<>();
        for (AdapterItem item : items) {
            if (types == null || types.contains(item.type)) {
                dataList.add((T) item.data);
            }
        }
        return dataList;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}

// Stand-in for MobSDK's MobProductCollector (not served): keeps the products registered in this process.
package com.mob.commons;

import java.util.ArrayList;
import java.util.List;

public class MobProductCollector {
    private static final List<String> tags = new ArrayList<>();

    /** Returns true when the product was not registered before. */
    public static synchronized boolean registerProduct(MobProduct product) {
        if (product == null || tags.contains(product.getProductTag())) {
            return false;
        }
        tags.add(product.getProductTag());
        return true;
    }

    public static synchronized List<String> getProductTags() {
        return new ArrayList<>(tags);
    }
}

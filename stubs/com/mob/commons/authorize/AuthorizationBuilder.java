// Stand-in for MobSDK's AuthorizationBuilder (not served): builds a device authorisation from a device id and the products, and keeps the last one built.
package com.mob.commons.authorize;

import android.util.Base64;

import com.mob.commons.MobProduct;
import com.mob.commons.MobProductCollector;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class AuthorizationBuilder {
    private static final String deviceId = UUID.randomUUID().toString();
    private static String stored;

    /** The authorisation built last, or null when none was built yet. */
    public String create() {
        synchronized (AuthorizationBuilder.class) {
            return stored;
        }
    }

    /** Builds an authorisation for the device, with the registered products' tags when withProducts. */
    public String create(boolean withProducts) {
        String products = withProducts ? String.join(",", MobProductCollector.getProductTags()) : "";
        return store(deviceId + "|" + products);
    }

    public String create(MobProduct product) {
        String products = String.join(",", MobProductCollector.getProductTags());
        return store(deviceId + "|" + product.getProductTag() + "|" + products);
    }

    private String store(String plain) {
        String authorization = Base64.encodeToString(plain.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        synchronized (AuthorizationBuilder.class) {
            stored = authorization;
        }
        return authorization;
    }
}

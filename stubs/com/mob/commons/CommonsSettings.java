// Stand-in for MobSDK's CommonsSettings (not served): the SDK's switch for per-product authorisation.
package com.mob.commons;

public class CommonsSettings {
    private static boolean productAuthorizationEnabled = true;

    public static boolean isProductAuthorizationEnabled() {
        return productAuthorizationEnabled;
    }
}

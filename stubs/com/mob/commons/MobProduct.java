// Stand-in for MobSDK's MobProduct (not served): a product of the SDK that asks for a device authorisation.
package com.mob.commons;

public interface MobProduct {
    String getProductTag();
}

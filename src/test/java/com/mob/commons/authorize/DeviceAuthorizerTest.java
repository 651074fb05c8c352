/*
 * Checks that authorize returns a non-empty authorisation, and the same value again for the same
 * product tag. For a new tag it still returns the cached value at once while a rebuild runs on
 * another thread. The test polls AuthorizationBuilder.create, up to 100 times at 20 ms, until it
 * gives a value different from the first. The cached answer for the new tag still stays the first
 * one.
 */
package com.mob.commons.authorize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.text.TextUtils;

import com.mob.commons.MobProduct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceAuthorizerTest {
    /**
     * The products differ only by their tag.
     */
    private static MobProduct product(final String tag) {
        return new MobProduct() {
            @Override
            public String getProductTag() {
                return tag;
            }
        };
    }

    @Test
    public void cachesTheAuthorisationAndRebuildsItInTheBackgroundForANewProduct() throws Exception {
        String first = DeviceAuthorizer.authorize(product("VIDEO"));
        assertFalse(TextUtils.isEmpty(first));
        assertEquals(first, DeviceAuthorizer.authorize(product("VIDEO")));

        // A new product returns the cached value at once and rebuilds on a thread.
        assertEquals(first, DeviceAuthorizer.authorize(product("SHARE")));
        String rebuilt = first;
        for (int i = 0; i < 100 && first.equals(rebuilt); i++) {
            Thread.sleep(20);
            rebuilt = new AuthorizationBuilder().create();
        }
        assertNotEquals(first, rebuilt);
        assertEquals(first, DeviceAuthorizer.authorize(product("SHARE")));
    }
}

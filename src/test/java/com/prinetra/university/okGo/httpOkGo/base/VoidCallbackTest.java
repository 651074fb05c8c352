/*
 * Sends two posts through OkGo to a MockWebServer and checks how VoidCallback sorts the answers.
 * It waits on the main looper until each callback fires. A body with code "200" reaches onSuccess
 * as the parsed bean. Any other code reaches onError, with a BaseException that carries the
 * server's code.
 */
package com.prinetra.university.okGo.httpOkGo.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.university.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoidCallbackTest {

    /** A code-200 answer reaches onSuccess as the bean; any other code reaches onError as a BaseException. */
    @Test
    public void deliversTheBeanOnCode200AndABaseExceptionOtherwise() throws Exception {
        // Responses are served in the order queued, so the first loop pass gets code 200 and the
        // second gets 500.
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json")
                .setBody("{\"code\":\"200\",\"message\":\"\",\"extraData\":{\"uid\":\"7\"}}"));
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json")
                .setBody("{\"code\":\"500\",\"message\":\"wrong password\"}"));
        server.start();
        final List<Object> results = new ArrayList<>();
        try {
            for (int i = 0; i < 2; i++) {
                // MockWebServer answers any path with the next queued response, so the URL path
                // only shapes the request.
                OkGo.<BaseBean<User>>post(server.url("/passport/denglu/do_app_new").toString())
                        .params("tel", "13800000000")
                        .execute(new VoidCallback<BaseBean<User>>() {
                            @Override
                            public void onSuccess(BaseBean<User> bean) {
                                results.add(bean);
                            }

                            @Override
                            public void onError(Response<BaseBean<User>> response) {
                                // super.onError runs first; the exception is then taken from the
                                // response and recorded.
                                super.onError(response);
                                results.add(response.getException());
                            }
                        });
                // Each request gets up to 5 s. The main looper is idled so that callbacks posted
                // to the main thread run, and the loop stops once a result for pass i has been
                // added.
                long end = System.currentTimeMillis() + 5000;
                while (results.size() <= i && System.currentTimeMillis() < end) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(10);
                }
            }
        } finally {
            // Shutting down in finally closes the server even when a wait or a call throws.
            server.shutdown();
        }
        // If a callback never fired, the count is below 2 and the test fails here, before any
        // cast.
        assertEquals(2, results.size());
        assertEquals("7", ((BaseBean<User>) results.get(0)).getExtraData().getUid());
        assertTrue(results.get(1) instanceof BaseException);
        assertEquals("500", ((BaseException) results.get(1)).getCode());
    }
}

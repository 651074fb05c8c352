package com.prinetra.university.okGo.httpOkGo;

import android.app.Activity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.prinetra.baselibrary.bean.BaseBean;
import com.prinetra.university.bean.User;
import com.prinetra.university.common_work.IBaseApplication;
import com.prinetra.university.common_work.bean.UserInstance;
import com.prinetra.university.common_work.constant.ApiUrlConstants;
import com.prinetra.university.okGo.httpOkGo.base.VoidCallback;
import com.prinetra.university.okGo.httpOkGo.callback.ResponseCallback;
import com.prinetra.university.util.PreferenceUtils;

/**
 * The app's sign-in client. Its OkGo client carries the {@link TokenInterceptor}, which signs in
 * again when the server answers 9001 (token expired).
 */
public class HttpOkGoClient {
    private static HttpOkGoClient instance;

    private HttpOkGoClient() {
        OkGo okGo = OkGo.getInstance();
        okGo.setOkHttpClient(okGo.getOkHttpClient().newBuilder().addInterceptor(new TokenInterceptor()).build());
    }

    public static synchronized HttpOkGoClient getInstance() {
        if (instance == null) {
            instance = new HttpOkGoClient();
        }
        return instance;
    }

    /**
     * Signs in with phone and password; on success the user is kept and the phone and password
     * are stored for the next start. A re-login (from the interceptor) is not tied to the activity,
     * so closing it does not cancel the sign-in that a waiting request needs.
     */
    public void login(Activity activity, final String tel, final String pwd, boolean relogin, final ResponseCallback<BaseBean<User>> callback) {
        OkGo.<BaseBean<User>>post(ApiUrlConstants.LOGIN_URL)
                .tag(relogin ? null : activity)
                .params("tel", tel)
                .params("pwd", pwd)
                .execute(new LoginCallback(callback) {
                    @Override
                    void save(PreferenceUtils preferences) {
                        preferences.put("tel", tel);
                        preferences.put("pwd", pwd);
                    }
                });
    }

    /** Signs in with a third-party platform's account; on success its keys are stored. */
    public void thirdPartyLogin(Activity activity, String tel, final String platformName, final String aid, final String atoken, final String atime,
                                boolean relogin, final ResponseCallback<BaseBean<User>> callback) {
        OkGo.<BaseBean<User>>post(ApiUrlConstants.YD_LOGIN_URL)
                .tag(relogin ? null : activity)
                .params("tel", tel)
                .params("platform_name", platformName)
                .params("aid", aid)
                .params("atoken", atoken)
                .params("atime", atime)
                .execute(new LoginCallback(callback) {
                    @Override
                    void save(PreferenceUtils preferences) {
                        preferences.put("platform_name", platformName);
                        preferences.put("aid", aid);
                        preferences.put("atoken", atoken);
                        preferences.put("atime", atime);
                    }
                });
    }

    private abstract static class LoginCallback extends VoidCallback<BaseBean<User>> {
        private final ResponseCallback<BaseBean<User>> callback;

        LoginCallback(ResponseCallback<BaseBean<User>> callback) {
            this.callback = callback;
        }

        abstract void save(PreferenceUtils preferences);

        @Override
        public void onSuccess(BaseBean<User> bean) {
            UserInstance.getInstance().setUser(bean.getExtraData());
            save(PreferenceUtils.getInstance(IBaseApplication.getInstance().getApplicationContext()));
            if (callback != null) callback.onSuccess(bean);
        }

        @Override
        public void onError(Response<BaseBean<User>> response) {
            super.onError(response);
            if (callback != null) callback.onError(response.getException());
        }
    }
}

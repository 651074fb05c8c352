// Stand-in for OpenIM's YWIMKit (com.alibaba.mobileim): the IM kit of a signed-in user; the app calls only its login service.
package com.alibaba.mobileim;

import com.alibaba.mobileim.login.IYWLoginService;

public class YWIMKit {
    private final IYWLoginService loginService = new IYWLoginService();

    public IYWLoginService getLoginService() {
        return loginService;
    }
}

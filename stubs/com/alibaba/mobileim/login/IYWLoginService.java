// Stand-in for OpenIM's login service (com.alibaba.mobileim.login): signs the IM user out and answers the callback.
package com.alibaba.mobileim.login;

import com.alibaba.mobileim.channel.event.IWxCallback;

public class IYWLoginService {
    public void logout(IWxCallback callback) {
        callback.onSuccess();
    }
}

// Stand-in for OpenIM's IWxCallback (com.alibaba.mobileim.channel.event): the answer of an IM service call.
package com.alibaba.mobileim.channel.event;

public interface IWxCallback {
    void onSuccess(Object... result);

    void onError(int code, String info);

    void onProgress(int progress);
}

/*
 * Builds a three-item AlertDialog from a ShareBean, and a tap turns the chosen item into calls on
 * the ShareCallback hooks in a fixed order. Within this method, only the share item sends a
 * request: it reports the share through HttpRequests when the bean has an id. Each hook is empty
 * by default, so a caller overrides just the ones it uses.
 */
package com.prinetra.university.share;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.prinetra.university.bean.ShareBean;
import com.prinetra.university.http.HttpRequests;

/**
 * The share sheet. Sharing goes to no outside service: a share is told to the server (fxtz) and
 * reported to the callback. The sheet also offers to collect (or uncollect) and to report the
 * shared item, which the callback carries out.
 */
public class ShareManager {

    /** Callers override the hooks they need. */
    public abstract static class ShareCallback {
        public void onShare(String shareId, int type) {
        }

        public void onShareResult(String platform, int code) {
        }

        public void onShareDetail(String typeId, String content, String shareId, int isShare) {
        }

        public void onShareInfo(String description, String link, String picUrl, int type) {
        }

        public void onShareEvent(String group, String tag, String action, int value) {
        }

        public void onCollect(String action, int count) {
        }

        public void onCollectClick(String shareType, int code) {
        }

        public void onInform(String uid, String nickname, String content, int type) {
        }
    }

    public static void share(final Context context, View root, final ShareBean bean, final ShareCallback callback) {
        // The middle label is taken from isCollected() once, when the sheet is built.
        String[] items = {"分享", bean.isCollected() ? "取消收藏" : "收藏", "举报"};
        new AlertDialog.Builder(context)
                .setTitle(bean.getTitle())
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The action is read again at tap time from the same flag as the label, so
                        // the collect-or-uncollect choice matches that label.
                        String action = bean.isCollected() ? "uncollect" : "collect";
                        switch (which) {
                            case 0:
                                // Without an id no report is sent, but the callbacks below still
                                // run.
                                if (bean.getId() != null) {
                                    HttpRequests.reportShare(context, bean.getId(), String.valueOf(bean.getType()));
                                }
                                // These hooks get fixed platform, code and value arguments, and
                                // onShareDetail always gets 1 as isShare; only the bean's fields
                                // vary.
                                callback.onShareResult("standin", 0);
                                callback.onShareDetail(String.valueOf(bean.getType()), bean.getContent(), bean.getId(), 1);
                                callback.onShareInfo(bean.getContent(), bean.getUrl(), "", bean.getType());
                                callback.onShareEvent("share", "standin", "share", 0);
                                break;
                            case 1:
                                // The bean's type goes into the count and code parameters of
                                // onCollect and onCollectClick, and both get the same action
                                // string.
                                callback.onShare(bean.getId(), bean.getType());
                                callback.onCollect(action, bean.getType());
                                callback.onCollectClick(action, bean.getType());
                                break;
                            // Index 2 lands here, and so would any other index, passing the item's
                            // author and content to onInform.
                            default:
                                callback.onInform(bean.getUid(), bean.getNickname(), bean.getContent(), bean.getType());
                                break;
                        }
                    }
                })
                .show();
    }
}

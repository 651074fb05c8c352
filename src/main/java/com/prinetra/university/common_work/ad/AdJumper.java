package com.prinetra.university.common_work.ad;

import android.content.Context;
import android.text.TextUtils;

import com.prinetra.university.hp.bean.Ads;
import com.prinetra.university.web.WebBrowserActivity;

/**
 * Opens the page that an ad (home banner or pop-up) links to.
 */
public class AdJumper {

    public static void jump(Context context, Ads ads) {
        if (ads == null || TextUtils.isEmpty(ads.getUrl())) {
            return;
        }
        context.startActivity(WebBrowserActivity.getIntent(context, ads.getUrl(), ads.getTitle(), true));
    }
}

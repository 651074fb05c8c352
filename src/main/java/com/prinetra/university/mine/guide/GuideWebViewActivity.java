/*
 * Shows one guide page by reading the title and image name from the intent and loading that image
 * from the app's guide asset folder into a WebView. Links followed inside the page stay in the
 * same WebView. Both the system back key and tvBack step back through that history before
 * finishing, while ivClose always finishes.
 */
package com.prinetra.university.mine.guide;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinetra.university.base.MyActivity;
import com.prinetra.university.common_work.R;

public class GuideWebViewActivity extends MyActivity {

    private static final String TAG = GuideWebViewActivity.class.getSimpleName();
    String imageName = "";
    String title = "";

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tvTitle)
    TextView mTitleTv;
    @BindView(R.id.ivClose)
    ImageView ivClose;

    @Override
    public void myInit() {
        initView();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.guide_webview;
    }


    private void initView() {
        ButterKnife.bind(this);
        // Either extra may be absent. The fields then keep their defaults and the title view is
        // left unchanged.
        if (getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title");
            mTitleTv.setText(title);
        }

        if (getIntent().hasExtra("img")) {
            imageName = getIntent().getStringExtra("img");
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setSupportZoom(false);
        // Wide viewport plus overview mode scale the page out so the image fits the screen width.
        // Zoom is disabled so the user cannot change that scale.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        final WebChromeClient client = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title1) {
                super.onReceivedTitle(view, title1);
            }
        };


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        webView.loadUrl("file:///android_asset/guide/" + imageName);
    }


    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.tvBack, R.id.ivClose})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tvBack) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        } else if (viewId == R.id.ivClose) {
            finish();
        }
    }

}

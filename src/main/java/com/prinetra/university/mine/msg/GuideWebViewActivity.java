/*
 * Displays one guide image from the app assets in a WebView, with the title and the image file
 * name read from intent extras. Link navigation stays inside the WebView and builds up its
 * history. The back key and the back control step back through that history and close the screen
 * only when there is none. The close icon always closes the screen.
 */
package com.prinetra.university.mine.msg;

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
    private static final String TAG = "HpWebViewActivity";

    @BindView(R.id.tvTitle)
    TextView mTitleTv;

    @BindView(R.id.ivClose)
    ImageView ivClose;

    @BindView(R.id.webView)
    WebView webView;
    /**
     * These empty defaults remain when the extras are absent. The loaded URL then stops at the
     * guide folder path.
     */
    String imgName = "";
    String titleText = "";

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
        // Without a "title" extra, the title view keeps whatever text the layout gives it.
        if (getIntent().hasExtra("title")) {
            titleText = getIntent().getStringExtra("title");
            mTitleTv.setText(titleText);
        }
        if (getIntent().hasExtra("img")) {
            imgName = getIntent().getStringExtra("img");
        }
        WebSettings mWebSettings = webView.getSettings();
        // With a wide viewport and overview mode the page is scaled to fit the screen width. Zoom
        // is switched off.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setSupportZoom(false);//不可缩放
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };
        // Loading the URL here and returning true keeps every link inside this WebView rather than
        // handing it to another app, which is why canGoBack has history to walk.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl("file:///android_asset/guide/" + imgName);
    }
    @Override
    public void onBackPressed() {
        if(webView.canGoBack()){
            webView.goBack();
        }else{
            super.onBackPressed();
        }
    }
    @OnClick({R.id.tvBack, R.id.ivClose})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvBack) {
            // This mirrors onBackPressed, so the on-screen back control and the system back key
            // behave the same.
            if (webView.canGoBack()){
                webView.goBack();
            }else{
                finish();
            }
        } else if (id == R.id.ivClose) {
            finish();
        }
    }
}

/*
 * Opens a URL in a WebView with JavaScript on. getIntent packs the url, title and show_title
 * extras that myInit reads back; the WebViewClient keeps navigation inside the view and may swap
 * in the page's title once it has loaded; the back text steps through the view's history before it
 * closes the screen.
 */
package com.prinetra.university.web;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.prinetra.university.base.MyActivity;
import com.prinetra.university.common_work.R;

/**
 * Shows a web page in the app; links stay in the page's WebView.
 */
public class WebBrowserActivity extends MyActivity {

    WebView webView;
    TextView mTitleTv;

    /** showTitle: whether the given title stays, or the page's own title replaces it. */
    public static Intent getIntent(Context context, String url, String title, boolean showTitle) {
        Intent intent = new Intent(context, WebBrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // These keys have to match the ones myInit reads.
        intent.putExtra("show_title", showTitle);
        return intent;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.guide_webview;
    }

    @Override
    public void myInit() {
        webView = findViewById(R.id.webView);
        mTitleTv = findViewById(R.id.tvTitle);
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back text and the close icon both go through onClick, which tells them apart
                // by id.
                WebBrowserActivity.this.onClick(view);
            }
        };
        for (int id : new int[]{R.id.tvBack, R.id.ivClose}) {
            findViewById(id).setOnClickListener(clicks);
        }
        mTitleTv.setText(getIntent().getStringExtra("title"));
        // A missing extra defaults to true, so the given title is kept.
        final boolean showTitle = getIntent().getBooleanExtra("show_title", true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true stops the WebView from handing the link
                // to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Replaces the title only when the caller chose not to keep its own, and only if
                // the page has one.
                if (!showTitle && view.getTitle() != null) {
                    mTitleTv.setText(view.getTitle());
                }
            }
        });
        String url = getIntent().getStringExtra("url");
        // Without a url the page stays blank, with only the given title shown.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    public void onClick(View view) {
        // Back goes one page back while the view has history; otherwise, and always for the close
        // icon, the screen finishes.
        if (view.getId() == R.id.tvBack && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}

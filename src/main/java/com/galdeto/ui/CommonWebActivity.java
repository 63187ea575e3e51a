package com.galdeto.ui;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.galdeto.base.R;

/**
 * Shows the page at the "url" extra; the title bar takes the page's title. Back steps back
 * through the pages visited before leaving.
 */
@Route(path = "/base/CommonWebActivity")
public class CommonWebActivity extends BaseActivity {
    @Autowired
    String url;

    private TextView mTvTitle;
    private WebView mWebView;

    @Override
    protected int initLayout() {
        return R.layout.activity_common_web;
    }

    @Override
    protected void init() {
        mTvTitle = findViewById(R.id.tv_title);
        mWebView = findViewById(R.id.webview);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Links open in this view instead of an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                mTvTitle.setText(title);
            }
        });
        // The URL can be null, e.g. a config URL that was never loaded; the page then stays blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}

/*
 * Opens the link from the "result" extra in a WebView with JavaScript enabled. It sets the screen
 * title to the page title each time a page finishes loading.
 */
package com.sellerex.onecardpassable.activity.homeother;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.BaseActivity;

/**
 * 网页：打开"result"传来的链接
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for every finished page, so following a link inside the view also updates
                // the title.
                setTitleName(view.getTitle());
            }
        });
        webView.loadUrl(getIntent().getStringExtra("result"));
    }
}

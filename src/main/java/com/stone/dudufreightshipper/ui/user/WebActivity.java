/*
 * Shows a web page in a WebView with a caller-supplied title. open puts "title" and "url" into the
 * Intent, and initView reads both back. The settings enable JavaScript, file access and zoom
 * controls before the URL loads. The nested client keeps followed links inside the same view, and
 * onKeyDown uses that view's history so that Back walks back through pages before closing the
 * screen.
 */
package com.stone.dudufreightshipper.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.stone.dudufreightshipper.R;
import com.stone.dudufreightshipper.common.base.BasePresenterActivity;
import com.stone.dudufreightshipper.common.utiles.Util;

import org.jetbrains.annotations.Nullable;

public class WebActivity extends BasePresenterActivity {

    private WebView webview;

    /**
     * Returning true after loadUrl makes the WebView load every clicked link itself rather than
     * handing it to another app.
     */
    private class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    public static void open(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_web;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Util.setTopLeftClick(getCurrentActivity());
        // A missing "title" extra gives a null title.
        Util.setTitleCompat(getCurrentActivity(), getIntent().getStringExtra("title"));
        // The WebView is looked up directly rather than bound, so webview stays null until
        // initView has run, and onKeyDown relies on that.
        webview = findViewById(R.id.webView);
        WebSettings webSettings = webview.getSettings();
        // 支持javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        // 设置可以支持缩放
        webSettings.setBuiltInZoomControls(true);
        // The client is set just after loading starts. Links the user follows later still go
        // through it.
        webview.loadUrl(getIntent().getStringExtra("url"));

        // 使用自带webview处理跳转
        webview.setWebViewClient(new webViewClient());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击的是返回键且可以返回
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack(); // 返回上一页面
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back with no history closes the page. Other keys are left alone. Returning false
            // leaves the key event unconsumed.
            this.finish(); // 关闭WebView
        }
        // Back is consumed only when there is history. Otherwise false lets the framework handle
        // the key as well.
        return false;
    }
}

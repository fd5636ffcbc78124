/*
 * Shows one of two HTML pages bundled in the app's assets inside BaseActivity's container. The
 * intent extra "s" equal to "1" picks the user agreement page, and any other value picks the
 * privacy policy, setting the title to match.
 */
package com.solvavex.yyzs.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solvavex.yyzs.R;

public class YSZCActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_y_s_z_c);
       Intent intent = getIntent();
        // The caller must supply "s"; without it type is null and the equals call below throws a
        // NullPointerException.
        String type = intent.getStringExtra("s");
        // This lookup works only because setContentLayout has already added the layout to the base
        // container.
        WebView webView = (WebView) findViewById(R.id.webView);
        if (type.equals("1")){
            setTitle("用户协议");
            webView.loadUrl("file:android_asset/web/yhxy.html");
        }else{
            webView.loadUrl("file:android_asset/web/yszc.html");
           setTitle("隐私政策");
        }
            // Returning true after loading the URL here keeps every link inside this WebView
            // instead of handing it to another app.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
            WebSettings webSettings  = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // Cached copies are used even when expired, and the network is used only when nothing
            // is cached.
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webSettings.setAllowFileAccess(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setDefaultTextEncodingName("utf-8");
            webSettings.setDomStorageEnabled(true);
            // Text is drawn at 120% of normal size, and the page first opens at 200% scale.
            webSettings.setTextZoom(120);
        webView.setInitialScale(200);
            webView.canGoBack();
            webView.canGoForward();


    }

}

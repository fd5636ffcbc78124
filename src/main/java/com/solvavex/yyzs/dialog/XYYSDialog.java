/*
 * Shows a non-cancelable dialog with a bundled HTML page and records under the preference key
 * "TYMZXY" whether the user accepted it. Links tapped in the page do not navigate inside the
 * dialog. They open YSZCActivity with an extra "s" chosen from the link URL. Accepting stores true
 * and closes the dialog. Declining stores false, closes it and then calls Tool.showMZXY with the
 * same context.
 */
package com.solvavex.yyzs.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.lany.sp.SPHelper;
import com.solvavex.yyzs.R;
import com.solvavex.yyzs.ui.login.YSZCActivity;
import com.solvavex.yyzs.util.Tool;

public class XYYSDialog {


    private Context context;
    AlertDialog dialog = null;

    public XYYSDialog(@NonNull final Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_mztk, null);
        dialog = new AlertDialog.Builder(context, R.style.Theme_Transparent).create();
        dialog.setCancelable(false);
        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();
        WebView webView=view.findViewById(R.id.webView);
        webView.loadUrl("file:android_asset/web/xyys.html");
        // A WebView keeps only the last client set, so the client set further down replaces this
        // one and handles link taps.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        ws.setAllowFileAccess(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setLoadsImagesAutomatically(true);
        ws.setDefaultTextEncodingName("utf-8");
        ws.setDomStorageEnabled(true);
        // Text is scaled to 120 percent and the page starts at 200 percent zoom, unlike
        // YSZCDialog, which keeps the default text size.
        ws.setTextZoom(120);
        webView.setInitialScale(200);
        webView.canGoBack();
        webView.canGoForward();
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Extra "s" is "1" when the URL contains "111", else "2" when it contains "222",
                // else empty. "111" is tested first, so a URL containing both gives "1". Returning
                // true keeps the WebView from loading the URL itself.
                String number = "";
                if(url.contains("111")){
                    number="1";
                }else  if(url.contains("222")){
                    number="2";
                }
                Intent intent = new Intent(context,YSZCActivity.class);
                intent.putExtra("s",number);
                context.startActivity(intent);
                return true;
            }
        });
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_query = view.findViewById(R.id.tv_query);
        tv_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing true marks acceptance, and the dialog then closes with no other step.
                SPHelper.getInstance().putBoolean("TYMZXY", true);
                dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // False is stored before dismissing, so the preference already shows the refusal
                // when Tool.showMZXY runs.
                SPHelper.getInstance().putBoolean("TYMZXY", false);
                dialog.dismiss();
                Tool.showMZXY(context);
            }
        });
    }



    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}

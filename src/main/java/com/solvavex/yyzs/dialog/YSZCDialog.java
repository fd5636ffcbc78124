/*
 * Shows a non-cancelable dialog with a bundled HTML page, using the same layout and WebView
 * settings as XYYSDialog except for the text zoom, and it stores no answer. Link taps load inside
 * the same WebView, and both buttons only dismiss the dialog. A static helper separately turns an
 * input stream into one string by decoding it as GBK.
 */
package com.solvavex.yyzs.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.solvavex.yyzs.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class YSZCDialog {


    private Context context;
    AlertDialog dialog = null;

    public YSZCDialog(@NonNull final Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_mztk, null);
        dialog = new AlertDialog.Builder(context, R.style.Theme_Transparent).create();
        dialog.setCancelable(false);
        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();
        WebView webView=view.findViewById(R.id.webView);
        webView.loadUrl("file:android_asset/web/yszc.html");
        // Each tapped link loads its target in this same WebView, so navigation stays inside the
        // dialog.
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
        // The page starts at 200 percent zoom with default text size.
        webView.setInitialScale(200);
        webView.canGoBack();
        webView.canGoForward();
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_query = view.findViewById(R.id.tv_query);
        // Both buttons do the same thing: they close the dialog and record nothing.
        tv_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Reads the stream line by line as GBK text and joins the lines. readLine drops line
     * terminators, so the result has no line breaks: lines "a" and "b" come back as "ab".
     */
    public static String getString(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, "gbk");

        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            while ((line = reader.readLine()) != null) {

                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }


    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Shows an agreement page from the app's assets in a WebView and records the user's choice. Accept
 * stores true and decline stores false under the TYMZXY key in SPHelper, and both then close the
 * dialog. getString is a separate static helper that reads a stream as text.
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

import com.lany.sp.SPHelper;
import com.solvavex.yyzs.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class MZTKDialog {
    private Context context;
    AlertDialog dialog = null;
    public MZTKDialog(@NonNull Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_mztk, null);
        dialog = new AlertDialog.Builder(context, R.style.Theme_Transparent).create();
        // The dialog is not cancelable, so the choice is only stored through one of the two
        // buttons.
        dialog.setCancelable(false);
        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();

        WebView webView = (WebView) view.findViewById(R.id.webView);
        //加载需要显示的装载url中;
        webView.loadUrl("file:android_asset/web/yhxy.html");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            //当点击WebView中的链接按钮时,跳转时才起作用.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Keeps link taps inside this WebView by loading the URL here and returning true,
                // instead of handing them to another app.
                view.loadUrl(url);
                return true;
            }
        });

        WebSettings settings = webView.getSettings();
        // JavaScript, DOM storage and file access are enabled for the page, and cached content is
        // used when present, otherwise the network.
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");//设置编码
        settings.setDomStorageEnabled(true);
        // The value is a percentage, so the page starts at twice its default scale.
        webView.setInitialScale(200);
        webView.canGoBack();
        webView.canGoForward();

        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);


        TextView tv_query = (TextView) view.findViewById(R.id.tv_query);

        tv_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPHelper.getInstance().putBoolean("TYMZXY", true);
                dialog.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining stores an explicit false rather than leaving the key unset.
                SPHelper.getInstance().putBoolean("TYMZXY", false);
                dialog.dismiss();
            }
        });
    }


    /**
     * Reads every line as GBK text and joins the lines with no separator, so line breaks are lost;
     * a read error returns whatever was read so far.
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

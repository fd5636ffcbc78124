/*
 * Shows a non-cancelable progress dialog, sized relative to the screen, with a text label and a
 * progress bar that callers update through setMessage. The views are looked up in onCreate, which
 * runs on the first show, so setMessage needs show() first or it hits null fields.
 */
package com.solvavex.yyzs.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solvavex.yyzs.R;

public class DownloadDialog extends AlertDialog {
    private TextView tv;
    private ProgressBar progressBar;
    private Context context;

    public DownloadDialog(@NonNull Context context) {
        super(context);
        this.context=context;
    }

    /**
     * Returns this so an update can be chained.
     */
    public DownloadDialog setMessage(String text, int progress) {
        tv.setText(text);
        progressBar.setProgress(progress);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_dialog);
        tv = (TextView) findViewById(R.id.tv_loadingText);
        progressBar=findViewById(R.id.progressBar);
        getWindow().setGravity(Gravity.CENTER);

        // The context must be an Activity for this cast to work; for example, a 1080x1920 display
        // gives an 864x384 window.
        Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = display.getWidth()*4/5;
        lp.height = display.getHeight()/5;
        this.getWindow().setAttributes(lp);

        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
    }

}

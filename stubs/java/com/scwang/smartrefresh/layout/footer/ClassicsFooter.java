// Small working replacement for com.scwang.smartrefresh.layout.footer.ClassicsFooter (not served by any registry): a spinner and a
// "loading" line, built in code, shown while a page loads.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ClassicsFooter extends LinearLayout {

    public ClassicsFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView title = new TextView(context);
        title.setText("正在加载...");
        title.setPadding(padding, 0, 0, 0);
        addView(title);
        setVisibility(GONE);
    }
}

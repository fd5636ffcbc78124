/*
 * Hosts two bottom tabs, HomeFragment and MyFragment, in a FragmentTabHost and runs
 * Tool.checkVersion once on creation. Leaving with Back needs two presses within TIME_EXIT
 * milliseconds.
 */
package com.solvavex.yyzs.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTabHost;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvavex.yyzs.R;
import com.solvavex.yyzs.util.Tool;

import java.util.Arrays;
import java.util.List;

public class MainActivity extends FragmentActivity {

    @Bind(R.id.tabHost)
    FragmentTabHost tabHost;
    /**
     * Both lists are indexed by tab position, so getTabItemView accepts only 0 or 1; the texts
     * also serve as the tab tags.
     */
    List<String> tab_texts = Arrays.asList("首页", "我的");
    List<Integer> tab_icons = Arrays.asList(R.drawable.syt_selector, R.drawable.my_selector);
    private long mBackPressed;
    private static final int TIME_EXIT = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // setup runs before addTab, which places each tab's fragment into the R.id.container view
        // given here.
        tabHost.setup(this, getSupportFragmentManager(), R.id.container);
        tabHost.getTabWidget().setDividerDrawable(null);
        tabHost.addTab(tabHost.newTabSpec(tab_texts.get(0)).setIndicator(getTabItemView(0)), HomeFragment.class, null);
        tabHost.addTab(tabHost.newTabSpec(tab_texts.get(1)).setIndicator(getTabItemView(1)), MyFragment.class, null);

        Tool.checkVersion(this);

    }

    private View getTabItemView(int index) {
        View view = getLayoutInflater().inflate(R.layout.item_tab_view, null);
        ImageView item_icon = (ImageView) view.findViewById(R.id.item_icon);
        item_icon.setImageResource(tab_icons.get(index));
        TextView item_text = (TextView) view.findViewById(R.id.item_text);
        item_text.setText(tab_texts.get(index));


        return view;
    }

    @Override
    public void onBackPressed() {
        // mBackPressed starts at 0, so the first press always toasts; a press at time t is
        // recorded, a second at t+1500 ms passes and exits, while one at t+2500 toasts again and
        // restarts the window.
        if (mBackPressed + TIME_EXIT > System.currentTimeMillis()) {
            super.onBackPressed();
            return;
        } else {
            Toast.makeText(this, "再点击一次返回退出程序", Toast.LENGTH_SHORT).show();
        }

        mBackPressed = System.currentTimeMillis();
    }
}

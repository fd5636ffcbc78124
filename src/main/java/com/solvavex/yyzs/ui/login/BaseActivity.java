/*
 * Base screen for the other activities. onCreate sets a shared frame with a title, a back icon, a
 * menu label and an empty container, then adds the instance to a static list that onDestroy
 * removes it from, so killAllActivity can finish every screen still open. Subclasses call
 * super.onCreate first and then setContentLayout to put their own layout into the container. The
 * rest are helpers for the title bar, toasts, starting screens by class and one loading dialog
 * that showLoading, setMessage and closeLoading share through a field.
 */
package com.solvavex.yyzs.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.tu.loadingdialog.LoadingDailog;
import com.solvavex.yyzs.R;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends AppCompatActivity {
    /**
     * Shared by every instance: each onCreate adds to it and each onDestroy removes from it, so it
     * holds only screens not yet destroyed.
     */
    private static List<Activity> activities = new ArrayList<>();
    private TextView mTitle;
    private ImageView mBack;
    private TextView menu;
    private FrameLayout container;
/**
 * Only the dialog from the latest showLoading is kept, so setMessage and closeLoading act on that
 * one alone.
 */
private LoadingDailog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        mTitle = (TextView) findViewById(R.id.title);
        mBack = (ImageView) findViewById(R.id.back);
        menu = (TextView) findViewById(R.id.menu);
        container = (FrameLayout) findViewById(R.id.container);
        activities.add(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activities.remove(this);
    }
    /**
     * finish only schedules destruction, so the removals in onDestroy run after this loop ends and
     * do not change the list while it is being walked.
     */
    public static void killAllActivity() {
        for (Activity activity : activities){
            activity.finish();
        }
    }
    public void setContentLayout(int layoutId) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent drops the root's XML layout params, which is why
        // MATCH_PARENT is set again on the next line.
        View contentView = inflater.inflate(layoutId, null);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // When container is null the layout is inflated but never shown.
        if (container != null) {
            container.addView(contentView);

        }
    }
    /**
     * Writes to the custom title view from activity_base, not to the window or action bar title.
     */
    public void setTitle(String title){
        mTitle.setText(title);
    }
    @Override
    public void setTitle(int titleId){
        mTitle.setText(titleId);
    }
    public String getTitleText() { return mTitle.getText().toString();}
    /**
     * Unlike setMenuImage there is no null check here, so this needs onCreate to have run first.
     */
    public  void setMenuText(String text){
        menu.setVisibility(View.VISIBLE);
        menu.setText(text);
    }
    public void setMenuImage(int resId){
        if (menu!=null){
            menu.setVisibility(View.VISIBLE);
            menu.setBackgroundResource(resId);
        }
    }
    public TextView getMenu(){
        return menu;
    }
    /**
     * 设置返回显示
     * @param isBack 是否显示
     */
    public void setBackVisible(boolean isBack){
        if (isBack)
            mBack.setVisibility(View.VISIBLE);
        else
            mBack.setVisibility(View.GONE);
    }
    /**
     * Takes a View so it can serve as a click handler, and just hands off to the normal back
     * handling.
     */
    public void onBack(View view){
        onBackPressed();
    }
    /**
     * Does nothing here, so a menu click has no effect unless a subclass overrides this.
     */
    public void onMenuClick(View view){

    }
    /**
     * 根据类名启动Activity
     * @param cls  类名
     */
    public void startActivity(Class<?> cls){
        Intent intent = new Intent(BaseActivity.this, cls);
        startActivity(intent);
    }
    public void showToast(String msg){
        Toast.makeText(BaseActivity.this,msg,Toast.LENGTH_SHORT).show();
    }
    /**
     * The dialog cannot be cancelled by the back key or by a touch outside it, so it stays until
     * closeLoading is called.
     */
    public void showLoading(String msg){
        LoadingDailog.Builder loadBuilder = new LoadingDailog.Builder(this)
                .setMessage(msg)
                .setCancelable(false)
                .setCancelOutside(false);
        dialog = loadBuilder.create();
        dialog.show();
    }
    /**
     * Does nothing if showLoading has never been called.
     */
    public void setMessage(String msg){
        if (dialog != null){
            dialog.setTitle(msg);
        }
    }
    public void closeLoading(){
        if (dialog!=null){
            dialog.dismiss();
        }
    }
}

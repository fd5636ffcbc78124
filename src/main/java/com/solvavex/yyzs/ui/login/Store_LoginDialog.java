/*
 * Shows a centered list of stores taken from a JSON array and hands the tapped entry back to the
 * login activity through chooseStore. The constructor only keeps the activity and the array.
 * onCreate inflates the layout, titles it, sizes the window relative to the display and puts a
 * Store_LoginAdapter over the same array. Because adapter and click handler share that array, list
 * position i is also array index i.
 */
package com.solvavex.yyzs.ui.login;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solvavex.yyzs.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Store_LoginDialog extends AlertDialog {
    TextView title;
    ListView listViews;
    UserLoginActivity context;
   JSONArray jsonArray;
    public Store_LoginDialog(@NonNull UserLoginActivity context, int themeResId,JSONArray marketArray) {
        super(context, themeResId);
        this.context = context;
        this.jsonArray = marketArray;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_dialog);
        listViews = (ListView) findViewById(R.id.listViews);
        title = (TextView) findViewById(R.id.title);
        title.setText("选择门店");
        getWindow().setGravity(Gravity.CENTER);
        //得到当前显示设备的宽度，单位是像素

        Display dm = context.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Integer math on the display size in pixels. A 1920x1080 display gives a width of
        // 1920*2/3 = 1280 and a height of 1080/2 = 540.
        lp.width = dm.getWidth() * 2 / 3;
        lp.height = dm.getHeight() / 2;

        // The changed width and height only reach the window once the attributes are written back.
        this.getWindow().setAttributes(lp);
        // A touch outside the window cancels the dialog without choosing a store.
        this.setCanceledOnTouchOutside(true);
        Store_LoginAdapter adapter = new Store_LoginAdapter(context,jsonArray);
       listViews.setAdapter(adapter);
        listViews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // The cast expects every element to be a JSONObject. If get throws a
                    // JSONException, it is only printed and chooseStore is not called.
                    context.chooseStore((JSONObject) jsonArray.get(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }
}

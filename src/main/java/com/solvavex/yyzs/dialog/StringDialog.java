/*
 * Shows a list of strings in a centered dialog sized to the screen and reports the tapped row back
 * to the caller. The constructor only stores the title, list and callback. onCreate inflates the
 * layout, sizes the window from the display and binds StringAdapter, which shows the list entries
 * in order. A tap passes both the string and its position to StringDialogInterface.chooseString,
 * and the click handler does not dismiss the dialog itself.
 */
package com.solvavex.yyzs.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solvavex.yyzs.R;

import java.util.List;

public class StringDialog extends AlertDialog {

    Context context;
    List<String> stringList;
    String titleString;
    StringDialogInterface stringDialogInterface;
    ListView listViews;
    TextView title;

    /**
     * The list is kept as the same instance the caller passed, and the adapter reads from it too,
     * so row text and the click lookup come from one list.
     */
    public StringDialog(@NonNull Context context, String titleString, int themeResId, List<String> stringList, StringDialogInterface stringDialogInterface) {
        super(context, themeResId);
        this.context = context;
        this.stringList = stringList;
        this.titleString = titleString;
        this.stringDialogInterface = stringDialogInterface;
    }

    public interface StringDialogInterface {
        void chooseString(String stringName, int position);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_dialog);
        listViews = findViewById(R.id.listViews);
        title = findViewById(R.id.title);
        title.setText(titleString);
        getWindow().setGravity(Gravity.CENTER);
        // The context must be an Activity, because it is cast here to read the display size; any
        // other Context throws ClassCastException when the dialog is created.
        Activity activity = (Activity) context;
        Display d = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Width is two thirds of the display width, so a 1080 px wide display gives 720 px.
        p.width = d.getWidth() * 2 / 3;
        // Height allows about 100 px per row plus 100 for the title, capped at half the display
        // height. Five items give 600, and on a 1000 px tall display the cap of 500 wins. An empty
        // list gives 100.
        if(stringList.size()*100+100>d.getHeight()/2){
            p.height = d.getHeight() / 2;
        }else {
            p.height = stringList.size()*100+100;
        }
        getWindow().setAttributes(p);
        // The window is also closed by a touch outside it.
        setCanceledOnTouchOutside(true);
        StringAdapter stringAdapter = new StringAdapter(context, stringList);
        listViews.setAdapter(stringAdapter);
        listViews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes stringList directly, which matches the row because the adapter
                // shows the list in its own order.
                stringDialogInterface.chooseString(stringList.get(position), position);
            }
        });
    }

    /**
     * Binds one text row per list entry and reuses recycled row views through a Holder kept in the
     * view's tag, so each recycled row skips findViewById.
     */
    public static class StringAdapter extends BaseAdapter {
        private Context context;
        private List<String> stringList;

        public StringAdapter(Context context, List<String> stringList) {
            this.context = context;
            this.stringList = stringList;
        }


        public int getCount() {
            return stringList.size();
        }


        public Object getItem(int position) {
            return stringList.get(position);
        }


        /**
         * The id is only the position, so ids move when the list changes.
         */
        public long getItemId(int position) {
            return position;
        }


        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            // A new row is inflated only when there is no recycled view; otherwise the Holder
            // saved in its tag is reused.
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(context).inflate(R.layout.login_item, null);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.name.setText(stringList.get(position));
            return convertView;
        }

        class Holder {
            TextView name;

        }
    }
}

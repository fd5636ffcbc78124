/*
 * Feeds a list view from a JSONArray of objects, with one row per element. Each row is inflated
 * from login_item and shows the element's "name" string. A Holder kept in the row's tag caches the
 * TextView, so recycled rows skip the findViewById lookup.
 */
package com.solvavex.yyzs.ui.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvavex.yyzs.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Store_LoginAdapter extends BaseAdapter {
    private JSONArray jsonObjects;
    private Context context;

    public Store_LoginAdapter(Context context, JSONArray jsonObjects) {
        this.context = context;
        this.jsonObjects = jsonObjects;
    }

    @Override
    public int getCount() {
        return jsonObjects.length();
    }

    @Override
    public Object getItem(int i) {
        try {
            return jsonObjects.get(i);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On a JSONException the result is the boxed Integer 0 rather than a JSON element, so
        // callers must check the type before casting.
        return 0;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        View view1;
        JSONObject json = null;
        try {
            // Every element must be a JSONObject, because anything else fails this cast with a
            // ClassCastException.
            json = (JSONObject) jsonObjects.get(i);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A null view means there is no row to recycle, so a new one is inflated and its holder
        // stored as the tag.
        if (view == null) {
            holder = new Holder();
            view1 = LayoutInflater.from(context).inflate(R.layout.login_item, null);
            holder.name = (TextView) view1.findViewById(R.id.name);
            view1.setTag(holder);
        } else {
            view1 = view;
            holder = (Holder) view1.getTag();
        }
        try {
            // If "name" is missing the error is only logged, and a recycled row keeps the text it
            // showed before.
            holder.name.setText(json.getString("name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return view1;
    }
    class Holder {
        TextView name;
    }

}

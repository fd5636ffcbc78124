/*
 * Shows a card's number and balance from a JSON object and, when the card needs a password,
 * collects it as digits. The constructor reads cardno, mzye and ispwd, hides the input row when
 * ispwd is "0", and wires the buttons. Confirm passes the entered text and the ispwd flag to the
 * callback, while cancel closes without calling it.
 */
package com.solvavex.yyzs.dialog;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvavex.yyzs.R;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class MZKInputETDialog {
    AlertDialog dialog = null;
    /**
     * True when the card requires a password; it decides whether the keyboard is toggled off when
     * the dialog closes.
     */
    boolean ispwd = false;

    public MZKInputETDialog(Context context, JSONObject info, InputCallback inputCallback) {
        View view = LayoutInflater.from(context).inflate(R.layout.mzk_put_pwd_dialog, null);
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(false);
        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();

        EditText et_goods_num =  view.findViewById(R.id.et_goods_num);
        TextView tv_cancel =  view.findViewById(R.id.tv_cancel);
        TextView tv_query =  view.findViewById(R.id.tv_query);
        et_goods_num.setInputType(InputType.TYPE_CLASS_NUMBER);

        TextView cardNo = view.findViewById(R.id.cardNo);
        TextView cardYE = view.findViewById(R.id.cardYE);
        LinearLayout inputLL = view.findViewById(R.id.inputLL);

        // If any key is missing, the JSONException skips the rest, so ispwd stays false while the
        // input row stays visible.
        try {
            cardNo.setText(info.getString("cardno"));
            cardYE.setText(info.getString("mzye"));
            if(info.getString("ispwd").equals("0")) {
                // INVISIBLE hides the row but keeps its space in the layout.
                inputLL.setVisibility(View.INVISIBLE);
                et_goods_num.setVisibility(View.INVISIBLE);
                ispwd = false;
            }else{
                ispwd = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        tv_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is toggled only when the password field was shown.
                if(ispwd) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }

                // When no password is needed the field was hidden, so the callback gets ispwd
                // false to show that the text was not typed by the user.
                inputCallback.inputCode(et_goods_num.getText().toString(), ispwd);
                dialog.dismiss();
                dialog  = null;
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ispwd) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                dialog.dismiss();
                dialog  = null;
            }
        });

        // This runs after 500 ms whether or not the field is visible, and cancels its timer after
        // the single run.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) et_goods_num.getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_goods_num, 0);
                timer.cancel();
            }
        }, 500);

    }

    public interface InputCallback {
        public void inputCode(String val, boolean ispwd);
    }
}

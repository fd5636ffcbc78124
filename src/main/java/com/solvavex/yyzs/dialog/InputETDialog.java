/*
 * Collects a number in a dialog and hands the raw text to an InputCallback. The constructor
 * inflates and shows a non-cancelable dialog, restricts the field to numbers, wires both buttons
 * and the editor action, and opens the keyboard after half a second. Each path that closes the
 * dialog also toggles the soft keyboard.
 */
package com.solvavex.yyzs.dialog;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.solvavex.yyzs.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Digit-only input dialog. Confirm and the editor action pass the text to the callback; cancel
 * calls dismiss().
 */
public class InputETDialog {


    /**
     * Every closing path sets this to null, so it is non-null only while the dialog is open.
     */
    AlertDialog dialog = null;

    public InputETDialog(Context context, String name, String hintName, InputCallback inputCallback) {

        View view = LayoutInflater.from(context).inflate(R.layout.input_et_dialog, null);
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(false);
        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();

        TextView title = view.findViewById(R.id.title);
        EditText et_goods_num = (EditText) view.findViewById(R.id.et_goods_num);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_query = (TextView) view.findViewById(R.id.tv_query);

        title.setText(name);
        et_goods_num.setHint(hintName);
        // Only the number input class is set, so the keyboard offers digits.
        et_goods_num.setInputType(InputType.TYPE_CLASS_NUMBER);

        tv_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed without checks, so an empty string can reach the callback.
                inputCallback.inputCode(et_goods_num.getText().toString());
                dialog.dismiss();
                dialog = null;
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel notifies the callback before the dialog closes.
                inputCallback.dismiss();
                dialog.dismiss();
                dialog = null;
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        // Any editor action, whatever its actionId, submits the text; returning false leaves the
        // event to default handling.
        et_goods_num.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                inputCallback.inputCode(et_goods_num.getText().toString());
                dialog.dismiss();
                dialog = null;
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                return false;
            }
        });

        // The 500 ms delay lets the dialog's window exist before the keyboard is shown; the timer
        // cancels itself after one run.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) et_goods_num.getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_goods_num, 0);
                timer.cancel();
            }
        }, 500);

    }

    /**
     * Callers implement this to receive either the entered text or the cancel notice.
     */
    public interface InputCallback {
        public void inputCode(String val);

        public void dismiss();
    }

}

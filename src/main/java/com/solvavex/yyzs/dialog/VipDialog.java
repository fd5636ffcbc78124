/*
 * Opens a non-cancelable prompt for a member number as soon as it is constructed and hands the
 * result to VipDialogInterface.backInterface. A number can arrive from the keyboard action or from
 * the query button, and both use the trimmed text. The scan icon instead passes the fixed string
 * "member_code", so the callback has to treat that value as a separate case. Each closing path
 * dismisses the dialog and toggles the soft keyboard, and a one-shot timer raises the keyboard on
 * the input field half a second after the dialog is shown.
 */
package com.solvavex.yyzs.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.solvavex.yyzs.R;

import java.util.Timer;
import java.util.TimerTask;

public class VipDialog {


    private Context context;
    VipDialogInterface vipDialogInterface = null;
    AlertDialog dialog = null;

    public VipDialog(@NonNull final Context context, VipDialogInterface vipDialogInterface) {
        this.context = context;
        this.vipDialogInterface = vipDialogInterface;
        View view = LayoutInflater.from(context).inflate(R.layout.vip_dialog, null);
        dialog = new AlertDialog.Builder(context, R.style.Theme_Transparent).create();
        // Back and outside touches do not close it, so only the buttons or a non-empty keyboard
        // action can.
        dialog.setCancelable(false);
        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();
        final EditText memberNoEdit = view.findViewById(R.id.et_goods_num);
        memberNoEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String memberNo = memberNoEdit.getText().toString().trim();
                memberNoEdit.setText("");
                if (memberNo.length() != 0) {
                    // This path dismisses before the callback, while the query button calls back
                    // first and dismisses last.
                    dialog.dismiss();
                    vipDialogInterface.backInterface(memberNo);
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return false;
            }
        });
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_query = view.findViewById(R.id.tv_query);
        ImageView ivvip_scan = view.findViewById(R.id.ivvip_scan);
        tv_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input shows a toast and keeps the dialog open, and the
                // field is not cleared on this path.
                if (memberNoEdit.getText().toString().trim().isEmpty()) {
                    showToast("请输入会员号");
                    return;
                } else {
                    vipDialogInterface.backInterface(memberNoEdit.getText().toString().trim());
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    dialog.dismiss();
                }

            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without calling the callback, so the caller gets no result on cancel.
                dialog.dismiss();
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        ivvip_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Sends the fixed marker instead of a typed number.
                vipDialogInterface.backInterface("member_code");
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        // The task runs on the Timer's own thread after 500 ms, once the dialog has been shown,
        // and cancels the timer after its single run so the thread ends.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) memberNoEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(memberNoEdit, 0);
                timer.cancel();
            }

        }, 500);
    }

    public interface VipDialogInterface {
        void backInterface(String memberNo);
    }

    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Collects a payment code, either typed or requested by scan, and returns it through
 * backInterface. The field takes focus at once. The editor action and confirm both send the
 * trimmed text, the scan icon sends the fixed string "scancode" that the caller must tell apart
 * from a typed code, and cancel sends nothing. Every path that closes the dialog also toggles the
 * soft keyboard.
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

public class PayInputDialog {
        private Context context;
        AlertDialog dialog = null;
        DialogInterface dialogInterface = null;
        public PayInputDialog(@NonNull Context context, String payName, DialogInterface dialogInterface) {
            this.context = context;
            this.dialogInterface = dialogInterface;
            View view = LayoutInflater.from(context).inflate(R.layout.pay_input_dialog, null);
            dialog = new AlertDialog.Builder(context, R.style.Theme_Transparent).create();
            dialog.setCancelable(false);
            dialog.setView(view, 0, 0, 0, 0);
            dialog.show();

            TextView title = view.findViewById(R.id.title);
            title.setText(payName);
            EditText sl = view.findViewById(R.id.et_goods_num);
            // Focus is requested so that typed input goes to this field without a tap.
            sl.setFocusable(true);
            sl.setFocusableInTouchMode(true);
            sl.requestFocus();
            sl.setOnEditorActionListener(new EditText.OnEditorActionListener() {
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The field is cleared on every editor action, before the empty check, so an
                    // empty submit leaves it blank and the dialog open.
                    String code = sl.getText().toString().trim();
                    sl.setText("");

                    // Empty input returns without calling back, so the dialog stays open.
                    if (code.length() == 0) {
                        return false;
                    }

                    // Here the dialog is dismissed before the callback, whereas confirm calls back
                    // first and dismisses last.
                    dialog.dismiss();
                    dialogInterface.backInterface(code);
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    return false;
                }
            });

            TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
            TextView tv_query = (TextView) view.findViewById(R.id.tv_query);
            ImageView ivvip_scan = (ImageView) view.findViewById(R.id.ivvip_scan);

            tv_query.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty or all-space input shows a toast and keeps the dialog open.
                    if (sl.getText().toString().trim().isEmpty()) {
                        showToast("请输入信息");
                        return;
                    }

                    // Unlike the editor action, confirm does not clear the field.
                    dialogInterface.backInterface(sl.getText().toString().trim());
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    dialog.dismiss();
                }
            });


            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            });

            ivvip_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The scan icon ignores any typed text.
                    dialogInterface.backInterface("scancode");
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            });

        }

        /**
         * Receives either the trimmed code or "scancode".
         */
        public interface DialogInterface {
            void backInterface(String code);
        }

        public void showToast(String msg) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
}

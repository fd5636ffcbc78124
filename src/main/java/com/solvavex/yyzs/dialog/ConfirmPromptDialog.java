/*
 * Shows a two-button confirmation dialog from an inflated layout and tells the caller only about a
 * confirm tap. The constructor inflates the view, creates and shows a non-cancelable AlertDialog,
 * fills in the labels and then wires the buttons, so constructing it is all a caller has to do.
 */
package com.solvavex.yyzs.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solvavex.yyzs.R;

public class ConfirmPromptDialog {
        private Context context;
        AlertDialog dialog = null;
        ClickCallback clickCallback = null;
        public ConfirmPromptDialog(@NonNull Context context, String title, String message, String cancelName, String confirmName, ClickCallback clickCallback) {
            this.context = context;
            this.clickCallback = clickCallback;
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_message, null);
            dialog = new AlertDialog.Builder(context, R.style.Theme_Transparent).create();
            // Back press and outside taps do nothing, so the two buttons are the only way to close
            // it.
            dialog.setCancelable(false);
            dialog.setView(view, 0, 0, 0, 0);
            dialog.show();

            TextView tv_title = view.findViewById(R.id.tv_title);
            // Each null argument keeps the text the layout already defines for that view.
            if (title != null) {
                tv_title.setText(title);
            }

            TextView tv_message = view.findViewById(R.id.tv_message);
            if (message != null) {
                tv_message.setText(message);
            }

            TextView tv_cancel = view.findViewById(R.id.tv_cancel);
            if (cancelName != null) {
                tv_cancel.setText(cancelName);
            }


            TextView tv_query = view.findViewById(R.id.tv_query);
            if (confirmName != null) {
                tv_query.setText(confirmName);
            }

            // Confirm closes the dialog before calling the callback, so the callback can open
            // another dialog without this one on top.
            tv_query.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    clickCallback.clickConfirm();
                }
            });

            // Cancel closes the dialog without notifying the callback.
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }

        public interface ClickCallback {
            void clickConfirm();
        }

}

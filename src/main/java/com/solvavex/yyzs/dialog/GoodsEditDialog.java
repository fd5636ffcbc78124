/*
 * Lets the user change one sale line's quantity, unit price and percentage discount, then
 * recomputes that line's discount parts and amounts in place on the LSDetails object. The
 * constructor shows the dialog, fills in the fields and opens the keyboard after a delay. Confirm
 * validates the input and checks the result against the stored maximum discount rate. It then
 * rescales the discounts, runs the member discount helpers, totals the line and calls
 * backInterface so the caller can refresh.
 */
package com.solvavex.yyzs.dialog;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.lany.sp.SPHelper;
import com.solvavex.yyzs.R;
import com.solvavex.yyzs.model.LSDetails;
import com.solvavex.yyzs.model.Member;
import com.solvavex.yyzs.util.Tool;

import java.util.Timer;
import java.util.TimerTask;

public class GoodsEditDialog {
    private Context context;
    AlertDialog dialog = null;
    DialogInterface dialogInterface = null;

    public GoodsEditDialog(@NonNull Context context, LSDetails details, Member member, DialogInterface dialogInterface) {
        this.context = context;
        this.dialogInterface = dialogInterface;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_single_discount, null);
        dialog = new AlertDialog.Builder(context, R.style.Theme_Transparent).create();
        dialog.setCancelable(false);
        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();

        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        EditText number = (EditText) view.findViewById(R.id.et_goods_num);
        EditText price = (EditText) view.findViewById(R.id.et_goods_dj);
        EditText zk = (EditText) view.findViewById(R.id.et_zk);

        tv_name.setText(details.getName());
        number.setText(details.getNumber() + "");
        price.setText(details.getDpAmount() + "");

        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        TextView tv_query = (TextView) view.findViewById(R.id.tv_query);

        tv_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before validation, so each early return below leaves it closed
                // with details unchanged.
                dialog.dismiss();
                double goodsNumber = details.getNumber();
                // An empty or non-numeric entry keeps the line's current value, and price falls
                // back the same way, while a bad discount field becomes 0.
                try{
                    goodsNumber = Double.parseDouble(number.getText().toString());
                }catch (Exception ex){

                }

                if(goodsNumber==0){
                    showToast("数量不能为0");
                    return;
                }

                double newPrice = details.getDpAmount();
                try {
                    newPrice = Double.parseDouble(price.getText().toString());
                } catch (Exception ex) {

                }

                double newZk = 0;
                try {
                    newZk = Double.parseDouble(zk.getText().toString());
                } catch (Exception ex) {

                }
                double discountedPrice = newPrice;
                // A discount of 0 or an unparsable field means no percentage applies; for example,
                // price 20 with 80 gives 16.
                if (newZk != 0) {
                    discountedPrice = newPrice * newZk / 100;
                }

                if (discountedPrice <= 0) {
                    showToast("优惠金额不能大于商品单价");
                    return;
                }

                // Compares the effective rate with the stored limit, which defaults to 100. For
                // example, a limit of 70 gives 0.7. With dpAmount 20, number 1 and no prior dpzkje
                // or zdzkje, a new price of 16 gives 0.8, which passes that limit but is rejected
                // under the default of 1.0.
                String max_zkl = SPHelper.getInstance().getString("max_zkl", "100");
                double maxZK = Double.parseDouble(max_zkl) / 100;
                double zk = discountedPrice / (details.getDpAmount() + (details.getDpzkje() + details.getZdzkje()) / details.getNumber());
                if (zk < maxZK) {
                    showToast("您没有折扣权限:" + max_zkl);
                    return;
                }

                details.setNewprice(newPrice);
                // Takes the per-unit cut times the new quantity, plus the old per-unit single
                // discount rescaled to the new quantity; for example, 20 down to 16 for 2 units
                // with no prior amount gives 8.
                details.setDpzkje((details.getDpAmount() - discountedPrice) * goodsNumber + details.getDpzkje()/details.getNumber() * goodsNumber);
                // These rescalings divide by the old quantity, so they must run before setNumber
                // below.
                details.setCxzkje(details.getCxzkje()/details.getNumber() * goodsNumber);
                details.setHyzkje(details.getHyzkje()/details.getNumber() * goodsNumber);
                details.setFlzkje(details.getFlzkje()/details.getNumber() * goodsNumber);

                details.setNumber(goodsNumber);

                // The helpers run after the new quantity is stored and receive the member and this
                // line.
                Tool.handleLFZKAndGoods(member, null, details);
                Tool.handleNNZKAndGoods(member, null, details);
                Tool.handleMemberZKAmount(member, details);

                // Discount is the sum of all eight parts, total is quantity times list price,
                // amount is total minus discount, and dpAmount becomes the net unit price. For
                // example, price 20, quantity 2 and discount 8 give 40, 32 and 16.
                details.setDiscount(details.getCxzkje() + details.getDpzkje() + details.getMjzkje() + details.getZdzkje() + details.getHyzkje() + details.getFlzkje() + details.getNzkje() + details.getLfzkje());
                details.setTotalAmount(details.getNumber() * details.getPrice());
                details.setAmount(details.getTotalAmount() - details.getDiscount());
                details.setDpAmount(details.getAmount()/details.getNumber());


                dialogInterface.backInterface();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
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

        number.setSelection(number.getText().length());  //将光标移至文字末尾；
        // Waits 500 ms so the dialog is laid out before the keyboard is requested for the quantity
        // field; the timer cancels itself after its single run.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) number.getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(number, 0);
                timer.cancel();
            }
        }, 500);
    }

    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public interface DialogInterface {
        void backInterface();
    }
}

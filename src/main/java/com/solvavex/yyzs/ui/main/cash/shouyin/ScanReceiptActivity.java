/*
 * Screen for taking payment by scanning goods: barcodes typed into the field, scanned by camera,
 * or picked on another screen become cart lines (LSDetails) with their discounts applied, and an
 * optional member is attached. The line list, the member and the running total ysje are shared
 * state that nearly every action changes before calling reloadData. reloadData adjusts line
 * amounts, recomputes ysje, writes the whole cart back to storage, refreshes the list and relabels
 * the hold/retrieve button. On startup the stored cart and member are reloaded, so the cart
 * survives leaving the screen. From here the cart goes to PayActivity or is saved as a held order.
 */
package com.solvavex.yyzs.ui.main.cash.shouyin;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lany.sp.SPHelper;
import com.solvavex.yyzs.R;
import com.solvavex.yyzs.dialog.ConfirmPromptDialog;
import com.solvavex.yyzs.dialog.GoodsEditDialog;
import com.solvavex.yyzs.dialog.VipDialog;
import com.solvavex.yyzs.model.Details;
import com.solvavex.yyzs.model.Goods;
import com.solvavex.yyzs.model.LSDetails;
import com.solvavex.yyzs.model.Member;
import com.solvavex.yyzs.model.Orders;
import com.solvavex.yyzs.ui.login.BaseActivity;
import com.solvavex.yyzs.ui.main.cash.adapter.ScanReceiptAdapter;
import com.solvavex.yyzs.util.App;
import com.solvavex.yyzs.util.DBHandleTool;
import com.solvavex.yyzs.util.DZCUtil;
import com.solvavex.yyzs.util.DoubleSave;
import com.solvavex.yyzs.util.GetData;
import com.solvavex.yyzs.util.HttpClient;
import com.solvavex.yyzs.util.Tool;
import com.solvavex.yyzs.util.scan.CaptureActivity;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanReceiptActivity extends BaseActivity {

    @Bind(R.id.sale_et)
    EditText saleEt;
    @Bind(R.id.tv_order_id_show)
    TextView tvOrderIdShow;
    @Bind(R.id.tv_hy_name)
    TextView tvHyName;
    @Bind(R.id.tv_hy_jf)
    TextView tvHyJf;
    @Bind(R.id.tv_hy_ye)
    TextView tvHyYe;
    @Bind(R.id.ll_hy_show)
    LinearLayout llHyShow;

    @Bind(R.id.lv_goods)
    SwipeMenuListView lvGoods;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.ll_hy)
    LinearLayout llHy;
    @Bind(R.id.tv_qd)
    TextView tvQd;


    /**
     * Cart lines. The adapter keeps this same list object, so after initLeftDetail the code
     * changes it in place with clear, add and remove instead of assigning a new list, or the view
     * would show a stale list.
     */
    public List<LSDetails> detailsArrayList = new ArrayList<>();

    ScanReceiptAdapter goodsAdapter;

    Member member;

    /**
     * Sum of the adjusted line amounts from the last reloadData. Settling refuses a zero value,
     * and a held order stores it as its amount.
     */
    double ysje=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_scan_receipt);
        ButterKnife.bind(this);
        setTitle("扫码收款");
        setMenuText("清空");
        // Pressing the keyboard action looks up the entered barcode. The field is cleared before
        // the lookup so the next code starts from an empty field. Blank input is ignored.
        // Returning false leaves the default handling of the action in place.
        saleEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String content = saleEt.getText().toString().trim();
                saleEt.setText("");
                if (content.length() != 0) {
                    searchGoodsBarcode(content);
                }
                return false;
            }
        });
        saleEt.setFocusableInTouchMode(true);
        saleEt.setFocusable(true);
        saleEt.requestFocus();
        initLeftDetail();
    }

    @Override
    public void onMenuClick(View view) {
        super.onMenuClick(view);
        // On confirm, the cart and the member are cleared both in memory and in storage before
        // reloadData and initMember redraw the screen.
        new ConfirmPromptDialog(this, "提示", "清空购物车?", "取消", "确认", new ConfirmPromptDialog.ClickCallback() {
            @Override
            public void clickConfirm() {
                detailsArrayList.clear();
                member=null;
                DBHandleTool.deleteYXDetails();
                DBHandleTool.saveLSMember(null);
                reloadData();
                initMember();
            }
        });

    }

    /**
     * Three kinds of intent reach an existing instance. A non-empty "goods" list is added line by
     * line. A "pay" value of "ok" empties the cart and drops the member. A "detailsList" replaces
     * the cart and restores the member sent with it. An intent carrying none of these changes
     * nothing.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        List<Goods> goods = (List<Goods>) intent.getSerializableExtra("goods");
        if (goods != null && goods.size() != 0) {
            for (Goods good : goods) {
                addChooseGoods(good);
            }
        }else {
            String pay = intent.getStringExtra("pay");
            if (pay!=null && pay.equals("ok")){
                detailsArrayList.clear();
                member=null;
                initMember();
                reloadData();
            }else {
                List<LSDetails> lsDetails = (List<LSDetails>) intent.getSerializableExtra("detailsList");
                if (lsDetails!=null){
                    detailsArrayList.clear();
                    detailsArrayList.addAll(lsDetails);
                    member = (Member) intent.getSerializableExtra("member");
                    initMember();
                    reloadData();
                }
            }

        }
    }


    /**
     * Adds a good to the cart. Only goods whose dzc is "3" can merge with an existing line, and
     * only with a line that also has dzc "3" and the same id. Any other good always becomes a new
     * line. A good with number 0 is treated as one unit.
     */
    private void addChooseGoods(Goods goods) {
        if (goods.getNumber() == 0) {
            goods.setNumber(1);
        }
        boolean found = false;
        for (LSDetails details : detailsArrayList) {
            if (goods.getDzc().equals("3")) {
                if (!details.getDzc().equals("3")) {
                    continue;
                }
                if (details.getId().equals(goods.getId())) {
                    // These four discounts are per-line totals, so each is scaled to the new
                    // quantity. For example, a line of 2 units with cxzkje 4 gets 1 more unit, and
                    // cxzkje becomes 4/2*3 = 6.
                    details.setCxzkje(details.getCxzkje() / details.getNumber() * (details.getNumber() + goods.getNumber()));
                    details.setDpzkje(details.getDpzkje() / details.getNumber() * (details.getNumber() + goods.getNumber()));
                    details.setHyzkje(details.getHyzkje() / details.getNumber() * (details.getNumber() + goods.getNumber()));
                    details.setFlzkje(details.getFlzkje() / details.getNumber() * (details.getNumber() + goods.getNumber()));
                    details.setNumber(details.getNumber() + goods.getNumber());
                    Tool.handleLFZKAndGoods(member, goods, details);
                    Tool.handleNNZKAndGoods(member, goods, details);
                    Tool.handleMemberZKAmount(member, details);

                    // The line total is the sum of all eight discount fields. Example: price 10,
                    // number 3, discount 6 gives totalAmount 30, amount 24 and dpAmount 8.
                    details.setDiscount(details.getCxzkje() + details.getDpzkje() + details.getMjzkje() + details.getZdzkje() + details.getHyzkje() + details.getFlzkje()+details.getNzkje()+details.getLfzkje());
                    details.setTotalAmount(details.getNumber() * details.getPrice());
                    details.setAmount(details.getTotalAmount() - details.getDiscount());
                    details.setDpAmount(details.getAmount() / details.getNumber());
                    found = true;
                    break;
                }
            }
        }
        if (!found) {
            // A new line gets the promotion, discount, member and other Tool adjustments, then the
            // same totals rule as a merged line.
            LSDetails detail = Tool.getGoodsToDetail(goods);
            detail.setNumber(goods.getNumber());
            Tool.handlePromotionAndGoods2(member, goods, detail);
            Tool.handlePromotionZKAndGoods2(member, goods, detail);
            Tool.handleLFZKAndGoods(member, goods, detail);
            Tool.handleNNZKAndGoods(member, goods, detail);
            Tool.handleMemberAndGoods2(member, goods, detail);
            detail.setDiscount(detail.getCxzkje() + detail.getDpzkje() + detail.getMjzkje() + detail.getZdzkje() + detail.getHyzkje() + detail.getFlzkje() + detail.getNzkje() + detail.getLfzkje());
            detail.setTotalAmount(detail.getNumber() * detail.getPrice());
            detail.setAmount(detail.getTotalAmount() - detail.getDiscount());
            detail.setDpAmount(detail.getAmount() / detail.getNumber());
            detailsArrayList.add(detail);
        }
        reloadData();
    }

    /**
     * Sets the label of the hold/retrieve button. A cart with lines always shows "挂单" (hold). An
     * empty cart shows "取单(n)" when n held orders are stored. onViewClicked decides what the
     * button does by this text.
     */
    private void loadGuaDan() {
        if (detailsArrayList.size() != 0) {
            tvQd.setText("挂单");
            return;
        }
        List<Orders> guadans = DBHandleTool.getGuaDanData();
        if (guadans.size() == 0) {
            tvQd.setText("挂单");
        } else {
            tvQd.setText("取单(" + guadans.size() + ")");
        }
    }


    /**
     * goodsAdapter must exist before initMember runs, because initMember reaches reloadData, which
     * notifies the adapter. Tapping a line opens the edit dialog, and its callback calls
     * reloadData so the edited line is totalled and saved again.
     */
    private void initLeftDetail() {
        detailsArrayList = DBHandleTool.getYXDetails();
        goodsAdapter = new ScanReceiptAdapter(this, detailsArrayList);
        lvGoods.setAdapter(goodsAdapter);
        lvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                final LSDetails details = detailsArrayList.get(position);

                new GoodsEditDialog(ScanReceiptActivity.this, details, member, new GoodsEditDialog.DialogInterface() {
                    @Override
                    public void backInterface() {
                        reloadData();
                    }
                });
            }
        });
        member = DBHandleTool.getLSMember();
        initMember();
        reloadData();
        setSwipeListView();
    }

    private void setSwipeListView() {
        // create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create the delete item
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xD9, 0x47, 0x47)));
                // set item width
                deleteItem.setWidth(dp2px(90));
                // set item title
                deleteItem.setTitle("删除");
                // set item title fontsize
                deleteItem.setTitleSize(18);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };

        // Every row gets the same single delete item. Tapping it removes that line, and reloadData
        // recomputes the total and saves the shorter cart.
        lvGoods.setMenuCreator(creator);


        lvGoods.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                detailsArrayList.remove(position);
                reloadData();
                return false;
            }
        });

        // set SwipeListener
        lvGoods.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
                // swipe start

            }

            @Override
            public void onSwipeEnd(int position) {
                // swipe end
            }
        });
    }

    /**
     * Converts dp to pixels with the screen density and cuts off the fraction. For example, 90 dp
     * at density 2.0 gives 180.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * Shows either the member details or the add-member entry. It then applies or removes member
     * handling on every cart line, which also runs reloadData. Finally it stores the current
     * member, or null, so the next start restores it.
     */
    private void initMember() {

        if (member != null) {
            llHy.setVisibility(View.GONE);
            llHyShow.setVisibility(View.VISIBLE);

            tvOrderIdShow.setText(member.getNum());
            tvHyJf.setText("积分:  " + member.getJfye());
            tvHyName.setText("姓名:  " + member.getName());
            tvHyYe.setText("余额:  " + member.getMzye());
            addMemberHandleDetail();
        } else {
            llHy.setVisibility(View.VISIBLE);
            llHyShow.setVisibility(View.GONE);
            deleteMemberHandleDetail();

        }
        DBHandleTool.saveLSMember(member);
    }


    private void addMemberHandleDetail() {
        Tool.addMemberHandleList(member, detailsArrayList);
        reloadData();
    }

    private void deleteMemberHandleDetail() {
        Tool.deleteMemberHandleList(member, detailsArrayList);
        reloadData();
    }

    /**
     * handleDZCCode returns an empty map for an ordinary barcode. That good is looked up directly
     * as one unit and goes through addChooseGoods. A non-empty map supplies a "code" used for the
     * lookup and a "je" amount, and the good is added as a priced line by dzcGoodsAddGoods. A
     * failed lookup shows the scanned text in a toast and adds nothing.
     */
    public void searchGoodsBarcode(String barcodeStr) {
        HashMap codeMap = DZCUtil.getInstance().handleDZCCode(barcodeStr);

        if (codeMap.keySet().size() != 0) {
            Goods goods = DBHandleTool.getBarcodeGoods(String.valueOf(codeMap.get("code")));
            if (goods == null) {
                showToast("条码:" + barcodeStr + "\n" + "code:" + codeMap.get("code"));
                return;
            }
            dzcGoodsAddGoods(barcodeStr, goods, (Double) codeMap.get("je"));

        } else {
            Goods goods = DBHandleTool.getBarcodeGoods(barcodeStr);
            if (goods == null) {
                showToast("条码:" + barcodeStr);
                return;
            }
            goods.setNumber(1);
            addChooseGoods(goods);
        }

    }

    /**
     * Builds a line from a scanned total amount rather than a count. The quantity is derived as
     * amount divided by unit price, for example 15 / 10 = 1.5. This kind of line is always added
     * as a new line, never merged.
     */
    private void dzcGoodsAddGoods(String barcode, Goods goods, double amount) {
        LSDetails details = Tool.getGoodsToDetail(goods);
        details.setBarcode(barcode);
        details.setAmount(amount);

        details.setNumber(DoubleSave.doubleSaveFour(amount / details.getPrice()));

        Tool.handlePromotionAndGoods(member, goods, details);
        if (details.getCxzkje() != 0) {
            // After the promotion step, cxzkje still holds a per-unit discount, so the quantity is
            // recalculated from the discounted unit price. For example, amount 16, price 10 and
            // cxzkje 2 give a number of 16 / 8 = 2.
            details.setNumber(DoubleSave.doubleSaveFour(amount / (details.getPrice() - details.getCxzkje())));
        }

        Tool.handlePromotionZKAndGoods(member, goods, details);
        if (details.getFlzkje() != 0) {
            details.setNumber(DoubleSave.doubleSaveFour(amount / (details.getPrice() - details.getFlzkje())));
        }

        Tool.handleMemberAndGoods(member, goods, details);
        // Only the first non-zero discount of cxzkje, flzkje and hyzkje is turned from a per-unit
        // value into a line total. In the example above, cxzkje becomes 2 * 2 = 4.
        if (details.getCxzkje() != 0) {
            details.setCxzkje(details.getNumber() * details.getCxzkje());
        } else if (details.getFlzkje() != 0) {
            details.setFlzkje(details.getNumber() * details.getFlzkje());
        } else if (details.getHyzkje() != 0) {
            details.setHyzkje(details.getNumber() * details.getHyzkje());
        }

        details.setDiscount(details.getCxzkje() + details.getDpzkje() + details.getMjzkje() + details.getZdzkje() + details.getHyzkje() + details.getFlzkje()+details.getNzkje()+details.getLfzkje());

        // With no discount the line keeps the scanned amount as both amount and totalAmount, and
        // the unit price as dpAmount. Otherwise the totals are rebuilt from quantity and price: in
        // the example, totalAmount is 20, amount is 20 - 4 = 16 and dpAmount is 8.
        if (details.getDiscount() == 0.0) {
            details.setTotalAmount(amount);
            details.setDpAmount(details.getPrice());
        } else {
            details.setTotalAmount(details.getNumber() * details.getPrice());
            details.setAmount(details.getTotalAmount() - details.getDiscount());
            details.setDpAmount(details.getAmount() / details.getNumber());
        }


        detailsArrayList.add(details);

        reloadData();

    }


    /**
     * Must run after every change to the cart or its discounts. Each line amount is adjusted
     * according to the stored WSCL setting, and the difference is kept in obj1. ysje is then
     * recomputed. The stored cart is deleted and rewritten from the current list, the list view is
     * refreshed and the hold button is relabelled.
     */
    public void reloadData() {
        String wscl = SPHelper.getInstance().getString("WSCL");
        double ys = 0;

        for (LSDetails details : detailsArrayList) {

            double originalAmount = details.getAmount();

            // With WSCL "0" or "1", totalAmount and amount pass through doubleSaveZero or
            // doubleSaveOne. obj1 records the original amount minus the new one; for example, if
            // 12.34 becomes 12, obj1 is "0.34". Any other setting leaves the amounts as they are
            // and sets obj1 to "0".
            if (wscl.equals("0")) {
                details.setTotalAmount(DoubleSave.doubleSaveZero(details.getTotalAmount()));
                details.setAmount(DoubleSave.doubleSaveZero(originalAmount));
                // A line rounded by an earlier call keeps the rounding-off recorded then.
                if (originalAmount != details.getAmount() || details.getObj1() == null) {
                    details.setObj1(String.valueOf(DoubleSave.doubleSaveTwo(originalAmount-details.getAmount())));
                }

            } else if (wscl.equals("1")) {
                details.setTotalAmount(DoubleSave.doubleSaveOne(details.getTotalAmount()));
                details.setAmount(DoubleSave.doubleSaveOne(originalAmount));
                if (originalAmount != details.getAmount() || details.getObj1() == null) {
                    details.setObj1(String.valueOf(DoubleSave.doubleSaveTwo(originalAmount-details.getAmount())));
                }
            } else {
                details.setObj1(String.valueOf(0));
            }

            ys += details.getAmount();
        }
        ysje= DoubleSave.doubleSaveTwo(ys);

        tvMoney.setText(ysje+"");
        DBHandleTool.deleteYXDetails();
        DBHandleTool.insertLSDetails(detailsArrayList);
        goodsAdapter.notifyDataSetChanged();
        loadGuaDan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 from the scanner is handled. Request code 1 comes from the goods scan
        // button, and request code 2 from choosing member scanning in the member dialog.
        if (resultCode == 2) {
            if (requestCode == 1) {
                String barcode = data.getStringExtra("code");
                searchGoodsBarcode(barcode);
            } else if (requestCode == 2) {
                String barcode = data.getStringExtra("code");

                searchMemberCode(barcode);
            }
        }
    }

    /**
     * Looks up a member by the code. The request carries logid and sysid from SPHelper and the
     * code as "num" inside a JSON "pds" parameter. An errCode of "100" turns "result" into the
     * current member, and initMember applies it to the cart. Any other errCode shows errMsg and
     * leaves the member unchanged.
     */
    private void searchMemberCode(String barcode) {
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "base.mselect");
        map.put("fun", "getvipinfo");
        JSONObject js = new JSONObject();
        try {
            js.put("num", barcode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("pds", js.toString());
        App.getInstance().getHttpClient().post("http://pos-server.example:22866/sysapi/", map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject data) throws IOException, JSONException {
                if (data.get("errCode").toString().equals("100")) {
                    JSONObject jobj = data.getJSONObject("result");
                    member = new Gson().fromJson(jobj.toString(), new TypeToken<Member>() {
                    }.getType());
                    initMember();
                    return;
                }
                showToast(data.getString("errMsg"));
            }

            @Override
            public void failed(String msg) {
                showToast(msg + "网络请求失败");
            }
        });
    }


    @OnClick({R.id.iv_search_god, R.id.iv_scan, R.id.iv_choosegod, R.id.tv_canecl, R.id.settle, R.id.ll_hy, R.id.tv_qd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_god:
                String barcode = saleEt.getText().toString().trim();
                saleEt.setText("");
                if (barcode.length() != 0) {
                    searchGoodsBarcode(barcode);
                } else {
                    showToast("请输入条码");
                }
                break;
            case R.id.iv_scan:
                requestCamera(1);
                break;
            case R.id.iv_choosegod:
                startActivity(PointSelectActivity.class);
                break;
            // Drops the member. initMember removes member handling from every line and stores a
            // null member.
            case R.id.tv_canecl:
                member = null;
                initMember();
                break;
            case R.id.settle:

                if (detailsArrayList.size()==0){
                    showToast("没有商品");
                    return;
                }

                // ysje is the total from the last reloadData, so a cart whose lines add up to zero
                // cannot be settled.
                if (ysje==0){
                    showToast("金额不能为0");
                    return;
                }
                // Writing the cart to JSON and reading it back creates new LSDetails objects. The
                // list sent to PayActivity is therefore separate from the lines this screen keeps
                // editing.
                Gson gson = new Gson();
                String json = gson.toJson(detailsArrayList);
                List<LSDetails> list = gson.fromJson(json, new TypeToken<List<LSDetails>>() {
                }.getType());
                Intent intent = new Intent(ScanReceiptActivity.this, PayActivity.class);
                intent.putExtra("ysje",ysje);
                intent.putExtra("member",member);
                intent.putExtra("goods", (Serializable) list);
                startActivity(intent);
                break;
            case R.id.ll_hy:

                // The dialog returns either the marker "member_code", which opens the camera with
                // request code 2, or a code that is looked up directly.
                new VipDialog(this, new VipDialog.VipDialogInterface() {
                    @Override
                    public void backInterface(String barnum) {
                        if (barnum.equals("member_code")) {
                            requestCamera(2);
                        } else {
                            searchMemberCode(barnum);
                        }
                    }
                });
                break;


            // The permission flag "gd" gates both uses. A label other than "挂单" means the cart is
            // empty and held orders exist, so the button opens the list of held orders. Otherwise
            // the current cart is held.
            case R.id.tv_qd:

                if (!SPHelper.getInstance().getBoolean("gd")) {
                    showToast("您没有取单权限");
                    return;
                }

                if (!tvQd.getText().toString().equals("挂单")) {
                    startActivity(RestOrderActivity.class);
                    return;
                }

                if (detailsArrayList.size() == 0) {
                    showToast("没有商品");
                    return;
                }

                new ConfirmPromptDialog(ScanReceiptActivity.this, null, null, null, null, new ConfirmPromptDialog.ClickCallback() {
                    @Override
                    public void clickConfirm() {
                        // One timestamp string serves as the order number, the checkout time and
                        // the number on every detail row, which links the saved details to their
                        // order.
                        String no = GetData.getDataTime();
                        List<Details> detailList = new ArrayList<>();
                        for (LSDetails details : detailsArrayList) {
                            Details d = Tool.lsDetailToDetail(details);
                            d.setNo(no);
                            detailList.add(d);
                        }


                        Orders orders = new Orders();
                        orders.setCheckoutTime(no);
                        orders.setGoodsSize(detailsArrayList.size());
                        orders.setStutas("0");
                        orders.setNo(no);
                        orders.setYs_money(ysje);


                        // The working cart is removed from storage and its lines are saved as
                        // details of the held order. The member is saved into the order as JSON
                        // and then cleared, so the next cart starts without one.
                        DBHandleTool.deleteYXDetails();
                        DBHandleTool.insertDetails(detailList);
                        detailsArrayList.clear();
                        detailList.clear();

                        if (member != null) {
                            orders.setMember(new Gson().toJson(member));
                            member = null;
                            initMember();
                        }

                        App.getInstance().getDaoSession().getOrdersDao().insert(orders);
                        // Runs on the now empty cart. It stores the empty cart and, with a held
                        // order now saved, relabels the button "取单(n)".
                        reloadData();
                    }
                });


                break;
        }
    }



    /**
     * scode becomes the request code seen in onActivityResult. If camera permission is missing it
     * is requested first. The scanner then opens only when permission is granted; a denial does
     * nothing.
     */
    private void requestCamera(int scode){
        if (PermissionsUtil.hasPermission(this, Manifest.permission.CAMERA)) {
            Intent intent = new Intent(ScanReceiptActivity.this,
                    CaptureActivity.class);
            startActivityForResult(intent, scode);

        } else {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    Intent intent = new Intent(ScanReceiptActivity.this,
                            CaptureActivity.class);
                    startActivityForResult(intent, scode);
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                }
            }, Manifest.permission.CAMERA);
        }
    }
}

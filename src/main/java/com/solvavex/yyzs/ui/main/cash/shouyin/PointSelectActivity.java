/*
 * Lets the cashier pick goods for a sale: a menu list on the left chooses which goods fill the
 * right-hand list, and a search by code replaces that list. goodsList backs the goods adapter and
 * chooseList holds the picked goods; chooseClickGoods and chooseDetailClickGoods update the picks
 * from a goods' current number, and reloadAmount sums chooseList into the total. Settle sends
 * chooseList to ScanReceiptActivity, while retain opens a bottom sheet listing the picks with a
 * button to clear them all. mAnimation is loaded in onStart, so showAnimation relies on onStart
 * having run.
 */
package com.solvavex.yyzs.ui.main.cash.shouyin;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.solvavex.yyzs.R;
import com.solvavex.yyzs.model.Goods;
import com.solvavex.yyzs.model.Menus;
import com.solvavex.yyzs.ui.login.BaseActivity;
import com.solvavex.yyzs.ui.main.cash.adapter.CenterLayoutManager;
import com.solvavex.yyzs.ui.main.cash.adapter.GoodsAdapter;
import com.solvavex.yyzs.ui.main.cash.adapter.GoodsDetailAdapter;
import com.solvavex.yyzs.ui.main.cash.adapter.MenuAdapter;
import com.solvavex.yyzs.util.App;
import com.solvavex.yyzs.util.DBHandleTool;
import com.solvavex.yyzs.util.DoubleSave;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PointSelectActivity extends BaseActivity {

    @Bind(R.id.et_code_counts)
    EditText etCodeCounts;
    @Bind(R.id.left_listview)
    RecyclerView leftListview;
    /**
     * Created by the first initGoods call and then reused, so that call must happen before any
     * search handler touches it.
     */
    GoodsAdapter goodsAdapter = null;
    @Bind(R.id.pinnedListView)
    ListView pinnedListView;
    @Bind(R.id.cart_anim_icon)
    ImageView cartAnimIcon;
    @Bind(R.id.what_money)
    TextView whatMoney;

    /**
     * initGoods and both searches clear and refill this same list object, so the adapter created
     * once keeps seeing the current contents.
     */
    List<Goods> goodsList = new ArrayList<>();
    /**
     * Each picked goods appears once here; its number field holds the quantity, and the list
     * itself is handed to the detail adapter and to ScanReceiptActivity.
     */
    List<Goods> chooseList = new ArrayList<>();
    GoodsDetailAdapter detailAdapter = null;
    Animation mAnimation = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_point_select);
        ButterKnife.bind(this);
        setTitle("选择商品");

        //去查询, 菜单+商品
        App.getInstance().getDaoSession().getGoodsDao().detachAll();
        // The detachAll call just above clears the greenDAO identity scope for goods, so the loads
        // below build new Goods objects instead of reusing ones whose number was set on an earlier
        // visit.
        final List<Menus> menus = DBHandleTool.getAllMenus();            //查询所有菜单
        final MenuAdapter menuAdapter = new MenuAdapter(menus, this);        //左侧菜单
        final CenterLayoutManager menuLayoutManager = new CenterLayoutManager(this);
        leftListview.setLayoutManager(menuLayoutManager);
        leftListview.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Refills goodsList for the tapped menu, marks that menu as current and scrolls
                // the menu list to it.
                initGoods(position, menus);
                menuAdapter.setCurrentPosition(position);
                menuLayoutManager.smoothScrollToPosition(leftListview, new RecyclerView.State(), position);
            }
        });

        // Shows the first menu at start. With no menus the list starts empty.
        initGoods(0, menus);
        //输入，点击键盘回车
        etCodeCounts.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter in the code field looks up one goods by its barcode, clears the field, and
                // shows only that result in the goods list.
                String str = etCodeCounts.getText().toString().trim();
                etCodeCounts.setText("");
                if (str.length() != 0) {
                    //搜索事件
                    goodsList.clear();
                    Goods goods = DBHandleTool.getBarcodeGoods(str);
                    goodsList.add(goods);
                    goodsAdapter.notifyDataSetChanged();
                }
                // Returning false leaves the default editor action to the system.
                return false;
            }
        });
    }

    /**
     * With no menus it only attaches an adapter over the empty goodsList, so later
     * notifyDataSetChanged calls have an adapter to act on; otherwise position must be a valid
     * index into menus.
     */
    private void initGoods(int position, List<Menus> menus) {
        if (menus == null || menus.size() == 0) {
            goodsAdapter = new GoodsAdapter(this, goodsList);
            pinnedListView.setAdapter(goodsAdapter);
            return;
        }
        List<Goods> goods = DBHandleTool.getMenusIDGoods(menus.get(position).getId());
        goodsList.clear();
        goodsList.addAll(goods);
        // Only the first call creates the adapter; later calls just notify it that goodsList was
        // refilled.
        if (goodsAdapter == null) {
            goodsAdapter = new GoodsAdapter(this, goodsList);
            pinnedListView.setAdapter(goodsAdapter);
        } else {
            goodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A number of 0 drops the goods from the picks; a goods not yet picked is added and plays the
     * cart animation; a goods already picked only has the total recomputed.
     */
    public void chooseClickGoods(Goods goods) {
        if (goods.getNumber() == 0) {
            chooseList.remove(goods);
        }else if (!chooseList.contains(goods)) {
            showAnimation();
            chooseList.add(goods);
        }
        reloadAmount();
    }

    /**
     * Called while the bottom sheet is open, so detailAdapter must already exist; a goods reaching
     * 0 leaves chooseList and the sheet is refreshed, since both use that list.
     */
    public void chooseDetailClickGoods(Goods goods) {
        if (goods.getNumber() == 0) {
            chooseList.remove(goods);
            detailAdapter.notifyDataSetChanged();
        }
        reloadAmount();
    }

    /**
     * Example: a goods at lsj 3.5 with number 2 and another at 10 with number 1 give 2*3.5 + 1*10
     * = 17.0, which goes through DoubleSave.doubleSaveTwo before display.
     */
    private void reloadAmount() {
        double amount = 0;
        for (Goods goods : chooseList) {
            amount += goods.getNumber() * goods.getLsj();
        }
        whatMoney.setText("" + DoubleSave.doubleSaveTwo(amount));
    }

    @OnClick({R.id.tv_search_xz, R.id.retain, R.id.settle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.retain:
                if (chooseList.size() == 0) {
                    showToast("您还没有选择商品");
                    return;
                }
                View detailView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.pointselect_detail, null);
                final BottomSheetDialog dialog = new BottomSheetDialog(this);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // On any dismissal the goods list is redrawn, so numbers changed or
                        // cleared in the sheet also show in the main list.
                        goodsAdapter.notifyDataSetChanged();
                    }
                });
                dialog.setContentView(detailView);
                dialog.show();
                //详情商品listview
                ListView listViewDetail = (ListView) detailView.findViewById(R.id.lv_detail);
                // The detail adapter wraps chooseList itself, so removals made in
                // chooseDetailClickGoods show in it after notifyDataSetChanged.
                detailAdapter = new GoodsDetailAdapter(this, chooseList);
                listViewDetail.setAdapter(detailAdapter);
                //删除
                LinearLayout deleteLayout = (LinearLayout) detailView.findViewById(R.id.delete);
                deleteLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Detaching first makes goods loaded later come fresh from the database
                        // instead of reusing the in-memory objects reset here.
                        App.getInstance().getDaoSession().getGoodsDao().detachAll();
                        for (Goods goods : chooseList) {
                            // Numbers are zeroed before the list is cleared, because the same
                            // Goods objects are still shown by the main goods list and should read
                            // 0 once the sheet closes.
                            goods.setNumber(0);
                        }
                        chooseList.clear();
                        reloadAmount();
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_search_xz:
                // Unlike the enter key, the search button keeps the typed text and may show
                // several matches from getNumBarcodeGoods.
                String str = etCodeCounts.getText().toString().trim();
                if (str.length() != 0) {
                    //搜索事件
                    goodsList.clear();
                    List<Goods> goods = DBHandleTool.getNumBarcodeGoods(str);
                    goodsList.addAll(goods);
                    goodsAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.settle:
                if (chooseList.size() == 0) {
                    showToast("您还没有选择商品");
                    return;
                }
                Intent intent = new Intent(this, ScanReceiptActivity.class);
                // The cast works because chooseList is an ArrayList, which is Serializable; the
                // receiver reads it under "goods".
                intent.putExtra("goods", (Serializable) chooseList);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loaded on every start rather than once in onCreate; the listener hides the cart icon
        // each time a run of the animation ends.
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.cart_anim);
        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                cartAnimIcon.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Starts the animation and makes the icon visible; onAnimationEnd hides it again.
     */
    public void showAnimation() {
        cartAnimIcon.startAnimation(mAnimation);
        cartAnimIcon.setVisibility(View.VISIBLE);
    }

}

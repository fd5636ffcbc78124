/*
 * Shows the store home screen: on first view creation it fills the store name and the QR image
 * from values in SPHelper, repeats the login request with stored credentials and registers a push
 * alias. A successful login stores logid and sysid, then picks a full or partial data download
 * whose progress drives one DownloadDialog through showDownloadingDialog, downInfo and
 * closeDownloadingDialog. Each onResume requests the posMarketTotal figures into bs, je and ye,
 * and the home tiles open other activities.
 */
package com.solvavex.yyzs.ui.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.lany.sp.SPHelper;
import com.solvavex.yyzs.R;
import com.solvavex.yyzs.dialog.DownloadDialog;
import com.solvavex.yyzs.ui.login.UserLoginActivity;
import com.solvavex.yyzs.ui.main.cash.SKMActivity;
import com.solvavex.yyzs.ui.main.cash.dhqhx.DHQHXActivity;
import com.solvavex.yyzs.ui.main.cash.history.HistoryActivity;
import com.solvavex.yyzs.ui.main.cash.kssy.KSSYActivity;
import com.solvavex.yyzs.ui.main.cash.shouyin.ScanReceiptActivity;
import com.solvavex.yyzs.ui.main.sh.FYD.FYDActivity;
import com.solvavex.yyzs.ui.main.sh.RJ.RJActivity;
import com.solvavex.yyzs.ui.main.sh.TXSQ.TXSQActivity;
import com.solvavex.yyzs.ui.main.sh.YYKDZ.YYKDZActivity;
import com.solvavex.yyzs.ui.main.statistics.SKFSHZ.SKFSHZActivity;
import com.solvavex.yyzs.ui.main.statistics.XSMX.XSMXActivity;
import com.solvavex.yyzs.ui.main.statistics.XSXP.XSXPActivity;
import com.solvavex.yyzs.ui.main.statistics.xsrbb.XSRBBActivity;
import com.solvavex.yyzs.ui.main.zllr.GoodsCXActivity;
import com.solvavex.yyzs.util.App;
import com.solvavex.yyzs.util.BFCSHDownUtil;
import com.solvavex.yyzs.util.DownUtil;
import com.solvavex.yyzs.util.GetData;
import com.solvavex.yyzs.util.HttpClient;
import com.solvavex.yyzs.util.Tool;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment {
    /**
     * Package-visible rather than private so HomeFragment$$ViewBinder, in the same package, can
     * assign and clear these fields.
     */
    @Bind(R.id.bs)
    TextView bs;
    @Bind(R.id.je)
    TextView je;
    @Bind(R.id.ye)
    TextView ye;
    @Bind(R.id.codeImage)
    ImageView codeImage;
    @Bind(R.id.title_name)
    TextView titleName;
    /**
     * Kept across view recreation so the one-time setup in onCreateView runs only for the first
     * view of this fragment instance.
     */
    private View rootView;

    private DownloadDialog downloadDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Later calls, after the view was destroyed but the fragment kept, return the cached view
        // and skip login, image loading and alias registration.
        if (rootView == null) {
//            获取到根布局
            Fresco.initialize(getContext());
            rootView = inflater.inflate(R.layout.fragment_home, container, false);
            ButterKnife.bind(this, rootView);
            titleName.setText(SPHelper.getInstance().getString("store_name"));
            String qrcode_url = SPHelper.getInstance().getString("qrcode_url");
            Glide.with(getContext()).load(qrcode_url).placeholder(R.mipmap.icon_jiazai).dontAnimate().into(codeImage);
            // The alias call that follows reads JPUSH_ALIAS from SPHelper and only logs its
            // result, so a failure there does not affect the screen.
            autoLogin();
            //设置别名
            PushServiceFactory.getCloudPushService().addAlias(SPHelper.getInstance().getString("JPUSH_ALIAS"), new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    Log.d("设置别名", "onSuccess: "+s);
                }

                @Override
                public void onFailed(String s, String s1) {
                    Log.d("设置别名", "onFailed: "+s+s1);
                }
            });


        }

        // Runs on every view creation, not only the first; its boolean result is ignored here,
        // while the txsqd click uses it to decide whether to continue.
        Tool.showMZXY(getContext());
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * Sends the credentials saved under login_qyh, login_gh and login_pwd plus the id from
     * Tool.getSN; logid goes out as 0, and the one returned on success replaces the stored logid.
     */
    private void autoLogin() {
        // 请求参数封装
        HashMap<String, String> map = new HashMap<>();
        map.put("fun", "login");
        map.put("model", "system.mlogin");
        map.put("logid", "0");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", SPHelper.getInstance().getString("login_qyh"));
            jsonObject.put("gh", SPHelper.getInstance().getString("login_gh"));
            jsonObject.put("pwd", SPHelper.getInstance().getString("login_pwd"));
            jsonObject.put("logtype", "app");
            jsonObject.put("clientid", Tool.getSN(getContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("pds", jsonObject.toString());
        // Both callbacks only toast a transport error, so a network failure keeps the user on this
        // screen, whereas a rejected login sends them to UserLoginActivity.
        App.getInstance().getHttpClient().post("http://www.pos-server.example:22866/sysapi/", map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject result) throws IOException, JSONException {
                // Any errCode other than 100 counts as rejected: IS_LOGIN is cleared, the login
                // screen is started and the host activity finished, so the user must sign in
                // again.
                if (!result.get("errCode").toString().equals("100")) {
                    showToast(result.get("errMsg").toString());
                    SPHelper.getInstance().putBoolean("IS_LOGIN", false);
                    startActivity(UserLoginActivity.class);
                    getActivity().finish();
                } else {
//            登录成功，获取用户数据
                    JSONObject jsonObject1 = result.getJSONObject("result");
                    JSONObject user = jsonObject1.getJSONObject("user");
                    JSONObject sys = jsonObject1.getJSONObject("sys");

                    SPHelper spHelper = SPHelper.getInstance();
                    // loadData reads these two values when it builds its request, so the totals
                    // use whatever session was stored last.
                    spHelper.putString("logid", user.getString("logid"));
                    spHelper.putString("sysid", sys.getString("id"));

                    downLoadData();
                }
            }

            @Override
            public void failed(String errMsg) {
                showToast(errMsg);
            }
        });
    }


    /**
     * With no download_time, which downInfo writes only at progress 100, everything is downloaded;
     * otherwise the partial downBFData runs only when IS_LOGIN_TIME equals the current
     * GetData.getYYMMDDTime() value, so a second login with the same stamp as the first takes the
     * partial path.
     */
    private void downLoadData() {
        if (SPHelper.getInstance().getString("download_time", "").equals("")) {
//            全部下载
            downData();
        } else {
            if (SPHelper.getInstance().getString("IS_LOGIN_TIME", "").equals(GetData.getYYMMDDTime())) {
//            重新登陆，不需要下载全部
                downBFData();
            } else {
//            全部下载
                downData();
            }
        }
        // Written as soon as the download starts, not when it finishes, so a repeat login with the
        // same stamp goes partial even if this download failed.
        SPHelper.getInstance().putString("IS_LOGIN_TIME", GetData.getYYMMDDTime());
    }


    private void downData() {
        showDownloadingDialog("下载基本信息");
        // The DownUtil instance is not kept; its progress arrives through this callback, which
        // forwards each message and percentage to downInfo.
        new DownUtil(new DownUtil.DownUtilInterface() {
            @Override
            public void downMessage(final String msg, final int progress) {
                downInfo(msg, progress);
            }
        });
    }

    private void downBFData() {
        showDownloadingDialog("下载分类");
        // Passes the fragment itself instead of a callback; within this class the dialog opened
        // above is closed only by closeDownloadingDialog, either directly or through downInfo.
        BFCSHDownUtil.downloadAllMenus(this);
    }

    /**
     * Creates and shows a dialog only when none exists, so repeated calls reuse the open one and
     * just reset its text with progress 0.
     */
    public void showDownloadingDialog(String msg) {
        if (downloadDialog == null) {
            downloadDialog = new DownloadDialog(getContext());
            downloadDialog.show();
        }
        downloadDialog.setMessage(msg, 0);

    }

    public void closeDownloadingDialog() {
        if (downloadDialog != null) {
            downloadDialog.dismiss();
            downloadDialog = null;
        }
    }

    /**
     * Posts to the main looper, so a caller on any thread gets the dialog updated on the main
     * thread; progress 100 closes it and stores GetData.getDataTime() as download_time, and any
     * message containing 失败 closes it and toasts, each check running independently.
     */
    public void downInfo(final String msg, final int progress) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (downloadDialog != null) {
                    downloadDialog.setMessage(msg, progress);
                }
                if (progress == 100) {
                    closeDownloadingDialog();
                    SPHelper.getInstance().putString("download_time", GetData.getDataTime());
                }
                if (msg.contains("失败")) {
                    closeDownloadingDialog();
                    showToast(msg);
                }
            }
        });
    }

    /**
     * Field initialisers run at construction, so this is set before any method above can post to
     * it.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    @OnClick({R.id.dhqhx, R.id.ks_pay, R.id.scan_pay, R.id.history, R.id.xsrbb, R.id.sydz, R.id.xsxp, R.id.xsmx, R.id.yykdz, R.id.txsqd, R.id.fyd, R.id.rj, R.id.zllr, R.id.pay_code, R.id.headll, R.id.iv_sync})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dhqhx:
                startActivity(DHQHXActivity.class);
                break;
            case R.id.ks_pay:
                startActivity(KSSYActivity.class);
                break;
            case R.id.history:
                startActivity(HistoryActivity.class);
                break;
            case R.id.xsrbb:
                startActivity(XSRBBActivity.class);//       销售日报表界面
                break;
            case R.id.sydz:
                startActivity(SKFSHZActivity.class);//       收银对账界面
                break;
            case R.id.xsxp:
                startActivity(XSXPActivity.class);//       销售小票界面
                break;
            case R.id.xsmx:
                startActivity(XSMXActivity.class);//       销售明细界面
                break;
            case R.id.rj:
                startActivity(RJActivity.class);
                break;
            case R.id.fyd:
                startActivity(FYDActivity.class);
                break;
            case R.id.txsqd:
                if (Tool.showMZXY(getContext())){
                    startActivity(TXSQActivity.class);
                }
                break;
            case R.id.yykdz:
                startActivity(YYKDZActivity.class);
                break;
            case R.id.pay_code:
                startActivity(SKMActivity.class);
                break;
            case R.id.iv_sync:
                // Forces a full download regardless of download_time or IS_LOGIN_TIME, and leaves
                // IS_LOGIN_TIME unchanged.
                downData();
                break;
            case R.id.zllr:
                startActivity(GoodsCXActivity.class);
                break;
            case R.id.headll:
                startActivity(XSXPActivity.class);//       销售小票界面
                break;
            case R.id.scan_pay:
                startActivity(ScanReceiptActivity.class);
                break;
        }
    }


    /***
     * 首页交易
     */
    private void loadData() {
        // 请求参数封装
        HashMap<String, String> map = new HashMap<>();
        // Session ids from the last successful autoLogin; STORE_ID goes both in the outer map and,
        // as market and dk, inside pds.
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("market", SPHelper.getInstance().getString("STORE_ID"));
        map.put("model", "pos.mreport");
        map.put("fun", "posMarketTotal");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("startrq", GetData.getAnyTime(0));
            jsonObject.put("endrq", GetData.getAnyTime(0));
            jsonObject.put("market", SPHelper.getInstance().getString("STORE_ID"));
            jsonObject.put("dk", SPHelper.getInstance().getString("STORE_ID"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("pds", jsonObject.toString());
        App.getInstance().getHttpClient().post("http://www.pos-server.example:22866/sysapi/", map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject result) throws JSONException {
                // getString throws JSONException when errCode or errMsg is absent, leaving success
                // through its throws clause before any field changes.
                String errCode = result.getString("errCode");
                String errMsg = result.getString("errMsg");
                if (errCode.equals("100")) {
                    JSONArray arr = result.getJSONArray("result");
                    int length = arr.length();
                    // An empty result resets all three figures to 0; otherwise only the first
                    // element is read, mapping zbs to bs, xszje to je and ye to ye.
                    if (length == 0) {
                        bs.setText("0");
                        je.setText("0");
                        ye.setText("0");
                    } else {
                        JSONObject jsonObject1 = arr.getJSONObject(0);
                        bs.setText(jsonObject1.getString("zbs"));
                        je.setText(jsonObject1.getString("xszje"));
                        ye.setText(jsonObject1.getString("ye"));
                    }
                } else {
                    showToast(errMsg);
                }
            }

            @Override
            public void failed(String errMsg) {
                showToast(errMsg);
            }
        });
    }


}

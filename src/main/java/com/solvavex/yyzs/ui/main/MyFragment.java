/*
 * Shows the profile screen and handles its actions. onCreateView inflates the layout once, binds
 * the annotated views through ButterKnife and fills them from SPHelper values in initView; later
 * calls return the cached root. onViewClicked routes each tap to another activity, a version
 * check, a picture picker, a confirmation that leads to zxzh, or a logout dialog. A picked image
 * flows from onActivityResult to uploadImg and, on success, to saveData, which stores the returned
 * address and reloads the image view. showLoading and closeLoading share one dialog field across
 * these requests.
 */
package com.solvavex.yyzs.ui.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.android.tu.loadingdialog.LoadingDailog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lany.sp.SPHelper;
import com.solvavex.yyzs.R;
import com.solvavex.yyzs.dialog.ConfirmPromptDialog;
import com.solvavex.yyzs.dialog.PromptDialog;
import com.solvavex.yyzs.ui.login.UserLoginActivity;
import com.solvavex.yyzs.ui.main.my.ChangePwdActivity;
import com.solvavex.yyzs.ui.main.my.PushActivity;
import com.solvavex.yyzs.ui.main.my.YJFKActivity;
import com.solvavex.yyzs.util.App;
import com.solvavex.yyzs.util.GetData;
import com.solvavex.yyzs.util.HttpClient;
import com.solvavex.yyzs.util.Tool;
import com.wildma.pictureselector.PictureSelector;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFragment extends BaseFragment {

    //缓存视图，只解析一次布局
    private View rootView;
    /**
     * Bound fields stay null until ButterKnife.bind runs in onCreateView, and initView and the
     * request callbacks rely on that having happened.
     */
    @Bind(R.id.tv_qyh)
    TextView tvQyh;
    @Bind(R.id.tv_xm)
    TextView tvXm;
    @Bind(R.id.tv_dqzh)
    TextView tvDqzh;
    @Bind(R.id.tv_gzdp)
    TextView tvGzdp;
    @Bind(R.id.tv_sbh)
    TextView tvSbh;
    @Bind(R.id.tv_version)
    TextView tvVersion;
    @Bind(R.id.img)
    SimpleDraweeView img;
    /**
     * Holds the most recent loading dialog, and each showLoading replaces it, so closeLoading
     * dismisses only the latest one.
     */
    private LoadingDailog dialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and binding happen only on the first call; after that the same rootView is
        // returned with its bindings and texts as they were.
        if (rootView == null) {
            View view = inflater.inflate(R.layout.fragment_my, container, false);
            // Binding must come before initView, which writes to the bound TextViews.
            ButterKnife.bind(this, view);
            initView();
            rootView = view;
        }
        return rootView;
    }

    public void initView() {
        // Each label shows a value read from SPHelper by key, so the keys must have been stored
        // elsewhere for the labels to show text.
        tvQyh.setText(SPHelper.getInstance().getString("login_qyh"));
        tvXm.setText(SPHelper.getInstance().getString("syyName"));
        tvDqzh.setText(SPHelper.getInstance().getString("login_gh"));
        tvGzdp.setText(SPHelper.getInstance().getString("store_name"));
        tvSbh.setText(Tool.getSN(getContext()));
        tvVersion.setText(Tool.getAppVersionName(getContext()));
        // saveData also rewrites STORE_IMG, so this shows the last address stored there.
        String storeImg = SPHelper.getInstance().getString("STORE_IMG");
        Uri u = Uri.parse(storeImg);
        img.setImageURI(u);
    }

    @OnClick({R.id.ll_pwd, R.id.ll_yjfk, R.id.ll_version, R.id.tv_btn, R.id.tv_sbh, R.id.img, R.id.ll_zxzh})
    public void onViewClicked(View view) {
        // Each case matches one id in the @OnClick list, and any other id falls through the switch
        // with no action.
        switch (view.getId()) {
            case R.id.img:
                // Request code 21 is the one onActivityResult checks for, and the selectPicture
                // arguments are handed to the library as they stand.
                PictureSelector
                        .create(this, 21)
                        .selectPicture(false, 200, 200, 1, 1);
                break;
            case R.id.ll_version:
                Tool.checkVersion(getContext());
                break;
            case R.id.tv_sbh:
                startActivity(PushActivity.class);
                break;
            case R.id.ll_yjfk:
                startActivity(YJFKActivity.class);
                break;
            case R.id.ll_pwd:
                startActivity(ChangePwdActivity.class);
                break;
            case R.id.ll_zxzh:
                // Only the confirm callback runs zxzh, and the dialog receives the prompt texts
                // and button labels directly.
                new ConfirmPromptDialog(getContext(), "确定要注销账号吗?", "注销之后,7天内不登录即删除所有的数据", "取消", "注销", new ConfirmPromptDialog.ClickCallback() {
                    @Override
                    public void clickConfirm() {
                        zxzh();
                    }
                });
                break;
            case R.id.tv_btn:
                new AlertDialog.Builder(getActivity())
                        .setTitle("退出提示")
                        .setMessage("确定要退出当前账户吗?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Both callbacks are empty, so the result of removing the push
                                // alias is ignored and logout continues at once without waiting
                                // for it.
                                PushServiceFactory.getCloudPushService().removeAlias(null, new CommonCallback() {
                                    @Override
                                    public void onSuccess(String s) {

                                    }

                                    @Override
                                    public void onFailed(String s, String s1) {

                                    }
                                });
                                // Clearing IS_LOGIN, opening UserLoginActivity and finishing the
                                // hosting activity happen in that order on the confirm button
                                // only; the negative button does nothing.
                                SPHelper.getInstance().putBoolean("IS_LOGIN", false);
                                startActivity(UserLoginActivity.class);
                                getActivity().finish();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .create()
                        .show();
                break;
        }
    }

    /**
     * 注销账号
     */
    private void zxzh() {
        // The parameters take the same shape as in uploadImg and saveData: logid and sysid from
        // SPHelper, plus model and fun naming the server call, with the call's details sent in pds
        // as a JSON string.
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "download.LogManage");
        map.put("fun", "upErrLog");
        JSONObject object = new JSONObject();
        // A JSONException here only prints a trace, leaving pds with whatever keys were added
        // before the failure.
        try {
            object.put("syjh", SPHelper.getInstance().getString("syjh"));
            object.put("dt", GetData.getDataTime());
            object.put("content", "注销账号");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("pds", object.toString());
        // The loading dialog is shown before posting and is closed first in both callbacks, so it
        // stays up only while the request is pending.
        showLoading("注销中...");
        App.getInstance().getHttpClient().post("http://api.example:22866/sysapi/", map, null, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject jsonObject) throws IOException, JSONException {
                closeLoading();
                // Only errCode "100" counts as success; any other code shows the server's errMsg
                // instead of the prompt.
                if (jsonObject.getString("errCode").equals("100")) {
                    new PromptDialog(getContext(), "提示", "注销申请已提交", "退出", new PromptDialog.ClickCallback() {
                        @Override
                        public void clickConfirm() {
                            // Confirming the prompt ends the whole process rather than returning
                            // to a screen.
                            System.exit(0);
                        }
                    });
                } else {
                    showToast(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void failed(String msg) {
                closeLoading();
                showToast("请求失败" + msg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 21, set when the picture picker opens, is handled, and a null Intent
        // skips the upload.
        if (requestCode == 21) {
            if (data != null) {
                String picturePath = data.getStringExtra(PictureSelector.PICTURE_PATH);
                // "file" is passed as param to HttpClient.upload, alongside the picked file.
                uploadImg("file", new File(picturePath));
            }
        }
    }

    /**
     * 上传oss返回地址
     */
    private void uploadImg(String param, File file) {
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "base.UploadALi");
        map.put("fun", "uploadResource");
        // STORE_ID is sent as marketid here, but in saveData it goes as market and also as id
        // inside pds.
        map.put("marketid", SPHelper.getInstance().getString("STORE_ID"));
        showLoading("上传中...");
        App.getInstance().getHttpClient().upload("http://api.example:22866/sysapi/", map, param, file, new HttpClient.MyCallback() {
            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                closeLoading();
                if (response.getString("errCode").equals("100")) {
                    // Only the first entry of the result array is used as the image address; an
                    // empty array shows a toast and saves nothing.
                    JSONArray arrays = response.getJSONArray("result");
                    if (arrays.length() > 0) {
                        // This chains into saveData, which opens its own loading dialog and sends
                        // a second request.
                        saveData((String) arrays.get(0));
                    } else {
                        showToast("返回数组没有图片地址");
                    }
                } else {
                    showToast(response.getString("errMsg"));
                }
            }

            @Override
            public void failed(String msg) {
                closeLoading();
                showToast("上传失败" + msg);
            }
        });
    }

    //保存门店图片
    public void saveData(final String imgString) {
        HashMap<String, String> map = new HashMap<>();
        map.put("logid", SPHelper.getInstance().getString("logid"));
        map.put("sysid", SPHelper.getInstance().getString("sysid"));
        map.put("model", "base.mbase");
        map.put("fun", "editMarketImg");
        map.put("market", SPHelper.getInstance().getString("STORE_ID"));
        JSONObject object = new JSONObject();
        try {
            object.put("img", imgString);
            object.put("id", SPHelper.getInstance().getString("STORE_ID"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("pds", object.toString());
        showLoading("保存中...");
        App.getInstance().getHttpClient().post("http://api.example:22866/sysapi/", map, null, new HttpClient.MyCallback() {

            @Override
            public void success(JSONObject response) throws IOException, JSONException {
                closeLoading();
                // On errCode "100" the new address is cached under STORE_IMG and shown at once, so
                // any later read of that key gets it too.
                if (response.get("errCode").toString().equals("100")) {
                    SPHelper.getInstance().putString("STORE_IMG", imgString);
                    Uri u = Uri.parse(imgString);
                    img.setImageURI(u);
                }
                // errMsg is shown for both success and failure codes.
                showToast(response.getString("errMsg"));
            }

            @Override
            public void failed(String msg) {
                closeLoading();
                showToast("请求失败" + msg);
            }
        });
    }

    public void showLoading(String msg) {
        // The dialog cannot be cancelled by the back key or an outside touch, so it stays until a
        // callback calls closeLoading.
        dialog = new LoadingDailog.Builder(getContext())
                .setMessage(msg)
                .setCancelable(false)
                .setCancelOutside(false)
                .create();
        dialog.show();
    }

    public void closeLoading() {
        // The null check covers closeLoading running before showLoading has ever created a dialog.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

/*
 * Shows one screen with a title and a single image, loaded from the URL saved under the
 * "qrcode_url" preference key.
 */
package com.solvavex.yyzs.ui.main.cash;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lany.sp.SPHelper;
import com.solvavex.yyzs.R;
import com.solvavex.yyzs.ui.login.BaseActivity;

public class SKMActivity extends BaseActivity {


    @Bind(R.id.codeImage)
    ImageView  codeImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_skm);
        // Binding runs after setContentLayout, so the codeImage view can be looked up in the
        // screen's layout.
        ButterKnife.bind(this);
        setTitle("收款码");
        String url = SPHelper.getInstance().getString("qrcode_url");
        // icon_jiazai shows until the image arrives, and dontAnimate skips Glide's transition.
        Glide.with(this).load(url).placeholder(R.mipmap.icon_jiazai).dontAnimate().into(codeImage);


    }

}

/*
 * Sets up process-wide services when the application starts: a static handle to itself, SPHelper
 * preferences, a greenDAO session on yyzs.db and registration with Alibaba Cloud push. Other code
 * reaches the session and the HTTP client through getInstance, which is null until onCreate has
 * run. The push callbacks record their outcome as a boolean in preferences, so preferences are
 * initialised before registration starts.
 */
package com.solvavex.yyzs.util;

import android.app.Application;
import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.lany.sp.SPHelper;
import com.solvavex.yyzs.greendao.DaoMaster;
import com.solvavex.yyzs.greendao.DaoSession;

public class App extends Application {
    /**
     * The local database file. It keeps goods, promotions, the cart and every stored order.
     */
    public static final String DB_NAME = "yyzs.db";

    /**
     * Set only in onCreate, so static access that runs before it gets null.
     */
    private static App instance;
    private DaoSession daoSession;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that the calls below, and anything they trigger, can already use
        // getInstance.
        instance = this;
        SPHelper.getInstance().init(this, false);
        // MySQLiteOpenHelper migrates rows on a schema upgrade instead of dropping the tables.
        daoSession = new DaoMaster(new MySQLiteOpenHelper(this, DB_NAME, null).getWritableDb()).newSession();
        initCloudChannel();
    }

    /**
     * Registers with the push service. PushActivity shows the outcome from "JPUSH_STATUS".
     */
    private void initCloudChannel() {
        PushServiceFactory.init(this);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(this, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.d("App", "push register onSuccess: " + response);
                // Only this callback writes true, and the failure callback writes false. Until
                // either one runs, the key keeps whatever value was stored earlier.
                SPHelper.getInstance().putBoolean("JPUSH_STATUS", true);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.d("App", "push register onFailed: " + errorCode + errorMessage);
                SPHelper.getInstance().putBoolean("JPUSH_STATUS", false);
            }
        });
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public HttpClient getHttpClient() {
        return HttpClient.getInstance(this);
    }
}

// Plain stand-in for the Aliyun push service (com.alibaba.sdk.android.push, not served by any registry): registers this device and
// keeps its aliases in memory, answering every call at once. Registering fails without a network connection, otherwise every
// call ends in onSuccess. No message is ever pushed.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class CloudPushService {
    private final String deviceId = UUID.randomUUID().toString().replace("-", "");
    private final Set<String> aliases = new LinkedHashSet<>();

    public void register(Context context, CommonCallback callback) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            callback.onFailed("network", "no network connection");
            return;
        }
        callback.onSuccess(deviceId);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Set<String> getAliases() {
        return aliases;
    }

    public void addAlias(String alias, CommonCallback callback) {
        aliases.add(alias);
        callback.onSuccess(alias);
    }

    /** A null alias removes them all. */
    public void removeAlias(String alias, CommonCallback callback) {
        if (alias == null) {
            aliases.clear();
        } else {
            aliases.remove(alias);
        }
        callback.onSuccess(alias);
    }
}

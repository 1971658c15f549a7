package com.dratetor.router.helper;

import android.provider.Settings;

import com.dratetor.router.component.ServiceComponent;
import com.dratetor.router.pool.ComponentPool;
import com.dratetor.router.pool.ProxyPool;

/**
 * The channel's side of the router: the device id and the end of a logout.
 */
public class ChannelHelper {
    private static final ChannelHelper instance = new ChannelHelper();

    public static ChannelHelper getInstance() {
        return instance;
    }

    /** The device's id (Android has no readable IMEI for apps: the Android id stands for it). */
    public String getImei() {
        return Settings.Secure.getString(ProxyPool.getInstance().getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The channel's logout has finished: every component hears it. */
    public void sdkLogoutFinish() {
        for (ServiceComponent component : ComponentPool.getInstance().getComponents().values()) {
            component.sdkLogoutFinish();
        }
    }
}

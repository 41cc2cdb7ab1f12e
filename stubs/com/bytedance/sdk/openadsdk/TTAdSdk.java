package com.bytedance.sdk.openadsdk;

/** Ad network stand-in: its entry point. */
public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}

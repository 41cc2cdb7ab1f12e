package com.bytedance.sdk.openadsdk;

/** Ad network stand-in: follows an ad's app download; its ads start none. */
public interface TTAppDownloadListener {
}

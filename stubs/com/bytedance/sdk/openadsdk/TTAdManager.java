package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Ad network stand-in: makes ad clients and bidding tokens. */
public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /**
     * Joins slot fields here; SDK tokens are opaque.
     */
    public String getBiddingToken(AdSlot slot, boolean serverBidding, int adType) {
        return slot.codeId + ":" + (int) slot.expressWidth + "x" + (int) slot.expressHeight + ":" + adType;
    }
}

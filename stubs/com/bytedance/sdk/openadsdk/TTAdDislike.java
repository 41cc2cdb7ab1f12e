package com.bytedance.sdk.openadsdk;

/** Ad network stand-in: the user's dislike of an ad. */
public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);

        void onCancel();

        void onShow();
    }
}

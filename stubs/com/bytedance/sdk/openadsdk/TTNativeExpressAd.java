package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Ad network stand-in: one ad, rendered as a plain view at the slot's width.
 * The view calls back its show and its clicks; its close control calls the dislike callback.
 */
public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private View view;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is ignored here, unlike the real SDK, which reports app download progress to
     * it.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /**
     * The activity is ignored here, whereas the real SDK uses it to show its dislike dialog; in
     * this stub the close button calls onSelected directly.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("code_id", slot.codeId);
        if (slot.bidAdm != null) info.put("bid", slot.bidAdm);
        return info;
    }

    /** Sizes in dp; an open height follows the image's aspect. */
    public void render() {
        if (slot.expressWidth <= 0) {
            listener.onRenderFail(null, "no width", 107);
            return;
        }
        FrameLayout frame = new FrameLayout(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                if (listener != null) listener.onAdShow(this, 0);
            }
        };
        frame.setBackgroundColor(Color.LTGRAY);
        frame.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(v, 0);
        });
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> {
            if (dislikeCallback != null) dislikeCallback.onSelected(0, "close", false);
        });
        frame.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END));
        view = frame;
        float height = slot.expressHeight > 0 ? slot.expressHeight : slot.expressWidth * slot.imageHeight / slot.imageWidth;
        listener.onRenderSuccess(view, slot.expressWidth, height);
    }

    public View getExpressAdView() {
        return view;
    }

    public void destroy() {
        listener = null;
        dislikeCallback = null;
        view = null;
    }
}

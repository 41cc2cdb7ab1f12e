/*
 * Base for loaders that fetch and show one ad for a position through the TTAdSdk client. The
 * constructor copies codeId from the position config, and subclasses implement loading, showing,
 * the bidding token and the JSON form. A failure reaches the caller in two steps: reportError
 * stores the text, then onLoadFailed hands it on. destroy drops the listener, so every callback
 * through adListener has to null-check it, as onLoadFailed does. setBidResponse and
 * setMediaExtraInfo store values that subclasses and adToJson read later.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.yao.guang.adcore.ad.data.PositionConfigBean;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** One ad of a position, loaded and shown for a caller. */
public abstract class BaseAdLoader {

    protected final Context context;
    protected final AdHost adHost;
    protected final String positionId;
    protected final String codeId;
    /** Dropped on destroy: callbacks check it. */
    protected AdEventListener adListener;
    protected String bidResponse;
    private Map<String, Object> mediaExtraInfo;
    private String error;

    protected BaseAdLoader(Context context, AdConfig appConfig, PositionConfigBean.PositionConfigItem positionConfig, AdEventListener adListener, AdHost adHost, String positionId) {
        this.context = context;
        // positionConfig must not be null. Its codeId is copied once, so later changes to the item
        // are not seen.
        this.codeId = positionConfig.codeId;
        this.adListener = adListener;
        this.adHost = adHost;
        this.positionId = positionId;
    }

    public abstract void loadAd();

    public abstract void showAd(Activity activity);

    public abstract String getBiddingToken2();

    public abstract Object toJson() throws Throwable;

    public void setBidResponse(String bidResponse) {
        this.bidResponse = bidResponse;
    }

    public void destroy() {
        // After this, onLoadFailed and any other null-checked callback reach nobody.
        adListener = null;
    }

    protected void reportError(String error) {
        this.error = error;
    }

    /** Tells the caller that the ad failed, with the last error reported. */
    protected void onLoadFailed() {
        // Only the latest reportError text is passed on; null if none was reported.
        if (adListener != null) adListener.onAdFailed(error);
    }

    protected void setMediaExtraInfo(Map<String, Object> mediaExtraInfo) {
        this.mediaExtraInfo = mediaExtraInfo;
    }

    /**
     * An empty hook that subclasses can override to add their own settings to a slot builder.
     */
    protected void configureSlot(AdSlot.Builder builder) {
    }

    protected TTAdNative getAdNative() {
        // Asks the SDK's ad manager for a client bound to this loader's context.
        return TTAdSdk.getAdManager().createAdNative(context);
    }

    protected JSONObject adToJson(TTNativeExpressAd ad) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("positionId", positionId);
        json.put("codeId", codeId);
        // "loaded" is just whether ad is non-null, so passing null after a release reports false.
        json.put("loaded", ad != null);
        // JSONObject.NULL keeps the "extra" key present when there is no map, because putting a
        // Java null would remove the key. The map's entries, such as a bid response, are copied
        // into a nested object.
        json.put("extra", mediaExtraInfo == null ? JSONObject.NULL : new JSONObject(mediaExtraInfo));
        return json;
    }
}

/*
 * Implements TTAppDownloadListener for one BaseAdLoader's ad.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/** Follows the downloads that a loader's ad starts; the stand-in network starts none. */
public class AdDownloadListener implements TTAppDownloadListener {
    public AdDownloadListener(BaseAdLoader loader) {
    }
}

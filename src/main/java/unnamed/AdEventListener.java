/*
 * The callbacks a BaseAdLoader reports through. onAdFailed can receive null when no error was
 * reported.
 */
package unnamed;

public interface AdEventListener {
    void onAdLoaded();

    void onAdFailed(String error);

    void onAdShowed();

    void onAdClicked();

    void onAdClosed();
}

/*
 * Logs under the tag AdLogger as the position id, a colon, a space and the message. An empty
 * message logs "slot: " for the position "slot".
 */
package unnamed;

import android.util.Log;

public class AdLogger {
    private static final String TAG = "AdLogger";

    public static void logInfo(String positionId, String message) {
        Log.i(TAG, positionId + ": " + message);
    }

    public static void logError(String positionId, String message) {
        Log.e(TAG, positionId + ": " + message);
    }
}

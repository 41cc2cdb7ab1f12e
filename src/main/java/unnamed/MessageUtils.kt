package unnamed

import android.app.AlertDialog
import android.content.Context

/**
 * Shows a message in an alert dialog whose single OK button only dismisses it.
 */
object MessageUtils {
    fun showError(message: String, context: Context) {
        AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }
}

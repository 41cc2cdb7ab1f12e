package unnamed

import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard of the view's window; if the service is missing, nothing happens.
 */
object KeyboardUtils {
    fun hide(view: View) {
        view.context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

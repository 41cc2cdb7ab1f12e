package unnamed

import android.graphics.Color
import android.webkit.URLUtil

/**
 * Wraps Color.parseColor, which throws on an unknown colour string, and URLUtil.isValidUrl.
 */
object ResourceUtils {
    fun parseColor(color: String): Int = Color.parseColor(color)

    fun isValidUrl(url: String?): Boolean = URLUtil.isValidUrl(url)
}

/*
 * Converts between dp and pixels by display density, rounding half up by adding 0.5 before
 * truncation. For example, 2 dp at density 2.75 gives 5.5 + 0.5 = 6 px. dp2px uses the context's
 * metrics; the others use the system's.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics

object DensityUtils {
    fun dp2px(dp: Float, context: Context): Int = toPx(dp, context.resources.displayMetrics)

    @JvmStatic
    fun dpToPx(dp: Float): Int = toPx(dp, Resources.getSystem().displayMetrics)

    @JvmStatic
    fun pxToDp(px: Int): Int = (px / Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    private fun toPx(dp: Float, metrics: DisplayMetrics) = (dp * metrics.density + 0.5f).toInt()
}

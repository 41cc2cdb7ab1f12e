package unnamed

import android.app.Activity
import android.app.Dialog
import com.dalritro.pipi.wallpaper.vip.VipViewCommon

/**
 * Shows a plain Dialog whose content is a VipViewCommon built from the given params.
 */
object VipDialogHelper {
    fun show(activity: Activity, params: VipViewCommon.Params) {
        Dialog(activity).apply { setContentView(VipViewCommon(activity, params)) }.show()
    }
}
